/*
 * Screen for the saved statuses of the current flavor. Its toolbar back arrow closes the activity.
 * A ViewPager holds the pages from SavedPagerAdapter, and the TabLayout is bound to it. When a
 * storage grant comes back, the whole activity is recreated so its pages are built again.
 */
package com.belbenor.statussaver.free.image.videodownloader.SavedStatus;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.saved.tabs.SavedPagerAdapter;

import com.belbenor.statussaver.free.image.videodownloader.R;

/**
 * Saved statuses of the current flavor: saved images and saved videos, one tab each.
 */
public class SavedTabActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_tab);

        Toolbar toolbar = findViewById(R.id.saved_toolbar);
        // The icon must be set first; it is the button that the click listener below is attached
        // to.
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ViewPager viewPager = findViewById(R.id.saved_view_pager);
        viewPager.setAdapter(new SavedPagerAdapter(this, getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.saved_tabs);
        // The tabs take their count and titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked. An empty array, as from a cancelled request, or a
        // denied first permission leaves the screen as it is.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The tabs read their folders when they are made, so they are made again once storage is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            recreate();
        }
    }
}

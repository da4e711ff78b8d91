/*
 * Shows the privacy policy layout under a toolbar titled "Privacy Policy", whose back arrow
 * finishes the activity and returns to the previous screen.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivacyPolicy extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        Toolbar toolbar = findViewById(R.id.privacy_toolbar);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.vec_back);
        setSupportActionBar(toolbar);
        // The navigation icon set above is what this listener reacts to; finish() returns to the
        // screen that started this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}

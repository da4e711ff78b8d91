/*
 * Entry screen that initialises the Mobile Ads SDK with the app id resource, loads a banner, and
 * links to the privacy policy and a store page. The main button, which opens TabActivity, is shown
 * only while the agree checkbox is ticked. The storage permission request is made at the end of
 * onCreate, and its result is not handled here. The file screens in this code check the permission
 * again before reading.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import com.app.shared.util.AppUtils;

public class MainActivity extends AppCompatActivity {

    public CheckBox agreeCheckBox;
    public ImageView privacyButton, mainButton;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Initialised before the first ad request below.
        MobileAds.initialize(this, getResources().getString(R.string.admob_AppID));

        adView = findViewById(R.id.WatsappadView);

        AdRequest adRequest = AppUtils.createAdRequest();
        adView.loadAd(adRequest);


        privacyButton = findViewById(R.id.btnPrivacy);
        mainButton = findViewById(R.id.btnMain);
        agreeCheckBox = findViewById(R.id.cbTrue);

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, PrivacyPolicy.class);
                startActivity(intent);
            }
        });

        // INVISIBLE rather than GONE keeps the button's layout space, so nothing shifts when the
        // box is ticked or cleared.
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mainButton.setVisibility(View.VISIBLE);
                } else if (!isChecked) {
                    mainButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        // resolveActivity returning null means no installed app handles the link, and the tap then
        // does nothing.
        findViewById(R.id.btnMoreApps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TabActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so Back from TabActivity does
                // not return to it.
                finish();
            }
        });

        requestStoragePermissions();
    }

    /**
     * Asks only when neither permission is granted, matching the either-one checks in the file
     * screens. Before API 23 (M) these permissions are granted at install, so no runtime request
     * is made there.
     */
    public void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest
                .permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest
                        .permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {


            String[] ASK_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, ASK_PERMISSION, 1);
            }
        }
    }
}

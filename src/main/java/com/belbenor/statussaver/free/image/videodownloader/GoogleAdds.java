/*
 * Shows a banner and a button that displays an interstitial ad if one has loaded, and logs a
 * message otherwise. The Mobile Ads SDK is initialised with an app id before any request. The
 * interstitial listener requests a new ad each time one is closed, so a later press of the button
 * can show another.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import com.app.shared.util.AppUtils;

public class GoogleAdds extends AppCompatActivity {

    public AdView adView;
    public InterstitialAd interstitialAd;
    public Button interstitialButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_adds);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        interstitialButton = findViewById(R.id.btnInterestitial);

        AdRequest adRequest = AppUtils.createAdRequest();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(AppUtils.createAdRequest());

        interstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Set only once; an ad can close only after show(), so registering the listener after the
        // click listener misses no close event.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(AppUtils.createAdRequest());
            }
        });
    }
}

package com.belbenor.statussaver.free.image.videodownloader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import b.s.y;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.h;

import com.google.android.gms.ads.AdView;

import com.app.shared.util.AppUtils;

/**
 * Screen with a banner and an interstitial that is shown on a button tap.
 */
public class GoogleAdds extends AppCompatActivity {

    public AdView adView;
    public h interstitialAd;
    public Button interstitialButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_adds);

        // Initialization runs before any ad request in this activity.
        y.a(this, "ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        interstitialButton = findViewById(R.id.btnInterestitial);

        d_2 adRequest = AppUtils.createAdRequest();
        adView.a(adRequest);

        interstitialAd = new h(this);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.a.a(AppUtils.createAdRequest().a);

        interstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before the interstitial has loaded only logs.
                if (interstitialAd.a()) {
                    interstitialAd.a.c();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Each close starts a fresh request, so the button can show an ad again.
        interstitialAd.a(new b_2() {
            @Override
            public void a() {
                interstitialAd.a.a(AppUtils.createAdRequest().a);
            }
        });
    }
}

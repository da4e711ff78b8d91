/*
 * Offers three buttons that open the image list, the video list or the saved-statuses screen, all
 * gated by one shared interstitial ad. When that ad is loaded, a tap shows it first and opens the
 * screen only after the ad is closed. Otherwise the screen opens at once. Either way a fresh ad
 * request follows, so a later tap can find a loaded ad again. The toolbar title follows the global
 * flavor string, and a banner stays hidden until it loads.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.shared.util.AppUtils;
import app.status.gallery.AppFlavor;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;

public class SelectStatus extends AppCompatActivity {


    public ImageView imageButton,videoButton,statusButton;
    public Toolbar toolbar;


    public AdView adView;
    /**
     * Created once in onCreate and shared by all three button listeners, which reload it after
     * each use.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_status);

        imageButton = findViewById(R.id.btnimage);
        videoButton = findViewById(R.id.btnvideo);
        statusButton = findViewById(R.id.btnstatus);

        toolbar = findViewById(R.id.statustoolbar);
        // The back arrow only closes this screen.
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adView = findViewById(R.id.adView_main);
        AdRequest adRequest = AppUtils.createAdRequest();
        // load the banner
        adView.loadAd(adRequest);
        // The banner is made visible only from this listener's onAdLoaded() callback.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // Picks the title from the flavor string; "Normal" and any unknown value both fall to the
        // default "Status Saver".
        switch (AppFlavor.flavor)
        {
            case "Normal":
            default:
                toolbar.setTitle("Status Saver");
                break;

            case "Business":
                toolbar.setTitle("Business Status Saver");
                break;

            case "GBWatsapp":
                toolbar.setTitle("GB Status Saver");
                break;
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // request the first interstitial
        interstitialAd.loadAd(AppUtils.createAdRequest());



        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isLoaded() is false while a request is still pending or after it failed, and
                // then the tap opens the screen directly.
                if (interstitialAd!=null && interstitialAd.isLoaded())
                {
                    // show the loaded interstitial, open the screen once it is closed
                    interstitialAd.show();
                    // Replaces any listener left by an earlier tap, so closing this ad opens the
                    // image screen and then requests the next ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(SelectStatus.this, Image_Fragment.class));
                            // A shown interstitial cannot be shown again, so requesting a new one
                            // here is what lets a later tap show an ad.
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                }
                else
                {
                    startActivity(new Intent(SelectStatus.this, Image_Fragment.class));
                    // Reloading here too gives a failed or unfinished earlier request another try
                    // on each tap that finds no ad.
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }
            }
        });

        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the image button, but the target is the video list.
                if (interstitialAd!=null && interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(SelectStatus.this, Vedio_Fragment.class));
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                }
                else
                {
                    startActivity(new Intent(SelectStatus.this, Vedio_Fragment.class));
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }

            }
        });


        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                // Same pattern again, leading to the saved-statuses screen.
                if (interstitialAd!=null && interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {

                            Intent i = new Intent(SelectStatus.this, SavedTabActivity.class);
                            startActivity(i);
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                }
                else
                {
                    Intent i = new Intent(SelectStatus.this, SavedTabActivity.class);
                    startActivity(i);
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }


            }
        });


    }

}

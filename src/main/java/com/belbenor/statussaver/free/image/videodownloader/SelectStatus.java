package com.belbenor.statussaver.free.image.videodownloader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;
import c.c.b.a.a.h;

import com.app.shared.util.AppUtils;
import app.status.gallery.AppFlavor;

import com.google.android.gms.ads.AdView;
import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;

/**
 * Entry screen with three buttons, for images, videos and saved statuses. A tap may show an
 * interstitial before the chosen screen opens.
 */
public class SelectStatus extends AppCompatActivity {


    public ImageView imageButton,videoButton,statusButton;
    public Toolbar toolbar;


    public AdView adView;
    public h interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_status);

        imageButton = (ImageView)findViewById(R.id.btnimage);
        videoButton = (ImageView)findViewById(R.id.btnvideo);
        statusButton = (ImageView)findViewById(R.id.btnstatus);

        toolbar = (Toolbar)findViewById(R.id.statustoolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adView = (AdView)findViewById(R.id.adView_main);
        d_2 adRequest = AppUtils.createAdRequest();
        // load the banner
        adView.a(adRequest);
        // The banner is made visible only from this listener's d() callback.
        adView.setAdListener(new b_2() {
            @Override
            public void d() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // Any flavor value not listed falls to the default title, the same as Normal.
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

        // One instance per onCreate, shared by all three buttons. Each tap that takes the first
        // branch passes it a new callback.
        interstitialAd = new h(this);
        interstitialAd.a(getResources().getString(R.string.admob_interstitial));
        // request the first interstitial
        interstitialAd.a.a(AppUtils.createAdRequest().a);



        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The target screen opens from inside the callback, so it appears only after that
                // step. The else path opens it at once. Both paths then make a new request, so a
                // later tap can find one ready.
                if (interstitialAd!=null && interstitialAd.a())
                {
                    // show the loaded interstitial, open the screen once it is closed
                    interstitialAd.a.c();
                    interstitialAd.a(new b_2() {
                        @Override
                        public void a() {
                            startActivity(new Intent(SelectStatus.this, Image_Fragment.class));
                            interstitialAd.a.a(AppUtils.createAdRequest().a);
                        }
                    });
                }
                else
                {
                    startActivity(new Intent(SelectStatus.this, Image_Fragment.class));
                    interstitialAd.a.a(AppUtils.createAdRequest().a);
                }
            }
        });

        // Same flow as the image button, but it opens Vedio_Fragment.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (interstitialAd!=null && interstitialAd.a())
                {
                    interstitialAd.a.c();
                    interstitialAd.a(new b_2() {
                        @Override
                        public void a() {
                            startActivity(new Intent(SelectStatus.this, Vedio_Fragment.class));
                            interstitialAd.a.a(AppUtils.createAdRequest().a);
                        }
                    });
                }
                else
                {
                    startActivity(new Intent(SelectStatus.this, Vedio_Fragment.class));
                    interstitialAd.a.a(AppUtils.createAdRequest().a);
                }

            }
        });


        // Same flow as the image button, but it opens SavedTabActivity.
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                if (interstitialAd!=null && interstitialAd.a())
                {
                    interstitialAd.a.c();
                    interstitialAd.a(new b_2() {
                        @Override
                        public void a() {

                            Intent i = new Intent(SelectStatus.this, SavedTabActivity.class);
                            startActivity(i);
                            interstitialAd.a.a(AppUtils.createAdRequest().a);
                        }
                    });
                }
                else
                {
                    Intent i = new Intent(SelectStatus.this, SavedTabActivity.class);
                    startActivity(i);
                    interstitialAd.a.a(AppUtils.createAdRequest().a);
                }


            }
        });


    }

}

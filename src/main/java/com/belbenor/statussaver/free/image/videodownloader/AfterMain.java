/*
 * Lets the user pick one of three flavors. Each tap stores a string in the shared static
 * AppFlavor.flavor and opens SelectStatus, first showing an interstitial ad when one has loaded.
 * The strings "Normal", "Business" and "GBWatsapp" must match the switch cases in the screens that
 * read the flavor, which use them to choose status and save folders. A banner loads on create,
 * Back is replaced by an exit dialog with its own banner, and two buttons open store pages through
 * ACTION_VIEW intents.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.status.gallery.AppFlavor;
import com.app.shared.util.AppUtils;

/**
 * Flavor picker. Each button sets AppFlavor.flavor, which later screens use to choose their
 * status and save folders, and then opens SelectStatus.
 */
public class AfterMain extends AppCompatActivity {

    public ImageView watsappButton, businessButton, gbButton, moreButton;
    /**
     * Created in onCreate and given a fresh request after each flavor tap, whether or not an ad
     * was shown.
     */
    public InterstitialAd interstitialAd;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_main);

        watsappButton = findViewById(R.id.btnWatsapp);
        businessButton = findViewById(R.id.btnbusiness);
        gbButton = findViewById(R.id.btngb);
        moreButton = findViewById(R.id.btnMore);

        //interstitialAd load
        interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; isLoaded in the click handlers turns true
        // only after this request completes.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(AppUtils.createAdRequest());

        adView = findViewById(R.id.adView_main);

        AdRequest newRequest = AppUtils.createAdRequest();
        adView.loadAd(newRequest);

        // The banner becomes visible only from the onAdLoaded() callback.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });


        watsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an interstitial is ready, it is shown and navigation waits for the listener's
                // onAdClosed() callback. Otherwise navigation happens at once. Both paths start a
                // new request so the next tap can show an ad.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    // The listener is set after show() and replaced on every tap, so onAdClosed
                    // navigates with the flavor of the button tapped last.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AppFlavor.flavor = "Normal";
                            startActivity(new Intent(AfterMain.this, SelectStatus.class));
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                } else {
                    AppFlavor.flavor = "Normal";
                    startActivity(new Intent(AfterMain.this, SelectStatus.class));
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }
            }
        });

        // Same flow as the first button, with the flavor "Business".
        businessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AppFlavor.flavor = "Business";
                            startActivity(new Intent(AfterMain.this, SelectStatus.class));
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                } else {
                    AppFlavor.flavor = "Business";
                    startActivity(new Intent(AfterMain.this, SelectStatus.class));
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }
            }
        });

        // Same flow again, with the flavor "GBWatsapp".
        gbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.show();

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AppFlavor.flavor = "GBWatsapp";
                            startActivity(new Intent(AfterMain.this, SelectStatus.class));
                            interstitialAd.loadAd(AppUtils.createAdRequest());
                        }
                    });
                } else {
                    AppFlavor.flavor = "GBWatsapp";
                    startActivity(new Intent(AfterMain.this, SelectStatus.class));
                    interstitialAd.loadAd(AppUtils.createAdRequest());
                }
            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page opens only if some installed activity handles the VIEW intent; when
                // resolveActivity returns null, startActivity is skipped, since it would otherwise
                // throw ActivityNotFoundException.
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds an exit confirmation from a custom layout: yes dismisses the dialog and finishes this
     * activity, no only dismisses, and rate opens the store page while leaving the dialog open.
     */
    public void showExitDialog() {
        // Inflated with the application context and no parent, while the dialog builder itself
        // uses this activity.
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.dialoguue, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // use the inflated layout as the dialog's custom view
        builder.setView(view);
        // Final so the button listeners below can dismiss it.
        final AlertDialog dialog = builder.create();

        Button yesBtn = view.findViewById(R.id.btn_yes);
        Button noBtn = view.findViewById(R.id.btn_no);
        Button rateBtn = view.findViewById(R.id.btn_rate);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Dismissing before finish keeps the dialog window from outliving the activity.
                finish();
            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRatePage();
            }
        });

        // The banner is requested after show(); it becomes visible only when its onAdLoaded fires,
        // and the dialog works without it.
        dialog.show();

        // The dialog's own banner; the adView field stays the main screen's.
        final AdView dialogAdView = view.findViewById(R.id.adView);

        AdRequest newRequest = AppUtils.createAdRequest();
        dialogAdView.loadAd(newRequest);

        dialogAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                dialogAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Back never closes this screen directly; it only opens the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Builds the details page address from a fixed prefix and this app's package name, so the link
     * follows whatever package is installed.
     */
    public void openRatePage() {
        Uri uri = Uri.parse(AppUtils.newBuilder("https://play.google.com/store/apps/details?id=")
                .append(getPackageName())
                .toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}

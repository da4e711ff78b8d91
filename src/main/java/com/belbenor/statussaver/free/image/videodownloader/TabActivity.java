/*
 * Main screen with a drawer, a tabbed pager of status lists, a top menu, a banner and an
 * interstitial ad. The global flavor string chooses the toolbar title. Picking another flavor in
 * the drawer writes that string, finishes this activity and starts a fresh one, so onCreate runs
 * again with the new value. The Saved Status menu item uses the same show-ad-then-open pattern as
 * the selection screen. Back either closes the open drawer or asks to leave through a dialog that
 * can also open the store page.
 */
package com.belbenor.statussaver.free.image.videodownloader;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import com.app.shared.util.AppUtils;
import app.status.gallery.AppFlavor;
import app.status.gallery.StatusPagerAdapter;

import com.belbenor.statussaver.free.image.videodownloader.SavedStatus.SavedTabActivity;

/**
 * Implements the drawer callback itself, so onNavigationItemSelected below handles every drawer
 * tap.
 */
public class TabActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    public Toolbar toolbar;

    public DrawerLayout drawerLayout;


    /**
     * Holds the main banner until showExitDialog runs; from then on it points at the banner inside
     * the dialog.
     */
    public AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);

        toolbar = findViewById(R.id.tab_toolbar);


        // Unknown flavor values get the default title, as "Normal" does.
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


        // Made the action bar before the toggle is built, so the toggle's drawer icon and the menu
        // from onCreateOptionsMenu appear on this toolbar.
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        StatusPagerAdapter adapter = new StatusPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tabs take their titles and count from the pager's adapter, so the tab bar and the
        // pages stay in step.
        tabLayout.setupWithViewPager(viewPager);

        requestStoragePermissions();
        // Mobile ads are initialized with the app id from resources before the first interstitial
        // request below.
        MobileAds.initialize(this, getResources().getString(R.string.admob_AppID));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        // request the first interstitial
        interstitialAd.loadAd(AppUtils.createAdRequest());


        adView = findViewById(R.id.adView);
        AdRequest adRequest = AppUtils.createAdRequest();
        // load the banner
        adView.loadAd(adRequest);



        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        new Image_Fragment();
        new Vedio_Fragment();





    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Each menu id has its own if and they don't overlap; every path still ends with the base
        // class call.
        if (id == R.id.SavedStatus)
        {

            // As in the selection screen, a loaded ad is shown first and the saved screen opens
            // when it closes; otherwise the screen opens at once. Both paths request the next ad.
            if (interstitialAd!=null && interstitialAd.isLoaded())
            {
                // show the loaded interstitial, open the screen once it is closed
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        Intent i = new Intent(TabActivity.this, SavedTabActivity.class);
                        startActivity(i);
                        interstitialAd.loadAd(AppUtils.createAdRequest());
                    }
                });
            }
            else
            {
                Intent i = new Intent(TabActivity.this, SavedTabActivity.class);
                startActivity(i);
                interstitialAd.loadAd(AppUtils.createAdRequest());
            }



        }

        if (id == R.id.privacyPolicy)
        {
            startActivity(new Intent(TabActivity.this, PrivacyPolicy.class));
        }

        if (id == R.id.ShareApp)
        {
            shareApp();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a custom dialog from its own layout and wires its three buttons, then shows it and
     * loads a banner inside it.
     */
    public void showExitDialog()
    {
        LayoutInflater inflater= LayoutInflater.from(getApplicationContext());

        View dialogView = inflater.inflate(R.layout.dialoguue,null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);



        final AlertDialog dialog = builder.create();

        Button yes = dialogView.findViewById(R.id.btn_yes);
        Button no = dialogView.findViewById(R.id.btn_no);
        Button rate = dialogView.findViewById(R.id.btn_rate);

        // Yes dismisses the dialog before finish(), so the dialog's window is not left attached to
        // the closing activity.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Rate does not dismiss the dialog, so it is still open when the user comes back from the
        // store.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                rateApp();


            }
        });

        dialog.show();

        // This banner is found in the dialog's view, loaded after show() and made visible only
        // when it loads; it also replaces what the adView field held.
        adView = dialogView.findViewById(R.id.adView);
        AdRequest adRequest = AppUtils.createAdRequest();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Intent intent;
        int id = item.getItemId();

        switch (id)
        {
            // Each flavor item sets the global string, then finishes and restarts this activity so
            // the title and pages are rebuilt; for example, picking Business makes the new toolbar
            // read "Business Status Saver".
            case R.id.business:
                AppFlavor.flavor = "Business";
                finish();
                intent = new Intent(TabActivity.this, TabActivity.class);
                startActivity(intent);
                break;

            case R.id.gbWatsapp:
                AppFlavor.flavor = "GBWatsapp";
                finish();
                intent = new Intent(TabActivity.this, TabActivity.class);
                startActivity(intent);
                break;

            case R.id.normal:
                AppFlavor.flavor = "Normal";
                finish();
                intent = new Intent(TabActivity.this, TabActivity.class);
                startActivity(intent);
                break;

            case R.id.NavprivacyPolicy:

                intent = new Intent(TabActivity.this, PrivacyPolicy.class);
                startActivity(intent);
                break;

            case R.id.NavShareApp:
                shareApp();
                break;

            case R.id.NavMoreApps:

                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToStore = new Intent(Intent.ACTION_VIEW, uri);

                // resolveActivity returns null when no app can open the link, and then nothing
                // happens instead of a crash.
                if (goToStore.resolveActivity(getPackageManager()) != null) {
                    startActivity(goToStore);
                }
                break;
        }

        // Every item, including those that started another screen, closes the drawer and reports
        // the tap as handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; with the drawer shut it asks to exit, so the default
        // back behavior never runs here.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            showExitDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    public void rateApp() {
        // The store link is the fixed details URL followed by this app's package name from
        // getPackageName().
        Uri uri = Uri.parse(AppUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        if (goToMarket.resolveActivity(getPackageManager()) != null) {
            startActivity(goToMarket);
        }
    }


    public void shareApp()
    {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString());
        sendIntent.setType("text/*");
        startActivity(Intent.createChooser(sendIntent, "Share App using Facebook"));
    }

    public void requestStoragePermissions()
    {
        //region Request for Storage Permissions

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both permissions are requested only when neither read nor write is granted yet; if
            // either one is already granted, nothing is asked.
            String[] perms = {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Before Android 6, storage permissions are granted at install, so the runtime request
            // is made only from API 23 up, with request code 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, perms, 1);
            }
        }

        //endregion

    }



}

package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served here): an interstitial ad. It never has an ad, so isLoaded()
 * answers false, nothing is shown and the listener is never called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener, which the stand-in never calls. */
    public void setAdListener(AdListener listener) {
    }

    /** Loads an ad; with no ad service nothing loads. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

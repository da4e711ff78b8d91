package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): the ad listener. No ad ever loads, so the stand-in
 * never calls it.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}

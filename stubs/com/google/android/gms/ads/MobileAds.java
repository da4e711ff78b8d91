package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served here): its start. There is no ad service to start.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}

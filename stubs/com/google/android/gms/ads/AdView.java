package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK (not served here): a banner. It never has an ad, so it stays as its
 * layout sets it and never calls its listener.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner; with no ad service nothing loads. */
    public void loadAd(AdRequest request) {
    }

    /** Sets the listener, which the stand-in never calls. */
    public void setAdListener(AdListener listener) {
    }
}

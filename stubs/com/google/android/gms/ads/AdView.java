package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;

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
    public void a(d_2 request) {
    }

    /** Sets the listener, which the stand-in never calls. */
    public void setAdListener(b_2 listener) {
    }
}

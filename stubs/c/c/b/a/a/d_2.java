package c.c.b.a.a;

import android.os.Bundle;

/**
 * Stand-in for the ad SDK (not served here): an ad request. Its field a holds the request's
 * parameters, which callers pass on to an interstitial.
 */
public class d_2 {

    public final Bundle a = new Bundle();
}

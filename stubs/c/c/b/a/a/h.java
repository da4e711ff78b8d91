package c.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for the ad SDK (not served here): an interstitial ad. It never has an ad, so a()
 * answers false, nothing is shown and the listener is never called.
 */
public class h {

    public final Loader a = new Loader();

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Sets the listener, which the stand-in never calls. */
    public void a(b_2 listener) {
    }

    /** Whether an ad is loaded: never, in this stand-in. */
    public boolean a() {
        return false;
    }

    /** Loads and shows the interstitial; with no ad service both do nothing. */
    public static class Loader {

        public void a(Bundle request) {
        }

        public void c() {
        }
    }
}

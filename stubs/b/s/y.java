package b.s;

import android.content.Context;

/**
 * Stand-in for the ad SDK (not served here): its start. There is no ad service to start.
 */
public class y {

    public static void a(Context context, String appId) {
    }
}

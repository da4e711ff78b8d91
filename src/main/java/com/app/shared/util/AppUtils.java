package com.app.shared.util;

import android.content.Context;
import android.os.Environment;

import com.google.android.gms.ads.AdRequest;

import java.io.File;

/**
 * Helpers shared by the screens: ad requests, the save folder and store links.
 */
public class AppUtils {

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Appends the part, then the separator, e.g. "DCIM" and "/" give "DCIM/".
     */
    public static void appendPath(String part, StringBuilder builder, String separator) {
        builder.append(part).append(separator);
    }

    /**
     * Appends the string resId to the builder and returns that path under external storage, e.g.
     * "DCIM/" and the app name give "<external storage>/DCIM/<app name>".
     */
    public static String buildPath(Context context, int resId, StringBuilder builder) {
        builder.append(context.getString(resId));
        return new File(Environment.getExternalStorageDirectory(), builder.toString()).getPath();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}

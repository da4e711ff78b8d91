package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): an ad request, made by its builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

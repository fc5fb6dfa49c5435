package com.google.android.gms.ads;

/** Stand-in for the ads SDK's settings: setAppMuted(muted) keeps whether ads play muted. */
public class MobileAds {
    static boolean appMuted;

    public static void setAppMuted(boolean muted) {
        // Here the flag only tags this ad's load log.
        appMuted = muted;
    }
}

package com.google.android.gms.ads;

/** Stand-in for the ads SDK's settings: a(test) keeps whether test ads are asked for. */
public class g {
    static boolean testAds;

    public static void a(boolean test) {
        testAds = test;
    }
}

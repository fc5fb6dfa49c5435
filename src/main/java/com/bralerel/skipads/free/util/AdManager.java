package com.bralerel.skipads.free.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdManager {

    /**
     * Every call builds a new ad object, and `muted` goes to MobileAds.setAppMuted before anything
     * else. The object is final so the listener's onAdLoaded() can call interstitialAd.show() on
     * it. Every callback only logs under "ATASoft".
     */
    public static void loadAd(final Context context, String id, boolean muted) {
        MobileAds.setAppMuted(muted);
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(id);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("ATASoft", "OnLoad");
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("ATASoft", "OnFailed " + errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d("ATASoft", "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("ATASoft", "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d("ATASoft", "onAdClosed");
            }
        });
    }
}

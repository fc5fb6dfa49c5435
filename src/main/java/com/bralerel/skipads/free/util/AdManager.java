package com.bralerel.skipads.free.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;

public class AdManager {

    /**
     * Every call builds a new ad object, and `test` goes to g.a before anything else. The object
     * is final so the listener's no-argument a() can call interstitialAd.a() on it. Every callback
     * only logs under "ATASoft".
     */
    public static void loadAd(final Context context, String id, boolean test) {
        g.a(test);
        final f interstitialAd = new f(context);
        interstitialAd.a(id);
        interstitialAd.a(new com.google.android.gms.ads.c.a_2().a());

        interstitialAd.a(new a_2() {
            @Override
            public void a() {
                Log.d("ATASoft", "OnLoad");
                interstitialAd.a();
            }

            @Override
            public void a(int errorCode) {
                Log.d("ATASoft", "OnFailed " + errorCode);
            }

            @Override
            public void b() {
                Log.d("ATASoft", "onAdOpened");
            }

            @Override
            public void c() {
                Log.d("ATASoft", "onAdLeftApplication");
            }

            @Override
            public void d() {
                Log.d("ATASoft", "onAdClosed");
            }
        });
    }
}

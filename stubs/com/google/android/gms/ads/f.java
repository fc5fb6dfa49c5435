package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for an interstitial ad. No ad network is reached: a load reports loaded to the
 * listener on the main Looper, and showing a loaded ad reports it opened.
 */
public class f {
    private final Handler handler;
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public f(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c request) {
        Log.d("Ads", "load " + adUnitId + (g.testAds ? " (test)" : ""));
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.a();
            }
        });
    }

    /** Shows the ad. */
    public void a() {
        if (loaded && listener != null) {
            listener.b();
        }
    }
}

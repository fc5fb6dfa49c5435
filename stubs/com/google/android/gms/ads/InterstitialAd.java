package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for an interstitial ad. No ad network is reached: a load reports loaded to the
 * listener on the main Looper, and showing a loaded ad reports it opened.
 */
public class InterstitialAd {
    private final Handler handler;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds even with no unit id set, while the real ad requires one before loading.
     */
    public void loadAd(AdRequest request) {
        Log.d("Ads", "load " + adUnitId + (MobileAds.appMuted ? " (muted)" : ""));
        handler.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (loaded && listener != null) {
            listener.onAdOpened();
        }
    }
}

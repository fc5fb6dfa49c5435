package com.google.android.gms.ads;

/** Stand-in for the ads listener: loaded, failed, opened, left the application, closed. */
public interface AdListener {

    /**
     * The real AdListener is an abstract class with empty methods, not an interface.
     */
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}

package com.android.installreferrer.api;

/** Stand-in for the install-referrer client's connection listener. */
public interface InstallReferrerStateListener {

    /** The connection is set up, with its response code (0 is ok). */
    void onInstallReferrerSetupFinished(int responseCode);

    /** The connection is lost. */
    void onInstallReferrerServiceDisconnected();
}

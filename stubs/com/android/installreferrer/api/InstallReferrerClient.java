package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app store's install-referrer client. There is no store here: the connection
 * answers 0 (ok) on the main Looper, and the referrer names the installer that the package
 * manager reports.
 */
public class InstallReferrerClient {
    private final Context context;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(final InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(0));
    }

    /**
     * The real method declares RemoteException and returns the referrer the store recorded; this
     * one throws nothing and builds it from the installer name.
     */
    public ReferrerDetails getInstallReferrer() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return new ReferrerDetails("utm_source=" + installer);
    }

    /** The client's builder. */
    public static class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }
}

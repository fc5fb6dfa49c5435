package com.android.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the app store's install-referrer client. There is no store here: the connection
 * answers 0 (ok) on the main Looper, and the referrer names the installer that the package
 * manager reports.
 */
public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public void a(final c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(0));
    }

    public d a() {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return new d("utm_source=" + installer);
    }

    /** The client's builder. */
    public static class b {
        private final Context context;

        b(Context context) {
            this.context = context;
        }

        public a_2 a() {
            return new a_2(context);
        }
    }
}

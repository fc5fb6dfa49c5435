/*
 * Static helpers: a connectivity check, a Firebase Remote Config fetch that activates the fetched
 * values on success, and an Analytics event logger with one parameter.
 */
package com.bralerel.skipads.free.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.bralerel.skipads.free.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AppUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. Connected means a
        // network is up and can carry data; it does not prove the internet can be reached.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void fetchRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // Defaults from the XML resource answer getString calls until fetched values are
        // activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);

        // 43200 seconds is 12 hours, and cached values younger than that are served without
        // contacting the server. Developer mode is set to false just above, so the branch that
        // sets the expiry to 0 is not taken here.
        long cacheExpirationSeconds = FetchInterval.intervalSeconds;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
           cacheExpirationSeconds = 0;
        }
        StringBuilder msg = new StringBuilder("Remote config fetch: ");
        remoteConfig.fetch(cacheExpirationSeconds)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // On a failed task only "Fetch fail" is logged, and
                        // remoteConfig.activateFetched() is not called.
                        if (task.isSuccessful()) {
                            StringBuilder msg = new StringBuilder("Remote config fetch success: ");
                            msg.append(task.toString());
                            // getString here still returns the previously active value, because
                            // fetched values become visible only after activateFetched on the next
                            // line.
                            Log.d("ATASoft", "Remote config " + remoteConfig.getString("welcome_message"));
                            remoteConfig.activateFetched();
                        } else {
                            Log.d("ATASoft", "Fetch fail");
                        }
                    }
                });
    }

    public static void logEvent(FirebaseAnalytics firebaseAnalytics, String name, String message) {
        Bundle bundle = new Bundle();
        // The event name doubles as the single parameter key, so logEvent(fa, "open", "x") logs
        // the event open with the parameter open=x.
        bundle.putString(name, message);
        firebaseAnalytics.logEvent(name, bundle);
    }
}

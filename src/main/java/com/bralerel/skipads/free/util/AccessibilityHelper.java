/*
 * Checks secure settings to see whether a given accessibility service of this app is switched on,
 * and opens the system accessibility settings screen.
 */
package com.bralerel.skipads.free.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class AccessibilityHelper {
    private static final String TAG = "AccessibilityHelper";

    public static boolean isAccessibilityServiceEnabled(Context context, String serviceName) {
        // Entries in ENABLED_ACCESSIBILITY_SERVICES have the form package/class. SkipAdsService
        // passes its canonical class name, which gives the app's package name, a slash, and
        // com.bralerel.skipads.free.service.SkipAdsService.
        String service = context.getPackageName() + "/" + serviceName;
        Log.i(TAG, "service:" + service);
        // Stays 0 when the setting is missing, and the check below treats that as disabled,
        // because only the exact value 1 counts as enabled.
        int accessibilityEnabled = 0;

        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                // The setting is a colon-separated list. Each entry is compared ignoring case and
                // the first match returns true; for example, a/B:pkg/Svc splits into a/B and
                // pkg/Svc.
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessibilityService :: " + accessibilityService + " " + service);
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILITY IS DISABLED***");
        }

        return false;
    }

    public static void openAccessibilitySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // NEW_TASK lets callers pass a context that is not an activity, such as a service.
        intent.setFlags(Intent.
                FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

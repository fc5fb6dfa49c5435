/*
 * Wraps a single SharedPreferences file that holds the skip-ads and mute-ads switches; both read
 * false until they are set.
 */
package com.bralerel.skipads.free.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SkipPreferences {
    int PRIVATE_MODE = 0;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context context;

    public SkipPreferences(Context context) {
        this.context = context;
        // All instances share the file "com.bralerel.skipads" in mode 0.
        pref = context.getSharedPreferences("com.bralerel.skipads", PRIVATE_MODE);
        // Each instance keeps one editor and reuses it in every setter.
        editor = pref.edit();
    }

    public void setSkipAds(boolean _value) {
        editor.putBoolean("IS_SKIP_ADS", _value);
        // commit writes synchronously and blocks until the value is stored, so a SkipPreferences
        // instance created afterwards reads the new value.
        editor.commit();
    }

    public boolean isSkipAds() {
        return pref.getBoolean("IS_SKIP_ADS", false);
    }

    public void setMuteAds(boolean _value) {
        editor.putBoolean("IS_MUTE_ADS", _value);
        editor.commit();
    }

    public boolean isMuteAds() {
        return pref.getBoolean("IS_MUTE_ADS", false);
    }
}

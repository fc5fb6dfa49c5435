/*
 * Presents the app's two ad switches, each shown with its stored flag. A toggle saves the new flag
 * and starts SkipAdsService with that flag's action and a boolean extra holding the value. A
 * button opens the system accessibility settings. Remote config, an interstitial ad load and an
 * open event are attempted only when the network is available, so an offline start makes none of
 * these calls.
 */
package com.bralerel.skipads.free.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Switch;

import com.bralerel.skipads.free.R;
import com.bralerel.skipads.free.service.SkipAdsService;
import com.bralerel.skipads.free.util.AccessibilityHelper;
import com.bralerel.skipads.free.util.AdManager;
import com.bralerel.skipads.free.util.AppUtils;
import com.bralerel.skipads.free.util.SkipPreferences;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final SkipPreferences preferences = new SkipPreferences(this);

        Switch skipAdsSwitch = findViewById(R.id.switch_skip_ads);
        // The state is set before the listener is attached, so showing the stored flag neither
        // saves it again nor starts the service.
        skipAdsSwitch.setChecked(preferences.isSkipAds());
        skipAdsSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            preferences.setSkipAds(isChecked);
            // Saved first, then sent, so the stored flag already matches what the service is told.
            sendToService("com.bralerel.skipads.ACTION_SKIPADS", "isSkipAds", isChecked);
        });

        Switch muteAdsSwitch = findViewById(R.id.switch_mute_ads);
        muteAdsSwitch.setChecked(preferences.isMuteAds());
        muteAdsSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            preferences.setMuteAds(isChecked);
            sendToService("com.bralerel.skipads.ACTION_MUTEADS", "isMuteAds", isChecked);
        });

        findViewById(R.id.button_accessibility).setOnClickListener(
                view -> AccessibilityHelper.openAccessibilitySettings(this));

        if (AppUtils.isNetworkAvailable(this)) {
            AppUtils.fetchRemoteConfig();
            AdManager.loadAd(this, getString(R.string.interstitial_ad_unit_id), false);
            AppUtils.logEvent(FirebaseAnalytics.getInstance(this), "open", "main");
        }
    }

    private void sendToService(String action, String extraName, boolean value) {
        Intent intent = new Intent(this, SkipAdsService.class);
        intent.setAction(action);
        intent.putExtra(extraName, value);
        startService(intent);
    }
}

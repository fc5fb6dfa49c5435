/*
 * Robolectric tests of MainActivity. The switches show the stored flags, and a click stores the
 * new flag and starts SkipAdsService with its action and value. The accessibility button opens
 * system settings, and network availability decides whether the config, ad and event calls happen.
 * Effects are read from preferences, from intents the shadow application recorded, and from Logcat
 * lines ShadowLog keeps under two tags.
 */
package com.bralerel.skipads.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Switch;

import com.bralerel.skipads.free.R;
import com.bralerel.skipads.free.service.SkipAdsService;
import com.bralerel.skipads.free.util.SkipPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void switchesStoreTheirFlagAndSendTheServiceItsAction() {
        // Skip is stored as true and mute left unset, so the two switches start in opposite
        // states.
        new SkipPreferences(app).setSkipAds(true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Switch skipAds = activity.findViewById(R.id.switch_skip_ads);
        Switch muteAds = activity.findViewById(R.id.switch_mute_ads);
        assertTrue(skipAds.isChecked());
        assertFalse(muteAds.isChecked());

        skipAds.performClick();
        assertFalse(new SkipPreferences(app).isSkipAds());
        // Clicking a checked switch unchecks it, so the skip intent must carry false.
        assertServiceStarted("com.bralerel.skipads.ACTION_SKIPADS", "isSkipAds", false);

        muteAds.performClick();
        assertTrue(new SkipPreferences(app).isMuteAds());
        assertServiceStarted("com.bralerel.skipads.ACTION_MUTEADS", "isMuteAds", true);

        activity.findViewById(R.id.button_accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void openingWithANetworkFetchesConfigLoadsTheAdAndLogsAnEvent() {
        Robolectric.setupActivity(MainActivity.class);
        // Callbacks posted to the main Looper, such as the ad's loaded report, run only once it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Order matters: the remote config line comes first, then the ad's load and open lines.
        assertEquals("Remote config Welcome to Skip Ads,OnLoad,onAdOpened", messages("ATASoft"));
        assertEquals("event open Bundle[{open=main}]", messages("FirebaseAnalytics"));
    }

    @Test
    public void openingOfflineCallsNoneOfThem() {
        // With no active network, AppUtils.isNetworkAvailable reports offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", messages("ATASoft"));
        assertEquals("", messages("FirebaseAnalytics"));
    }

    private void assertServiceStarted(String action, String extra, boolean value) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(SkipAdsService.class.getName(), intent.getComponent().getClassName());
        assertEquals(action, intent.getAction());
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing.
        assertEquals(value, intent.getBooleanExtra(extra, !value));
    }

    private static String messages(String tag) {
        // Joins every message under the tag with commas, in logging order; a tag with no messages
        // gives an empty string.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining(","));
    }
}

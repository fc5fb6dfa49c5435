/*
 * Robolectric tests of SkipAdsService's event handling and start commands, and of
 * AccessibilityHelper. Flags are stored through SkipPreferences, and events are built by hand:
 * contentChange fills the NodeWithViewIds map that the event's source node searches by view id,
 * and windowChange makes a window-state event. Outcomes are read from the button's performed
 * actions, the music stream's mute state, started activities, stored flags, and the service's
 * private fields through reflection.
 */
package com.bralerel.skipads.free.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bralerel.skipads.free.ui.MainActivity;
import com.bralerel.skipads.free.util.AccessibilityHelper;
import com.bralerel.skipads.free.util.SkipPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityNodeInfo;
import org.robolectric.shadows.ShadowAccessibilityRecord;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SkipAdsServiceTest.NodeWithViewIds.class)
public class SkipAdsServiceTest {
    private static final String YOUTUBE = "com.google.android.youtube";
    /**
     * The service's flattened component name as the enabled-services setting lists it; tests
     * upper-case it to show that the match ignores case.
     */
    private static final String SERVICE = "com.bralerel.skipads.free/" + SkipAdsService.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void contentChangeFromTheVideoAppWithSkippingOnClicksTheSkipButton() {
        // One click only when skipping is on and the event comes from the video app; a false flag
        // or another package gives none.
        assertEquals(1, clicksOnSkipButton(true, YOUTUBE));
        assertEquals(0, clicksOnSkipButton(false, YOUTUBE));
        assertEquals(0, clicksOnSkipButton(true, "com.other.app"));
    }

    @Test
    public void visibleAdProgressMutesMusicUntilSixSecondsPass() {
        setFlags(true, true);
        SkipAdsService service = Robolectric.setupService(SkipAdsService.class);
        // A non-null progress node marks an ad as showing; with muting on, the music stream is
        // muted at once.
        service.onAccessibilityEvent(contentChange(YOUTUBE, AccessibilityNodeInfo.obtain(), null));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Idling 5999 ms and then 1 ms pins the unmute, which is posted on the main Looper, to
        // exactly 6000 ms after the event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5999));
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));

        // Muting is turned off after setup and the same event no longer mutes, so a flag change
        // after setup takes effect for later events.
        setFlags(true, false);
        service.onAccessibilityEvent(contentChange(YOUTUBE, AccessibilityNodeInfo.obtain(), null));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void twoWindowChangesInARowFromTheVideoAppWithSkippingOffReopenTheMainScreen() {
        SkipAdsService service = Robolectric.setupService(SkipAdsService.class);
        service.onAccessibilityEvent(windowChange(YOUTUBE));
        // A change from another app in between breaks the run, so nothing is started.
        service.onAccessibilityEvent(windowChange("com.other.app"));
        assertNull(shadowOf(app).getNextStartedActivity());

        service.onAccessibilityEvent(windowChange(YOUTUBE));
        // A second change in a row from the video app, with skipping off by default, reopens
        // MainActivity.
        service.onAccessibilityEvent(windowChange(YOUTUBE));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startCommandSetsTheFlagOfItsAction() throws Exception {
        SkipAdsService service = Robolectric.setupService(SkipAdsService.class);
        // The action here is lower case yet still sets the skip flag, so actions are matched
        // ignoring case.
        service.onStartCommand(new Intent("com.bralerel.skipads.action_skipads").putExtra("isSkipAds", true), 0, 1);
        service.onStartCommand(new Intent("com.bralerel.skipads.ACTION_MUTEADS").putExtra("isMuteAds", true), 0, 2);
        assertTrue(field(service, "skipAdsEnabled"));
        assertTrue(field(service, "muteAdsEnabled"));

        // An intent with no extra at all clears the flag, so a missing value counts as false.
        service.onStartCommand(new Intent("com.bralerel.skipads.ACTION_SKIPADS"), 0, 3);
        assertFalse(field(service, "skipAdsEnabled"));
    }

    @Test
    public void connectingWhileEnabledStoresFlagsAndOpensTheMainScreen() {
        Robolectric.setupService(SkipAdsService.class);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(new SkipPreferences(app).isSkipAds());

        // The service is second in a colon-separated list and in upper case, so the check must
        // split the list and ignore case.
        enableAccessibility(1, "other/x:" + SERVICE.toUpperCase());
        // Stored as true first, so the assertion below shows that connecting rewrites it as false.
        new SkipPreferences(app).setMuteAds(true);
        Robolectric.setupService(SkipAdsService.class);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new SkipPreferences(app).isSkipAds());
        assertFalse(new SkipPreferences(app).isMuteAds());
    }

    @Test
    public void helperNeedsTheGlobalSwitchAndTheServiceInTheList() {
        String name = SkipAdsService.class.getName();
        // Each case breaks one condition in turn: global switch off, no service list, then another
        // service of the same package. Only the last case, which differs just in case, passes.
        enableAccessibility(0, SERVICE);
        assertFalse(AccessibilityHelper.isAccessibilityServiceEnabled(app, name));
        enableAccessibility(1, null);
        assertFalse(AccessibilityHelper.isAccessibilityServiceEnabled(app, name));
        enableAccessibility(1, "other/x:com.bralerel.skipads.free/Other");
        assertFalse(AccessibilityHelper.isAccessibilityServiceEnabled(app, name));
        enableAccessibility(1, "other/x:" + SERVICE.toUpperCase());
        assertTrue(AccessibilityHelper.isAccessibilityServiceEnabled(app, name));
    }

    private int clicksOnSkipButton(boolean skipAds, String packageName) {
        setFlags(skipAds, false);
        AccessibilityNodeInfo button = AccessibilityNodeInfo.obtain();
        button.setEnabled(true);
        button.setClickable(true);
        Robolectric.setupService(SkipAdsService.class)
                .onAccessibilityEvent(contentChange(packageName, null, button));
        // Counts clicks rather than testing for one, so a double click shows as 2 and fails.
        return Collections.frequency(shadowOf(button).getPerformedActions(), AccessibilityNodeInfo.ACTION_CLICK);
    }

    private void setFlags(boolean skipAds, boolean muteAds) {
        SkipPreferences preferences = new SkipPreferences(app);
        preferences.setSkipAds(skipAds);
        preferences.setMuteAds(muteAds);
    }

    private void enableAccessibility(int enabled, String services) {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, enabled);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, services);
    }

    /** A content change whose source holds the given ad-progress node and skip button. */
    private static AccessibilityEvent contentChange(String packageName, AccessibilityNodeInfo progress,
                                                    AccessibilityNodeInfo skipButton) {
        // The map is static and shared by every node and every test, so entries from an earlier
        // event are cleared first.
        NodeWithViewIds.nodes.clear();
        // Keys always use the video app's package, even for events from another app, so in the
        // other-app case nothing but the package stops the click.
        NodeWithViewIds.nodes.put(YOUTUBE + ":id/skip_ad_button", skipButton);
        NodeWithViewIds.nodes.put(YOUTUBE + ":id/ad_progress_text", progress);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName(packageName);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(AccessibilityNodeInfo.obtain());
        return event;
    }

    /** Lets a node find descendants by view id, as it would through the system's connection. */
    @Implements(AccessibilityNodeInfo.class)
    public static class NodeWithViewIds extends ShadowAccessibilityNodeInfo {
        /**
         * Static so contentChange can fill it before any node's shadow exists; an id mapped to
         * null, as an absent node is, finds an empty list.
         */
        static final Map<String, AccessibilityNodeInfo> nodes = new HashMap<>();

        @Implementation
        protected List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId(String viewId) {
            AccessibilityNodeInfo node = nodes.get(viewId);
            return node == null ? Collections.emptyList() : Collections.singletonList(node);
        }
    }

    private static AccessibilityEvent windowChange(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName("Activity");
        return event;
    }

    private static boolean field(SkipAdsService service, String name) throws Exception {
        Field field = SkipAdsService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(service);
    }
}

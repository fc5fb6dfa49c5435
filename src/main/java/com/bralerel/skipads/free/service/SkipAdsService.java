/*
 * Accessibility service that watches YouTube's window content for its skip-ad button and its ad
 * progress text. While skipping is on, it clicks the skip button if that button is enabled and
 * clickable, and while muting is also on it mutes the music stream whenever the progress text is
 * found; a click or a 6-second timer unmutes. Both flags are reloaded from SkipPreferences on
 * every event. Window-state events are tracked in a two-entry package list that can bring
 * MainActivity forward when skipping is off.
 */
package com.bralerel.skipads.free.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.bralerel.skipads.free.util.AccessibilityHelper;
import com.bralerel.skipads.free.util.SkipPreferences;
import com.bralerel.skipads.free.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class SkipAdsService extends AccessibilityService {
    private final String YOUTUBE_PACKAGE = "com.google.android.youtube";
    private final String SKIP_BUTTON_ID = "com.google.android.youtube:id/skip_ad_button";
    private final String AD_PROGRESS_ID = "com.google.android.youtube:id/ad_progress_text";
    private boolean skipAdsEnabled = false;
    private boolean muteAdsEnabled = false;
    private int lastSkipTime = 0;
    /**
     * Holds the package names of window-state events. It is cleared as soon as it reaches two
     * entries, so it only ever compares a pair of consecutive events.
     */
    private ArrayList<String> recentPackages = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // onServiceConnected runs first, so when the service is enabled in settings the values it
        // stores (skip true, mute false) are what the two reads below return, and they replace the
        // true it assigned to muteAdsEnabled.
        onServiceConnected();
        Log.d("AAAAA", "onCreate");
        SkipPreferences preferences = new SkipPreferences(getApplicationContext());
        skipAdsEnabled = preferences.isSkipAds();
        muteAdsEnabled = preferences.isMuteAds();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    boolean equalsNullSafe(Object obj1, Object obj2) {
        return obj1 == null ? obj2 == null : obj1.equals(obj2);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onAccessibilityEvent(AccessibilityEvent event) {
        Log.d("AAAAA", "onAccessibilityEvent");
        // Rereading on every event means a value written to SkipPreferences takes effect on the
        // next event and overrides flags set through onStartCommand.
        SkipPreferences preferences = new SkipPreferences(getApplicationContext());
        skipAdsEnabled = preferences.isSkipAds();
        muteAdsEnabled = preferences.isMuteAds();
        if (event == null || event.getPackageName() == null) {
            return;
        }

        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED) {
            final CharSequence packageName = event.getPackageName();
            Log.d("AAAAA", packageName.toString());
            Log.d("SkipAds", "isSkipAds: " + skipAdsEnabled);
            // Content changes outside YouTube, and all of them while skipping is off, stop here;
            // since muting happens below this point, audio is never muted unless skipping is
            // enabled.
            if (!equalsNullSafe(packageName, YOUTUBE_PACKAGE) || !skipAdsEnabled) {
                Log.d("SkipAds", "return");
                return;
            }

            Log.d("SkipAds", packageName.toString());

            AccessibilityNodeInfo source = event.getSource();

            if (source == null) {
                return;
            }

            List<AccessibilityNodeInfo> skipAdButtonList =
                    source.findAccessibilityNodeInfosByViewId(SKIP_BUTTON_ID);
            if (skipAdButtonList != null && !skipAdButtonList.isEmpty()) {
                AccessibilityNodeInfo accessibilityNodeInfo = skipAdButtonList.get(0);
                if (accessibilityNodeInfo != null) {
                    if (accessibilityNodeInfo.isEnabled() && accessibilityNodeInfo.isClickable()) {
                        accessibilityNodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        Log.d("SkipAds", "isSkipAds1");
                        // Unmutes right after the click. If the progress text is still found below
                        // in the same event, audio is muted again.
                        setAudioMuted(false);
                    }
                }
            }
            List<AccessibilityNodeInfo> adProgressList =
                    source.findAccessibilityNodeInfosByViewId(AD_PROGRESS_ID);
            if (adProgressList != null && !adProgressList.isEmpty()) {
                Log.d("SkipAds", "isSkipAds2");
                setAudioMuted(true);
            }
            source.recycle();
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            if (event.getPackageName() != null && event.getClassName() != null) {
                recentPackages.add(event.getPackageName().toString());

                // Because the list is cleared at two entries, get(0) and get(size - 2) are the
                // same element here. MainActivity opens when two consecutive window-state events
                // both come from YouTube and skipping is off: [youtube, youtube] opens it, while
                // [launcher, youtube] does not.
                if (recentPackages.size() >= 2){
                    if (recentPackages.get(0).equals(recentPackages.get(1))
                            && YOUTUBE_PACKAGE.equals(recentPackages.get(recentPackages.size() - 2))
                            && !skipAdsEnabled) {
                        Intent intent = new Intent(SkipAdsService.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
            if (recentPackages.size() >= 2){
                recentPackages.clear();
            }
        }
    }

    /**
     * Does nothing unless mute-ads is on. Each mute posts its own unmute 6000 ms later on a
     * Handler tied to the calling thread's Looper, and that delayed call checks muteAdsEnabled
     * again when it fires.
     */
    private void setAudioMuted(boolean mute) {
        if (this.muteAdsEnabled) {
            if (mute) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAudioMuted(false);
                    }
                }, 6000);
            }

            Object service = getSystemService(AUDIO_SERVICE);
            if (service == null) {
                return;
            }

            // ADJUST_MUTE and ADJUST_UNMUTE came in API 23; older releases use setStreamMute
            // instead. Flag 0 changes the stream without showing the volume panel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AudioManager audioManager = (AudioManager) service;
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, mute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
            } else {
                AudioManager amanager = (AudioManager) service;
                amanager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
            }
        }
    }

    @Override
    public void onInterrupt() {
        Log.d("AAAAA", "onInterrupt");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("AAAAA", "onStartCommand");
        if (intent != null && intent.getAction() != null){
            String action = intent.getAction();
            Log.d("AAAA", action);
            if (action.equalsIgnoreCase("com.bralerel.skipads.ACTION_SKIPADS")) {
                skipAdsEnabled = intent.getBooleanExtra("isSkipAds", false);
                lastSkipTime = currentTimeSeconds();
            }
            if (action.equalsIgnoreCase("com.bralerel.skipads.ACTION_MUTEADS")) {
                muteAdsEnabled = intent.getBooleanExtra("isMuteAds", false);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected void onServiceConnected() {
        Log.d("AAAAA", "onServiceConnected");
        // Subscribes to window-state and window-content changes. A notificationTimeout of 0 means
        // every content change is delivered without a batching delay.
        AccessibilityServiceInfo mInfo = new AccessibilityServiceInfo();
        mInfo.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED |
                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED;
        mInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;

        mInfo.flags = AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS;

        mInfo.notificationTimeout = 0;

        if (this.getServiceInfo() != null) {
            this.setServiceInfo(mInfo);
        }

        if (AccessibilityHelper.isAccessibilityServiceEnabled(this, SkipAdsService.class.getCanonicalName())) {
            SkipPreferences preferences = new SkipPreferences(this);
            preferences.setSkipAds(true);
            preferences.setMuteAds(false);
            skipAdsEnabled = true;
            muteAdsEnabled = true;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Seconds since the Unix epoch as an int. Integer.parseInt throws NumberFormatException once
     * that count exceeds Integer.MAX_VALUE.
     */
    public static int currentTimeSeconds() {
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        return Integer.parseInt(ts);
    }
}

/*
 * Robolectric tests of MyFirebaseMessagingService. A message with a notification payload must post
 * notification 111, which opens MainActivity, and one without a payload must post nothing. A new
 * token must send two Install records for this device to a local DeviceMobileAppServer, one of
 * them carrying the referrer. The server's URL is passed in the skipads.baseUrl system property,
 * which the finally block clears before stopping the server.
 */
package com.bralerel.skipads.free.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.bralerel.skipads.free.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.DeviceMobileAppServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNotificationPayloadPostsNotification111OpeningTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A message with no notification payload must post nothing; it is checked before the
        // payload case so the manager starts empty.
        service.onMessageReceived(new RemoteMessage("sender", null));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        service.onMessageReceived(new RemoteMessage("sender", new RemoteMessage.Notification("Title", "Body")));
        // Looked up by id 111; if no such notification was posted this gives null and the next
        // line fails with a NullPointerException.
        Notification notification = shadowOf(manager).getNotification(111);
        assertEquals("Title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenRegistersTheDeviceAndItsReferral() throws Exception {
        // Port 0 lets the system choose a free port, which baseUrl() then reads back from the
        // bound address.
        DeviceMobileAppServer server = new DeviceMobileAppServer(0);
        System.setProperty("skipads.baseUrl", server.baseUrl());
        try {
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            // InstallReferrerClient builds its referrer from this installer name, which is where
            // utm_source=store below comes from.
            app.getPackageManager().setInstallerPackageName(app.getPackageName(), "store");
            Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");

            List<JsonObject> records = server.records();
            // Records arrive from the server's threads while the referrer callback is posted to
            // the main Looper. The loop therefore keeps idling that Looper and polls every 20 ms
            // until two records arrive or 10 s pass.
            for (long end = System.currentTimeMillis() + 10000; records.size() < 2 && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(2, records.size());
            for (JsonObject record : records) {
                assertEquals("device-1", record.get("deviceId").getAsString());
                assertEquals(app.getPackageName(), record.get("appPackage").getAsString());
                assertEquals("token-1", record.get("fcmToken").getAsString());
                assertEquals("Install", record.get("status").getAsString());
            }
            // The referral copy is a second record that carries the referrer.
            assertTrue(records.stream().anyMatch(record -> record.has("referralId")
                    && record.get("referralId").getAsString().equals("utm_source=store")));
        } finally {
            System.clearProperty("skipads.baseUrl");
            server.stop();
        }
    }
}

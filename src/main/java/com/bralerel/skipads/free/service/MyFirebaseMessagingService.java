/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload is shown as a
 * system notification that opens MainActivity, and each new token is registered with the backend.
 * Registration sends up to two POSTs through RetrofitClient: one right away, and one carrying the
 * referrer string after the Play install-referrer connection reports success. Both requests run on
 * the io scheduler and deliver their results on the main thread.
 */
package com.bralerel.skipads.free.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bralerel.skipads.free.R;
import com.bralerel.skipads.free.sdk.DeviceMobileApp;
import com.bralerel.skipads.free.sdk.RetrofitClient;
import com.bralerel.skipads.free.ui.MainActivity;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());

            new StringBuilder().append("Message: ").append(remoteMessage.getNotification().getTitle()).append(": ").append(remoteMessage.getNotification().getBody());

            Intent notificationIntent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities
            // above it, instead of stacking a new copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across
            // notifications and replaces its extras with those of the latest intent.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setContentTitle(remoteMessage.getNotification().getTitle())
                    .setContentText(remoteMessage.getNotification().getBody())
                    .setSmallIcon(R.drawable.ic_app)
                    .setContentIntent(contentIntent);
            builder.setContentIntent(contentIntent);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            Notification notification = builder.build();
            // Assigning flags replaces any bits the builder set, leaving only FLAG_AUTO_CANCEL, so
            // the notification clears when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            // Default sound, vibration and lights all apply.
            notification.defaults = Notification.DEFAULT_ALL;
            // Because the id is fixed at 111, each new message replaces the previous notification
            // instead of adding another.
            notificationManager.notify(111, notification);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        // Send the token to the app server.
        sendTokenToServer(token);
    }

    private void sendTokenToServer(String token) {
        String deviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        final DeviceMobileApp deviceApp = new DeviceMobileApp();
        deviceApp.setAppPackage(this.getApplicationContext().getPackageName());
        deviceApp.setDeviceId(deviceId);
        deviceApp.setFcmToken(token);
        deviceApp.setStatus("Update");
        // The second setStatus overwrites the first, so this record is sent with status Install.
        deviceApp.setStatus("Install");

        // The connection is asynchronous, so the callback can run after the immediate POST at the
        // end of this method has gone out; the order in which the server gets the two requests is
        // not fixed.
        final InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // 0 is InstallReferrerResponse.OK; any other response code sends nothing more.
                if (responseCode == 0) {
                    try {
                        // getInstallReferrer can throw RemoteException; the catch below swallows
                        // that and any other error, so a failed lookup only skips the referral
                        // POST.
                        ReferrerDetails response = client.getInstallReferrer();
                        DeviceMobileApp referralApp = new DeviceMobileApp();
                        referralApp.setAppPackage(getApplicationContext().getPackageName());
                        referralApp.setDeviceId(deviceId);
                        referralApp.setFcmToken(token);
                        referralApp.setStatus("Install");
                        referralApp.setReferralId(response.getInstallReferrer());
                        // The empty handlers ignore both the reply and any network error, so a
                        // failed referral POST leaves no trace in the log.
                        RetrofitClient.createService().createDeviceMobileApp(referralApp)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> { }, throwable -> { });
                    } catch (Exception e) {

                    }
                }
            }

            // Nothing reconnects here, so the referrer is fetched at most once for each token
            // refresh.
            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });


        Log.d("MyFirebaseMsgService", deviceApp.toString());
        RetrofitClient.createService().createDeviceMobileApp(deviceApp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> logDeviceApp(o), throwable -> logError(throwable));
    }

    private void logDeviceApp(DeviceMobileApp deviceApp) {
        Log.d("MyFirebaseMsgService", deviceApp.toString());
    }

    private void logError(Throwable throwable) {
        // String.valueOf turns a null message into the text null before it is logged.
        Log.d("MyFirebaseMsgService", String.valueOf(throwable.getMessage()));
    }
}

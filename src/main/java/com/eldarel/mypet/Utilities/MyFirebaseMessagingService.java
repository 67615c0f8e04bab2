/*
 * Receives Firebase Cloud Messaging messages and turns each one that carries a notification
 * payload into a system notification. The body becomes the notification text, and the optional
 * "order" data value picks the screen opened on tap. When that value is present, the order details
 * screen for the saved user's account type opens; otherwise that account type's main screen opens.
 * Data payloads and refreshed tokens are only logged.
 */
package com.eldarel.mypet.Utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.common.base.Strings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.eldarel.mypet.Activities.MainActivity;
import com.eldarel.mypet.Activities.OrderUserDetailsActivity;
import com.eldarel.mypet.Activities.SellerOrderDetailsActivity;
import com.eldarel.mypet.Activities.StoreMainActivity;
import com.eldarel.mypet.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set on each sendNotification call, so it reads the user saved at that moment.
     */
    private PreferenceClass preferenceClass;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleNow();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Messages without a notification payload post nothing, even when they carry data. A
        // missing "order" key gives null, which the isNullOrEmpty checks treat the same as an
        // empty id.
        if (remoteMessage.getNotification() != null)
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getData() != null ?
                    remoteMessage.getData().get("order") : "");

    }

    /**
     * The refreshed token is neither stored nor sent anywhere from here.
     */
    @Override
    public void onNewToken(String s) {
        Log.d(TAG, "Refreshed token");
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /** The order screens read the id as an int under "orderId" in the "bundle" extra. */
    private static Bundle orderBundle(String orderId) {
        Bundle bundle = new Bundle();
        // Integer.parseInt turns "42" into 42 and throws NumberFormatException for text such as
        // "4a"; nothing here catches it.
        bundle.putInt(Constants.ORDER_ID, Integer.parseInt(orderId));
        return bundle;
    }

    private void sendNotification(String messageBody, String orderId) {

        Intent intent;
        preferenceClass = new PreferenceClass(this);

        // Only the exact value "store" takes the seller branch; any other account type goes to the
        // client screens.
        if (preferenceClass.getUser().getAccount_type().equals(Constants.ACCOUNT_TYPE_STORE)) {
            if (!Strings.isNullOrEmpty(orderId)) {
                intent = new Intent(this, SellerOrderDetailsActivity.class);
                intent.putExtra("bundle", orderBundle(orderId));
            } else {
                intent = new Intent(this, StoreMainActivity.class);
            }
        } else {
            if (!Strings.isNullOrEmpty(orderId)) {
                intent = new Intent(this, OrderUserDetailsActivity.class);
                intent.putExtra("bundle", orderBundle(orderId));
            } else {
                intent = new Intent(this, MainActivity.class);
            }
        }

        // The body is passed as the "data" extra to whichever activity opens.
        intent.putExtra("data", messageBody);
        // If the target activity is already in the task, the activities above it are cleared and
        // it receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Extras do not distinguish PendingIntents, so one for the same activity with request code
        // 0 matches an earlier one. FLAG_ONE_SHOT lets it fire once, and FLAG_UPDATE_CURRENT
        // replaces the matched one's extras with the latest ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder and the channel below both use this id.
        String channelId = "some_channel_id";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // running this on every message keeps one channel; from API 26 the channel's settings,
            // not the builder's sound, decide how the notification alerts.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            // The fixed id 123 means each new notification replaces the one this service posted
            // before.
            notificationManagerCompat.notify(123, notificationBuilder.build());
        } else
            notificationManagerCompat.notify(123, notificationBuilder.build());
    }
}

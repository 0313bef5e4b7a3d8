/*
 * Broadcast receiver that posts a reservation notification built from the intent's extras. It maps
 * the type extra to a NotificationType and reads the hotel name from the JSON content extra. On
 * Android 8 and later it makes sure the notification channel exists. It then posts the
 * notification under the id extra, with a tap intent that launches the app.
 */
package app.job;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.Map;

import app.notification.NotificationKey;
import app.notification.NotificationRequest;
import app.notification.NotificationType;
import app.notification.ReservationNotificationBuilder;
import app.ui2.ProductNames;

/**
 * Shows the notification of a {@link NotificationRequest} when it is dispatched: the type's text
 * with the hotel name from the request's JSON content; a tap opens the app.
 */
public class NotificationJob extends BroadcastReceiver {
    private static final String CHANNEL_ID = "CHANNEL_ID_SERVICE_REQUEST";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationType type = NotificationType.fromValue(intent.getStringExtra(NotificationRequest.EXTRA_TYPE));
        String hotelName = null;
        try {
            // If the content extra is missing, Gson returns null, which the check below handles.
            // Malformed JSON throws JsonSyntaxException and leaves hotelName null.
            Map<?, ?> content = new Gson().fromJson(intent.getStringExtra(NotificationRequest.EXTRA_CONTENT), Map.class);
            if (content != null) {
                hotelName = (String) content.get(NotificationKey.KEY_CONTENT_HOTEL_NAME.getValue());
            }
        } catch (JsonSyntaxException e) {
            // shown without the hotel name
        }
        // Channels exist only from API 26 on. Creating the channel with the same id on each
        // broadcast does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    ProductNames.displayName("AAHMA-SCANDIC"), NotificationManager.IMPORTANCE_DEFAULT);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Android 12 and later require FLAG_IMMUTABLE. With request code 0 and UPDATE_CURRENT, all
        // these notifications share one PendingIntent, which is refreshed each time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // A notification with the same id extra replaces the earlier one, and a missing id falls
        // back to 0.
        NotificationManagerCompat.from(context).notify(intent.getIntExtra(NotificationRequest.EXTRA_ID, 0),
                new ReservationNotificationBuilder(context, CHANNEL_ID)
                        .setType(type)
                        .setHotelName(hotelName)
                        .setContentIntent(contentIntent)
                        .build());
    }
}

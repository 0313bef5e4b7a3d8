/*
 * Builds the ongoing, low-importance notification for a foreground scan service.
 * createNotification loads locale-specific resources into the shared resources field. On Android O
 * and later it creates the "unlock" channel before building, and the builder from createBuilder
 * uses that same channel id. The title and the expanded big text both show one formatted message.
 */
package app.notification2

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.ui2.LocaleUtil
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

class ForegroundNotification {
    companion object {
        /**
         * Overwritten on each createNotification call; because it is lateinit, reading it before
         * the first call throws.
         */
        lateinit var resources: Resources

        @TargetApi(Build.VERSION_CODES.O)
        private fun createChannel(context: Context) {
            val channel = NotificationChannel(
                "unlock",
                "Foreground scan service",
                NotificationManager.IMPORTANCE_LOW
            )
            (context.getSystemService(NotificationManager::class.java)).createNotificationChannel(
                channel
            )
        }

        private fun createBuilder(context: Context): NotificationCompat.Builder {
            return NotificationCompat.Builder(context, "unlock")
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setSmallIcon(R.drawable.asterix_android_notification_status_bar_icon)
        }

        fun createNotification(context: Context): Notification {
            resources = LocaleUtil.getLocalizedResources(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createChannel(context)
            }

            val builder = createBuilder(context)
            // The string resource is a format pattern whose placeholder receives the app name.
            builder.setContentTitle(
                String.format(
                    resources.getString(R.string.unlock_seos_notification_text),
                    resources.getString(R.string.appName)
                )
            )
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    String.format(
                        resources.getString(R.string.unlock_seos_notification_text),
                        resources.getString(R.string.appName)
                    )
                )
            )
            // setOngoing keeps the user from swiping the notification away, and VISIBILITY_SECRET
            // hides it on a secure lock screen.
            val notification = builder.setOngoing(true).setVisibility(NotificationCompat.VISIBILITY_SECRET).build()

            return notification
        }
    }
}

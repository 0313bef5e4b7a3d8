package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * A local notification to be shown by a job class (a BroadcastReceiver), now or at a given time.
 * The id identifies the request: a later request with the same id replaces a pending one.
 */
public class NotificationRequest {
    public static final String EXTRA_ID = "notification_id";
    public static final String EXTRA_TYPE = "notification_type";
    public static final String EXTRA_CONTENT = "notification_content";

    private final Context context;
    private final int id;
    private final Intent intent;

    private NotificationRequest(Context context, int id, Intent intent) {
        this.context = context;
        this.id = id;
        this.intent = intent;
    }

    /** Shows the notification now. */
    public void dispatch() {
        context.sendBroadcast(intent);
    }

    /** Shows the notification at the given wall-clock time, in epoch milliseconds. */
    public void dispatchAt(long timeMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, timeMillis, pendingIntent);
    }

    public static class Builder {
        private final Context context;
        private int id;
        private NotificationType type;
        private Class<?> jobClass;
        private String content = "";

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setType(NotificationType type) {
            this.type = type;
            return this;
        }

        public Builder setJobClass(Class<?> jobClass) {
            this.jobClass = jobClass;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public NotificationRequest build() {
            Intent intent = new Intent(context, jobClass);
            intent.putExtra(EXTRA_ID, id);
            intent.putExtra(EXTRA_TYPE, type.getValue());
            intent.putExtra(EXTRA_CONTENT, content);
            return new NotificationRequest(context, id, intent);
        }
    }
}

package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.JobIntentService;

import java.util.concurrent.TimeUnit;

import app.storage.RegistrationStorage;

/**
 * Maintain state for current ongoing GCM registration attempt.
 * <p>
 * Provide facility to check for and schedule retry attempts.
 */
public class RetryScheduler {

    /**
     * Base delay in milliseconds; will be scaled based on number of retries.
     */
    static final long baseDelayMillis = TimeUnit.SECONDS.toMillis(15);

    /**
     * The retry count is read from and written to this storage, not kept in this object.
     */
    private final RegistrationStorage retryState;
    private final AlarmScheduler alarmScheduler;

    RetryScheduler(Context context, RegistrationStorage retryState) {
        // Only the application context is held, not the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.alarmScheduler = new AlarmScheduler(applicationContext);
        this.retryState = retryState;
    }

    private long computeBackoffMillis() {
        int retries = retryState.getRegistrationRetries();
        // The delay doubles per recorded retry. 0 retries gives 15 s, and 4 retries gives 2^4 * 15
        // s = 240 s.
        long delay = (long) Math.pow(2, (double) retries) * baseDelayMillis;
        return delay;
    }

    /**
     * Can we retry registration?
     * <p>
     * If <code>true</code>, then retry. Otherwise, retry no more.
     *
     * @return whether another retry may be scheduled.
     * @see #scheduleRetry()
     */
    public boolean canRetry() {
        // Counts 0 to 4 may retry, which gives delays of 15, 30, 60, 120 and 240 seconds.
        return retryState.getRegistrationRetries() < 5;
    }

    /**
     * Did we ever fail and in need of retrying?
     *
     * @return Just did we fail?
     */
    public boolean hasFailures() {
        int retries = retryState.getRegistrationRetries();
        return retries > 0;
    }

    /**
     * Reset tracking of retry attempts.
     */
    public void resetRetries() {
        retryState.setRegistrationRetries(0);
    }

    /**
     * Schedule a retry.
     */
    public void scheduleRetry() {
        // Computed before the counter is incremented, so the first retry waits the base 15
        // seconds.
        long backoffMillis = computeBackoffMillis();
        new StringBuilder().append("Schedule register in seconds: ").append(backoffMillis);
        alarmScheduler.scheduleAlarm(backoffMillis);
        // increment the retry counter.
        retryState.setRegistrationRetries(retryState.getRegistrationRetries() + 1);
    }

    /**
     * Facility to schedule alarm in the future, at which point we need to register.
     */
    static class AlarmScheduler {

        private final Context context;
        private final AlarmManager alarmManager;

        AlarmScheduler(Context context) {
            this.context = context;
            this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        /**
         * Prepare talking to the {@link UpdateDevicePropertiesService} with potential errors retries.
         *
         * @return Intent to perform retries.
         */
        private PendingIntent createPendingIntent() {
            // The fixed request code, action and FLAG_UPDATE_CURRENT make every call match one
            // PendingIntent. A new alarm therefore replaces any pending one instead of adding
            // another.
            int requestCode = 45;
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction("com.assaabloy.hospitality.mobileaccess.ACTION_SCHEDULED_REGISTER");
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            return pendingIntent;
        }

        /**
         * Schedule the realization of something.
         *
         * @param delayMillis Delay in milliseconds to expect the schedule activation.
         */
        void scheduleAlarm(long delayMillis) {
            // ELAPSED_REALTIME counts from boot and ignores wall-clock changes. This type does not
            // wake the device, so a sleeping device runs the alarm at its next wake-up.
            long elapsedTargetTime = SystemClock.elapsedRealtime() + delayMillis;
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, elapsedTargetTime, createPendingIntent());
        }
    }

    /**
     * Hands the alarm's action to {@link UpdateDevicePropertiesService} as work: from API 26 a
     * JobIntentService runs only enqueued work, not a started service.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            JobIntentService.enqueueWork(context, UpdateDevicePropertiesService.class, 2000, new Intent(intent.getAction()));
        }
    }
}

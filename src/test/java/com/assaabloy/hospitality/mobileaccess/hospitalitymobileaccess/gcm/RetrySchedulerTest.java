/*
 * Runs RetryScheduler against a real RegistrationStorage and Robolectric's AlarmManager shadow to
 * check its back-off. Each of five scheduleRetry calls leaves exactly one pending alarm, due 15 s
 * from now and doubled per earlier retry. After that, canRetry refuses. The failure count lives in
 * storage, so a fresh scheduler sees it, and resetRetries clears it.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;

import app.storage.RegistrationStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** A failed push-token registration is retried after 15 s·2^n, at most five times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrySchedulerTest {

    @Test
    public void retriesBackOffFrom15SecondsAndStopAfterFive() {
        Context context = RuntimeEnvironment.getApplication();
        RetryScheduler scheduler = new RetryScheduler(context, new RegistrationStorage(context));
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        assertFalse(scheduler.hasFailures());

        for (int retry = 0; retry < 5; retry++) {
            assertTrue(scheduler.canRetry());
            long now = SystemClock.elapsedRealtime();
            scheduler.scheduleRetry();
            assertEquals(1, alarms.getScheduledAlarms().size());
            // Worked values: retry 0 is due at now + 15 000 ms, retry 3 at now + 120 000 ms and
            // retry 4 at now + 240 000 ms.
            assertEquals(now + (15_000L << retry), alarms.getNextScheduledAlarm().getTriggerAtMs());
        }
        assertFalse(scheduler.canRetry());
        // A new scheduler over a new storage object reads the same stored count, so the failures
        // outlast the instance that recorded them.
        assertTrue(new RetryScheduler(context, new RegistrationStorage(context)).hasFailures());

        scheduler.resetRetries();
        assertTrue(scheduler.canRetry());
        assertFalse(scheduler.hasFailures());
    }
}

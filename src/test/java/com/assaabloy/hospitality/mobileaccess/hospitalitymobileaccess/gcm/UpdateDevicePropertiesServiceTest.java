/*
 * Runs UpdateDevicePropertiesService and GcmHandlerService against a backend that BackendStandIn
 * starts locally. That backend's URL reaches the app through a system property. Before each test,
 * a guest is registered and confirmed over plain HTTP. The token, user id and install id are then
 * stored, so the services have a session to call with. Results are read back from
 * RegistrationStorage: the device name or push token stored after the backend answers, or a retry
 * count and an alarm after a failure. Three shadows take over job scheduling, Play services and
 * Firebase token fetching in the tests that name them in @Config.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import app.storage.ApplicationStorage;
import app.storage.RegistrationStorage;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationListActivity;

import backend.BackendStandIn;

import network.DataModule;

import storage.ApplicationState;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A new push token from Firebase, or the stored one, is sent to the backend; a failed fetch or send is retried by the alarm. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDevicePropertiesServiceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RegistrationStorage registration = new RegistrationStorage(context);
    /**
     * Started before each test and stopped after it, so no test sees another's backend state.
     */
    private BackendStandIn backend;

    /** Runs the service's enqueued work at once: Robolectric's job scheduler never runs it. */
    @Implements(JobIntentService.class)
    public static class WorkNow {
        @Implementation
        protected static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
            // Only this service's work runs inline; any other class enqueued through
            // JobIntentService is ignored.
            if (cls == UpdateDevicePropertiesService.class) {
                // The work runs on the calling thread in a newly set up service instance, not in
                // the one a test holds.
                Robolectric.setupService(UpdateDevicePropertiesService.class).onHandleWork(work);
            }
        }
    }

    /** The device has Play services. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Firebase's token: the one its servers issued, or their failure while they can't be reached (null). */
    @Implements(FirebaseMessaging.class)
    public static class FirebaseToken {
        /**
         * The field is static so a test can change what the shadow returns between calls; the
         * value carries over to later tests unless they set it.
         */
        static String token;

        @Implementation
        protected Task<String> getToken() {
            // A null token gives a failed task, so callers see a fetch error rather than a null
            // result.
            return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    @Before
    public void registerGuest() throws Exception {
        backend = BackendStandIn.start(0);
        backend.setPollIntervalMillis(10);
        // The property is set before any service runs so the app targets this backend; stopBackend
        // clears it again.
        System.setProperty(DataModule.BASE_URL_PROPERTY, backend.url());
        ApplicationStorage storage = new ApplicationStorage(context);
        OkHttpClient http = new OkHttpClient();
        try (Response response = http.newCall(new Request.Builder().url(backend.url() + "guests/registrations")
                .post(RequestBody.create("{\"reference\":\"a@b.c\",\"appInstanceId\":\"app-1\"}", MediaType.get("application/json"))).build()).execute()) {
            storage.setToken("Token " + JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString());
        }
        // Opening the confirmation link confirms the guest before any test body runs.
        http.newCall(new Request.Builder().url(backend.confirmationLink("a@b.c")).build()).execute().close();
        storage.setUserId("a@b.c");
        storage.setAppInstanceId("app-1");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty(DataModule.BASE_URL_PROPERTY);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times with 50 ms sleeps, about ten seconds in all, and idles the main
        // looper each round so work posted there runs. On timeout it returns quietly and leaves
        // the failure to the assertion that follows.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void storedTokenIsSentAndAFailedSendRetried() throws Exception {
        registration.setGcmToken("push-1");
        UpdateDevicePropertiesService service = Robolectric.buildService(UpdateDevicePropertiesService.class).create().get();
        // This intent carries the scheduled-register action and is passed straight to
        // onHandleWork, bypassing the job queue.
        Intent scheduled = new Intent("com.assaabloy.hospitality.mobileaccess.ACTION_SCHEDULED_REGISTER");

        service.onHandleWork(scheduled);
        // The stored device name becoming Build.MODEL is the test's signal that the send has
        // finished.
        waitFor(() -> Build.MODEL.equals(registration.getDeviceName()));
        assertEquals("push-1", backend.pushToken("a@b.c"));
        assertEquals(0, registration.getRegistrationRetries());

        // With the backend stopped, the next send fails.
        backend.stop();
        registration.setDeviceName("the phone's old name"); // renamed since: the new name is sent
        service.onHandleWork(scheduled);
        waitFor(() -> registration.getRegistrationRetries() > 0);
        // One failed send counts exactly one retry and leaves exactly one alarm pending.
        assertEquals(1, registration.getRegistrationRetries());
        assertEquals("the phone's old name", registration.getDeviceName()); // the backend never got the new one
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    @Config(shadows = {WorkNow.class, PlayServices.class, FirebaseToken.class},
            instrumentedPackages = {"androidx.core.app", "com.google.android.gms.common", "com.google.firebase.messaging"})
    public void newTokenFromFirebaseIsSentAndAFailedFetchRetriedWhenTheAlarmGoesOff() throws Exception {
        // Before any token arrives, the backend holds no push token for this guest.
        assertNull(backend.pushToken("a@b.c"));
        GcmHandlerService messaging = Robolectric.setupService(GcmHandlerService.class);

        FirebaseToken.token = "push-1";
        // onNewToken is expected to enqueue the service's work, which WorkNow then runs at once.
        messaging.onNewToken("push-1");
        waitFor(() -> "push-1".equals(registration.getGcmToken()));
        assertEquals("push-1", backend.pushToken("a@b.c"));

        FirebaseToken.token = null;
        // This time the fetch fails rather than the send: the backend is up, but the token task
        // throws.
        messaging.onNewToken("push-2");
        waitFor(() -> registration.getRegistrationRetries() > 0);
        assertEquals(1, registration.getRegistrationRetries());

        FirebaseToken.token = "push-2";
        // Sending the alarm's PendingIntent by hand does what the alarm would do when it came due,
        // and the fetch now succeeds.
        shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        waitFor(() -> "push-2".equals(registration.getGcmToken())); // the app has taken the backend's answer
        assertEquals("push-2", backend.pushToken("a@b.c"));

        // sent after the outage, a later new token goes through again
        FirebaseToken.token = "push-3";
        messaging.onNewToken("push-3");
        waitFor(() -> "push-3".equals(backend.pushToken("a@b.c")));
        assertEquals("push-3", backend.pushToken("a@b.c"));
    }

    @Test
    @Config(shadows = WorkNow.class, instrumentedPackages = "androidx.core.app")
    public void theFirstScreenSendsTheDeviceWithoutPlayServicesOrAStoredToken() throws Exception {
        new ApplicationState(context).setState(ApplicationState.RegistrationState.REGISTERED);
        // setup takes the activity through create, start and resume, where the device update is
        // expected to be enqueued.
        Robolectric.buildActivity(ReservationListActivity.class).setup(); // the first screen after the start
        waitFor(() -> Build.MODEL.equals(registration.getDeviceName()));
        // No Play services shadow is installed here and no push token is stored, yet the device
        // name still reaches the backend.
        assertEquals(Build.MODEL, registration.getDeviceName());
        assertEquals(0, registration.getRegistrationRetries()); // the backend took it
    }
}

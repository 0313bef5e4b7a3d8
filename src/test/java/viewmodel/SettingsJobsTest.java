/*
 * Runs feedback submission against a local HTTP backend started for each test. Setup registers a
 * guest through UserRepository, follows the confirmation link and marks the app as registered, so
 * that later calls carry the stored token. The test then submits through FeedbackViewModel and
 * checks what the backend received. The Retrofit instance and storage built in setup are shared
 * with the test.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.api.PollAtomLinkAPI;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import app.storage.RegistrationStorage;
import app.user.UserRepository;
import app.user.api.UserApi;

import backend.BackendStandIn;

import feedback.FeedbackApi;
import feedback.FeedbackRepository;
import feedback.FeedbackViewModel;

import java.time.Duration;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import storage.ApplicationState;

/** Feedback reaches the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SettingsJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private ApplicationStorage storage;
    private ApplicationState state;
    private RegistrationStorage registration;
    private OkHttpClient http;
    private Retrofit retrofit;
    private UserRepository users;

    /**
     * Each test starts its own backend, so each must be stopped.
     */
    @After
    public void stop() {
        backend.stop();
    }

    @Before
    public void registerGuest() throws Exception {
        backend = BackendStandIn.start(0);
        backend.setPollIntervalMillis(10);
        storage = new ApplicationStorage(context);
        state = new ApplicationState(context);
        registration = new RegistrationStorage(context);
        // Adds the stored token as the Authorization header once there is one, and sends requests
        // unchanged before that; the token is read on each request, so one client serves both
        // before and after registration.
        http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                storage.getToken() == null ? chain.request() : chain.request().newBuilder().header("Authorization", storage.getToken()).build())).build();
        retrofit = new Retrofit.Builder().baseUrl(backend.url()).client(http)
                .addConverterFactory(GsonConverterFactory.create()).build();
        users = new UserRepository(retrofit.create(UserApi.class), storage, state, registration,
                new PollAtomLinkRepository(retrofit.create(PollAtomLinkAPI.class), storage));
        // registerUser is a suspend function; runBlocking calls it from Java and waits for it to
        // finish.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> users.registerUser("a@b.c", "app-1", null, done));
        // Opening the confirmation link for the address confirms the registration at the backend;
        // the response is only closed.
        http.newCall(new Request.Builder().url(backend.confirmationLink("a@b.c")).build()).execute().close();
        state.setState(ApplicationState.RegistrationState.REGISTERED);
    }

    @Test
    public void feedbackReachesTheBackend() throws Exception {
        FeedbackViewModel feedback = new FeedbackViewModel(new FeedbackRepository(retrofit.create(FeedbackApi.class),
                new PollAtomLinkRepository(retrofit.create(PollAtomLinkAPI.class), storage), storage));
        feedback.submit("Great stay");
        // The result arrives through LiveData, so it is awaited before it is checked.
        assertFalse(awaitValue(feedback.getFeedbackResult()).isError());
        assertEquals(Collections.singletonList("Great stay"), backend.feedback());
    }

    /**
     * Polls up to 200 times, each time running main-looper tasks due within 50 ms of shadow time
     * and sleeping 50 ms of real time; it gives up after about 10 seconds and then returns null.
     */
    private static <T> T awaitValue(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return data.getValue();
    }
}

package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.storage.ApplicationStorage;
import app.storage.RegistrationStorage;

import backend.BackendStandIn;

import network.DataModule;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J29: the stored push token is sent to the backend; a failed send is retried later. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDevicePropertiesServiceTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        backend.setPollIntervalMillis(10);
        System.setProperty(DataModule.BASE_URL_PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(DataModule.BASE_URL_PROPERTY);
    }

    @Test
    public void storedTokenIsSentAndAFailedSendRetried() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApplicationStorage storage = new ApplicationStorage(context);
        OkHttpClient http = new OkHttpClient();
        try (Response response = http.newCall(new Request.Builder().url(backend.url() + "guests/registrations")
                .post(RequestBody.create("{\"reference\":\"a@b.c\",\"appInstanceId\":\"app-1\"}", MediaType.get("application/json"))).build()).execute()) {
            storage.setToken("Token " + JsonParser.parseString(response.body().string()).getAsJsonObject().get("token").getAsString());
        }
        http.newCall(new Request.Builder().url(backend.confirmationLink("a@b.c")).build()).execute().close();
        storage.setUserId("a@b.c");
        storage.setAppInstanceId("app-1");
        RegistrationStorage registration = new RegistrationStorage(context);
        registration.setGcmToken("push-1");
        UpdateDevicePropertiesService service = Robolectric.buildService(UpdateDevicePropertiesService.class).create().get();
        Intent scheduled = new Intent("com.assaabloy.hospitality.mobileaccess.ACTION_SCHEDULED_REGISTER");

        service.onHandleWork(scheduled);
        for (int i = 0; i < 100 && !Build.MODEL.equals(registration.getDeviceName()); i++) Thread.sleep(50);
        assertEquals("push-1", backend.pushToken("a@b.c"));
        assertEquals(0, registration.getRegistrationRetries());

        backend.stop();
        service.onHandleWork(scheduled);
        for (int i = 0; i < 200 && registration.getRegistrationRetries() == 0; i++) Thread.sleep(50);
        assertEquals(1, registration.getRegistrationRetries());
        assertEquals(1, shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms().size());
    }
}

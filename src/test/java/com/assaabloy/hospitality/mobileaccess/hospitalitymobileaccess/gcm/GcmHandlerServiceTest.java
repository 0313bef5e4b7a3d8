/*
 * Stores a registered install with one reservation, then hands GcmHandlerService two chat pushes
 * built as Firebase RemoteMessages. A push carrying another install's appInstanceId must post no
 * notification. A push carrying this install's id must attach its conversation to the stored
 * reservation. It must also post a notification whose tap opens MessageActivity on that
 * conversation. The test and the service share state only through the real storage classes, so the
 * service reads what the test wrote.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.access.model.Reservation;
import app.chat.ConversationArgs;
import app.model.CheckInRecord;
import app.storage.ReservationStorage;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import storage.ApplicationState;

/** A chat push in the background links the conversation and posts a notification that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class GcmHandlerServiceTest {

    /**
     * Builds the data bundle of a message-added push. Only appInstanceId varies, so the two calls
     * differ in nothing but the install they address.
     */
    private static RemoteMessage push(String appInstanceId) {
        Bundle data = new Bundle();
        data.putString("from", "backend");
        data.putString("type", "message-added");
        // The reservation and hotel ids in the content match the stored record, which lets the
        // service find it.
        data.putString("content", "{\"conversationId\":\"C-1\",\"reservationId\":\"R1\",\"hotelId\":\"H1\",\"appInstanceId\":\"" + appInstanceId + "\"}");
        return new RemoteMessage(data);
    }

    @Test
    public void messagePushLinksTheConversationAndNotifies() {
        Context context = RuntimeEnvironment.getApplication();
        new ApplicationState(context).setState(ApplicationState.RegistrationState.REGISTERED);
        // Incoming pushes are compared with this stored install id.
        new app.storage.ApplicationStorage(context).setAppInstanceId("app-1");
        // The reservation is parsed with Gson into the model class and wrapped in a CheckInRecord
        // whose second argument is null.
        new ReservationStorage(context).store(Collections.singletonList(new CheckInRecord(new Gson().fromJson(
                "{\"reservationId\":\"R1\",\"state\":\"KEY_ISSUED\",\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\"}}", Reservation.class), null)));
        GcmHandlerService service = Robolectric.buildService(GcmHandlerService.class).create().get();
        ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));

        service.onMessageReceived(push("another-install"));
        assertTrue(notifications.getAllNotifications().isEmpty());

        service.onMessageReceived(push("app-1"));
        assertEquals("C-1", new ReservationStorage(context).findReservation("R1").getConversation().getId());
        // The lookup uses the hotel id as tag and the number 1245 as id, so the service must post
        // under exactly that pair.
        Notification notification = notifications.getNotification("H1", 1245);
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        // The pending intent holds a whole stack of intents; the chat screen is its last one, the
        // one shown on top.
        Intent chat = stack[stack.length - 1];
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("C-1", ConversationArgs.getConversationId(chat, null));
    }
}

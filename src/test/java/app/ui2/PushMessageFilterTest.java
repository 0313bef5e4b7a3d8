/*
 * Checks which Firebase messages the filter lets through, using messages built from a Bundle. Each
 * message is given a sender and a type, and the helper can also add notification keys. Only a null
 * message and a notification message from YOUR_SENDER_ID are rejected.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push filter drops nothing but a null message and a notification message from our sender. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PushMessageFilterTest {

    /**
     * Every message gets the from field and the type message-added. The gcm.n keys make
     * RemoteMessage treat the message as having a notification part.
     */
    private static RemoteMessage message(String from, boolean withNotification) {
        Bundle data = new Bundle();
        data.putString("from", from);
        data.putString("type", "message-added");
        if (withNotification) {
            data.putString("gcm.n.e", "1");
            data.putString("gcm.n.title", "New message");
        }
        return new RemoteMessage(data);
    }

    @Test
    public void onlyNotificationMessagesFromOurSenderAreDropped() {
        PushMessageFilter filter = new PushMessageFilter();
        assertFalse(filter.isDisplayable(null));
        assertFalse(filter.isDisplayable(message("YOUR_SENDER_ID", true)));
        // Either condition alone leaves a message displayable: a data-only message from that
        // sender, or a notification from another sender.
        assertTrue(filter.isDisplayable(message("YOUR_SENDER_ID", false)));
        assertTrue(filter.isDisplayable(message("other", true)));
    }
}

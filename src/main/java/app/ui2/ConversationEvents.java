package app.ui2;

import events.EventBus;

/**
 * Tells the app's event bus that the backend answered a conversation request (a message sent, a
 * conversation started or the last seen index updated), so that conversation views can refresh.
 */
public final class ConversationEvents {

    private ConversationEvents() {
    }

    public static void onResponse() {
        EventBus.getDefault().post(new ConversationEvents());
    }
}

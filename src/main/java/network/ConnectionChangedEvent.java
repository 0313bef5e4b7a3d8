package network;

/**
 * Bus event: a reservation's conversation link changed (true when a conversation was linked).
 */
public class ConnectionChangedEvent {
    private final boolean connected;

    public ConnectionChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}

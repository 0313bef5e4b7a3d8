package events;

import android.content.Context;

/**
 * The application's instance of the event bus.
 */
public class DefaultEventBus extends EventBus {
    public DefaultEventBus() {
    }

    /**
     * Called once from Application.onCreate; the bus is ready as soon as it is built.
     */
    public void init(Context context) {
    }
}

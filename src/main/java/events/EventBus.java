package events;

/**
 * The app's event bus on greenrobot EventBus's default bus, so every user of the default bus sees
 * the same subscribers. Handlers are annotated with @Subscribe.
 */
public class EventBus {
    private static EventBus defaultInstance;

    protected final org.greenrobot.eventbus.EventBus bus;

    protected EventBus() {
        bus = library();
    }

    public static synchronized EventBus getDefault() {
        if (defaultInstance == null) defaultInstance = new EventBus();
        return defaultInstance;
    }

    static org.greenrobot.eventbus.EventBus library() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    public boolean removeStickyEvent(Object event) {
        return bus.removeStickyEvent(event);
    }

    /**
     * Drops all sticky events.
     */
    public void clear() {
        bus.removeAllStickyEvents();
    }
}

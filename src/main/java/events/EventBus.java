package events;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's event bus on greenrobot EventBus. Subscribers name their handlers in the
 * onEvent / onEventMainThread / onEventBackgroundThread / onEventAsync convention instead of
 * annotating them; an index built from those names is installed into the library's default bus,
 * so every user of the default bus sees the same subscribers. Handlers also receive the last
 * sticky event of their type when they register.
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

    private static org.greenrobot.eventbus.EventBus library;

    static synchronized org.greenrobot.eventbus.EventBus library() {
        if (library == null) {
            try {
                library = builder().installDefaultEventBus();
            } catch (EventBusException alreadyInstalled) {
                // A default bus without the index came first (only where the app did not start,
                // e.g. a test): the app's subscribers then share a bus of their own.
                library = builder().build();
            }
        }
        return library;
    }

    private static org.greenrobot.eventbus.EventBusBuilder builder() {
        return org.greenrobot.eventbus.EventBus.builder()
                .addIndex(new NamedHandlerIndex())
                .logNoSubscriberMessages(false);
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

    /**
     * Finds the handlers of one class by their names; classes without such handlers are left to
     * the library's annotation lookup.
     */
    static final class NamedHandlerIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> methods = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                ThreadMode mode = threadMode(method.getName());
                if (mode == null || !Modifier.isPublic(method.getModifiers())
                        || Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 1) {
                    continue;
                }
                methods.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mode, 0, true));
            }
            if (methods.isEmpty()) return null;
            return new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
        }

        private static ThreadMode threadMode(String name) {
            switch (name) {
                case "onEvent":
                    return ThreadMode.POSTING;
                case "onEventMainThread":
                    return ThreadMode.MAIN;
                case "onEventBackgroundThread":
                    return ThreadMode.BACKGROUND;
                case "onEventAsync":
                    return ThreadMode.ASYNC;
                default:
                    return null;
            }
        }
    }
}

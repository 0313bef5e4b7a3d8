package sync;

/**
 * A screen told, when it is the first one started, that the device is registered.
 */
public interface RegistrationAwareActivity {
    void onRegistered();
}

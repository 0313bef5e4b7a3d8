package keyaccess;

/**
 * Sets the injected members of {@link TaskSubscriber}.
 */
public final class TaskSubscriberInjector {
  public static void setPreferenceStore(TaskSubscriber instance, errors.AccessErrorMapper preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}

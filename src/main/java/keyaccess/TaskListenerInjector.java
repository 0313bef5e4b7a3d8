package keyaccess;

/**
 * Sets the injected members of {@link TaskListener}.
 */
public final class TaskListenerInjector {
  public static void setPreferenceStore(TaskListener instance, errors.AccessErrorMapper preferenceStore) {
    instance.preferenceStore = preferenceStore;
  }
}

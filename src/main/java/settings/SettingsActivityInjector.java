/*
 * Puts a ViewModelFactory into a SettingsActivity by writing directly to that activity's field.
 */
package settings;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.SettingsActivity}.
 */
public final class SettingsActivityInjector {
  public static void injectViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.SettingsActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    // This assignment compiles from package settings only while the activity's field stays public.
    instance.viewModelFactory = viewModelFactory;
  }
}

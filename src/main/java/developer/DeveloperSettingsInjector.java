/*
 * Sets the viewModelFactory field of a DeveloperSettingsActivity by direct assignment. Until this
 * setter runs, that field is unset.
 */
package developer;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity}.
 */
public final class DeveloperSettingsInjector {
  public static void setViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}

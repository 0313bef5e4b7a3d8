/*
 * Puts a ViewModelFactory into a RegisterActivity by writing directly to that activity's field.
 */
package register;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity}.
 */
public final class RegisterActivityInjector {
  public static void injectViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    // This assignment compiles from package register only while the activity's field stays public.
    instance.viewModelFactory = viewModelFactory;
  }
}

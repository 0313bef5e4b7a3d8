/*
 * Assigns a UserRepository directly to the service's userRepository field, which must therefore be
 * public; the instance passed in is changed in place.
 */
package push;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService}.
 */
public final class UpdateDevicePropertiesInjector {
  public static void injectUserRepository(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.gcm.UpdateDevicePropertiesService instance, app.user.UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}

package app.ui.reservation;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;

/**
 * Injects dependencies into {@link OngoingReservationView}.
 */
public final class OngoingReservationViewInjector {
  
  /**
   * Inject image loader.
   *
   * @param instance the instance
   * @param imageLoader the image loader
   */
  public static void injectImageLoader(OngoingReservationView instance, HotelImageLoader imageLoader) {
    // This writes the package-private field directly. It must run before any bind method, since
    // those dereference imageLoader.
    instance.imageLoader = imageLoader;
  }
}

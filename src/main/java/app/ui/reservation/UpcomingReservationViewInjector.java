package app.ui.reservation;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;

/**
 * Injects dependencies into {@link UpcomingReservationView}.
 */
public final class UpcomingReservationViewInjector {
  
  /**
   * Inject image loader.
   *
   * @param instance the instance
   * @param imageLoader the image loader
   */
  public static void injectImageLoader(UpcomingReservationView instance, HotelImageLoader imageLoader) {
    // This writes the package-private field directly. It must run before either bind method, since
    // both dereference imageLoader.
    instance.imageLoader = imageLoader;
  }
}

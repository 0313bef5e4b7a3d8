/*
 * Copies dependencies into two fields of a DeepLinkActivity, one static setter per field. The
 * setters only assign, so each field stays unset until its setter is called on that instance.
 */
package deeplink;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity}.
 */
public final class DeepLinkActivityInjector {
  public static void setViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The parameter deepLinks fills the field deepLinkAdapter.
   */
  public static void setDeepLinks(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity instance, deeplinks.DeepLinkAdapter deepLinks) {
    instance.deepLinkAdapter = deepLinks;
  }
}

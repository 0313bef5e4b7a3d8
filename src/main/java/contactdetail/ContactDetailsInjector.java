/*
 * Writes dependencies straight into ContactDetailsActivity's fields, so those fields must be
 * visible from this package.
 */
package contactdetail;

/**
 * Sets the injected members of {@link com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity}.
 */
public final class ContactDetailsInjector {
  public static void setViewModelFactory(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity instance, app.ui2.ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void setRepository(com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity instance, app.storage.ReservationStorage repository) {
    // The storage passed as repository is stored in the activity's field named sessionStore.
    instance.sessionStore = repository;
  }
}

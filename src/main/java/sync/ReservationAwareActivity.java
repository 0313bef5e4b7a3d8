package sync;

/**
 * A screen that the first-started-activity hook asks to show the consent dialog and to sync.
 */
public interface ReservationAwareActivity {
    void showConsentDialog();

    void syncReservations();
}

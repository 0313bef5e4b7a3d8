package sync;

/**
 * The legal consent acceptance flow: accept, retry and closing its progress dialog.
 */
public interface SyncListener {
    void onLegalConsentAccepted();

    void onRetryLegalConsent();

    void onDismissProgress();
}

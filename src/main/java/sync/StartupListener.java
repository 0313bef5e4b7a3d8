package sync;

/**
 * Startup work of an ApplicationSyncActivity: force-update check, consent versions and pending
 * lock updates.
 */
public interface StartupListener {
    void onCheckForceUpdate();

    void onFetchLegalConsentVersions();

    void onSendPendingUpdates();
}

package com.assaabloy.mobilekeys.api.ble;

/**
 * Stand-in for the key SDK's opening trigger base: lifecycle flags and overridable hooks. The
 * scanner drives it through create/start/scanReceived/readersInRange/noReadersInRange/
 * sessionFinished/stop/destroy.
 */
public abstract class OpeningTrigger {

    private BleScanner bleScanner;
    private boolean created;
    private boolean started;
    private boolean enabled = true;

    public final void create(BleScanner scanner) {
        this.bleScanner = scanner;
        created = true;
        onCreate();
    }

    public final void destroy() {
        created = false;
        onDestroy();
    }

    public final void start() {
        started = true;
        onStart();
    }

    public final void stop() {
        started = false;
        onStop();
    }

    public final OpeningTriggerAction scanReceived(Reader reader) {
        if (enabled && started) {
            return onScanReceived(reader);
        }
        return OpeningTriggerAction.noOpening();
    }

    public final void readersInRange() {
        onReadersInRange();
    }

    public final void noReadersInRange() {
        onNoReadersInRange();
    }

    public final void sessionFinished(String address, OpeningStatus openingStatus, OpeningType openingType) {
        onSessionFinished(address, openingStatus, openingType);
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public BleScanner getBleScanner() {
        return bleScanner;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onReadersInRange() {
    }

    public void onNoReadersInRange() {
    }

    public void onSessionFinished(String address, OpeningStatus openingStatus, OpeningType openingType) {
    }

    public OpeningTriggerAction onScanReceived(Reader reader) {
        return OpeningTriggerAction.noOpening();
    }
}

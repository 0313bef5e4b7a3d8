package keyaccess;

import android.content.Context;

import app.ble.BleScanner;
import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;
import events.DefaultEventBus;

public class KeyModule {
    public BleScanner provideMainListener(Context context) {
        return new BleScanner(context);
    }

    /**
     * The application's event bus; the reader listener and both stores are built before it.
     */
    public DefaultEventBus provideKeyManager(Context context, ReservationStorage reservationStorage, AssignmentStorage assignmentStorage, BleScanner mainListener) {
        return new DefaultEventBus();
    }
}

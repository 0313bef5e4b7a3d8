package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services.ApplicationEventService;

/**
 * Bluetooth was switched on or off: the current activity gets a fresh event through ApplicationEventService.
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    static final String EVENT = "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_BLE_STATE_CHANGED";

    @Override
    public void onReceive(Context context, Intent intent) {
        ApplicationEventService.enqueueEvent(context.getApplicationContext(), EVENT);
    }
}

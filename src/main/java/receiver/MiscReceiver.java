package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services.ApplicationEventService;

/**
 * Forwards any other application event it receives (e.g. lock scanning started / failed, lock
 * feedback) to ApplicationEventService by its action.
 */
public class MiscReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            ApplicationEventService.enqueueEvent(context.getApplicationContext(), intent.getAction());
        }
    }
}

package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;

/**
 * The device was unlocked: the activity in front (if any) gets a fresh event, since Bluetooth or
 * location may have changed meanwhile.
 */
public class UserPresentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        HmaApplication.from((android.app.Application) context.getApplicationContext()).postCurrentActivityEvent();
    }
}

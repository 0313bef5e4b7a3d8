package app.async;

import android.content.Context;

import com.assaabloy.mobilekeys.api.ble.OpeningTrigger;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;

/**
 * Stand-in for the key SDK's check before a trigger's opening starts. It answers at once, inside
 * the call (OpeningTriggerMediator reads the decision right after): without a reader or type the
 * request is not handled; otherwise it is granted when the reader supports the opening type.
 */
public final class OpeningStarter {

    /** Answer for a handled request. */
    public interface GrantCallback {
        void onDecision(Reader reader, OpeningType openingType, boolean granted);
    }

    private OpeningStarter() {
    }

    public static void requestOpening(Context context, OpeningTrigger trigger, OpeningType openingType, Reader reader,
                                      GrantCallback granted, Runnable notHandled) {
        if (reader == null || openingType == null) {
            notHandled.run();
        } else {
            granted.onDecision(reader, openingType, reader.supportsOpeningType(openingType));
        }
    }
}

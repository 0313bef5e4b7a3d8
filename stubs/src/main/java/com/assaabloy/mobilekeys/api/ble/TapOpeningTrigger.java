package com.assaabloy.mobilekeys.api.ble;

import android.content.Context;

/**
 * Stand-in for the key SDK's tap trigger: opens a reader once the phone is held within its
 * proximity range, then waits out a grace period before opening the same reader again.
 */
public class TapOpeningTrigger extends RangeBasedOpeningTrigger {

    private static final long GRACE_PERIOD_MS = 3000L;

    public TapOpeningTrigger(Context context) {
        super(GRACE_PERIOD_MS, OpeningType.PROXIMITY);
    }

    @Override
    protected boolean isInRange(Reader reader) {
        return reader.isInProximityRange();
    }
}

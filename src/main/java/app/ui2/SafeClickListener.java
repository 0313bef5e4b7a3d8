/*
 * Click listener base that passes a click to onSafeClick only if at least 800 ms of uptime have
 * passed since the last accepted click.
 */
package app.ui2;

import android.os.SystemClock;
import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime;

    public abstract void onSafeClick(View view);

    private boolean canClick() {
        // lastClickTime starts at 0, so the first click passes. After a click accepted at 5000 ms,
        // one at 5700 is dropped and one at 5800 passes. Dropped clicks do not restart the wait.
        return (lastClickTime <= 0) || (SystemClock.uptimeMillis() - lastClickTime) >= 800L;
    }

    @Override
    public final void onClick(View view) {
        if (canClick()) {
            lastClickTime = SystemClock.uptimeMillis();
            onSafeClick(view);
        }
    }
}

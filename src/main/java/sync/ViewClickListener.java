package sync;

import android.view.View;

/**
 * Receives the clicks of a reservation view's buttons; the view clicked tells them apart.
 */
public interface ViewClickListener {
    void onClick(View view);
}

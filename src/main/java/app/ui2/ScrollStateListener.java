/*
 * Posts Flag(true) on the default EventBus when a RecyclerView stops scrolling, and Flag(false) on
 * any other scroll state change, such as dragging or settling.
 */
package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.reservation.Flag;

public class ScrollStateListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Flag(true));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new Flag(false));
        }
    }
}

package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.reservation.Flag;

/**
 * Posts Flag(true) when scrolling stops, and Flag(false) for dragging or settling.
 */
public class ScrollStateListener extends RecyclerView.u_2 {
    @Override
    public void a(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            j8.c_2.b().i(new Flag(true));
        } else {
            j8.c_2.b().i(new Flag(false));
        }
    }
}

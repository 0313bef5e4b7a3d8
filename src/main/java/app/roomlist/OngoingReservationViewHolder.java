/*
 * Holds an OngoingReservationView and binds a guest check-in record to it. The cast in bind
 * requires the holder to be built with that view, as ViewHolderFactory does.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;

import app.model.CheckInRecord;
import app.ui.reservation.OngoingReservationView;

public class OngoingReservationViewHolder extends BaseViewHolder<CheckInRecord> {

    public OngoingReservationViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Context context, CheckInRecord checkInRecord) {
        ((OngoingReservationView) this.itemView).bindGuestReservation(checkInRecord);
    }
}

/*
 * Holds an UpcomingReservationView and binds a guest check-in record to it. The cast in bind
 * requires the holder to be built with that view, as ViewHolderFactory does.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;

import app.model.CheckInRecord;
import app.ui.reservation.UpcomingReservationView;

public class UpcomingReservationViewHolder extends BaseViewHolder<CheckInRecord> {

    public UpcomingReservationViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Context context, CheckInRecord checkInRecord) {
        ((UpcomingReservationView) this.itemView).bindGuestReservation(checkInRecord);
    }

}

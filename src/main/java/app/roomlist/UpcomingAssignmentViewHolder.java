/*
 * Holds an UpcomingReservationView and binds a staff assignment to it. The cast in bind requires
 * the holder to be built with that view, as ViewHolderFactory does.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;

import app.model.AssignmentEntity;
import app.ui.reservation.UpcomingReservationView;

public class UpcomingAssignmentViewHolder extends BaseViewHolder<AssignmentEntity> {

    public UpcomingAssignmentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Context context, AssignmentEntity assignment) {
        ((UpcomingReservationView) this.itemView).bindStaffReservation(assignment);
    }

}

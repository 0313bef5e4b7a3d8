/*
 * Holds an OngoingReservationView and binds a staff assignment to it. The cast in bind requires
 * the holder to be built with that view, as ViewHolderFactory does.
 */
package app.roomlist;

import android.content.Context;
import android.view.View;

import app.model.AssignmentEntity;
import app.ui.reservation.OngoingReservationView;

public class OngoingAssignmentViewHolder extends BaseViewHolder<AssignmentEntity> {

    public OngoingAssignmentViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(Context context, AssignmentEntity assignment) {
        ((OngoingReservationView) this.itemView).bindOngoingReservation(assignment);
    }
}

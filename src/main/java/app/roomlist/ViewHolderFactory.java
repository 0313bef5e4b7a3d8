/*
 * Creates room-list holders together with views built in code from the context. Each method picks
 * the ongoing view and holder for one kind and the upcoming pair for any other value, so a null
 * kind, or a kind meant for the other method, yields an upcoming holder.
 */
package app.roomlist;

import android.content.Context;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.ui.reservation.OngoingReservationView;
import app.ui.reservation.UpcomingReservationView;

public class ViewHolderFactory {

    public BaseViewHolder<AssignmentEntity> createAssignmentHolder(Context context, RoomListItemType viewType) {

        // Example: ONGOING_ASSIGNMENT gives OngoingReservationView with
        // OngoingAssignmentViewHolder, while UPCOMING_ASSIGNMENT, ONGOING_RESERVATION or null all
        // fall to the else branch.
        if (viewType == RoomListItemType.ONGOING_ASSIGNMENT) {

            OngoingReservationView view = new OngoingReservationView(context);
            return new OngoingAssignmentViewHolder(view);

        } else {
            UpcomingReservationView view = new UpcomingReservationView(context);
            return new UpcomingAssignmentViewHolder(view);
        }
    }

    public BaseViewHolder<CheckInRecord> createReservationHolder(Context context, RoomListItemType viewType) {

        // Example: ONGOING_RESERVATION gives OngoingReservationView with
        // OngoingReservationViewHolder, while any other value gives the upcoming pair.
        if (viewType == RoomListItemType.ONGOING_RESERVATION) {

            OngoingReservationView view = new OngoingReservationView(context);
            return new OngoingReservationViewHolder(view);

        } else {

            UpcomingReservationView view = new UpcomingReservationView(context);
            return new UpcomingReservationViewHolder(view);
        }
    }
}

/*
 * Row view for a reservation in progress, bound either to a staff assignment or to a guest
 * check-in record. The base class inflates the ongoing layout, and this class takes its calendar
 * and status views from that binding. Each bind call first renames the shared-element transitions
 * for the item id, then fills the hotel name, image, dates and status. The two calendar views join
 * the hotel and key card images as shared elements, so the transition names and the shared-element
 * list stay in step.
 */
package app.ui.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.util.Pair;

import app.ui2.GuestType;
import app.ui2.LocaleUtil;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.CalendarView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import transition.SharedElementUtil;

import java.util.List;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;

/**
 * The Class OngoingReservationView.
 */
public class OngoingReservationView extends ReservationItemView {
    
    /**
     * Instantiates a new ongoing reservation view.
     *
     * @param context the context
     */
    public OngoingReservationView(Context context){
        // Passing the ongoing layout id is what makes the base class fill ongoingBinding; any
        // other id would leave it null and the assignments below would fail.
        super(context, R.layout.ongoing_reservation_item);

        //Inject dependencies
        ApplicationSyncActivity applicationSyncActivity = (ApplicationSyncActivity) context;
        // The context must be an ApplicationSyncActivity or the cast throws; injection sets
        // imageLoader, which both bind methods use.
        HmaApplication.from(applicationSyncActivity.getApplication()).getAppComponent().injectOngoingReservationView(this);

        calendarView = ongoingBinding.calendarView;
        stateView = ongoingBinding.statusView;
    }

    /** The image loader. */
    HotelImageLoader imageLoader;

    /** The calendar view. */
    private final CalendarView calendarView;
    
    /** The state view. */
    private final ReservationStateView stateView;

    /**
     * Clear shared images.
     */
    @Override
    void clearSharedImages() {
        super.clearSharedImages();

        // This runs after the base class clears the hotel and key card images, so all four shared
        // views lose their old names before new ones are set.
        SharedElementUtil.clearTransitionName(findViewById(R.id.calendarFrom));
        SharedElementUtil.clearTransitionName(findViewById(R.id.calendarTo));
    }

    /**
     * Sets the shared image name.
     *
     * @param transitionId the new shared image name
     */
    @Override
    void setSharedImageName(String transitionId) {
        super.setSharedImageName(transitionId);

        Resources localizedResources = LocaleUtil.getLocalizedResources(getContext());
        // Each name is a localized prefix followed by the item id; for id 42 the from-date view
        // gets the from prefix with 42 appended, keeping names distinct between rows.
        SharedElementUtil.setTransitionName(findViewById(R.id.calendarFrom), localizedResources.getString(R.string.transition_date_from) + transitionId);
        SharedElementUtil.setTransitionName(findViewById(R.id.calendarTo), localizedResources.getString(R.string.transition_date_to) + transitionId);
    }

    /**
     * Bind ongoing reservation.
     *
     * @param reservation the reservation
     */
    public void bindOngoingReservation(AssignmentEntity reservation) {
        // Going through the base updateSharedImages calls this class's overrides, so the calendar
        // transition names are cleared and reset along with the hotel image.
        super.updateSharedImages(reservation.getId());

        // With no hotel or no hotel name, the text view keeps whatever it held before.
        if(reservation.getHotel() != null && reservation.getHotel().getName() != null) {
            ongoingBinding.hotelNameTxt.setText(reservation.getHotel().getName());
        }
        imageLoader.loadImage(reservation.getImageUrl(), ongoingBinding.hotelImg);
        calendarView.setCheckIn(reservation.getStartDate(), GuestType.STAFF);
        calendarView.setCheckOut(reservation.getEndDate(), GuestType.STAFF);
        stateView.showAssignment(reservation);
    }

    /**
     * Bind guest reservation.
     *
     * @param guestReservation the guest reservation
     */
    public void bindGuestReservation(CheckInRecord guestReservation) {
        super.updateSharedImages(guestReservation.getId());

        if(guestReservation.getHotel() != null && guestReservation.getHotel().getName() != null) {
            ongoingBinding.hotelNameTxt.setText(guestReservation.getHotel().getName());
        }
        imageLoader.loadImage(guestReservation.getImageUrl(), ongoingBinding.hotelImg);
        calendarView.setCheckIn(guestReservation.getCheckInDate(), GuestType.GUEST);
        calendarView.setCheckOut(guestReservation.getCheckOutDate(), GuestType.GUEST);
        stateView.showReservation(guestReservation);
        //setContentDescription
        if(guestReservation.getImageUrl()!=null){
            // The image's accessibility description is the last path segment of its URL:
            // a/b/hotel.jpg gives hotel.jpg. split drops trailing empty pieces, so a/b/ gives b.
            String[] parts = guestReservation.getImageUrl().split("/");
            String urlHotelName = parts[parts.length-1];
            ongoingBinding.hotelImg.setContentDescription(urlHotelName);
        }
    }

    /**
     * Gets the shared elements.
     *
     * @return the shared elements
     */
    @Override
    public List<Pair<View, String>> getSharedElements() {
        List<Pair<View, String>> sharedElements = super.getSharedElements();

        SharedElementUtil.addViewWithTransitionName(sharedElements, findViewById(R.id.calendarFrom));
        SharedElementUtil.addViewWithTransitionName(sharedElements, findViewById(R.id.calendarTo));

        return sharedElements;
    }
}

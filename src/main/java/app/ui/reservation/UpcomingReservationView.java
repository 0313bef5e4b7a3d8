/*
 * Row view for a future reservation, bound either to a staff assignment or to a guest check-in
 * record. The base class inflates the upcoming layout; this class takes its status view from that
 * binding and caches localized resources once at construction. Each bind call renames the
 * hotel-image shared transition for the item id. It then fills the hotel name, the image, the
 * formatted from and to dates with their raw text as accessibility descriptions, and the status
 * view.
 */
package app.ui.reservation;

import android.content.Context;
import android.content.res.Resources;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.DateFormats;
import app.ui2.GuestType;
import app.ui2.LocaleUtil;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;

/**
 * The Class UpcomingReservationView.
 */
public class UpcomingReservationView extends ReservationItemView {
    
    /**
     * Instantiates a new upcoming reservation view.
     *
     * @param context the context
     */
    public UpcomingReservationView(Context context) {
        // The upcoming layout id makes the base class fill upcomingBinding, which every line below
        // reads, while ongoingBinding stays null.
        super(context, R.layout.upcoming_reservation_item);

        ApplicationSyncActivity applicationSyncActivity = (ApplicationSyncActivity) context;
        // This requires an ApplicationSyncActivity context; injection must set imageLoader before
        // either bind method runs.
        HmaApplication.from(applicationSyncActivity.getApplication()).getAppComponent().injectUpcomingReservationView(this);

        stateView = upcomingBinding.statusView;
        // Resources are localized once here, so the label between the dates follows the locale in
        // force at construction, not at bind time.
        resources = LocaleUtil.getLocalizedResources(context);
    }

    /** The image loader. */
    HotelImageLoader imageLoader;
    
    /** The state view. */
    private ReservationStateView stateView;
    
    /** The resources. */
    private Resources resources;

    /**
     * Bind staff reservation.
     *
     * @param reservation the reservation
     */
    public void bindStaffReservation(AssignmentEntity reservation) {
        super.updateSharedImages(reservation.getId());

        DateFormats dateFormats = new DateFormats(getContext());

        if(reservation.getHotel() != null && reservation.getHotel().getName() != null) {
            upcomingBinding.hotelNameText.setText(reservation.getHotel().getName());
        }
        imageLoader.loadImage(reservation.getImageUrl(), upcomingBinding.hotelImage);
        // Staff dates are formatted with the STAFF guest type, while the guest bind formats
        // check-in and check-out dates with GUEST.
        upcomingBinding.dates.fromDateTxt
                .setText(dateFormats.formatDateForGuest(reservation.getStartDate(), GuestType.STAFF));
        upcomingBinding.dates.toDateTxt
                .setText(dateFormats.formatDateForGuest(reservation.getEndDate(), GuestType.STAFF));
        // Screen readers get the date's toString form rather than the formatted text shown on
        // screen.
        upcomingBinding.dates.fromDateTxt.setContentDescription(reservation.getStartDate().toString());
        upcomingBinding.dates.toDateTxt.setContentDescription(reservation.getEndDate().toString());
        if(reservation.getImageUrl()!=null){
            // Same last-segment rule as the guest bind: a/b/hotel.jpg gives hotel.jpg as the image
            // description.
            String[] parts = reservation.getImageUrl().split("/");
            String urlHotelName = parts[parts.length-1];
            upcomingBinding.hotelImage.setContentDescription(urlHotelName);
        }
        stateView.showAssignment(reservation);
    }

    /**
     * Bind guest reservation.
     *
     * @param guestReservation the guest reservation
     */
    public void bindGuestReservation(CheckInRecord guestReservation) {
        // This resets the hotel-image transition name to the localized prefix followed by the
        // record id before any view content changes.
        super.updateSharedImages(guestReservation.getId());

        DateFormats dateFormats = new DateFormats(getContext());

        if(guestReservation.getHotel() != null && guestReservation.getHotel().getName() != null) {
            upcomingBinding.hotelNameText.setText(guestReservation.getHotel().getName());
        }
        imageLoader.loadImage(guestReservation.getImageUrl(), upcomingBinding.hotelImage);
        upcomingBinding.dates.fromDateTxt
                .setText(dateFormats.formatDateForGuest(guestReservation.getCheckInDate(), GuestType.GUEST));
        upcomingBinding.dates.toDateTxt
                .setText(dateFormats.formatDateForGuest(guestReservation.getCheckOutDate(), GuestType.GUEST));
        // Only the guest bind sets the label between the two dates, taking it from the cached
        // localized resources.
        upcomingBinding.dates.toLabelTxt.setText(resources.getText(R.string.to));
        upcomingBinding.dates.fromDateTxt.setContentDescription(guestReservation.getCheckInDate().toString());
        upcomingBinding.dates.toDateTxt.setContentDescription(guestReservation.getCheckOutDate().toString());
        stateView.showReservation(guestReservation);
        //setContentDescription
        if(guestReservation.getImageUrl()!=null){
            String[] parts = guestReservation.getImageUrl().split("/");
            String urlHotelName = parts[parts.length-1];
            upcomingBinding.hotelImage.setContentDescription(urlHotelName);
        }
    }
}

/*
 * Builds a reservation card from a hotel image, a CalendarView, a key-state view and either a menu
 * bar or contact, address and website buttons. setReservation fills the card from a guest's
 * CheckInRecord and shows the menu bar. setAssignment fills it from a staff AssignmentEntity and
 * shows the info buttons. Both store the caller's ViewClickListener, and the three info buttons
 * reach it through notifyClick. The HotelImageLoader is supplied by dependency injection during
 * init, so the view needs an ApplicationSyncActivity as its Context.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import sync.ViewClickListener;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar.ReservationMenuItemBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.KeyStateViewBinding;
import app.ui.binding.ReservationDetailBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui2.GuestType;
import app.ui2.LocaleUtil;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.GuestEntity;

import org.joda.time.DateTime;

public class ReservationDetailView extends ConstraintLayout {
    private ReservationDetailBinding binding;
    private KeyStateViewBinding keyStateBinding;
    /**
     * keyStateView and keyStateBinding refer to the same view; the binding is used only to measure
     * the key card's content width for the animations.
     */
    private KeyStateView keyStateView;
    private ViewClickListener clickListener;
    private Resources resources;

    private CalendarView calendarView;
    private ReservationMenuItemBar menuBar;

    /**
     * Package-private so ReservationDetailViewAccessor can assign it. It stays null until
     * injection in init has run, and both setters call it.
     */
    HotelImageLoader presenter;

    public ReservationDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true here, so the inflated layout becomes this view's child directly.
        binding = ReservationDetailBinding.inflate(LayoutInflater.from(context), this, true);
        keyStateView = binding.keyCardStateView;
        calendarView = binding.calendarView;
        menuBar = binding.reservationMenuItemBar;

        keyStateBinding = KeyStateViewBinding.bind(keyStateView);

        // The cast throws ClassCastException if the view is inflated with any Context other than
        // an ApplicationSyncActivity.
        HmaApplication.from(((ApplicationSyncActivity) context).getApplication()).getAppComponent().inject(this);

        resources = LocaleUtil.getLocalizedResources(context);
        binding.infoButtons.contact.setText(resources.getText(R.string.contact));
        binding.infoButtons.address.setText(resources.getText(R.string.address));
        binding.infoButtons.website.setText(resources.getText(R.string.website));

        bindContactClicks();
    }

    private void bindContactClicks() {
        binding.infoButtons.contact.setOnClickListener(this::onContactClicked);
        binding.infoButtons.address.setOnClickListener(this::onAddressClicked);
        binding.infoButtons.website.setOnClickListener(this::onWebsiteClicked);
    }

    /**
     * All three handlers forward the clicked View unchanged, so the listener tells the buttons
     * apart by that View.
     */
    private void onContactClicked(View view) {
        notifyClick(view);
    }

    private void onAddressClicked(View view) {
        notifyClick(view);
    }

    private void onWebsiteClicked(View view) {
        notifyClick(view);
    }

    /**
     * The offset is one third of the card content width. For example, a width of 300 px moves the
     * card 100 px. Before layout the width is 0, so the card does not move.
     */
    private void startKeyAnimation() {
        int dx = keyStateBinding.keyCard.keyCardContent.getWidth() / 3;
        keyStateView.moveKeyCardAside(dx, 30, 6.0F, false);
    }

    private void startKeyAnimationWithDuration() {
        int dx = keyStateBinding.keyCard.keyCardContent.getWidth() / 3;
        keyStateView.moveKeyCardBack(dx, 30, 6.0F, false, 400);
    }

    /**
     * Both delays count from the same moment: the card moves aside after 1 s and back after 2 s.
     * The no-argument Handler binds to the calling thread's Looper, and the posts are never
     * cancelled.
     */
    private void scheduleAnimations() {
        new Handler().postDelayed(() -> startKeyAnimation(), 1000L);
        new Handler().postDelayed(() -> startKeyAnimationWithDuration(), 2000L);
    }

    /**
     * Hiding the menu bar shows the info buttons and clears the hotel info's elevation. Showing it
     * does not restore the elevation.
     */
    private void showMenuBar(boolean show) {
        if (show) {
            menuBar.setVisibility(VISIBLE);
            binding.infoButtons.getRoot().setVisibility(GONE);
        } else {
            menuBar.setVisibility(GONE);
            binding.infoButtons.getRoot().setVisibility(VISIBLE);
            binding.hotelDetailInfo.setElevation(0f);
        }
    }

    /**
     * Clicks are dropped silently until a listener has been stored by one of the setters.
     */
    void notifyClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * A null record changes nothing on screen, but the listener is still replaced.
     */
    public void setReservation(CheckInRecord checkInRecord, boolean isAssignment, ViewClickListener clickListener, GuestType guestType) {
        if (checkInRecord != null) {
            showMenuBar(true);
            DateTime checkInDate = checkInRecord.getCheckInDate();
            DateTime checkOutDate = checkInRecord.getCheckOutDate();

            calendarView.setCheckIn(checkInDate, guestType);
            calendarView.setCheckOut(checkOutDate, guestType);

            presenter.loadImage(checkInRecord.getHotelImage(), binding.hotelImage);

            // A room number is passed only when the guest is checked in or waiting for a reissue
            // in person. The room entity is preferred, and the lock's room number is used only
            // when checked in. In every other case an empty string goes to the key view.
            String room = "";
            if (checkInRecord.isCheckedIn() || checkInRecord.getState() == GuestEntity.WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON) {
                if (checkInRecord.getRoom() != null) {
                    room = checkInRecord.getRoom().getNumber();
                } else if (checkInRecord.isCheckedIn() && checkInRecord.getLock().getRoomNumber() != null) {
                    room = checkInRecord.getLock().getRoomNumber();
                }
            }
            keyStateView.updateGuestEntity(checkInRecord.getState(), room, checkInRecord.getAccessPoints(), checkInRecord.getLock(), checkInRecord.getSiteId(), guestType, null);
            // The key animation runs only when the record asks for it and the caller marks this as
            // an assignment. In that same case the card is not clickable.
            if (checkInRecord.shouldAnimateKey() && isAssignment) scheduleAnimations();
            if (isAssignment) {
                keyStateView.setClickOnCard(false);
            } else {
                keyStateView.setClickOnCard(true);
            }
        }
        // Stored after the content is set, and unconditionally, so a null listener clears an
        // earlier one.
        this.clickListener = clickListener;
    }

    /**
     * Staff assignments always use GuestType.STAFF for both the dates and the key state, and they
     * show the info buttons instead of the menu bar.
     */
    public void setAssignment(AssignmentEntity assignmentEntity, ViewClickListener clickListener) {
        if (assignmentEntity != null) {
            showMenuBar(false);
            DateTime checkInDate = assignmentEntity.getStartDate();
            DateTime checkOutDate = assignmentEntity.getEndDate();

            calendarView.setCheckIn(checkInDate, GuestType.STAFF);
            calendarView.setCheckOut(checkOutDate, GuestType.STAFF);

            presenter.loadImage(assignmentEntity.getHotelImage(), binding.hotelImage);

            // Stays an empty list unless the assignment both has common access and returns a
            // non-null list, so the key view never receives null here.
            List<String> accessesList = new ArrayList<>();
            if (assignmentEntity.hasCommonAccess() && assignmentEntity.getCommonAccesses() != null) accessesList = assignmentEntity.getCommonAccesses();

            // The room and lock arguments are null because an assignment carries room accesses
            // instead of a single room.
            keyStateView.updateKeyState(assignmentEntity.getKeyState(), null, assignmentEntity.getRoomAccesses(), assignmentEntity.getHotel().isCheckInEnabled(), null, assignmentEntity.getSiteId(), GuestType.STAFF, accessesList);
        }
        this.clickListener = clickListener;
    }
}

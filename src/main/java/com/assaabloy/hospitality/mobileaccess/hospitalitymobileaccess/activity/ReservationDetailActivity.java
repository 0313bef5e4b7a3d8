package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar.ReservationMenuItemBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.ReservationDetailActivityBinding;
import app.ui2.GuestType;
import app.ui2.ToolbarUtil;
import app.ui2.ViewModelFactory;
import sync.ViewClickListener;

/**
 * The digital key card of a guest reservation or a staff assignment, refreshed by pull-to-refresh
 * and by every sync.
 */
public class ReservationDetailActivity extends BaseReservationActivity implements ViewClickListener {
    ViewModelFactory viewModelFactory4;
    private ReservationDetailActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReservationDetailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ToolbarUtil.setupToolbar(this, binding.toolBar, true);
        setSwipeRefreshLayout(binding.swipeRefreshView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showReservation();
    }

    @Override
    protected void onAccessGranted() {
        showReservation();
    }

    /**
     * The type from the launching intent decides which of the two records is shown.
     */
    private void showReservation() {
        if (GuestType.GUEST.toString().equalsIgnoreCase(reservationType) && guestReservation != null) {
            if (guestReservation.getHotel() != null) {
                binding.toolBar.setTitle(guestReservation.getHotel().getName());
            }
            binding.reservationDetailView.setReservation(guestReservation, false, this, GuestType.GUEST);
            ((ReservationMenuItemBar) findViewById(R.id.reservationMenuItemBar)).bind(guestReservation, getSupportFragmentManager());
        } else if (staffReservation != null) {
            binding.toolBar.setTitle(staffReservation.getTitle());
            binding.reservationDetailView.setAssignment(staffReservation, this);
        }
    }

    /**
     * The contact, address and website buttons of an assignment all lead to the contact details.
     */
    @Override
    public void onClick(View view) {
        if (staffReservation != null) {
            Intent intent = new Intent(this, ContactDetailsActivity.class);
            intent.putExtras(ReservationBundles.createBundle(staffReservation.getReservationId(), GuestType.STAFF.toString()));
            startActivity(intent);
        }
    }
}

package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar.ReservationMenuItemBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.access.model.Hotel;
import app.ui.binding.ReservationDetailActivityBinding;
import app.ui2.GuestType;
import app.ui2.StringUtils;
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
     * The contact, address and website buttons of an assignment open its hotel's phone in the
     * dialer, its address on a map and its website, as the contact details' rows do.
     */
    @Override
    public void onClick(View view) {
        if (staffReservation != null) {
            Hotel hotel = staffReservation.getHotel();
            if (view.getId() == R.id.openContactInfoBtn) {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotel.getPhone())));
            } else if (view.getId() == R.id.openMapBtn) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(StringUtils.prettyStringOf(hotel.getAddress().toArray(new String[0]), " ")))));
            } else if (view.getId() == R.id.openWebsiteBtn) {
                String www = hotel.getWww().startsWith("http") ? hotel.getWww() : "http://" + hotel.getWww();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(www)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}

package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services;

import androidx.appcompat.app.AppCompatActivity;

import sync.RegistrationAwareActivity;
import sync.ReservationAwareActivity;

/** Any screen of the app in front: the lock dialogs do not depend on which one. */
public class FrontActivity extends AppCompatActivity implements ReservationAwareActivity, RegistrationAwareActivity {
    @Override
    public void showConsentDialog() {
    }

    @Override
    public void syncReservations() {
    }

    @Override
    public void onRegistered() {
    }
}

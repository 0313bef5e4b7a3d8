/*
 * Assigns a HotelImageLoader to a ReservationDetailView's package-private field, so code outside
 * the view can supply it.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader;

public final class ReservationDetailViewAccessor {

    public static void injectHotelImageLoader(ReservationDetailView view, HotelImageLoader presenter) {
        view.presenter = presenter;
    }
}

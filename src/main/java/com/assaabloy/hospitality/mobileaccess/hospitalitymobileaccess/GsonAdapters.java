/*
 * Registers the app's Gson type adapters on a builder: one for access points, one for reservation
 * state, and DateTimeConverter for Joda DateTime. Each method returns the same builder it was
 * given, so the calls can be chained before create().
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util.AccessPointTypeAdapter;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util.ReservationStateTypeAdapter;
import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

public final class GsonAdapters {

    /**
     * Built once. For a plain, non-generic class, the token's type equals DateTime.class.
     */
    private static final Type dateTimeType = new TypeToken<DateTime>() {}.getType();

    public static GsonBuilder registerAccessPointAdapter(GsonBuilder gsonBuilder) {
        return gsonBuilder.registerTypeAdapterFactory(new AccessPointTypeAdapter());
    }

    public static GsonBuilder registerDateTimeAdapter(GsonBuilder gsonBuilder) {
        return gsonBuilder.registerTypeAdapter(dateTimeType, new DateTimeConverter());
    }

    public static GsonBuilder registerReservationStateAdapter(GsonBuilder gsonBuilder) {
        return gsonBuilder.registerTypeAdapterFactory(new ReservationStateTypeAdapter());
    }
}

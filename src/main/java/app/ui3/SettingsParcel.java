/*
 * Carries a nested config and five settings values across a Parcel in safe-parcel form, each value
 * under its own field number inside one object header.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The settings part of a {@link ResultParcel}. Field numbers 1 to 6 match the cases in
 * SettingsParcelCreator.
 */
public final class SettingsParcel extends AbstractSafeParcelable {
    /**
     * Android finds the creator through this static field, which must be named CREATOR.
     */
    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();

    final ConfigParcel config;
    final boolean gPay;
    final boolean herefc;
    final int[] allowedCountries;
    final int operationMode;
    final int[] paymentMethods;

    SettingsParcel(ConfigParcel config, boolean gPay, boolean herefc, int[] allowedCountries,
                   int operationMode, int[] paymentMethods) {
        this.config = config;
        this.gPay = gPay;
        this.herefc = herefc;
        this.allowedCountries = allowedCountries;
        this.operationMode = operationMode;
        this.paymentMethods = paymentMethods;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the header's position, and finishObjectHeader writes the
        // object's total length there, which tells a reader where the object ends.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null config or array is left out rather than written, so a reader finds no
        // field 1, 4 or 6 and keeps its default.
        SafeParcelWriter.writeParcelable(parcel, 1, config, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 2, gPay);
        SafeParcelWriter.writeBoolean(parcel, 3, herefc);
        SafeParcelWriter.writeIntArray(parcel, 4, allowedCountries, false);
        SafeParcelWriter.writeInt(parcel, 5, operationMode);
        SafeParcelWriter.writeIntArray(parcel, 6, paymentMethods, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}

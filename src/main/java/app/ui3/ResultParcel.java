package app.ui3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends o4.a_2 {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();

    Bundle bundle;
    k4.d_2[] dataItems;
    int version;
    SettingsParcel extra;

    ResultParcel(Bundle bundle, k4.d_2[] dataItems, int version, SettingsParcel extra) {
        this.bundle = bundle;
        this.dataItems = dataItems;
        this.version = version;
        this.extra = extra;
    }

    /**
     * Field numbers 1 to 4 must match the cases in ResultParcelCreator. Changing a number on one
     * side only loses that field.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int i = o4.b_2.a(parcel);
        o4.b_2.e(parcel, 1, this.bundle, false);
        o4.b_2.p(parcel, 2, this.dataItems, flags, false);
        o4.b_2.i(parcel, 3, this.version);
        o4.b_2.m(parcel, 4, this.extra, flags, false);
        o4.b_2.b(parcel, i);
    }

    /**
     * Leaves bundle, dataItems and extra null and version 0.
     */
    public ResultParcel() {
    }
}

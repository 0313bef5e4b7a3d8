/*
 * A parcelable holding a bundle, a Feature array, a version number and a settings parcel;
 * writeToParcel stores them as SafeParcel fields 1 to 4, and ResultParcelCreator reads them back
 * by those same ids.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResultParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();

    Bundle bundle;
    com.google.android.gms.common.Feature[] dataItems;
    int version;
    SettingsParcel extra;

    ResultParcel(Bundle bundle, com.google.android.gms.common.Feature[] dataItems, int version, SettingsParcel extra) {
        this.bundle = bundle;
        this.dataItems = dataItems;
        this.version = version;
        this.extra = extra;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header start is kept so finishObjectHeader can fill in the written length, which the
        // reader uses to find the object's end.
        int i = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.dataItems, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, this.version);
        SafeParcelWriter.writeParcelable(parcel, 4, this.extra, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, i);
    }

    public ResultParcel() {
    }
}

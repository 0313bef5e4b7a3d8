package app.ui3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelStartPos = SafeParcelReader.u(parcel);
        Bundle bundle = null;
        k4.d_2[] dataItems = null;
        int version = 0;
        SettingsParcel settingsParcel = null;
        // Reads numbered fields until the end position, so their order in the parcel does not
        // matter. A repeated number keeps the last value.
        while (parcel.dataPosition() < parcelStartPos) {
            int header = SafeParcelReader.n(parcel);

            // Numbers 1 to 4 mirror ResultParcel.writeToParcel. Any other number goes to the
            // default branch.
            switch (SafeParcelReader.i(header)) {
                case 1: {
                    bundle = SafeParcelReader.a(parcel, header);
                    break;
                }
                case 2: {
                    dataItems = SafeParcelReader.f(parcel, header, k4.d_2.CREATOR);
                    break;
                }
                case 3: {
                    version = SafeParcelReader.p(parcel, header);
                    break;
                }
                case 4: {
                    settingsParcel = SafeParcelReader.c(parcel, header, SettingsParcel.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.t(parcel, header);
                }
            }

        }

        SafeParcelReader.h(parcel, parcelStartPos);

        // Fields absent from the parcel stay null, and version stays 0.
        return new ResultParcel(bundle, dataItems, version, settingsParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}

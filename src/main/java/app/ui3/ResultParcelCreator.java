/*
 * Rebuilds a ResultParcel from a SafeParcel stream by reading tagged fields until the object's
 * recorded end.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object, which bounds the field loop.
        int parcelStartPos = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        com.google.android.gms.common.Feature[] dataItems = null;
        int version = 0;
        SettingsParcel settingsParcel = null;
        // Fields may arrive in any order; each header carries the field id that picks the reader,
        // and a field that never appears keeps its null or 0 default.
        while (parcel.dataPosition() < parcelStartPos) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                }
                case 2: {
                    dataItems = SafeParcelReader.createTypedArray(parcel, header, com.google.android.gms.common.Feature.CREATOR);
                    break;
                }
                case 3: {
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    settingsParcel = SafeParcelReader.createParcelable(parcel, header, SettingsParcel.CREATOR);
                    break;
                }
                default: {
                    // Unknown ids are skipped by their recorded size, so data from a writer with
                    // extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }

        }

        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, parcelStartPos);

        return new ResultParcel(bundle, dataItems, version, settingsParcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResultParcel[size];
    }
}

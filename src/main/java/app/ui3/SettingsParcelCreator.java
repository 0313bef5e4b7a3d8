/*
 * Rebuilds a SettingsParcel from a SafeParcel stream, reading six tagged fields into locals and
 * passing them to its constructor in field-id order.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the object's end position; the loop reads field headers until the
        // parcel reaches it.
        int parcelStartPos = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults used when a field is absent: false for the booleans, 0 for the int, and null
        // for the arrays and the config parcel.
        ConfigParcel configParcel = null;
        boolean g_pay = false;
        boolean herefc = false;
        int[] allowed_countries = null;
        int operation_mode = 0;
        int[] paymentMethods = null;
        while (parcel.dataPosition() < parcelStartPos) {
            int header = SafeParcelReader.readHeader(parcel);
            // The field id in each header selects the reader; ids 4 and 6 both hold int arrays, so
            // swapping their cases would silently exchange allowed_countries and paymentMethods.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    configParcel = SafeParcelReader.createParcelable(parcel, header, ConfigParcel.CREATOR);
                    break;
                }
                case 2: {
                    g_pay = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    herefc = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    allowed_countries = SafeParcelReader.createIntArray(parcel, header);
                    break;
                }
                case 5: {
                    operation_mode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    paymentMethods = SafeParcelReader.createIntArray(parcel, header);
                    break;
                }
                default: {
                    // Unknown ids are skipped by their recorded size instead of failing.
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }

        }

        SafeParcelReader.ensureAtEnd(parcel, parcelStartPos);

        return new SettingsParcel(configParcel, g_pay, herefc, allowed_countries, operation_mode, paymentMethods);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SettingsParcel[size];
    }
}

/*
 * Carries a hotel address and map link, readable from JSON through Gson or sent between Android
 * components as a Parcelable. The parcel constructor reads the two strings in the order
 * writeToParcel writes them, and CREATOR rebuilds instances from a parcel.
 */
package app.access.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HotelLocation implements Parcelable {
    @SerializedName("address")
    private String address;
    @SerializedName("mapLink")
    private String mapLink;

    public static final Creator<HotelLocation> CREATOR = new Creator<HotelLocation>() {
        @Override
        public HotelLocation createFromParcel(Parcel in) {
            return new HotelLocation(in);
        }

        @Override
        public HotelLocation[] newArray(int size) {
            return new HotelLocation[size];
        }
    };

    /**
     * The read order must match the write order in writeToParcel, address first and then mapLink;
     * swapping either side would swap the two fields.
     */
    protected HotelLocation(Parcel in) {
        address = in.readString();
        mapLink = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getMapLink() {
        return mapLink;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(mapLink);
    }
}

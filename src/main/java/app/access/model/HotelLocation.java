package app.access.model;

import android.os.Parcel;
import android.os.Parcelable;

import x7.c_2;

public class HotelLocation implements Parcelable {
    @c_2("address")
    private String address;
    @c_2("mapLink")
    private String mapLink;

    /**
     * Parcelable requires this CREATOR to rebuild instances from a Parcel.
     */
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
     * Reads must match writeToParcel's order: address, then mapLink.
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

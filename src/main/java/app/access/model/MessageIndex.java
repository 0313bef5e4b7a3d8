/*
 * Holds guest and operator message positions from JSON; only the guest position has a getter.
 */
package app.access.model;

import com.google.gson.annotations.SerializedName;

public class MessageIndex {
    @SerializedName("guest")
    private int guest;

    @SerializedName("operator")
    private int operator;

    public int getGuest() {
        return guest;
    }
}

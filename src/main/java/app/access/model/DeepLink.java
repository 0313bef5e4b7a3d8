package app.access.model;

import com.google.gson.annotations.SerializedName;

/**
 * A hotel service link the backend sends in the hotel's "deepLinks" list.
 */
public class DeepLink {
    @SerializedName("name")
    private String name;
    @SerializedName("link")
    private String link;
}

package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Key details the backend sends with an issued key: the lock gateway ids the key opens (comma
 * separated) and the application type of the credential.
 */
public class KeyDetails {
    @SerializedName("gatewayIds")
    private String gatewayIds;
    @SerializedName("applicationType")
    private String applicationType;

    public KeyDetails(String gatewayIds, String applicationType) {
        this.gatewayIds = gatewayIds;
        this.applicationType = applicationType;
    }

    public String getGatewayIds() {
        return gatewayIds;
    }

    public String getApplicationType() {
        return applicationType;
    }
}

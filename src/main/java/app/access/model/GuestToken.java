/*
 * Carries the guest id and its token as a BaseResponse subtype.
 */
package app.access.model;

import app.access.api.BaseResponse;

public class GuestToken extends BaseResponse {
    private String guestId;
    private String token;

    public String getGuestId() {
        return guestId;
    }

    public String getToken() {
        return token;
    }
}

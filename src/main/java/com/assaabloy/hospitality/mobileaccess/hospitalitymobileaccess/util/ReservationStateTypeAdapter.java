package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import app.model.CheckInRecord;

/**
 * Converts legacy reservation state names in the parsed JSON to the current state names before
 * the reservation is read.
 */

public class ReservationStateTypeAdapter extends CustomizedTypeAdapterFactory<CheckInRecord> {

    public ReservationStateTypeAdapter() {
        super(CheckInRecord.class);
    }

    /**
     * Maps a legacy state name to the current one. KEY_REVOKED and unknown names are returned as
     * given. For KEY_AWAITING, physical check-in takes priority over handout. For example,
     * physicalCheckIn=true with handoutEnabled=true gives the in-person state.
     */
    private String mapLegacyState(String state, boolean physicalCheckIn,
                                  boolean handoutEnabled) {
        switch(state) {
            case "CHECKIN_NOT_REQUESTED":
                state = "CHECK_IN_NOT_REQUESTED";
                break;
            case "KEY_NOT_REQUESTED":
                state = "WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY";
                break;
            case "KEY_ARRIVED":
                state = "KEY_ISSUED";
                break;
            case "ERROR_IN_ISSUE_KEY":
                state = "ERROR_WHILE_ISSUING_KEY";
                break;
            case "WITHOUT_ACCESS_POINT":
                state = "NOT_READY_FOR_KEY_ISSUING";
                break;
            case "KEY_REVOKED":
                // nothing changes
                break;
            case "KEY_NOT_ALLOWED":
                state = "NOT_READY_FOR_CHECK_IN";
                break;
            case "KEY_AWAITING":
                if (physicalCheckIn) {
                    state = "WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY_IN_PERSON"; // physical check-in
                }
                else if (handoutEnabled) {
                    state = "WAITING_FOR_BACKEND_TO_ISSUE_KEY";
                } else {
                    state = "WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY";
                }
                break;
            // all other states are kept unchanged
            default:
                break;
        }
        return state;
    }

    @Override
    protected void preRead(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();

        // Mapping runs only when the hotel has handoutEnabled and the record has a state. A
        // record without a hotel object is left as is. physicalCheckIn is read alongside
        // handoutEnabled, so the two are expected together.
        JsonObject hotelObj = jsonObject.getAsJsonObject("hotel");
        if (hotelObj != null && hotelObj.get("handoutEnabled") !=null && jsonObject.get("state") != null){
            String state = jsonObject.get("state").getAsString();
            boolean physicalCheckIn = hotelObj.get("physicalCheckIn").getAsBoolean();
            boolean handoutEnabled = hotelObj.get("handoutEnabled").getAsBoolean();
            jsonObject.remove("state");
            jsonObject.add("state", new JsonPrimitive(mapLegacyState(state, physicalCheckIn, handoutEnabled)));
        }
    }
}

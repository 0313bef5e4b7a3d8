/*
 * Reads the credential id, lock service code, room number and door id from a MobileKey's label,
 * which holds pipe-separated parts at fixed positions. The card number comes from the key itself
 * instead. Every getter returns an empty string rather than null for a null key, a null label or a
 * missing part.
 */
package app.ble;

import com.assaabloy.mobilekeys.api.MobileKey;

import java.io.Serializable;

public class MobileKeyLabelParser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Maps each label field to its zero-based position among the pipe-separated parts; only the
     * index is used, not the constant order.
     */
    public enum LabelField {
        CREDENTIAL_ID(0),
        LOCK_SERVICE_CODE(1),
        ROOM_NUMBER(2),
        DOOR_ID(3);

        private final int index;

        LabelField(int index) {
            this.index = index;
        }

        static int getIndex(LabelField label){
            return label.index;
        }
    }
    private static String extractLabelPart(String label, LabelField field) {
        if (label != null) {
            // split takes a regular expression, so the pipe is escaped; String.split also drops
            // trailing empty parts, so "a|b||" yields only two parts.
            String[] parts = label.split("\\|");
            // Example: label "C1|200|101" splits into 3 parts, so ROOM_NUMBER (index 2) gives
            // "101" while DOOR_ID (index 3) falls through to "".
            if (parts.length > LabelField.getIndex(field)) {
                return parts[LabelField.getIndex(field)];
            }
        }
        return "";
    }

    public String getCredentialId(MobileKey key) {
        if(key != null){
            return extractLabelPart(key.getLabel(), LabelField.CREDENTIAL_ID);
        } else {
            return "";
        }
    }

    public String getDoorId(MobileKey key) {
        if(key != null){
            return extractLabelPart(key.getLabel(), LabelField.DOOR_ID);
        } else {
            return "";
        }
    }

    public String getLockServiceCode(MobileKey key) {
        if(key != null){
            return extractLabelPart(key.getLabel(), LabelField.LOCK_SERVICE_CODE);
        } else {
            return "";
        }
    }

    /**
     * Unlike the other getters this ignores the label; a null card number on a non-null key is
     * also turned into "".
     */
    public String getCardNumber(MobileKey key) {
        if(key != null) {
            String cardNumber = key.getCardNumber();
            if(cardNumber != null){
                return cardNumber;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    public String getRoomNumber(MobileKey key) {
        if(key != null){
            return extractLabelPart(key.getLabel(), LabelField.ROOM_NUMBER);
        } else {
            return "";
        }
    }
}

/*
 * Holds its own copy of a list of MobileKeys and looks one up by the card number the label parser
 * reports.
 */
package app.ble;

import com.assaabloy.mobilekeys.api.MobileKey;

import java.util.ArrayList;
import java.util.List;

public class MobileKeyList {
    private final MobileKeyLabelParser parser = new MobileKeyLabelParser();
    private final List<MobileKey> keys;

    public MobileKeyList() {
        this.keys = new ArrayList<>();
    }

    public MobileKeyList(List<MobileKey> keys) {
        this.keys = new ArrayList<>(keys);
    }

    /**
     * Linear search returning the first match or null. Because the parser maps a missing card
     * number to "", searching for "" matches a key without one, and a null argument never matches.
     */
    public MobileKey findByCardNumber(String cardNumber) {
        for (MobileKey key : keys) {
            if (parser.getCardNumber(key).equals(cardNumber)) {
                return key;
            }
        }

        return null;
    }
}

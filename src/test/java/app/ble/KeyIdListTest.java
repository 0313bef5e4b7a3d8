/*
 * Exercises MobileKeyLabelParser and MobileKeyList on pipe-separated key labels, and KeyIdList's
 * replacement of its default code, its change listener and its one-shot changed flag.
 */
package app.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.assaabloy.mobilekeys.api.MobileKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The lock service codes to scan for come from the key labels. */
public class KeyIdListTest {

    private final MobileKeyLabelParser parser = new MobileKeyLabelParser();
    /**
     * Counts listener calls from KeyIdList, so each add can be checked for whether it notified.
     */
    private int changes;

    @Test
    public void labelFieldsAreReadByPosition() {
        // Label fields in order are credential id, lock service code, room number and door id; the
        // second constructor argument is the card number.
        MobileKey key = new MobileKey("C7|12|305|D1", "4711");
        assertEquals("C7", parser.getCredentialId(key));
        assertEquals("12", parser.getLockServiceCode(key));
        assertEquals("305", parser.getRoomNumber(key));
        assertEquals("D1", parser.getDoorId(key));
        // Empty fields, a null label and a null card number all read as an empty string rather
        // than null.
        assertEquals("", parser.getDoorId(new MobileKey("C7|12||", "1")));
        assertEquals("", parser.getLockServiceCode(new MobileKey(null, null)));
        assertEquals("", parser.getCardNumber(new MobileKey("C7|12|305|D1", null)));

        MobileKeyList keys = new MobileKeyList(Arrays.asList(new MobileKey("a|1|1|1", "1"), key));
        // Lookup matches the card number, so the second key is found and an unknown number gives
        // null.
        assertEquals(key, keys.findByCardNumber("4711"));
        assertNull(keys.findByCardNumber("9"));
    }

    @Test
    public void keyCodesReplaceTheDefaultAndNotifyOncePerChange() {
        KeyIdList ids = new KeyIdList();
        assertArrayEquals(new int[]{100}, ids.toIntArray());
        ids.setListener(() -> changes++);

        ids.addKeyIds(new ArrayList<>(Arrays.asList(12, 100)));
        // Adding [12, 100] leaves only 12: the default 100 is dropped even though 100 was among
        // the added codes.
        assertArrayEquals(new int[]{12}, ids.toIntArray());
        assertEquals(1, changes);
        // consumeChanged reports the change once and then resets, so the second call is false.
        assertTrue(ids.consumeChanged());
        assertFalse(ids.consumeChanged());

        List<Integer> again = new ArrayList<>(Arrays.asList(12));
        ids.addKeyIds(again);
        // Re-adding the 12 already present is no change and does not notify; the new 14 is
        // appended and notifies a second time.
        assertEquals(1, changes);
        ids.addKeyIds(new ArrayList<>(Arrays.asList(14)));
        assertArrayEquals(new Integer[]{12, 14}, ids.toIntegerArray());
        assertEquals(2, changes);
    }
}

/*
 * Builds assignments and check-in records with dates measured from one fixed NOW. It checks
 * RecordList ordering, the two expiry checkers, and ItemCollection's lookups across a mixed set of
 * reservation states. Records come from CheckInRecordTest.record, and their validTo is the
 * checkout date.
 */
package app.model.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Test;

import app.access.model.DigitalKey;
import app.model.AssignmentEntity;
import app.model.ItemCollection;
import app.model.RecordList;

/** The list orders records by expiry and tells expired ones apart. */
public class SortTest {
    /**
     * Taken once, so every date in the class is measured from the same instant.
     */
    private static final DateTime NOW = DateTime.now();

    private static AssignmentEntity assignment(String id, DateTime end) {
        // Valid from a day before NOW up to end; the card number is C plus the id, and every
        // assignment is KEY_AWAITING.
        return new AssignmentEntity(new DigitalKey(NOW.minusDays(1), end, "G", id, null, "C" + id,
                Collections.<String>emptyList(), Collections.<String>emptyList(), "KEY_AWAITING"));
    }

    @Test
    public void assignmentsSortByValidToThenId() {
        AssignmentEntity later = assignment("A", NOW.plusDays(2));
        AssignmentEntity soonB = assignment("B", NOW.plusDays(1));
        AssignmentEntity soonA = assignment("A", NOW.plusDays(1));
        RecordList list = new RecordList(Arrays.asList(later, soonB, soonA));
        list.sort();
        // Equal validTo dates fall back to the id, so A comes before B, and the later date goes
        // last.
        assertEquals(Arrays.asList(soonA, soonB, later), list.toList());
        // True here, where every assignment is KEY_AWAITING.
        assertTrue(list.hasPending());
    }

    @Test
    public void expiredOnlyWhenValidToIsPast() {
        ExpiryChecker checker = new ExpiryChecker();
        assertTrue(checker.isExpired(assignment("A", NOW.minusMinutes(1))));
        assertFalse(checker.isExpired(assignment("A", NOW.plusMinutes(1))));
        // An assignment with no end date does not count as expired.
        assertFalse(checker.isExpired(assignment("A", null)));
        KeyExpiryChecker keyChecker = new KeyExpiryChecker();
        // For check-in records the checkout date decides: yesterday is expired, tomorrow is not.
        assertTrue(keyChecker.isExpired(app.model.CheckInRecordTest.record("KEY_ISSUED", NOW.minusDays(2), NOW.minusDays(1))));
        assertFalse(keyChecker.isExpired(app.model.CheckInRecordTest.record("KEY_ISSUED", NOW.minusDays(2), NOW.plusDays(1))));
    }

    @Test
    public void waitingForCheckInIsFoundInExpiryOrderAndNextOpeningIsEarliest() {
        ItemCollection records = new ItemCollection(Arrays.asList(
                app.model.CheckInRecordTest.record("WAITING_FOR_CHECK_IN", NOW.plusDays(3), NOW.plusDays(5)),
                app.model.CheckInRecordTest.record("KEY_ISSUED", NOW.minusDays(1), NOW.plusDays(1)),
                app.model.CheckInRecordTest.record("WAITING_FOR_CHECK_IN", NOW.plusDays(1), NOW.plusDays(2)),
                app.model.CheckInRecordTest.record("NOT_READY_FOR_CHECK_IN", NOW.plusDays(9), NOW.plusDays(10)),
                app.model.CheckInRecordTest.record("NOT_READY_FOR_CHECK_IN", NOW.plusDays(4), NOW.plusDays(10))));
        // Of the two WAITING_FOR_CHECK_IN records, the one with checkout at +2 days is returned,
        // not the first listed at +5. Comparing millis ignores the zone a parsed DateTime carries.
        assertEquals(NOW.plusDays(2).getMillis(), records.findWaitingForCheckIn().getValidTo().getMillis());
        assertTrue(records.hasKeyIssued());
        // The earliest check-in among the NOT_READY_FOR_CHECK_IN records wins, +4 days over +9;
        // the WAITING_FOR_CHECK_IN records at +1 and +3 days are not chosen.
        assertEquals(NOW.plusDays(4).getMillis(), records.nextReservation().getCheckInDate().getMillis());
        // An empty collection has no next reservation and gives null.
        assertNull(new ItemCollection().nextReservation());
    }
}

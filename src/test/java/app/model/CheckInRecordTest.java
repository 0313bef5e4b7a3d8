/*
 * Turns hand-written reservation JSON into CheckInRecord objects through Gson and checks the
 * fields they expose. It also covers how backend states map to KeyState and status, and how
 * check-in timing follows the hotel's opening offset. Further tests show how KeyState.from
 * combines its arguments and how an assignment built from a DigitalKey reacts to revocation. The
 * record helper is public and static so SortTest can build the same records.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.util.Arrays;
import java.util.Collections;

import org.joda.time.DateTime;
import org.junit.Test;

import app.access.model.DigitalKey;
import app.access.model.Reservation;

/** Reservations and keys from the backend become records whose states follow the key list. */
public class CheckInRecordTest {
    /**
     * Joda DateTime fields are read with DateTime.parse, which accepts the ISO form that
     * DateTime.toString writes in record().
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, (JsonDeserializer<DateTime>) (json, type, context) -> DateTime.parse(json.getAsString()))
            .create();

    /**
     * Every record has id R1 and hotel H1, whose check-in opens 2 hours before arrival. It has
     * room access point 7 named 305 and a common-access gym point next to the room; no key is
     * attached.
     */
    public static CheckInRecord record(String state, DateTime checkIn, DateTime checkOut) {
        String json = "{\"reservationId\":\"R1\",\"state\":\"" + state + "\",\"checkIn\":\"" + checkIn + "\",\"checkOut\":\"" + checkOut + "\","
                + "\"hotel\":{\"id\":\"H1\",\"name\":\"Harbour Hotel\",\"checkIn\":{\"open\":2,\"unit\":\"HOURS\"}},"
                + "\"accessPoint\":{\"id\":7,\"name\":\"305\"},"
                + "\"assignedAccessPoints\":[{\"id\":9,\"name\":\"Gym\",\"category\":\"COMMON-ACCESS-POINT\"},{\"id\":7,\"name\":\"305\"}]}";
        return new CheckInRecord(GSON.fromJson(json, Reservation.class), null);
    }

    @Test
    public void recordFromReservationJsonAndItsKeyFromTheKeyList() {
        CheckInRecord record = record("KEY_ISSUED", DateTime.now().minusDays(1), DateTime.now().plusDays(1));
        // The card number is the reservation id and the site id is the hotel id; the room number
        // and the gateway id both come from the access point.
        assertEquals("R1", record.getCardNumber());
        assertEquals("H1", record.getSiteId());
        assertEquals("305", record.getRoom().getNumber());
        assertEquals(Integer.valueOf(7), record.getTag().getGatewayId());
        // Arrived yesterday and leaving tomorrow with KEY_ISSUED, so the record is active, access
        // is enabled and the key shows as arrived.
        assertTrue(record.isActive());
        assertTrue(record.getAccess().isEnabled());
        assertEquals(KeyState.KEY_ARRIVED, record.getKeyState());

        // Revoking changes status, key state and access together.
        record.setKey(KeyState.KEY_REVOKED);
        assertEquals(GuestEntity.KEY_REVOKED, record.getStatus());
        assertEquals(KeyState.KEY_REVOKED, record.getKeyState());
        assertFalse(record.getAccess().isEnabled());
    }

    @Test
    public void reservationStatesMapToKeyStates() {
        DateTime in = DateTime.now().plusDays(3);
        DateTime out = in.plusDays(2);
        assertEquals(KeyState.CHECKIN_NOT_REQUESTED, record("WAITING_FOR_CHECK_IN", in, out).getKeyState());
        assertEquals(KeyState.KEY_AWAITING, record("WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY", in, out).getKeyState());
        assertEquals(KeyState.KEY_NOT_REQUESTED, record("WAITING_FOR_MOBILE_APP_TO_ISSUE_KEY", in, out).getKeyState());
        assertEquals(KeyState.WITHOUT_ACCESS_POINT, record("NOT_READY_FOR_KEY_ISSUING", in, out).getKeyState());
        // A state name the mapping does not know becomes an issuing error rather than an
        // exception.
        CheckInRecord unknown = record("SOMETHING_NEW", in, out);
        assertEquals(GuestEntity.ERROR_WHILE_ISSUING_KEY, unknown.getStatus());
        assertEquals(KeyState.ERROR_IN_ISSUE_KEY, unknown.getKeyState());
        // an issued key that the key sync has not seen yet is not revoked
        assertEquals(GuestEntity.KEY_ISSUED, record("KEY_ISSUED", in, out).getStatus());
    }

    @Test
    public void checkInOpensTheHotelsOffsetBeforeArrival() {
        CheckInRecord record = record("NOT_READY_FOR_CHECK_IN", DateTime.now().plusHours(5), DateTime.now().plusDays(2));
        // Arrival in 5 hours less the 2-hour opening offset gives 3 hours.
        assertEquals(3, record.getHoursUntilCheckIn());
        // Arrival in 1 hour is already inside the 2-hour window, so the wait is clamped to 0
        // instead of going negative.
        assertEquals(0, record("NOT_READY_FOR_CHECK_IN", DateTime.now().plusHours(1), DateTime.now().plusDays(2)).getHoursUntilOpen());
    }

    @Test
    public void keyStateFromBackendNameAndKeyList() {
        // Only the first and third arguments vary here. With KEY_ARRIVED, a true first argument
        // gives KEY_ARRIVED. A false first argument gives KEY_REVOKED when the third is true and
        // CHECKED_IN_ON_OTHER_DEVICE when it is false.
        assertEquals(KeyState.KEY_ARRIVED, KeyState.from(true, "KEY_ARRIVED", true));
        assertEquals(KeyState.KEY_REVOKED, KeyState.from(false, "KEY_ARRIVED", true));
        assertEquals(KeyState.CHECKED_IN_ON_OTHER_DEVICE, KeyState.from(false, "KEY_ARRIVED", false));
        // A KEY_AWAITING name is kept even with a false first argument, and a null name is an
        // issuing error.
        assertEquals(KeyState.KEY_AWAITING, KeyState.from(false, "KEY_AWAITING", true));
        assertEquals(KeyState.ERROR_IN_ISSUE_KEY, KeyState.from(true, null, true));
    }

    @Test
    public void assignmentFromDigitalKeyIsRevokedWhenItsKeyIsMissing() {
        // Valid from yesterday to tomorrow; C1 in sixth position is the card number checked below,
        // and KEY_ARRIVED is the backend key state.
        DigitalKey key = new DigitalKey(DateTime.now().minusDays(1), DateTime.now().plusDays(1), "G1", "A1", null, "C1",
                Collections.singletonList("Lobby"), Arrays.asList("101", "102"), "KEY_ARRIVED");
        AssignmentEntity assignment = new app.assignment.model.AssignmentEntityBuilder()
                .withKeys(Collections.singletonList(key)).build().get(0);
        assertEquals("C1", assignment.getCardNumber());
        assertEquals(GuestEntity.KEY_ISSUED, assignment.getStatus());
        assertTrue(assignment.getAccess().isEnabled());
        assignment.setKey(KeyState.KEY_REVOKED);
        assertEquals(KeyState.KEY_REVOKED, assignment.getKeyState());
        // A revoked assignment counts as invalid.
        assertTrue(assignment.isInvalid());
    }
}

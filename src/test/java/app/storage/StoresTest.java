/*
 * Writes through one instance of each storage class and reads back through a fresh instance, so
 * passing checks show the values were persisted and not held in fields. The stores cover
 * reservations with their linked conversations, key assignments, lock battery history and its
 * pending updates, and legal consent. They also cover settings that one store writes and another
 * reads. Each test depends on Robolectric starting it with empty shared storage, as the default
 * checks show.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.LocaleHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.access.model.DigitalKey;
import app.lock.BatteryLevel;
import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.CheckInRecordTest;
import app.model.HistoryEntry;
import locks.PendingLockUpdate;
import preferences.AnalyticsSettings;
import preferences.LanguagePreference;
import storage.ApplicationState;
import storage.OnboardingStore;

/** Each store reads a value back, in a new instance, under the key it was written with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StoresTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void reservationsAndAssignmentsSurviveANewStore() {
        DateTime now = DateTime.now();
        // The record comes from CheckInRecordTest. Check-in a day ago and check-out a day ahead
        // make it ongoing, not upcoming.
        CheckInRecord ongoing = CheckInRecordTest.record("KEY_ISSUED", now.minusDays(1), now.plusDays(1));
        // Each write below uses its own new instance, so each step must reach storage before the
        // next one reads it.
        new ReservationStorage(context).store(Collections.singletonList(ongoing));
        // Links conversation C9 to reservation R1 after R1 was stored, and the link must survive
        // the read-back.
        new ReservationStorage(context).assignConversation("R1", "C9");
        new ReservationStorage(context).setAppLaunched(true);

        ReservationStorage reservations = new ReservationStorage(context);
        CheckInRecord stored = reservations.getReservation("R1");
        assertEquals("Harbour Hotel", stored.getHotel().getName());
        // Compared in milliseconds, so the instant must match even if the restored DateTime has a
        // different zone.
        assertEquals(ongoing.getCheckInDate().getMillis(), stored.getCheckInDate().getMillis());
        assertEquals("C9", stored.getConversation().getId());
        assertEquals(1, reservations.getOngoingReservations().size());
        assertTrue(reservations.getUpcomingReservations().isEmpty());
        // After these writes the store reports that a sync is required.
        assertTrue(reservations.isSyncRequired());

        // The key is valid from tomorrow for a day, with assignment id A1 and room 101, which
        // makes the assignment upcoming.
        DigitalKey key = new DigitalKey(now.plusDays(1), now.plusDays(2), "G1", "A1", null, "C1",
                Collections.<String>emptyList(), Arrays.asList("101"), "KEY_AWAITING");
        new AssignmentStorage(context).save(Collections.singletonList(new AssignmentEntity(key)));
        AssignmentStorage assignments = new AssignmentStorage(context);
        assertEquals("101", assignments.findById("A1").getRoomName());
        assertEquals(1, assignments.getUpcomingAssignments().size());
        // clear must empty persisted storage and not only this instance, since a new instance then
        // finds no assignments.
        assignments.clear();
        assertTrue(new AssignmentStorage(context).getAssignments().isEmpty());
    }

    @Test
    public void lockHistoryGivesBatteryLevelAndPendingUpdatesUntilSent() {
        DateTime now = DateTime.now();
        // Writing through getInstance and then through the constructor, then reading through
        // getInstance, shows both reach the same stored data.
        LockInfoStorage.getInstance(context).update(Collections.singletonList(
                CheckInRecordTest.record("KEY_ISSUED", now.minusDays(1), now.plusDays(1))));
        // The history entry for lock 305 names no hotel, so the lookups under H1 below depend on
        // the reservation stored just before.
        new LockInfoStorage(context).setHistoryEntries(Collections.singletonList(
                new HistoryEntry(BatteryLevel.WARNING, 7, "305", "guest")));

        LockInfoStorage storage = LockInfoStorage.getInstance(context);
        // The battery level comes back as the text name of the enum.
        assertEquals("WARNING", storage.getBatteryLevel("305", "H1"));
        // An unknown lock gives null, not a default level.
        assertNull(storage.getBatteryStatus("999", "H1"));
        // Pending updates are grouped by hotel id, with one list for each hotel.
        Map<String, List<PendingLockUpdate>> pending = storage.getPendingUpdates();
        assertEquals("305", pending.get("H1").get(0).getLockId());
        assertEquals(BatteryLevel.WARNING, pending.get("H1").get(0).getStatus());
        // Marking H1 as updated removes its pending updates from storage, so a new instance finds
        // none.
        storage.setLockInfoUpdated("H1");
        assertTrue(new LockInfoStorage(context).getPendingUpdates().isEmpty());
    }

    @Test
    public void consentNeedsAcceptanceOfTheLatestVersions() {
        ConsentStore consent = new ConsentStore(context);
        // The current and the latest offered EULA are both 2, the latest privacy policy is 1, and
        // nothing has been accepted yet.
        consent.setEulaVersion("2");
        consent.setLatestEulaVersion("2");
        consent.setLatestPrivacyPolicyVersion("1");
        new ApplicationState(context).setState(ApplicationState.RegistrationState.REGISTERED);
        // A registered guest with unaccepted latest versions must be shown consent, with the state
        // read from a fresh ApplicationState.
        assertTrue(consent.shouldShowConsent(new ApplicationState(context)));
        assertTrue(consent.isLicenseRequired() && consent.isPrivacyRequired());

        // Accepts exactly the latest versions read back from the store.
        consent.setAcceptedEulaVersion(consent.getLatestEulaVersion());
        consent.setAcceptedPrivacyPolicyVersion(consent.getLatestPrivacyPolicyVersion());
        ConsentStore reread = new ConsentStore(context);
        assertFalse(reread.hasNewConsentVersions());
        // Once these are accepted, no new versions remain and consent is not shown again.
        assertFalse(reread.shouldShowConsent(new ApplicationState(context)));
    }

    @Test
    public void settingsAreReadWhereOtherStoresWroteThem() {
        // The defaults of empty storage are unregistered, intro shown and crash reporting off.
        assertEquals(ApplicationState.RegistrationState.UNREGISTERED, new ApplicationState(context).getRegistrationState());
        assertTrue(new AnalyticsSettings(context).shouldShowIntro());
        assertFalse(new AnalyticsSettings(context).isCrashReportingEnabled());
        // AnalyticsSettings reads flags written by the onboarding and consent stores, so it must
        // use the same keys they write.
        new OnboardingStore(context).setShowOnboarding(false);
        new ConsentStore(context).setCrashlyticsConsent(true);
        assertFalse(new AnalyticsSettings(context).shouldShowIntro());
        assertTrue(new AnalyticsSettings(context).isCrashReportingEnabled());

        // With no language saved, the language reads as empty text.
        assertEquals("", new LanguagePreference(context).getLanguage());
        // setLocale also saves the language where LanguagePreference reads it.
        LocaleHelper.setLocale(context, "fi");
        assertEquals("fi", new LanguagePreference(context).getLanguage());

        ApplicationStorage storage = new ApplicationStorage(context);
        storage.setToken("Token t1");
        storage.setChatActive(true);
        assertEquals("Token t1", new ApplicationStorage(context).getToken());
        assertTrue(new ApplicationStorage(context).isChatActive());
        // The device id stays the same across instances.
        String deviceId = new RegistrationStorage(context).getDeviceId();
        assertEquals(deviceId, new RegistrationStorage(context).getDeviceId());
    }
}

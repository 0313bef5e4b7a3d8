/*
 * Checks which child of the detail screen's KeyStateView is shown for each key state. Each test
 * first stores records that Gson parses from short JSON, into ReservationStorage for guests or
 * AssignmentStorage for staff. It then opens ReservationDetailActivity with a bundle holding the
 * id and type, and reads the displayed child and its texts. The states map to children as follows:
 * 0 for an issued key, 1 for waiting, 2 for the other-device warning, 3 for revoked or failed, 4
 * for the staff accesses and 5 for reissue in person. The last test taps the menu bar and reads
 * each started intent in turn.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static backend.BackendKt.tap;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.storage.AssignmentStorage;
import app.storage.ReservationStorage;
import app.ui.binding.KeyStateViewBinding;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.KeyStateView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Each key state shows its card: the room of an issued key, revoked, waiting, reissue, failed, a staff key's accesses. */
@RunWith(RobolectricTestRunner.class)
public class ReservationDetailActivityTest {

    /**
     * Guest records are the default, so only staff assignments need the two-argument form.
     */
    private KeyStateView open(String reservationId) {
        return open(reservationId, "GUEST");
    }

    /**
     * setup() carries the activity through create, start and resume before the key card view is
     * returned, so the card is already bound to the stored record.
     */
    private KeyStateView open(String reservationId, String type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ReservationDetailActivity.class).putExtras(ReservationBundles.createBundle(reservationId, type));
        return Robolectric.buildActivity(ReservationDetailActivity.class, start).setup().get().findViewById(R.id.keyCardStateView);
    }

    @Test
    public void issuedKeyShowsRoomAndRevokedKeyItsCard() {
        // Gson's fromJson accepts the lenient form used here, with unquoted keys and single-quoted
        // strings.
        Gson gson = new Gson();
        // The records are stored before the screen opens, because the activity reads storage while
        // it is being set up.
        new ReservationStorage(RuntimeEnvironment.getApplication()).store(Arrays.asList(
                gson.fromJson("{reservationId:'R1',state:'KEY_ISSUED',imageUrl:'h.png',hotel:{name:'Hotel'},accessPoint:{id:7,name:'412'}}", CheckInRecord.class),
                gson.fromJson("{reservationId:'R2',state:'KEY_REVOKED',imageUrl:'h.png',hotel:{name:'Hotel'},accessPoint:{id:8,name:'413'}}", CheckInRecord.class)));

        KeyStateView issued = open("R1");
        // An issued key shows child 0, whose room number comes from accessPoint.name, "412" for
        // R1.
        assertEquals(0, issued.getDisplayedChild());
        assertEquals("412", ((TextView) issued.getCurrentView().findViewById(R.id.roomNumberTxt)).getText().toString());

        KeyStateView revoked = open("R2");
        // Revoked shares child 3 with a failed issue (R5 below), so the detail text is what tells
        // the revoked case apart.
        assertEquals(3, revoked.getDisplayedChild());
        assertEquals(revoked.getResources().getString(R.string.key_revoked_detail_info),
                KeyStateViewBinding.bind(revoked).keyError.detailText.getText().toString());
    }

    @Test
    public void waitingReissueAndFailedKeysShowTheirCards() {
        Gson gson = new Gson();
        new ReservationStorage(RuntimeEnvironment.getApplication()).store(Arrays.asList(
                gson.fromJson("{reservationId:'R3',state:'WAITING_FOR_BACKEND_TO_ISSUE_KEY',imageUrl:'',hotel:{name:'Hotel'}}", CheckInRecord.class),
                gson.fromJson("{reservationId:'R4',state:'WAITING_FOR_FRONT_DESK_TO_REISSUE_KEY_IN_PERSON',imageUrl:'',hotel:{name:'Hotel'},accessPoint:{id:9,name:'414'}}", CheckInRecord.class),
                gson.fromJson("{reservationId:'R5',state:'ERROR_WHILE_ISSUING_KEY',imageUrl:'',hotel:{name:'Hotel'}}", CheckInRecord.class)));

        KeyStateView waiting = open("R3");
        // Waiting for the backend shows child 1, with the info text used when there is no
        // check-in.
        assertEquals(1, waiting.getDisplayedChild());
        assertEquals(waiting.getResources().getString(R.string.room_ready_info_without_check_in),
                KeyStateViewBinding.bind(waiting).waitingForKey.infoText.getText().toString());
        // R4, waiting for the front desk to reissue in person, gets child 5. R5, an error while
        // issuing, gets child 3.
        assertEquals(5, open("R4").getDisplayedChild());
        assertEquals(3, open("R5").getDisplayedChild());
    }

    /** A staff key on the device lists the doors it opens; one taken on another device shows its warning. */
    @Test
    public void arrivedStaffKeyListsItsAccesses() {
        Gson gson = new Gson();
        // Staff keys are stored as assignments, and the "STAFF" type makes the screen look them up
        // there rather than among reservations.
        new AssignmentStorage(RuntimeEnvironment.getApplication()).save(Arrays.asList(gson.fromJson(
                "{id:'A1',keyState:'KEY_ARRIVED',credentialId:'C1',imageUrl:'',hotel:{name:'Hotel'},commonAccess:['Gym'],accessPoints:['Staff room']}", AssignmentEntity.class),
                gson.fromJson("{id:'A2',keyState:'CHECKED_IN_ON_OTHER_DEVICE',imageUrl:'',hotel:{name:'Hotel'},accessPoints:['Office']}", AssignmentEntity.class)));

        KeyStateView staff = open("A1", "STAFF");
        assertEquals(4, staff.getDisplayedChild());
        // texts walks the whole shown child, so the doors from commonAccess and accessPoints are
        // both found wherever they sit in it.
        List<String> shown = texts(staff.getCurrentView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Gym", "Staff room")));

        KeyStateView elsewhere = open("A2", "STAFF");
        // A key checked in on another device shows child 2, the warning card, rather than an
        // error.
        assertEquals(2, elsewhere.getDisplayedChild());
        assertEquals(elsewhere.getResources().getString(R.string.room_ready_info_with_check_in),
                KeyStateViewBinding.bind(elsewhere).warning.warningText.getText().toString());
    }

    /** A touch on a menu-bar title under a guest's key card (scrolled to) opens the hotel's contacts, messages and services. */
    @Test
    public void menuBarTitlesOpenTheirScreens() {
        new ReservationStorage(RuntimeEnvironment.getApplication()).store(Arrays.asList(new Gson().fromJson(
                "{reservationId:'R1',state:'KEY_ISSUED',imageUrl:'',accessPoint:{id:7,name:'412'},hotel:{name:'Hotel'}}", CheckInRecord.class)));
        Application app = RuntimeEnvironment.getApplication();
        ReservationDetailActivity activity = Robolectric.buildActivity(ReservationDetailActivity.class,
                new Intent(app, ReservationDetailActivity.class).putExtras(ReservationBundles.createBundle("R1", "GUEST"))).setup().get();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // screen started by the tap just before it.
        ShadowActivity screen = Shadows.shadowOf(activity);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the sync error's snackbar (no backend here) is gone

        tap(activity.findViewById(R.id.contactItemTitle));
        assertEquals(ContactDetailsActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.maintenanceItemTitle));
        assertEquals(MessageActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.servicesItemTitle));
        assertEquals(DeepLinkActivity.class.getName(), screen.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first, in child order, with no visibility check, so texts on hidden views are
     * collected too.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

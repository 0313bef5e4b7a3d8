/*
 * Checks the reservation list's device checks in order. With Bluetooth LE present and the app
 * registered, a disabled adapter brings up the Bluetooth prompt, whose button switches the adapter
 * on. With the adapter on, the permission prompt asks for BLUETOOTH_SCAN. Granting it clears that
 * prompt and leaves only the passcode warning. Both tests set the same preconditions before
 * building any activity, because the screens read them as they start.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.fragments.PermissionFragment;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.ApplicationState;

/** Launched with Bluetooth off the reservation list asks to turn it on, and "Turn on" enables the adapter; without the scan permission it asks for that, then warns of a missing passcode. */
@RunWith(RobolectricTestRunner.class)
public class DevicePrerequisitesTest {

    /**
     * Runs once, before any test in the class, so every activity built here reaches the same
     * backend through the base-URL property set from its url().
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty(network.DataModule.BASE_URL_PROPERTY, backend.BackendStandIn.start(0).url());
    }

    @Test
    public void bluetoothOffShowsThePromptWhoseButtonTurnsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the BLE feature the list never reaches its Bluetooth check, so the feature is
        // turned on first.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        new ApplicationState(app).setState(ApplicationState.RegistrationState.REGISTERED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The assertion confirms the shadow adapter reports the disabled state before the screens
        // are launched, so the later isEnabled() can only come from the prompt's button.
        adapter.disable();
        assertFalse(adapter.isEnabled());

        // launched: the splash opens the list, the first screen, which asks at its first start
        Intent next = StartActivityTest.nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        // The list is built from the intent the splash screen started, so it starts the way a real
        // launch does rather than from a bare intent.
        ReservationListActivity list = Robolectric.buildActivity(ReservationListActivity.class, next).setup().get();
        // The prompt is added by a posted fragment transaction, so the main looper is drained
        // before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment prompt = list.getSupportFragmentManager().findFragmentByTag("tag_bluetooth_dialog");
        assertNotNull(prompt);
        prompt.getView().findViewById(R.id.turnOnBLEBtn).performClick();
        assertTrue(adapter.isEnabled());
    }

    @Test
    public void aMissingScanPermissionIsAskedForThenAMissingPasscode() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        new ApplicationState(app).setState(ApplicationState.RegistrationState.REGISTERED);
        // The adapter is on here so the Bluetooth prompt is not the one shown, which leaves the
        // permission check next.
        BluetoothAdapter.getDefaultAdapter().enable();

        ReservationListActivity list = Robolectric.buildActivity(ReservationListActivity.class).setup().get();
        HmaApplication.from(app).postCurrentActivityEvent();
        // Idling for a second also runs delayed posts, not only the ones already due, so the
        // permission dialog has been shown by the time of the lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PermissionFragment prompt = (PermissionFragment) list.getSupportFragmentManager().findFragmentByTag("tag_permission_dialog");
        assertNotNull(prompt);
        prompt.getView().findViewById(R.id.grantPermissionBtn).performClick();
        // Robolectric records the last requestPermissions call, so the first requested permission
        // can be read back and compared.
        String[] asked = shadowOf(list).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.BLUETOOTH_SCAN, asked[0]);

        // what the system answers once the user allows it
        shadowOf(app).grantPermissions(asked);
        prompt.onRequestPermissionsResult(23, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Draining the looper lets the dismissal and the re-check that follows it commit before
        // the fragment manager is queried.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(list.getSupportFragmentManager().findFragmentByTag("tag_permission_dialog"));
        // the grant asks the screen again: all that is left is the warning about a device without a passcode
        assertNotNull(list.getSupportFragmentManager().findFragmentByTag("tag_security_dialog"));
    }
}

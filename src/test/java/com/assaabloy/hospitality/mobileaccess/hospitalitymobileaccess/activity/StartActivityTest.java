/*
 * Builds the real StartActivity under Robolectric and checks where it sends the user. A fresh
 * install goes to the onboarding pager. A stored registration state goes to the register, list or
 * awaiting-confirmation screen. A device without Bluetooth LE gets an error dialog. Each test
 * polls for the next started intent with nextStarted instead of expecting it right after setup.
 * setUp marks BLE as present so the device passes the eligibility check, and the last test turns
 * it off again. routeFor stores the registration state before it builds the activity, so that
 * stored value is what the activity routes on.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.awaitingconfirmation.AwaitingConfirmationActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.ApplicationState;

/** Launch, splash and route; onboarding pager with skip; through the app's own Application and DI. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without this feature flag, StartActivity takes the not-supported path that the last test
        // exercises.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    /** Runs the main looper until the activity starts another one (the SDK startup answers on a background thread). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // The loop runs up to 100 rounds of 100 ms of main-looper time, each followed by a 10 ms
        // real sleep. That is ten seconds of looper time and at least one second of real time
        // before it gives up and returns null.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The real sleep lets the background thread post its result; idling the looper alone
            // would not give that thread any time.
            Thread.sleep(10);
        }
        return null;
    }

    private Intent routeFor(ApplicationState.RegistrationState state) throws InterruptedException {
        new ApplicationState(app).setState(state);
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(start);
        // The test expects StartActivity to finish itself once it has started the next screen.
        assertTrue(start.isFinishing());
        return next;
    }

    @Test
    public void freshInstallShowsOnboardingAndSkipLeadsToRegister() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent onboarding = nextStarted(start);
        assertEquals(AboutAppViewPagerActivity.class.getName(), onboarding.getComponent().getClassName());

        AboutAppViewPagerActivity pager = Robolectric.buildActivity(AboutAppViewPagerActivity.class, onboarding).setup().get();
        // Skip is tapped at once, without paging through the slides.
        pager.findViewById(R.id.onboardingSkipTxt).performClick();
        Intent register = nextStarted(pager);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        // the pager is not shown again on the next start
        assertEquals(RegisterActivity.class.getName(), routeFor(ApplicationState.RegistrationState.UNREGISTERED).getComponent().getClassName());
    }

    @Test
    public void storedStateRoutesToItsScreen() throws Exception {
        assertEquals(ReservationListActivity.class.getName(),
                routeFor(ApplicationState.RegistrationState.REGISTERED).getComponent().getClassName());
        assertEquals(AwaitingConfirmationActivity.class.getName(),
                routeFor(ApplicationState.RegistrationState.AWAITING_CONFIRMATION).getComponent().getClassName());
    }

    @Test
    public void withoutBleTheDeviceIsNotEligibleAndDismissalCloses() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With BLE off, nothing is started within the whole polling window, so nextStarted returns
        // null.
        assertEquals(null, nextStarted(start));
        // The dialog is found by its fragment tag, so a different tag in StartActivity makes this
        // lookup return null.
        Fragment dialog = start.getSupportFragmentManager().findFragmentByTag("tag_error_dialog");
        assertNotNull(dialog);
        TextView text = dialog.getView().findViewById(R.id.messageDialogTxt);
        assertEquals(app.getString(R.string.error_text_device_not_supported), text.getText().toString());
        // The activity stays open while the dialog is shown; only the OK tap closes it.
        assertFalse(start.isFinishing());
        dialog.getView().findViewById(R.id.bt_ok).performClick();
        // Idling runs the work the click posted, so the finish is visible before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }
}

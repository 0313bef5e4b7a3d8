/*
 * Robolectric tests drive SettingsActivity through its views and read the intents each click
 * starts from the activity's shadow. One test checks the hub's first state and the activities its
 * buttons start. The other turns crash reports off and checks that the switch is still off after a
 * new StartActivity launch and a new SettingsActivity instance.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.StartActivity;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.StartActivityTest;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings hub shows the version, hides registered-only rows before registration and opens its pages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void hubShowsVersionAndOpensItsPages() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The label only has to contain the name and build code, so other text around them is
        // allowed.
        assertTrue(((TextView) activity.findViewById(R.id.appVersion)).getText().toString().contains("4.12.10 (4027)"));
        assertEquals(View.GONE, activity.findViewById(R.id.unregisterButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.giveFeedBack).getVisibility());

        activity.findViewById(R.id.openSourceButton).performClick();
        // getNextStartedActivity takes the oldest intent off the queue, so each check sees the
        // intent that its own click started.
        assertTrue(shadowOf(activity).getNextStartedActivity().toUri(0).contains("open_source_licenses.html"));

        // All five taps come before the check, and the test asserts only that the first activity
        // started after them is the developer screen.
        for (int tap = 0; tap < 5; tap++) {
            activity.findViewById(R.id.aaSeosLogo).performClick();
        }
        Intent developer = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeveloperSettingsActivity.class.getName(), developer.getComponent().getClassName());
    }

    @Test
    public void crashReportChoiceOutlivesARestart() throws Exception {
        // BLE is reported as present before either StartActivity launch reads the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        StartActivityTest.nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton crashReports = settings.findViewById(R.id.crashlyticsSwitch);
        // The switch starts checked, so one click turns crash reports off.
        assertTrue(crashReports.isChecked());
        crashReports.performClick();

        // A fresh launch and a new settings instance mean the unchecked state must come from
        // storage, not from the earlier activity's views.
        StartActivityTest.nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(((CompoundButton) settings.findViewById(R.id.crashlyticsSwitch)).isChecked());
    }
}

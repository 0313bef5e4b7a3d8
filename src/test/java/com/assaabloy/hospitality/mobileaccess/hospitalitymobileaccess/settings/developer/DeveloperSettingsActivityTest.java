/*
 * A Robolectric test opens DeveloperSettingsActivity, counts the device-info entries in its grid
 * and checks the mail intent that its send button starts.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The developer screen lists the device info and mails it to support. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperSettingsActivityTest {

    @Test
    public void deviceInfoIsListedAndMailed() {
        DeveloperSettingsActivity activity = Robolectric.buildActivity(DeveloperSettingsActivity.class).setup().get();
        // The grid's adapter holds six entries.
        assertEquals(6, ((GridView) activity.findViewById(R.id.gridView)).getAdapter().getCount());

        activity.findViewById(R.id.sendEmailBtn).performClick();
        // The started intent carries the mail intent in its EXTRA_INTENT extra, and the checks
        // below read that inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI carries no address.
        assertEquals("mailto:", mail.getData().toString());
        assertEquals("[Developer Settings] User bug report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body's device info includes the application version line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Application version: 4.12.10 (4027)"));
    }
}

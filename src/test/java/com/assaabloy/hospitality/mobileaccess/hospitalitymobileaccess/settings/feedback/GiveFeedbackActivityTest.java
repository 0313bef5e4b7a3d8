package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import backend.Backend;
import backend.BackendKt;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The form shows first; feedback is sent only with 3 to 1000 characters, not only blanks; longer text is refused
 * with a vibration; the thank-you text shows only once the backend took the feedback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiveFeedbackActivityTest {

    @Test
    public void shortBlankAndOverlongFeedbackIsNotSentAndASentOneIsThanked() {
        Backend backend = new Backend();
        backend.register("a@b.c");
        GiveFeedbackActivity activity = Robolectric.buildActivity(GiveFeedbackActivity.class).setup().get();
        EditText text = activity.findViewById(R.id.feedbackEditText);
        View submit = activity.findViewById(R.id.submitFeedbackBtn);
        View thanks = activity.findViewById(R.id.thankYouText);
        assertTrue(text.isShown());
        assertFalse(thanks.isShown());

        text.setText("ab");
        submit.performClick();
        text.setText("     ");
        submit.performClick();
        assertEquals(View.VISIBLE, submit.getVisibility());

        text.setText("The room was lovely and the staff kind.\n".repeat(26).substring(0, 1012));
        BackendKt.tap(submit); // where it shows: the long field does not push it out of reach
        assertEquals(View.VISIBLE, submit.getVisibility());
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertFalse(thanks.isShown());

        text.setText("The room was lovely and the staff kind.\n".repeat(26).substring(0, 671));
        BackendKt.tap(submit);
        BackendKt.runUntil(100, thanks::isShown);
        assertTrue(thanks.isShown());
        assertFalse(text.isShown());
        backend.getServer().stop();
    }

    /** Held sideways, the form scrolls to Send. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void sidewaysTheSameFeedbackIsRefusedAndSent() {
        shortBlankAndOverlongFeedbackIsNotSentAndASentOneIsThanked();
    }
}

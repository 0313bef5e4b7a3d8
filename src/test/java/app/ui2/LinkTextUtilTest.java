/*
 * Builds linked consent text with LinkTextUtil inside a real Robolectric activity. It checks that
 * a bold, a clickable and a colour span each cover the same words once. Clicking the clickable
 * span must start the web page activity, with the URL and the title resource passed as extras.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.WebPageActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The consent texts link their "privacy policy" words to the policy page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkTextUtilTest {

    @Test
    public void linkWordsAreBoldColouredAndOpenTheirPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The sentence contains the privacy policy words, so the spans must land inside it.
        String text = "I accept the Privacy policy.";
        SpannableString linked = LinkTextUtil.createLinkText(activity, text, R.string.privacy_policy,
                R.color.license_agreement_text_color, "https://example.test/privacy.html");

        // Each span type must appear exactly once, so none of them is applied twice.
        for (Class<?> type : new Class<?>[] {StyleSpan.class, ClickableSpan.class, ForegroundColorSpan.class}) {
            Object[] spans = linked.getSpans(0, text.length(), type);
            assertEquals(1, spans.length);
            assertEquals(13, linked.getSpanStart(spans[0]));
            assertEquals(27, linked.getSpanEnd(spans[0]));
        }

        // Calling onClick directly fires the link without any touch handling.
        linked.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(new View(activity));
        // Robolectric records the started intent, so it is read without launching the activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        // The URL and title travel as the extras key_resource_url and key_activity_title.
        assertEquals("https://example.test/privacy.html", opened.getStringExtra("key_resource_url"));
        assertEquals(R.string.privacy_policy, opened.getIntExtra("key_activity_title", 0));
    }
}

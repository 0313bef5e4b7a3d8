/*
 * Attaches an anonymous SafeClickListener to a plain view and counts how often onSafeClick runs
 * for repeated clicks, moving the main looper's clock forward between them.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** A reservation row ignores a second tap within 800 ms. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SafeClickListenerTest {
    /**
     * A field, so the anonymous listener can increase it.
     */
    private int clicks;

    @Test
    public void repeatTapWithin800msIsIgnored() {
        View row = new View(RuntimeEnvironment.getApplication());
        row.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                clicks++;
            }
        });
        row.performClick();
        // The second click comes at the same clock time, inside the 800 ms window, so it is
        // dropped.
        row.performClick();
        assertEquals(1, clicks);
        // Moving Robolectric's clock forward exactly 800 ms ends the window, so the next click
        // counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        row.performClick();
        assertEquals(2, clicks);
    }
}

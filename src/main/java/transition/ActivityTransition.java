package transition;

import android.app.Activity;

import androidx.core.app.ActivityOptionsCompat;

import java.io.Serializable;

/**
 * Base for transitions applied when moving between activities. It is Serializable, so subclasses
 * must keep their fields serializable or mark them transient.
 */
public abstract class ActivityTransition implements Serializable
{
    private static final long serialVersionUID = 3872138359427938444L;

    /**
     * Hook run on the entered activity. The default does nothing.
     */
    public void prepare(final Activity activity)
    {
        // Nothing to prepare by default.
    }

    /**
     * Hook run when leaving the activity. The default does nothing.
     */
    public void finish(final Activity activity)
    {
        // Nothing to finish by default.
    }

    // Returns the options used to start the next activity.
    public abstract ActivityOptionsCompat makeOptions(final Activity activity);
}

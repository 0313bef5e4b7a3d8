/*
 * Starts the next activity with the fade_in animation for the entering screen and fade_out for the
 * leaving one. prepare and finish stay the inherited no-ops.
 */
package transition;

import android.app.Activity;

import androidx.core.app.ActivityOptionsCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public class FadeTransition extends ActivityTransition
{
    private static final long serialVersionUID = -1978253485602384382L;

    @Override
    public ActivityOptionsCompat makeOptions(final Activity activity)
    {
        return ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.fade_in, R.anim.fade_out);
    }
}

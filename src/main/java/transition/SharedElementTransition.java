/*
 * Starts the next activity as a scene transition, using the given view and transition-name pairs
 * as shared elements. prepare gives the entering activity a white window background and calls
 * RevealAnimations.deferDraw.
 */
package transition;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui2.RevealAnimations;

import java.util.ArrayList;
import java.util.List;

public class SharedElementTransition extends ActivityTransition
{
    private static final long serialVersionUID = 6995764795763650731L;

    /**
     * Marked transient, so these View references are not written when the transition is
     * serialized.
     */
    private final transient List<Pair<View, String>> sharedElements;

    public SharedElementTransition(final List<Pair<View, String>> viewList)
    {
        // The list is copied, so later changes to the caller's list do not affect the pairs used.
        sharedElements = new ArrayList<>(viewList);
    }

    @Override
    public ActivityOptionsCompat makeOptions(final Activity activity)
    {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedElements.toArray(new Pair[sharedElements.size()]));
    }

    @TargetApi(21)
    @Override
    public void prepare(final Activity activity)
    {
        activity.getWindow().setBackgroundDrawableResource(R.color.white);

        RevealAnimations.deferDraw(activity);
    }
}

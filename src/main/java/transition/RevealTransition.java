/*
 * Drives enter and exit animations of an activity's content view through RevealAnimations. It
 * passes the same duration and the point stored at construction to revealIn in prepare and to
 * revealOut in finish. Because it extends SharedElementTransition with an empty list, makeOptions
 * builds a scene transition with no shared elements.
 */
package transition;

import android.app.Activity;

import app.ui2.RevealAnimations;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.ArrayList;

public class RevealTransition extends SharedElementTransition
{
    private static final long serialVersionUID = -1940401025102033881L;

    private static final int DURATION = 250;

    private final float startX;
    private final float startY;

    /**
     * The coordinates are stored as given; TransitionFactory passes the raw screen coordinates of
     * a touch event.
     */
    public RevealTransition(final float startX, final float startY)
    {
        super(new ArrayList<>());

        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public void prepare(final Activity activity)
    {
        // prepare does not call super, so this background colour and revealIn replace the white
        // background and deferDraw of SharedElementTransition.
        activity.getWindow().setBackgroundDrawableResource(R.color.reveal_transition_background);

        RevealAnimations.revealIn(activity.findViewById(android.R.id.content), DURATION, startX, startY);
    }

    @Override
    public void finish(final Activity activity)
    {
        RevealAnimations.revealOut(activity.findViewById(android.R.id.content), DURATION, startX, startY);
    }
}

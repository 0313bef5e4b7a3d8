/*
 * Builds an ActivityTransition from either a key state or a reservation state. The listed states
 * get a SharedElementTransition, and every other state gets a RevealTransition starting at the
 * touch point. The shared-element list joins the pairs from a tapped view that implements
 * SharedElementProvider with the toolbar, status bar background and navigation bar background
 * found in the window. Views that are not found are dropped by SharedElementUtil.addSharedElement.
 */
package transition;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.core.util.Pair;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import java.util.ArrayList;
import java.util.List;

import app.model.GuestEntity;
import app.model.KeyState;

public final class TransitionFactory
{
    public static ActivityTransition createForKeyState(final Context context, final Window window, final KeyState state, final View view, final MotionEvent event)
    {
        // For example, KeyState.KEY_REVOKED takes this branch. Any state outside the three listed,
        // including null, takes the reveal branch, which is the only place event is read.
        if(isKeyStateTransitional(state))
        {
            final List<Pair<View, String>> viewList = new ArrayList<>();
            if(view instanceof SharedElementProvider)
                viewList.addAll(((SharedElementProvider)view).getSharedElements());
            // The view's own pairs come first, followed by the toolbar and the bar backgrounds.
            viewList.addAll(collectSharedViews(window.getDecorView(), window.findViewById(R.id.toolBar), context));
            return new SharedElementTransition(viewList);
        }
        else
        {
            // getRawX and getRawY give screen coordinates, not coordinates within the tapped view.
            return new RevealTransition(event.getRawX(), event.getRawY());
        }
    }

    public static ActivityTransition createForReservationState(final Context context, final Window window, final GuestEntity state, final View view, final MotionEvent event)
    {
        // Built the same way as createForKeyState, but this test covers four GuestEntity
        // constants.
        if(isReservationWaiting(state))
        {
            final List<Pair<View, String>> viewList = new ArrayList<>();
            if(view instanceof SharedElementProvider)
                viewList.addAll(((SharedElementProvider)view).getSharedElements());
            viewList.addAll(collectSharedViews(window.getDecorView(), window.findViewById(R.id.toolBar), context));
            return new SharedElementTransition(viewList);
        }
        else
        {
            return new RevealTransition(event.getRawX(), event.getRawY());
        }
    }

    private static List<Pair<View, String>> collectSharedViews(final View container, final View toolBar, final Context context)
    {
        final ArrayList<Pair<View, String>> viewList = new ArrayList<>();

        // The toolbar is paired with the transition_toolbar string, while the two bar backgrounds
        // use the platform's fixed Window transition names.
        SharedElementUtil.addSharedElement(viewList,
            toolBar, context.getString(R.string.transition_toolbar));
        SharedElementUtil.addSharedElement(viewList,
            container.findViewById(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME);
        SharedElementUtil.addSharedElement(viewList,
            container.findViewById(android.R.id.navigationBarBackground), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME);

        return viewList;
    }

    private static boolean isKeyStateTransitional(final KeyState state)
    {
        return state == KeyState.KEY_AWAITING || state == KeyState.CHECKED_IN_ON_OTHER_DEVICE || state == KeyState.KEY_REVOKED;
    }

    private static boolean isReservationWaiting(final GuestEntity state)
    {
        return state == GuestEntity.WAITING_FOR_BACKEND_TO_ISSUE_KEY
               || state == GuestEntity.WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY
               || state == GuestEntity.WAITING_FOR_FRONT_DESK_TO_ISSUE_KEY_IN_PERSON
               || state == GuestEntity.KEY_REVOKED;
    }
}

/*
 * Null-tolerant helpers for building shared-element lists and setting transition names. Each one
 * does nothing when the view is null, or when the name is null where a name is taken.
 */
package transition;

import android.view.View;

import androidx.core.util.Pair;

import java.util.List;

public final class SharedElementUtil
{
    public static void addViewWithTransitionName(final List<Pair<View, String>> sharedElements, final View view)
    {
        // A view with no transition name yields null here, and addSharedElement then skips it.
        if(view != null)
            addSharedElement(sharedElements, view, view.getTransitionName());
    }

    public static void addSharedElement(final List<Pair<View, String>> sharedElements, final View view, final String transitionName)
    {
        if(view != null && transitionName != null)
            sharedElements.add(Pair.create(view, transitionName));
    }

    public static void clearTransitionName(final View view)
    {
        if(view != null)
            view.setTransitionName(null);
    }

    public static void setTransitionName(final View view, final String transitionName)
    {
        // A null name is ignored, so this method cannot clear a name; clearTransitionName does
        // that.
        if(view != null && transitionName != null)
            view.setTransitionName(transitionName);
    }
}

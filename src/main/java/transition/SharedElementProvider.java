/*
 * Implemented by views that supply their own shared-element pairs to TransitionFactory.
 */
package transition;

import android.view.View;

import androidx.core.util.Pair;

import java.util.List;

public interface SharedElementProvider
{
    List<Pair<View, String>> getSharedElements();
}

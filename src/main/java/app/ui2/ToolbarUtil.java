package app.ui2;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarUtil {
    /**
     * Does nothing for a null toolbar. The home action is set only when activity.Z() is non-null.
     */
    public static void setupToolbar(androidx.appcompat.app.c_2 activity, Toolbar toolbar, boolean withHomeAction) {
        if (toolbar != null) {
            activity.i0(toolbar);
            if (activity.Z() != null) {
                activity.Z().s(withHomeAction);
            }
        }
    }
}

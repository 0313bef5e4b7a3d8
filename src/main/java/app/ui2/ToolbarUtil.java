/*
 * Installs a Toolbar as the activity's action bar and sets whether its Up button shows; a null
 * toolbar leaves the activity unchanged.
 */
package app.ui2;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarUtil {
    public static void setupToolbar(androidx.appcompat.app.AppCompatActivity activity, Toolbar toolbar, boolean withHomeAction) {
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar);
            // Checked again because getSupportActionBar can still return null.
            if (activity.getSupportActionBar() != null) {
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(withHomeAction);
            }
        }
    }
}

package net.yslibrary.android.keyboardvisibilityevent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stand-in for net.yslibrary.android:keyboardvisibilityevent (not served by Maven Central). Only
 * the member the app calls: watches the activity's root layout for the IME inset and tells the
 * listener each time the keyboard's visibility changes.
 */
public final class KeyboardVisibilityEvent {

    private KeyboardVisibilityEvent() {
    }

    public static void setEventListener(Activity activity, KeyboardVisibilityEventListener listener) {
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (root == null) {
            root = activity.getWindow().getDecorView();
        }
        boolean[] open = {false};
        ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> {
            boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
            if (visible != open[0]) {
                open[0] = visible;
                listener.onVisibilityChanged(visible);
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(root);
    }
}

package net.yslibrary.android.keyboardvisibilityevent;

/**
 * Part of the stand-in for net.yslibrary.android:keyboardvisibilityevent (not served by Maven
 * Central): told when the soft keyboard opens or closes.
 */
public interface KeyboardVisibilityEventListener {
    void onVisibilityChanged(boolean isOpen);
}

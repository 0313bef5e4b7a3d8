package sync;

import android.app.Activity;
import android.content.Intent;
import android.transition.Transition;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;

import transition.ActivityTransition;

/**
 * Starts and leaves activities with the ActivityTransition carried in the started intent: its
 * options start the activity, prepare runs on entry and finish on exit.
 */
public final class ActivityTransitions {
    private static final String EXTRA_TRANSITION = "extra_activity_transition";

    private ActivityTransitions() {
    }

    private static ActivityTransition transitionOf(Intent intent) {
        return intent != null ? (ActivityTransition) intent.getSerializableExtra(EXTRA_TRANSITION) : null;
    }

    public static void start(Activity activity, Intent intent, ActivityTransition transition) {
        intent.putExtra(EXTRA_TRANSITION, transition);
        ActivityCompat.startActivity(activity, intent, transition.makeOptions(activity).toBundle());
    }

    public static void enterWithTransition(Activity activity, Intent intent) {
        ActivityTransition transition = transitionOf(intent);
        if (transition != null) {
            transition.prepare(activity);
        }
    }

    public static void exitWithTransition(Activity activity, Intent intent) {
        ActivityTransition transition = transitionOf(intent);
        if (transition != null) {
            transition.finish(activity);
        }
        ActivityCompat.finishAfterTransition(activity);
    }

    public static void addEnterListener(Window window, Transition.TransitionListener listener) {
        if (window.getSharedElementEnterTransition() != null) {
            window.getSharedElementEnterTransition().addListener(listener);
        }
    }

    public static void addReturnListener(Window window, Transition.TransitionListener listener) {
        if (window.getSharedElementReturnTransition() != null) {
            window.getSharedElementReturnTransition().addListener(listener);
        }
    }

    /**
     * A recreated activity has no shared views left to animate back to, so it leaves without the
     * transition.
     */
    public static void restoreTransitionState(Intent intent) {
        intent.removeExtra(EXTRA_TRANSITION);
    }

    /**
     * Leaves a screen that no longer fits its reservation: the manifest parent (the reservation
     * list) is brought back with the intent's extras, so the list routes the reservation anew.
     */
    public static void relaunch(Activity activity, Intent intent) {
        Intent parent = NavUtils.getParentActivityIntent(activity);
        if (parent != null) {
            parent.putExtras(intent);
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(parent);
        }
        activity.finish();
    }
}

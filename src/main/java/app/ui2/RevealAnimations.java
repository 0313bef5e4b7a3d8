/*
 * Circular reveal helpers for views, plus deferring an Activity's enter transition until its first
 * frame. revealIn hides the view and waits for a layout pass so its height is known. It then grows
 * a circle from radius 0 to that height around the given centre. revealOut shrinks the circle from
 * the height to 0 and hides the view at the end.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;

public final class RevealAnimations {
    @TargetApi(21)
    public static void revealIn(final View target, final int duration, final float centerX, final float centerY) {
        ViewTreeObserver viewTreeObserver = target.getViewTreeObserver();
        // If the observer is missing or no longer alive, nothing happens and the view keeps its
        // current visibility.
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            target.setVisibility(View.INVISIBLE);
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    target.setVisibility(View.VISIBLE);
                    View view = target;
                    // Coordinates are truncated to int, so 12.7 becomes 12; a view 100 px tall
                    // grows from radius 0 to radius 100.
                    Animator anim = ViewAnimationUtils.createCircularReveal(view, (int) centerX, (int) centerY, 0.0F, (float) view.getHeight());
                    anim.setDuration((long) duration);
                    anim.start();
                    // Fetches the observer again rather than reusing the captured one, and
                    // removing the listener makes the reveal run only on the first layout pass.
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    public static void deferDraw(final Activity activity) {
        // The enter transition stays postponed until the decor view is about to draw.
        androidx.core.app.ActivityCompat.postponeEnterTransition(activity);

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the transition is started only once.
                decorView.getViewTreeObserver().removeOnPreDrawListener(this);
                androidx.core.app.ActivityCompat.startPostponedEnterTransition(activity);

                // Returning true lets this frame draw.
                return true;
            }
        });
    }

    @TargetApi(21)
    public static void revealOut(final View view, int duration, float centerX, float centerY) {
        Animator anim = ViewAnimationUtils.createCircularReveal(view, (int) centerX, (int) centerY, (float) view.getHeight(), 0.0F);
        anim.setDuration((long) duration);

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The reveal does not change visibility itself, so the view is hidden once the
                // circle has shrunk to zero.
                view.setVisibility(View.INVISIBLE);
            }
        });
        anim.start();
    }
}

package app.ui.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Animations of the status images: an endless spin while waiting and a fade-in for a result. Each
 * method sets the animation on the view and returns it; start() runs it, and the view's
 * clearAnimation() stops it.
 */
public class SpinnerAnimator {

    private static final long SPIN_DURATION_MS = 1000L;
    private static final long FADE_DURATION_MS = 300L;

    /** Spins the spinner image, as {@link #spin(View)} does. */
    public Animation attach(ImageView spinner) {
        return spin(spinner);
    }

    /** Turns the view around its centre once a second until cleared. */
    public Animation spin(View view) {
        Animation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(SPIN_DURATION_MS);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.setAnimation(animation);
        return animation;
    }

    /** Fades the view in once. */
    public Animation fade(View view) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION_MS);
        view.setAnimation(animation);
        return animation;
    }
}

package app.ui.animation;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Listener for both view animations and animators whose callbacks do nothing; subclasses override
 * only the ones they need.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener, Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}

package animation;

import android.view.animation.Animation;

/** An animation listener that acts only when its animation starts and ends. */
abstract class AnimationEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

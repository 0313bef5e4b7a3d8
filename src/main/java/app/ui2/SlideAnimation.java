/*
 * Scale animation that grows a view from nothing to full size on both axes around a pivot, with an
 * optional delayed overshoot.
 */
package app.ui2;

import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;

public class SlideAnimation extends ScaleAnimation {
    private SlideAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    /**
     * Pivots are fractions of the view's own size: 0.5F, 0.5F grows from the centre, while 0F, 0F
     * grows from the top-left corner.
     */
    public SlideAnimation(float pivotPercentX, float pivotPercentY) {
        this(0F, 1F, 0F, 1F, ScaleAnimation.RELATIVE_TO_SELF, pivotPercentX, ScaleAnimation.RELATIVE_TO_SELF, pivotPercentY);
    }

    /**
     * Duration is in milliseconds.
     */
    public void setDurationMillis(long millis) {
        setDuration(millis);
    }

    public void applyBounceEffect() {
        // Delay the start by 100 ms
        setStartOffset(100L);
        // Keeping final state of animation
        setFillAfter(true);
        // Animate-in view with bounce effect
        setInterpolator(new OvershootInterpolator());
    }
}

/*
 * Acts as the listener of the lock's entrance animation on the enjoy-your-stay page. The lock
 * layout becomes visible the moment that animation starts. When it ends, the handle plays the
 * scale_up animation loaded from resources.
 */
package animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Enjoy-your-stay page: the lock fades in; when it is shown its handle grows into place once.
 */
public class EnjoyStayAnimationListener extends AnimationEndListener {
    private final View lockLayout;
    private final ImageView handle;
    private final Context context;

    public EnjoyStayAnimationListener(View lockLayout, ImageView handle, Context context) {
        this.lockLayout = lockLayout;
        this.handle = handle;
        this.context = context;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        lockLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A fresh Animation is loaded on each end callback, so each run of the lock animation
        // starts the handle once.
        handle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_up));
    }
}

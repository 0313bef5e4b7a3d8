package animation;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Shows an onboarding icon and lets it pulse (grow and shrink) until its view is cleared.
 */
abstract class PulseHelper {
    private final ImageView icon;

    PulseHelper(ImageView icon) {
        this.icon = icon;
    }

    void start() {
        icon.setVisibility(View.VISIBLE);
        icon.startAnimation(AnimationUtils.loadAnimation(icon.getContext(), R.anim.pulse));
    }
}

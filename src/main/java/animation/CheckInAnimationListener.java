package animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * First step of the check-in page: the phone grows in; when it is in place the
 * {@link CheckInSequence} brings in the card and the Wi-Fi waves.
 */
public class CheckInAnimationListener extends AnimationEndListener {
    private final View layout;
    private final ImageView phone;
    private final ImageView card;
    private final CheckInSequence sequence;

    public CheckInAnimationListener(View layout, ImageView phone, ImageView card, CheckInSequence sequence) {
        this.layout = layout;
        this.phone = phone;
        this.card = card;
        this.sequence = sequence;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.setVisibility(View.VISIBLE);
        phone.setVisibility(View.VISIBLE);
        card.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sequence.start();
    }
}

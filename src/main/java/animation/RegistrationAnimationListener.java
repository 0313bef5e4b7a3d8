package animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * First step of the registration page: the phone grows in; when it is in place the
 * {@link RegistrationSequence} brings in the mail and the tick.
 */
public class RegistrationAnimationListener extends AnimationEndListener {
    private final ImageView mail;
    private final ImageView phone;
    private final View layout;
    private final RegistrationSequence sequence;

    public RegistrationAnimationListener(ImageView mail, ImageView phone, View layout,
                                         RegistrationSequence sequence) {
        this.mail = mail;
        this.phone = phone;
        this.layout = layout;
        this.sequence = sequence;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.setVisibility(View.VISIBLE);
        phone.setVisibility(View.VISIBLE);
        mail.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sequence.start();
    }
}

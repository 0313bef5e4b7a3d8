/*
 * Plays the registration page's second step. start() hides the tick and loads slide_in_right for
 * the mail. A listener on that slide shows the mail as it begins and starts the tick pulse when it
 * ends, so the tick stays hidden until the mail has arrived.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Second step of the registration page: the mail arrives on the phone, then the tick pulses.
 */
public class RegistrationSequence {
    private final ImageView mail;
    private final ImageView tick;
    private final TickPulseHelper tickPulse;

    public RegistrationSequence(ImageView mail, ImageView tick, TickPulseHelper tickPulse) {
        this.mail = mail;
        this.tick = tick;
        this.tickPulse = tickPulse;
    }

    void start() {
        tick.setVisibility(View.INVISIBLE);
        // Loaded from the mail view's own context, so this class holds no separate Context.
        Animation mailIn = AnimationUtils.loadAnimation(mail.getContext(), R.anim.slide_in_right);
        mailIn.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tickPulse.start();
            }
        });
        mail.startAnimation(mailIn);
    }
}

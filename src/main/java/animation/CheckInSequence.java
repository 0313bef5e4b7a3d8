/*
 * Runs the second step of the check-in animation. start() shows the frame, hides the Wi-Fi icon
 * and plays the card's slide over 700 ms. The listener on that slide shows the card as the slide
 * begins and starts the Wi-Fi pulse when it ends, so the waves appear only once the card is in
 * place.
 */
package animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.ui2.SlideAnimation;

/**
 * Second step of the check-in page: the key card grows out of the phone's frame, then the Wi-Fi
 * waves pulse.
 */
public class CheckInSequence {
    private final View frame;
    private final ImageView card;
    private final ImageView wifi;
    private final WifiPulseHelper wifiPulse;
    private final SlideAnimation cardAnimation;

    public CheckInSequence(View frame, ImageView card, ImageView wifi, WifiPulseHelper wifiPulse,
                           SlideAnimation cardAnimation) {
        this.frame = frame;
        this.card = card;
        this.wifi = wifi;
        this.wifiPulse = wifiPulse;
        this.cardAnimation = cardAnimation;
    }

    void start() {
        frame.setVisibility(View.VISIBLE);
        // Kept hidden so that the pulse helper's start(), which sets the icon visible, is what
        // reveals it once the card has arrived.
        wifi.setVisibility(View.INVISIBLE);
        cardAnimation.setDurationMillis(700);
        cardAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                card.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wifiPulse.start();
            }
        });
        card.startAnimation(cardAnimation);
    }
}

package animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Mobile-access page: the reader grows in; when it is in place the tilted phone appears and the
 * reader pulses.
 */
public class MobileAccessAnimationListener extends AnimationEndListener {
    private final ImageView reader;
    private final ImageView phone;
    private final ReaderPulseHelper readerPulse;

    public MobileAccessAnimationListener(ImageView reader, ImageView phone, ReaderPulseHelper readerPulse) {
        this.reader = reader;
        this.phone = phone;
        this.readerPulse = readerPulse;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        reader.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        phone.setVisibility(View.VISIBLE);
        readerPulse.start();
    }
}

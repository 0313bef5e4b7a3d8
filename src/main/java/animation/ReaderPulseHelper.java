package animation;

import android.widget.ImageView;

/** Pulses the reader of the mobile-access page. */
public class ReaderPulseHelper extends PulseHelper {
    public ReaderPulseHelper(ImageView icon) {
        super(icon);
    }
}

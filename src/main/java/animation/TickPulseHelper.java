package animation;

import android.widget.ImageView;

/** Pulses the tick of the registration page. */
public class TickPulseHelper extends PulseHelper {
    public TickPulseHelper(ImageView icon) {
        super(icon);
    }
}

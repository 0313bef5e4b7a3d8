package animation;

import android.widget.ImageView;

/** Pulses the Wi-Fi waves of the check-in page. */
public class WifiPulseHelper extends PulseHelper {
    public WifiPulseHelper(ImageView icon) {
        super(icon);
    }
}

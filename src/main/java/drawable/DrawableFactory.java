package drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds the rounded backgrounds of the custom widgets.
 */
public final class DrawableFactory {

    private DrawableFactory() {
    }

    /**
     * A rounded button background: {@code color} normally, {@code selectedColor} when selected and,
     * while pressed, {@code pressedColor} laid over {@code color}.
     */
    public static Drawable buttonDrawable(int color, int pressedColor, int selectedColor, int cornerRadius) {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {android.R.attr.state_pressed}, new LayerDrawable(new Drawable[] {
                solidDrawable(color, cornerRadius), solidDrawable(pressedColor, cornerRadius)}));
        states.addState(new int[] {android.R.attr.state_selected}, solidDrawable(selectedColor, cornerRadius));
        states.addState(new int[] {}, solidDrawable(color, cornerRadius));
        return states;
    }

    /** A rounded background filled with {@code color}. */
    public static Drawable solidDrawable(int color, int cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }
}

package app.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Bottom-anchored dialog that spans the full width, with a transparent window background and the
 * content behind it dimmed to 30%.
 */
public class SheetDialogFragment extends DialogFragment {


    @Override
    public void Q0() {
        super.Q0();
        // The width change takes effect only once the params are passed back through
        // setAttributes.
        final WindowManager.LayoutParams layoutParams = W1().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        W1().getWindow().setAttributes(layoutParams);
        W1().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog Y1(Bundle savedInstanceState) {
        final Dialog dialog = super.Y1(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.SheetAnimation);
        dialog.getWindow().setDimAmount(0.3f);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}

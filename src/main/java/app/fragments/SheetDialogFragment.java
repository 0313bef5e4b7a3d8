/*
 * Base dialog fragment that presents its content as a bottom sheet. onCreateDialog removes the
 * title and pins the window to the bottom with SheetAnimation transitions and a 30% dim. onStart
 * then stretches the window to full width on a transparent background.
 */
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

public class SheetDialogFragment extends DialogFragment {


    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog window exists. MATCH_PARENT width spans the
        // screen, and the transparent background lets the content's own background show through.
        final WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before any content is set on the dialog, which is why it happens right
        // after creation. The 0.3f below dims the activity behind to 30%.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setWindowAnimations(R.style.SheetAnimation);
        dialog.getWindow().setDimAmount(0.3f);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}

/*
 * Non-cancelable dialog that shows an unlocking progress state made of a tinted spinning image and
 * a localized header. onCreateView inflates the layout and calls showUnlocking. showUnlocking
 * hides the result image, message and button views and starts the SpinnerAnimator on the spinner
 * image.
 */
package app.fragments;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.animation.SpinnerAnimator;
import app.ui.binding.LockStatusBinding;
import app.ui2.LocaleUtil;

public class UnlockingFragment extends BaseDialogFragment {

    /**
     * One animator per fragment, attached to the spinner view each time showUnlocking runs.
     */
    private final SpinnerAnimator spinnerAnimator = new SpinnerAnimator();
    private Resources resources;
    private LockStatusBinding binding;

    /**
     * Needs binding to be inflated first. It toggles visibility so that only the spinner and
     * header remain, with the status image, message and button area hidden.
     */
    private void showUnlocking() {
        resources = LocaleUtil.getLocalizedResources(getActivity());
        binding.lockStatusSpinnerImage.setVisibility(View.VISIBLE);
        binding.lockStatusHeaderText.setVisibility(View.VISIBLE);
        binding.lockStatusImage.setVisibility(View.GONE);
        binding.lockStatusMessageText.setVisibility(View.GONE);
        binding.statusButtonLayout.setVisibility(View.GONE);
        binding.lockStatusButton.setVisibility(View.GONE);
        // Pick a tint from the active theme, falling back to a default blue.
        final TypedValue typedValue = new TypedValue();
        // Reads progressDialogSpinnerColor through the activity's styled attributes. getResourceId
        // returns R.color.blue when the attribute is not defined, and recycle returns the pooled
        // TypedArray.
        final TypedArray arr = getActivity().obtainStyledAttributes(typedValue.data, new int[]{R.attr.progressDialogSpinnerColor});
        int primaryColor = arr.getResourceId(0, R.color.blue);
        arr.recycle();
        // Clears any animation left on the view before the tint, image and new spinner animation
        // are applied.
        binding.lockStatusSpinnerImage.clearAnimation();
        binding.lockStatusSpinnerImage.setColorFilter(ContextCompat.getColor(getActivity(), primaryColor));
        binding.lockStatusSpinnerImage.setImageResource(R.drawable.lock_spinner);
        spinnerAnimator.attach(binding.lockStatusSpinnerImage).start();

        binding.lockStatusHeaderText.setText(resources.getString(R.string.unlocking));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = LockStatusBinding.inflate(inflater, container, false);
        final RelativeLayout view = binding.getRootLayout();

        // Stops the user from dismissing the dialog by back press or outside tap while unlocking
        // is shown.
        setCancelable(false);

        showUnlocking();

        return view;
    }
}

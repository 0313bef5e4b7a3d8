/*
 * Non-cancelable warning dialog about the device passcode, whose only exit is the OK button that
 * dismisses it. onCreateView inflates the layout, fills the button and message from localized
 * resources, and wires the button.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.SecurityDialogFragmentBinding;
import app.ui2.LocaleUtil;

public class PasscodeWarningFragment extends BaseDialogFragment {
    private SecurityDialogFragmentBinding binding;
    private Resources resources;

    private void onOkClicked(final View v) {
        dismiss();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = SecurityDialogFragmentBinding.inflate(inflater, container, false);
        final LinearLayout view = this.binding.getRoot();

        // Resources come from LocaleUtil rather than the activity directly, so both texts follow
        // the app's chosen locale.
        this.resources = LocaleUtil.getLocalizedResources(getActivity());

        this.binding.securityOkBtn.setText(this.resources.getText(R.string.ok));
        this.binding.securityInfoTxt.setText(this.resources.getText(R.string.device_passcode_warning_message));

        this.binding.securityOkBtn.setOnClickListener(this::onOkClicked);

        // With cancel disabled, back presses and outside touches do nothing, leaving the OK button
        // as the only way to close.
        setCancelable(false);

        return view;
    }
}

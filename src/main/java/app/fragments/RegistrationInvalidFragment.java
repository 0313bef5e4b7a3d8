/*
 * Non-cancelable dialog shown when registration is invalid, offering a single re-register button.
 * The message is a localized template filled with the app name. Pressing the button notifies the
 * host activity through RegistrationListener, if the host implements it, and then dismisses the
 * dialog.
 */
package app.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.UnauthorizedFragmentBinding;
import app.ui2.LocaleUtil;

public class RegistrationInvalidFragment extends BaseDialogFragment {
    public interface RegistrationListener {
        void onRetryRequested();
    }
    private Resources resources;
    private UnauthorizedFragmentBinding binding;
    /**
     * Null unless the host activity implements RegistrationListener; in that case
     * onReRegisterClicked only dismisses.
     */
    private RegistrationListener listener;

    /**
     * The listener is called before dismiss, so the host receives the retry request while the
     * dialog is still attached.
     */
    private void onReRegisterClicked(final View v) {
        if (this.listener != null) this.listener.onRetryRequested();
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onAttach(final Activity context) {
        if (context instanceof RegistrationListener)
            this.listener = (RegistrationListener) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = UnauthorizedFragmentBinding.inflate(inflater, container, false);
        LinearLayout v = binding.getRoot();

        this.resources = LocaleUtil.getLocalizedResources(getActivity());
        // The template's placeholder receives the localized app name.
        binding.subText.setText(String.format(resources.getString(R.string.registeration_invalid_message),
                        this.resources.getString(R.string.appName)));
        binding.unauthorizedReRegisterBtn.setText(this.resources.getText(R.string.re_register_action));
        binding.unauthorizedReRegisterBtn.setOnClickListener(this::onReRegisterClicked);

        // Blocks back presses and outside taps, leaving the re-register button as the only exit.
        setCancelable(false);

        return v;
    }
}

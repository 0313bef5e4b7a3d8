/*
 * Dialog that cannot be cancelled, showing a failure message from the arguments with a single OK
 * button that closes it.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.RegistrationLimitReachedBinding;
import app.ui2.LocaleUtil;

/**
 * Dialog showing a registration failure message
 */
public class RegistrationFailedFragment extends BaseDialogFragment {
  private RegistrationLimitReachedBinding binding;
  private Resources r;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
    binding = RegistrationLimitReachedBinding.inflate(inflater, container, false);
    View view = binding.getRoot();
    r = LocaleUtil.getLocalizedResources(getActivity());
    // A missing message argument shows an empty text instead of failing.
    String message = getArguments().getString("tag_registration_failed_message", "");
    // Back presses and outside touches do nothing, so OK is the only way out.
    setCancelable(false);
    binding.errorText.setText(message);
    // The button label comes from the localized resources, while the message is shown exactly as
    // passed.
    binding.okConfirmationBtn.setText(r.getText(R.string.ok));
    binding.okConfirmationBtn.setOnClickListener(this::onOkClicked);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  private void onOkClicked(View v) {
    dismiss();
  }
}

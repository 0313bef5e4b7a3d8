/*
 * Confirmation dialog for unregistering. The host activity is captured as the callback when it
 * implements UnregisterCallback. The confirm button notifies it and then dismisses, while cancel
 * only dismisses. Texts are set from localized resources on every start, after the view is
 * created.
 */
package app.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.ui.binding.UnregisterFragmentBinding;
import app.ui2.LocaleUtil;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public class UnregisterFragment extends BaseDialogFragment {
    private UnregisterFragmentBinding binding;
    private UnregisterCallback listener;
    private Resources resources;

    private void onConfirmClicked(View view) {
        if (listener != null) {
            // The callback runs before dismiss(), while the dialog is still attached.
            listener.onUnregister();
        }
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart rather than in onCreateView, so the texts are read from the localized
        // resources each time the dialog starts.
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.arrivalText.setText(resources.getText(R.string.unregister_title));
        binding.subText.setText(resources.getText(R.string.unregister_notice));
        binding.unregisterBtn.setText(resources.getText(R.string.unregister));
        binding.unregisterCancelBtn.setText(resources.getText(R.string.cancel));
    }

    @Override
    public void onAttach(Activity activity) {
        // Any other host leaves listener null, and confirming then only closes the dialog.
        if (activity instanceof UnregisterCallback) {
            listener = (UnregisterCallback) activity;
        }
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UnregisterFragmentBinding.inflate(inflater, container, false);
        binding.unregisterBtn.setOnClickListener(this::onConfirmClicked);
        binding.unregisterCancelBtn.setOnClickListener(this::onCancelClicked);
        return binding.getRoot();
    }

    public interface UnregisterCallback {
        void onUnregister();
    }
}

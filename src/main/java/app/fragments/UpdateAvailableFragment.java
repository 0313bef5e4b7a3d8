/*
 * Non-cancelable dialog telling the user that an app update is available. Its texts come from
 * localized resources, with the app name inserted into the detail string by String.format. The
 * update button opens the store listing for this app's own package name. The button handler does
 * not dismiss the dialog.
 */
package app.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.ApplicationOutdatedBinding;
import app.ui2.LocaleUtil;
import app.ui2.StoreLauncher;

public class UpdateAvailableFragment extends BaseDialogFragment {
    private ApplicationOutdatedBinding binding;
    private Resources resources;
    private UpdateListener listener;

    private void onUpdateClicked(View view) {
        // Uses the running app's package name, so it opens the listing of whichever build is
        // installed.
        StoreLauncher.openStoreListing(getContext(), getContext().getPackageName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onAttach(Activity activity) {
        if (activity instanceof UpdateListener) {
            listener = (UpdateListener) activity;
        }
        super.onAttach(activity);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ApplicationOutdatedBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        resources = LocaleUtil.getLocalizedResources(getContext());

        binding.messageDialogTxt.setText(resources.getText(R.string.update_available_title));
        binding.subText.setText(String.format(resources.getString(R.string.update_available_detail), resources.getString(R.string.appName)));
        binding.updateBtn.setText(resources.getText(R.string.update));
        binding.updateBtn.setOnClickListener(this::onUpdateClicked);

        // Back presses and outside touches do not close the dialog, and the only button here does
        // not dismiss it either.
        setCancelable(false);

        return rootView;
    }

    public interface UpdateListener {
    }
}

/*
 * Dialog telling the user that location is needed. One button opens the system location settings
 * screen and the other just closes the dialog. Texts come from the locale-specific resources
 * returned by LocaleUtil, and both buttons dismiss the dialog after their action.
 */
package app.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.LocationFragmentBinding;
import app.ui2.LocaleUtil;

public class LocationNoticeFragment extends BaseDialogFragment {
    private Resources resources;
    private LocationFragmentBinding binding;

    /**
     * Starts the settings activity before dismissing, so the dialog closes whether or not the user
     * then turns location on.
     */
    private void onEnableLocationClicked(final View v) {
        this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        this.dismiss();
    }

    private void onCancelClicked(final View v) {
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment holds no reference to the destroyed views.
        binding = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LocationFragmentBinding.inflate(inflater, container, false);
        this.resources = LocaleUtil.getLocalizedResources(getActivity());
        binding.turnOnLocationButton.setOnClickListener(this::onEnableLocationClicked);
        binding.locationNoticeText.setText(resources.getText(R.string.location_notice));
        binding.turnOnLocationButton.setText(resources.getText(R.string.btn_turn_on));
        binding.locationCancelButton.setText(resources.getText(R.string.cancel));
        binding.locationCancelButton.setOnClickListener(this::onCancelClicked);
        return binding.getRootView();
    }
}

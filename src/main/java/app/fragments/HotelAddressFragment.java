/*
 * Shows an address and buttons that open it in a map app. The arguments carry address lines and an
 * optional HotelLocation. When the location is present, its address is shown and an extra button
 * opens its map link or an address search. Otherwise the joined lines are shown under a
 * main-location title. The office map button is always visible and searches for the address lines,
 * and both map buttons go through a system chooser.
 */
package app.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.ui.binding.AddressFragmentBinding;
import app.access.model.HotelLocation;
import app.ui2.LocaleUtil;
import app.ui2.StringUtils;

import java.util.List;

public class HotelAddressFragment extends SheetDialogFragment {
    private String[] addressLines;
    private HotelLocation location;
    private Resources resources;
    private AddressFragmentBinding binding;

    /**
     * With no location, the lines are joined with line breaks, so ["Main St 1", "12345 Town"] is
     * shown on two lines.
     */
    private String getAddressText() {
        if (location == null) {
            return StringUtils.join(addressLines, "\n");
        } else {
            return location.getAddress();
        }
    }

    private Uri buildMapUri() {
        if (location.getMapLink() != null && !location.getMapLink().isEmpty()) {
            Uri mapUri = Uri.parse(location.getMapLink());
            Analytics.track(TrackingEvent.ADDRESS_MAP_URL_SCHEME, mapUri.getScheme());

            if (mapUri.getScheme() == null) {
                mapUri = Uri.parse("http://" + location.getMapLink());
            }

            return mapUri;
        } else {
            return Uri.parse("geo:0,0?q=" + Uri.encode(location.getAddress()));
        }
    }

    private Uri buildHotelMapUri() {
        // The lines are joined with spaces so the whole address becomes one search query, e.g.
        // "Main St 1 12345 Town".
        return Uri.parse("geo:0,0?q=" + Uri.encode(StringUtils.join(addressLines, " ")));
    }

    private void onHotelMapClicked(@NonNull View view) {
        openHotelMap();
    }

    private void onAddressMapClicked(@NonNull View v) {
        openLocationMap();
    }

    public static HotelAddressFragment newInstance(List<String> addressLines, HotelLocation hotelLocation) {
        HotelAddressFragment fragment = new HotelAddressFragment();
        Bundle args = new Bundle();
        // The list is copied into an array because the bundle stores a string array; a null list
        // would throw here.
        args.putStringArray("bundle_hotel_address", addressLines.toArray(new String[addressLines.size()]));
        args.putParcelable("bundle_key_hotel_accesspoint_location", hotelLocation);
        fragment.setArguments(args);
        return fragment;
    }

    private void openLocationMap() {
        Analytics.track(TrackingEvent.VIEW_ACCESS_LOCATION_MAP);
        Intent intent = new Intent(Intent.ACTION_VIEW, buildMapUri());
        // The chooser lets the user pick a map app instead of going straight to a default handler.
        getContext().startActivity(Intent.createChooser(intent, "Open location"));
    }

    private void openHotelMap() {
        Analytics.track(TrackingEvent.VIEW_HOTEL_MAP);
        Intent intent = new Intent(Intent.ACTION_VIEW, buildHotelMapUri());
        getContext().startActivity(Intent.createChooser(intent, "Open location"));
    }

    private void updateMapButtons() {
        if (location == null) {
            binding.openApartmentAddressMapBtn.setVisibility(View.GONE);
        } else {
            binding.openApartmentAddressMapBtn.setVisibility(View.VISIBLE);
        }

        binding.openOfficeMapBtn.setVisibility(View.VISIBLE);
    }

    private void onLayoutPrepared() {
    }

    private void bindLabels() {
        binding.addressTxt.setText(resources.getText(R.string.address));
        binding.openOfficeMapBtn.setText(resources.getText(R.string.open_map));
        // When a location is present, the title text is left untouched here.
        if (location == null) {
            binding.addressTitleTxt.setText(resources.getText(R.string.main_location_title));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindLabels();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddressFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        // Resources and arguments are read here, before updateMapButtons and getAddressText,
        // because both depend on location and addressLines. bindLabels in onStart then uses the
        // same resources.
        resources = LocaleUtil.getLocalizedResources(getContext());
        addressLines = getArguments().getStringArray("bundle_hotel_address");
        location = getArguments().getParcelable("bundle_key_hotel_accesspoint_location");
        onLayoutPrepared();
        updateMapButtons();
        binding.addressDetailsTxt.setText(getAddressText());

        binding.openOfficeMapBtn.setOnClickListener(this::onHotelMapClicked);
        binding.openApartmentAddressMapBtn.setOnClickListener(this::onAddressMapClicked);
        binding.openApartmentAddressMapBtn.setText(resources.getText(R.string.access_location_map_title));

        return rootView;
    }
}

/*
 * Sheet that shows the hotel's phone number and email address as buttons. Tapping one logs an
 * analytics event and opens a chooser for a dialer or mail app with that value filled in.
 */
package app.fragments;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.analytics.Analytics;
import app.analytics.TrackingEvent;
import app.ui.binding.ContactFragmentBinding;
import app.ui2.LocaleUtil;

public class ContactHotelFragment extends SheetDialogFragment {
  private ContactFragmentBinding binding;
  private String phone;
  private String email;
  private Resources r;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = ContactFragmentBinding.inflate(inflater, container, false);
    View view = binding.getRoot();
    r = LocaleUtil.getLocalizedResources(getActivity());
    // Missing arguments become empty strings, so the buttons show no text and the intents carry
    // just tel: or mailto:.
    phone = getArguments().getString("bundle_key_phone", "");
    email = getArguments().getString("bundle_key_email", "");
    binding.callBtn.setText(phone);
    binding.sendEmailBtn.setText(email);
    binding.contactHeaderTxt.setText(r.getText(R.string.contact));
    setupClickListeners();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  private void setupClickListeners() {
    binding.callBtn.setOnClickListener(this::callHotel);
    binding.sendEmailBtn.setOnClickListener(this::emailHotel);
  }

  private void callHotel(View v) {
    // The event is logged before the chooser opens, so it counts taps, not completed calls.
    Analytics.logEvent(TrackingEvent.CONTACT_HOTEL_CALL);
    // ACTION_DIAL only opens the dialer with the number entered and does not place the call, so no
    // call permission is needed.
    Intent i = Intent.createChooser(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)),
        getString(R.string.call));
    startActivity(i);
  }

  private void emailHotel(View v) {
    Analytics.logEvent(TrackingEvent.CONTACT_HOTEL_EMAIL);
    // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
    Intent i = Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)),
        getString(R.string.send_email));
    startActivity(i);
  }

  public static ContactHotelFragment newInstance(String phone, String email) {
    ContactHotelFragment contactHotelFragment = new ContactHotelFragment();
    Bundle bundle = new Bundle();
    bundle.putString("bundle_key_phone", phone);
    bundle.putString("bundle_key_email", email);
    contactHotelFragment.setArguments(bundle);
    return contactHotelFragment;
  }
}

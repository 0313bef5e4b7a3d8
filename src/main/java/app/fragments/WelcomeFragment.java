/*
 * Onboarding page that only displays a header and a description, both taken from LocaleUtil's
 * localized resources.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.AboutAppViewPagerActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.ui.binding.OnboardingWelcomeBinding;
import app.ui2.LocaleUtil;

public class WelcomeFragment extends Fragment implements AboutAppViewPagerActivity.Refreshable {
  private OnboardingWelcomeBinding binding;
  private Resources r;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = OnboardingWelcomeBinding.inflate(inflater, container, false);
    // Texts are set when the view is built and again in onResume, so they are re-read from
    // LocaleUtil's resources on every resume.
    bindTexts();
    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding = null;
  }

  /**
   * There is nothing to reload here, since the texts are already rebound on every resume.
   */
  @Override public void refresh() {
    // do nothing in this fragment
  }

  @Override public void onResume() {
    super.onResume();
    bindTexts();
  }

  private void bindTexts() {
    // Resources are fetched anew on each call rather than kept from onCreateView.
    r = LocaleUtil.getLocalizedResources(getActivity());
    binding.onboardingHeaderTxt.setText(r.getString(R.string.onboarding_header_welcome_screen));
    binding.onboardingSubInfoTxt
        .setText(r.getString(R.string.onboarding_description_welcome_screen));
  }
}

/*
 * Onboarding page that plays a registration animation the first time refresh() is called after the
 * view is created. onCreateView arms a pending flag. refresh() shows the container with its phone,
 * mail and tick icons hidden, then slides the phone icon in with a 1100 ms bounce. The slide's
 * RegistrationAnimationListener is handed a RegistrationSequence for the mail and tick icons.
 * Texts are bound from localized resources on view creation and on each start.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.AboutAppViewPagerActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import animation.RegistrationAnimationListener;
import animation.RegistrationSequence;
import animation.TickPulseHelper;
import app.ui.binding.OnboardingRegistrationBinding;
import app.ui2.LocaleUtil;
import app.ui2.SlideAnimation;

public class RegistrationFragment extends Fragment implements AboutAppViewPagerActivity.Refreshable {
    private SlideAnimation slideAnimation = new SlideAnimation(0.0f, 0.5f);

    private Resources resources;
    /**
     * True for each newly created view. refresh() clears it on every call, so the animation runs
     * at most once per view.
     */
    private boolean pendingAnimation;
    private OnboardingRegistrationBinding binding;

    private void hideViews() {
        binding.phoneMailTickLayout.setVisibility(View.VISIBLE);
        binding.phoneIcon.setVisibility(View.INVISIBLE);
        binding.mailIcon.setVisibility(View.INVISIBLE);
        binding.tickIcon.setVisibility(View.INVISIBLE);
    }

    private void bindText() {
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.registrationText.setText(resources.getString(R.string.onboarding_header_registration_screen));
        binding.onboardingSubInfoTxt.setText(resources.getString(R.string.onboarding_description_registration_screen));
    }

    @Override
    public void onStart() {
        super.onStart();
        bindText();
    }

    @Override
    public void refresh() {
        if (pendingAnimation) {
            hideViews();
            // The pulse helper and the sequence are built fresh for each run from the current
            // binding's views.
            TickPulseHelper tickPulseHelper = new TickPulseHelper(binding.tickIcon);

            RegistrationSequence registrationSequence = new RegistrationSequence(binding.mailIcon,
                    binding.tickIcon, tickPulseHelper);

            slideAnimation.applyBounceEffect();
            slideAnimation.setDurationMillis(1100);
            slideAnimation.setAnimationListener(new RegistrationAnimationListener(binding.mailIcon, binding.phoneIcon,
                    binding.phoneMailTickLayout, registrationSequence));

            binding.phoneIcon.startAnimation(slideAnimation);
        }
        // Cleared even when no animation ran, so repeated calls do nothing.
        pendingAnimation = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OnboardingRegistrationBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        pendingAnimation = true;
        bindText();
        return rootView;
    }
}

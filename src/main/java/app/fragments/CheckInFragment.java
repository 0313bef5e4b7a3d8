/*
 * Onboarding page that plays a check-in animation the first time its pager host calls refresh()
 * after the view is created. onCreateView arms a pending flag and refresh() consumes it. refresh()
 * hides the icons and starts a bouncing slide of the phone icon, whose listener hands off to a
 * CheckInSequence built from the frame, card and wifi views. Header and description texts are
 * bound from localized resources on view creation and again on every start.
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

import animation.CheckInAnimationListener;
import animation.CheckInSequence;
import animation.WifiPulseHelper;
import app.ui.binding.OnboardingCheckinBinding;
import app.ui2.LocaleUtil;
import app.ui2.SlideAnimation;

public class CheckInFragment extends Fragment implements AboutAppViewPagerActivity.Refreshable {
    private SlideAnimation slideAnimation = new SlideAnimation(0.0f, 0.5f);

    /**
     * Set true for each new view and cleared by refresh(), so the animation plays at most once per
     * created view.
     */
    private boolean pendingAnimation;
    private OnboardingCheckinBinding binding;

    private Resources resources;

    /**
     * Makes the container visible while hiding its three icons, so the animation starts from an
     * empty frame.
     */
    private void hideLogoViews() {
        binding.phoneCardWifiLayout.setVisibility(View.VISIBLE);
        binding.cardIconImg.setVisibility(View.INVISIBLE);
        binding.phoneIcon.setVisibility(View.INVISIBLE);
        binding.wifiImg.setVisibility(View.INVISIBLE);
    }

    private void bindTexts() {
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.checkInHeaderTxt.setText(resources.getString(R.string.onboarding_header_checkin_screen));
        binding.onboardingSubInfoTxt.setText(resources.getString(R.string.onboarding_description_checkin_screen));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        bindTexts();
    }

    @Override
    public void refresh() {
        if (pendingAnimation) {
            hideLogoViews();

            WifiPulseHelper pulseHelper = new WifiPulseHelper(binding.wifiImg);
            SlideAnimation anim = new SlideAnimation(0.5f, 0.5f);

            CheckInSequence animationSequence = new CheckInSequence(this.binding.frameLayout, this.binding.cardIconImg, this.binding.wifiImg, pulseHelper, anim);

            // The same slideAnimation instance is reused across views; each run replaces its
            // listener with one tied to the current binding's views.
            slideAnimation.applyBounceEffect();
            slideAnimation.setDurationMillis(1100);
            slideAnimation.setAnimationListener(new CheckInAnimationListener(this.binding.phoneCardWifiLayout, this.binding.phoneIcon,
                    this.binding.cardIconImg, animationSequence));

            binding.phoneIcon.startAnimation(slideAnimation);
        }
        // Cleared even when nothing ran, so later calls do nothing until the view is created
        // again.
        pendingAnimation = false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OnboardingCheckinBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        pendingAnimation = true;
        bindTexts();
        return rootView;
    }
}

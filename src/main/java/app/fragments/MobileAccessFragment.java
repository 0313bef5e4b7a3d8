/*
 * Onboarding page that animates the lock reader the first time refresh() runs after the view is
 * created. onCreateView arms a pending flag. refresh() resets and hides the reader and
 * tilted-phone images, starts a 700 ms bouncing slide on the reader image, and clears the flag.
 * The slide's MobileAccessAnimationListener also receives a ReaderPulseHelper. Texts come from
 * localized resources on view creation and on each start.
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

import animation.MobileAccessAnimationListener;
import animation.ReaderPulseHelper;
import app.ui.binding.OnboardingMobileAccessBinding;
import app.ui2.LocaleUtil;
import app.ui2.SlideAnimation;

public class MobileAccessFragment extends Fragment implements AboutAppViewPagerActivity.Refreshable {
    private SlideAnimation slideAnimation = new SlideAnimation(0.5f, 0.5f);

    private Resources resources;
    /**
     * Set for each new view and cleared only after an animation starts, so refresh() plays it at
     * most once per view.
     */
    private boolean pendingAnimation;
    private OnboardingMobileAccessBinding binding;

    private void hideViews() {
        // The drawable is reset to the standby image before hiding, so every run starts from the
        // same picture.
        binding.readerStandbyImg.setImageResource(R.drawable.reader_standby);
        binding.readerStandbyImg.setVisibility(View.INVISIBLE);
        binding.tiltPhoneImg.setVisibility(View.INVISIBLE);
    }

    private void bindText() {
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.mobileAccessHeader.setText(resources.getString(R.string.onboarding_header_mobile_access_screen));
        binding.onboardingSubInfoTxt.setText(resources.getString(R.string.onboarding_description_mobile_access_screen));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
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
            ReaderPulseHelper pulseHelper = new ReaderPulseHelper(binding.readerStandbyImg);

            MobileAccessAnimationListener listener = new MobileAccessAnimationListener(binding.readerStandbyImg,
                    binding.tiltPhoneImg, pulseHelper);
            // The slideAnimation field is reused; each run sets the bounce, the duration and a
            // listener bound to the current views.
            slideAnimation.applyBounceEffect();
            slideAnimation.setDurationMillis(700);
            slideAnimation.setAnimationListener(listener);

            binding.readerStandbyImg.startAnimation(slideAnimation);
            pendingAnimation = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OnboardingMobileAccessBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        pendingAnimation = true;
        bindText();
        return rootView;
    }
}

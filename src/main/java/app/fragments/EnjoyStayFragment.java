/*
 * Onboarding page that fades in the lock-and-handle graphic the first time refresh() runs after
 * the view is created. It also places its header about 12% of the screen height from the top.
 * onCreateView arms a pending flag. refresh() hides the layout, starts a 300 ms alpha fade after a
 * 100 ms delay with an EnjoyStayAnimationListener attached, and then clears the flag. Texts are
 * bound from localized resources on view creation and again on each start.
 */
package app.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.AboutAppViewPagerActivity;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import animation.EnjoyStayAnimationListener;
import app.ui.binding.OnboardingEnjoyStayBinding;
import app.ui2.LocaleUtil;

public class EnjoyStayFragment extends Fragment implements AboutAppViewPagerActivity.Refreshable {
    private boolean pendingAnimation;
    private Resources resources;
    private OnboardingEnjoyStayBinding binding;

    private AlphaAnimation fadeAnimation = new AlphaAnimation(0.0f, 1.0f);

    private void bindText() {
        resources = LocaleUtil.getLocalizedResources(getContext());
        binding.headerTxt.setText(resources.getString(R.string.onboarding_header_enjoy_stay_screen));
        binding.onboardingSubInfoTxt.setText(resources.getString(R.string.onboarding_description_enjoy_stay_screen));
    }

    @Override
    public void onStart() {
        super.onStart();
        bindText();
    }

    @Override
    public void refresh() {
        if (pendingAnimation) {
            // The layout is hidden before the fade starts. The flag is cleared only inside this
            // branch, so calls without a pending animation change nothing.
            binding.lockAndHandleLayout.setVisibility(View.INVISIBLE);

            EnjoyStayAnimationListener listener = new EnjoyStayAnimationListener(binding.lockAndHandleLayout, binding.lockHandleImg, getContext());
            fadeAnimation.setDuration(300);
            fadeAnimation.setStartOffset(100);
            fadeAnimation.setAnimationListener(listener);
            binding.lockAndHandleLayout.startAnimation(fadeAnimation);
            pendingAnimation = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the system display metrics, so the height is that of the whole display rather than
        // of this window.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenHeigth = dm.heightPixels;
        RelativeLayout.LayoutParams headerText = (RelativeLayout.LayoutParams) binding.headerLayout.getLayoutParams();
        double marginPerc = 0.12;
        // 0.12 * 100 / 100 gives 12% of the height, truncated by the cast. For example, a 2000 px
        // screen yields 2000 * 12 / 100 = 240 px.
        int topMargin = (int) ((screenHeigth * (marginPerc * 100)) / 100);
        headerText.topMargin = topMargin;
        binding.headerLayout.setLayoutParams(headerText);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OnboardingEnjoyStayBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        pendingAnimation = true;
        bindText();
        return rootView;
    }
}

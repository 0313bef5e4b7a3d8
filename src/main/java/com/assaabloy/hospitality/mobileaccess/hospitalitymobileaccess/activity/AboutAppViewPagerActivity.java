/*
 * Runs a five-page swipe walkthrough whose controls depend on the launched_from extra. When the
 * extra names StartActivity, the screen acts as onboarding, with forward and skip controls and a
 * done control on the last page. Skip and done both lead to skipOnboarding, which turns onboarding
 * off, opens the registration screen and records the choice in analytics. Otherwise only a back
 * arrow shows, and it simply closes the screen. onPageScrolled tracks the current page, redraws
 * the page dots and resets the controls, while onPageSelected tells the page to refresh.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.TabPagerAdapter;
import app.analytics.Analytics;
import analytics.ScreenNameProvider;
import app.analytics.TrackingEvent;
import app.ui.binding.ScreenSlideBinding;
import app.ui2.LocaleUtil;
import app.logging.Logger2;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import storage.ApplicationState;
import storage.OnboardingStore;

public class AboutAppViewPagerActivity extends ApplicationSyncActivity implements ViewPager.OnPageChangeListener, ScreenNameProvider {

    /**
     * Page objects are cast to this type in onPageSelected, which calls refresh each time a page
     * becomes the selected one.
     */
    public interface Refreshable {
        void refresh();
    }

    private static final String TAG = AboutAppViewPagerActivity.class.getSimpleName();
    private PagerAdapter pagerAdapter;
    private ImageView[] dots;
    private LinearLayout dotsLayout;
    /**
     * Index of the page last reported by onPageScrolled; the arrow buttons step forward and back
     * from it.
     */
    private int currentPage;

    /**
     * Simple class name of the launching activity, taken from the launched_from extra, or null
     * when no extras were given.
     */
    private String launchedFrom;

    private ActivityRouter navigator;
    private ApplicationState registrationStore;

    private ScreenSlideBinding binding;

    /**
     * Builds the five dot views once, on the first call, and on every call dims all dots but the
     * one at currentPage. The dot count is fixed at five and is not taken from the adapter.
     */
    private void setupDots(int currentPage) {
        if (dotsLayout == null) {
            dotsLayout = findViewById(R.id.dotsLayout);
            dots = new ImageView[5];

            for (int i = 0; i < 5; i++) {
                dots[i] = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                params.setMargins(6, 0, 6, 0);
                dotsLayout.addView(dots[i], params); //keep as many elements as we need dots
            }
        }

        if (dotsLayout != null) {
            for (int i = 0; i < 5; i++) {
                // All dots share one drawable, and only alpha separates them: 255 is fully opaque
                // and 80 is about 31 percent. With currentPage 2, the third dot stands out.
                dots[i].setImageResource(R.drawable.view_pager_item_selected_dot);
                if (i == currentPage) //ToDo: Find another way
                    dots[i].setImageAlpha(255);
                else
                    dots[i].setImageAlpha(80); //ToDo: Find another way
            }
        }
    }

    /**
     * The match here is exact and case-sensitive. A null or different value gives the
     * non-onboarding layout, with only the back arrow visible.
     */
    public void updateButtonVisibility(String launchedFrom) {
        if (launchedFrom != null && launchedFrom.equals(StartActivity.class.getSimpleName())) {
            binding.backArrowImage.setVisibility(View.INVISIBLE);
            binding.onboardingSkipText.setVisibility(View.VISIBLE);
            binding.onboardingForwardArrowImage.setVisibility(View.VISIBLE);
        } else {
            binding.backArrowImage.setVisibility(View.VISIBLE);
            binding.onboardingSkipText.setVisibility(View.INVISIBLE);
            binding.onboardingForwardArrowImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes the screen without the default back handling, whatever page is showing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void exitApp(View view) {
        Logger2.LogForest.tagged("App version").debug("exitApp");
        finish();
    }

    /**
     * ViewPager clamps an index outside its page range, so a press at either end stays on the
     * current page.
     */
    private void goToNextPage(View view) {
        binding.viewPager.setCurrentItem(currentPage + 1, true);
    }

    private void goToPreviousPage(View view) {
        binding.viewPager.setCurrentItem(currentPage - 1, true);
    }

    private void applyButtonLabels() {

        // Called from onResume, so returning to the screen reapplies the label text from
        // LocaleUtil's resources.
        Resources resources = LocaleUtil.getLocalizedResources(this);

        binding.onboardingSkipText.setText(resources.getString(R.string.onboarding_skip_button_title));
        binding.onboardingDoneText.setText(resources.getString(R.string.done));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //noinspection ConstantConditions
        binding = ScreenSlideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Sitting side swiping fragments
        pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(0);
        binding.viewPager.addOnPageChangeListener(this);

        navigator = new ActivityRouter(this);
        registrationStore = new ApplicationState(this);

        // The forward arrow reuses the back arrow drawable, turned 180 degrees into a new bitmap
        // with filtering on.
        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.asterix_back_arrow);
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        Bitmap rImage = Bitmap.createBitmap(back, 0, 0, back.getWidth(), back.getHeight(), matrix, true);
        binding.onboardingForwardArrowImage.setImageBitmap(rImage);

        //filter where called from
        if (getIntent() != null && getIntent().getExtras() != null) {
            launchedFrom = getIntent().getExtras().getString("launched_from");
        }

        // Initial state for page 0; onPageScrolled later overwrites both the dots and the control
        // visibility.
        updateButtonVisibility(launchedFrom);
        setupDots(0);

        // Skip and done share skipOnboarding, which tells them apart by the clicked view's id.
        binding.backArrowImage.setOnClickListener(this::exitApp);
        binding.onboardingForwardArrowImage.setOnClickListener(this::goToNextPage);
        binding.backwardArrowImage.setOnClickListener(this::goToPreviousPage);
        binding.onboardingSkipText.setOnClickListener(this::skipOnboarding);
        binding.onboardingDoneText.setOnClickListener(this::skipOnboarding);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyButtonLabels();
    }

    /**
     * Called repeatedly while a swipe is in progress, so currentPage follows the position the
     * pager reports and visibility is reset on each call.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        setupDots(position);

        //Dependency on where called
        if (position == 4 && launchedFrom != null && launchedFrom.equalsIgnoreCase(StartActivity.class.getSimpleName())) {
            // Index 4 is the fifth page, matching the last of the five dots: done and the backward
            // arrow replace forward and skip.
            binding.onboardingDoneText.setVisibility(View.VISIBLE);
            binding.onboardingForwardArrowImage.setVisibility(View.INVISIBLE);
            binding.backwardArrowImage.setVisibility(View.VISIBLE);
            binding.onboardingSkipText.setVisibility(View.INVISIBLE);
        } else if (launchedFrom != null && launchedFrom.equalsIgnoreCase(StartActivity.class.getSimpleName())) {
            // Other onboarding pages show forward and skip only.
            binding.onboardingForwardArrowImage.setVisibility(View.VISIBLE);
            binding.onboardingDoneText.setVisibility(View.INVISIBLE);
            binding.backwardArrowImage.setVisibility(View.INVISIBLE);
            binding.onboardingSkipText.setVisibility(View.VISIBLE);
        } else {
            // Not launched as onboarding: all four page controls stay hidden, leaving the back
            // arrow that updateButtonVisibility made visible.
            binding.onboardingForwardArrowImage.setVisibility(View.INVISIBLE);
            binding.onboardingDoneText.setVisibility(View.INVISIBLE);
            binding.backwardArrowImage.setVisibility(View.INVISIBLE);
            binding.onboardingSkipText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Asks the adapter for the object at the selected position and casts it to Refreshable, so
        // that page can reload whenever it becomes selected.
        Refreshable refreshable = (Refreshable) pagerAdapter.instantiateItem(
                binding.viewPager,
                position);

        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    @Override
    public String getScreenName() {
        return "About App View";
    }

    /**
     * Turns onboarding off before leaving, then opens the registration route chosen from the
     * stored registration state. finish only schedules the close, so the logging and analytics
     * lines after it still run.
     */
    public void skipOnboarding(View view) {
        OnboardingStore storeGDPR = new OnboardingStore(this);
        storeGDPR.setShowOnboarding(false);
        startActivity(navigator.createRegistrationIntent(registrationStore.getRegistrationState()));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();

        // The done view's id records DONE_ONBOARDING; any other view, such as skip, records
        // SKIP_ONBOARDING.
        if (view.getId() == R.id.onboardingDoneTxt) {
            Logger2.LogForest.tagged(TAG).debug("Onboarding Done");
            Analytics.trackEvent(TrackingEvent.DONE_ONBOARDING);
        } else {
            Logger2.LogForest.tagged(TAG).debug("Onboarding Skip");
            Analytics.trackEvent(TrackingEvent.SKIP_ONBOARDING);
        }
    }
}

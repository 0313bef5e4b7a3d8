/*
 * Binds the onboarding slide screen: a ViewPager for the pages, a row of page indicator dots, back
 * and forward arrows, and skip and done texts, all under a RelativeLayout root. The inflate
 * methods create the tree and call bind, which resolves the seven views in ID name order and wraps
 * them with the root. Paging logic lives with the caller; this class only guarantees that every
 * view exists and has the expected type, throwing on the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class ScreenSlideBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from backArrowImg; backwardArrowImage below comes from a separate ID, backwardArrowImg,
   * and both views must be present for binding to succeed.
   */
  @NonNull
  public final ImageView backArrowImage;

  @NonNull
  public final ImageView backwardArrowImage;

  /**
   * Container whose children the caller manages; bind checks only that the container exists, not
   * what it contains.
   */
  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final TextView onboardingDoneText;

  @NonNull
  public final ImageView onboardingForwardArrowImage;

  @NonNull
  public final TextView onboardingSkipText;

  /**
   * Bound last, so its absence is reported only if all six earlier lookups succeed.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow the same order as the lookups in bind, which keeps the call at the end of
   * bind easy to match with these parameters.
   */
  private ScreenSlideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrowImage,
      @NonNull ImageView backwardArrowImage, @NonNull LinearLayout dotsLayout,
      @NonNull TextView onboardingDoneText, @NonNull ImageView onboardingForwardArrowImage,
      @NonNull TextView onboardingSkipText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backArrowImage = backArrowImage;
    this.backwardArrowImage = backwardArrowImage;
    this.dotsLayout = dotsLayout;
    this.onboardingDoneText = onboardingDoneText;
    this.onboardingForwardArrowImage = onboardingForwardArrowImage;
    this.onboardingSkipText = onboardingSkipText;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout root as the returned view, so bind searches the right
    // tree even when a parent is given.
    View root = inflater.inflate(R.layout.activity_screen_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenSlideBinding bind(@NonNull View rootView) {
    int id;
    // A missing view exits the block with id set to that view's ID. For example, with
    // onboardingSkipTxt absent, id is R.id.onboardingSkipTxt, viewPager is not searched, and that
    // name appears in the message.
    missingId: {
      id = R.id.backArrowImg;
      ImageView backArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backArrowImage == null) {
        break missingId;
      }

      id = R.id.backwardArrowImg;
      ImageView backwardArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backwardArrowImage == null) {
        break missingId;
      }

      id = R.id.dotsLayout;
      LinearLayout dotsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.onboardingDoneTxt;
      TextView onboardingDoneText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingDoneText == null) {
        break missingId;
      }

      id = R.id.onboardingForwardArrowImg;
      ImageView onboardingForwardArrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingForwardArrowImage == null) {
        break missingId;
      }

      id = R.id.onboardingSkipTxt;
      TextView onboardingSkipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (onboardingSkipText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The cast requires the view under this ID to be a ViewPager from androidx.viewpager or a
      // subclass of it.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The top-level element of the layout must be a RelativeLayout, or this cast throws a
      // ClassCastException.
      return new ScreenSlideBinding((RelativeLayout) rootView, backArrowImage, backwardArrowImage,
          dotsLayout, onboardingDoneText, onboardingForwardArrowImage, onboardingSkipText,
          viewPager);
    }
    // id holds the ID whose lookup returned null, and getResourceName gives its readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

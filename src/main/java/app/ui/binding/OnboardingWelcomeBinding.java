/*
 * Gives typed access to the eight child views of the onboarding_welcome layout under a
 * RelativeLayout root: layouts, images and two text views. inflate builds the layout, adds it to
 * parent only when asked, and passes the root to bind. bind searches for each id in order and
 * constructs the holder only when all eight are found, so every field is non-null. Otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class OnboardingWelcomeBinding {
  /**
   * The view bind searched; getRoot returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout animationLayout;

  public final ImageView cardIconImg;

  public final ImageView centralCircleImg;

  public final FrameLayout frameLayout;

  public final TextView onboardingHeaderTxt;

  public final TextView onboardingSubInfoTxt;

  public final RelativeLayout phoneCardWifiLayout;

  public final ImageView phoneIcon;

  /**
   * Private, so an instance exists only after bind has found all eight views.
   */
  private OnboardingWelcomeBinding(RelativeLayout rootView,
      RelativeLayout animationLayout, ImageView cardIconImg,
      ImageView centralCircleImg, FrameLayout frameLayout,
      TextView onboardingHeaderTxt, TextView onboardingSubInfoTxt,
      RelativeLayout phoneCardWifiLayout, ImageView phoneIcon) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.cardIconImg = cardIconImg;
    this.centralCircleImg = centralCircleImg;
    this.frameLayout = frameLayout;
    this.onboardingHeaderTxt = onboardingHeaderTxt;
    this.onboardingSubInfoTxt = onboardingSubInfoTxt;
    this.phoneCardWifiLayout = phoneCardWifiLayout;
    this.phoneIcon = phoneIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is used here only to give the root its layout parameters; attaching happens below.
    View root = inflater.inflate(R.layout.onboarding_welcome, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingWelcomeBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // id is written before each lookup, so after a break it names the failing one; for example, if
    // onboardingHeaderTxt is absent, four lookups pass and the message names that id.
    missingId: {
      // The resource name is animation_layout, with an underscore, while the field is
      // animationLayout.
      id = R.id.animation_layout;
      RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.cardIconImg;
      ImageView cardIconImg = ViewBindings.findChildViewById(rootView, id);
      if (cardIconImg == null) {
        break missingId;
      }

      id = R.id.centralCircleImg;
      ImageView centralCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (centralCircleImg == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // Typed as FrameLayout, so a view of another class under this id throws ClassCastException
      // at this assignment.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.onboardingHeaderTxt;
      TextView onboardingHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingHeaderTxt == null) {
        break missingId;
      }

      id = R.id.onboardingSubInfoTxt;
      TextView onboardingSubInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubInfoTxt == null) {
        break missingId;
      }

      id = R.id.phoneCardWifiLayout;
      RelativeLayout phoneCardWifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardWifiLayout == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast.
      return new OnboardingWelcomeBinding((RelativeLayout) rootView, animationLayout, cardIconImg,
          centralCircleImg, frameLayout, onboardingHeaderTxt, onboardingSubInfoTxt,
          phoneCardWifiLayout, phoneIcon);
    }
    // Reached only through a break; the id is converted to its resource name so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

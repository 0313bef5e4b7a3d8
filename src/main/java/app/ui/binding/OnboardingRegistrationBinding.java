/*
 * Gives typed access to the nine child views of the onboarding_registration layout under a
 * RelativeLayout root: three nested RelativeLayouts, four images and two text views. inflate
 * builds the view tree, optionally adds it to parent, and passes the root to bind. bind resolves
 * the children in declaration order and builds the holder only when every one is found. The first
 * absent id stops the search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class OnboardingRegistrationBinding {
  /**
   * Returned by getRoot; all nine fields refer to views found under it.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout animationLayout;

  public final ImageView centralCircleImg;

  /**
   * Declared as a RelativeLayout in this holder, while the checkin and welcome holders type their
   * frameLayout field as FrameLayout; each type must match the view in its own layout.
   */
  public final RelativeLayout frameLayout;

  public final ImageView mailIcon;

  public final TextView onboardingSubInfoTxt;

  public final ImageView phoneIcon;

  public final RelativeLayout phoneMailTickLayout;

  public final TextView registrationText;

  public final ImageView tickIcon;

  /**
   * Private, so instances are created only by bind after all lookups succeed.
   */
  private OnboardingRegistrationBinding(RelativeLayout rootView,
      RelativeLayout animationLayout, ImageView centralCircleImg,
      RelativeLayout frameLayout, ImageView mailIcon,
      TextView onboardingSubInfoTxt, ImageView phoneIcon,
      RelativeLayout phoneMailTickLayout, TextView registrationText,
      ImageView tickIcon) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.centralCircleImg = centralCircleImg;
    this.frameLayout = frameLayout;
    this.mailIcon = mailIcon;
    this.onboardingSubInfoTxt = onboardingSubInfoTxt;
    this.phoneIcon = phoneIcon;
    this.phoneMailTickLayout = phoneMailTickLayout;
    this.registrationText = registrationText;
    this.tickIcon = tickIcon;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingRegistrationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout parameters only; attaching waits for the check below.
    View root = inflater.inflate(R.layout.onboarding_registration, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingRegistrationBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Since each step writes id before searching, a break leaves id on the failing lookup; for
    // example, if mailIcon is missing, three lookups pass, and id is R.id.mailIcon when the search
    // stops.
    missingId: {
      // The resource name is animation_layout while the field is animationLayout; renaming the
      // field does not change which id is searched.
      id = R.id.animation_layout;
      RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.centralCircleImg;
      ImageView centralCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (centralCircleImg == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // A view under this id that is not a RelativeLayout throws ClassCastException here, not the
      // missing-view error.
      RelativeLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.mailIcon;
      ImageView mailIcon = ViewBindings.findChildViewById(rootView, id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.onboardingSubInfoTxt;
      TextView onboardingSubInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubInfoTxt == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneMailTickLayout;
      RelativeLayout phoneMailTickLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneMailTickLayout == null) {
        break missingId;
      }

      id = R.id.registrationText;
      TextView registrationText = ViewBindings.findChildViewById(rootView, id);
      if (registrationText == null) {
        break missingId;
      }

      id = R.id.tickIcon;
      ImageView tickIcon = ViewBindings.findChildViewById(rootView, id);
      if (tickIcon == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new OnboardingRegistrationBinding((RelativeLayout) rootView, animationLayout,
          centralCircleImg, frameLayout, mailIcon, onboardingSubInfoTxt, phoneIcon,
          phoneMailTickLayout, registrationText, tickIcon);
    }
    // The failing id is converted to its resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id without one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

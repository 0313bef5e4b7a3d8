/*
 * Gives typed access to the nine child views of the onboarding_checkin layout under a
 * RelativeLayout root: nested layouts, images and two text views. inflate builds the layout,
 * attaches it when asked, and passes the root to bind. bind searches the root for each id in a
 * fixed order and constructs the holder only when all nine have been found, so every public field
 * is non-null. Any absent view stops the search and ends in a NullPointerException that carries
 * its resource name.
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

public final class OnboardingCheckinBinding {
  /**
   * Returned by getRoot; every child field below was found somewhere under this view.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout animationLayout;

  public final ImageView cardIconImg;

  public final ImageView centralCircleImg;

  public final TextView checkInHeaderTxt;

  public final FrameLayout frameLayout;

  public final TextView onboardingSubInfoTxt;

  public final RelativeLayout phoneCardWifiLayout;

  public final ImageView phoneIcon;

  public final ImageView wifiImg;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has passed.
   */
  private OnboardingCheckinBinding(RelativeLayout rootView,
      RelativeLayout animationLayout, ImageView cardIconImg,
      ImageView centralCircleImg, TextView checkInHeaderTxt,
      FrameLayout frameLayout, TextView onboardingSubInfoTxt,
      RelativeLayout phoneCardWifiLayout, ImageView phoneIcon,
      ImageView wifiImg) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.cardIconImg = cardIconImg;
    this.centralCircleImg = centralCircleImg;
    this.checkInHeaderTxt = checkInHeaderTxt;
    this.frameLayout = frameLayout;
    this.onboardingSubInfoTxt = onboardingSubInfoTxt;
    this.phoneCardWifiLayout = phoneCardWifiLayout;
    this.phoneIcon = phoneIcon;
    this.wifiImg = wifiImg;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingCheckinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here gives the inflated root layout parameters, while attaching is left to
    // the explicit addView.
    View root = inflater.inflate(R.layout.onboarding_checkin, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingCheckinBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // id is overwritten before each lookup, so after a break it holds the failing id. For example,
    // if frameLayout and wifiImg are both absent, the first four lookups succeed, the fifth breaks
    // with id equal to R.id.frameLayout, and wifiImg is never checked.
    missingId: {
      // The resource name is animation_layout with an underscore, while the field is
      // animationLayout; the field name has no effect on which id is searched.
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

      id = R.id.checkInHeaderTxt;
      TextView checkInHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (checkInHeaderTxt == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      // Declared as FrameLayout, so a view of another class under this id throws
      // ClassCastException at this assignment.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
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

      id = R.id.wifiImg;
      ImageView wifiImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiImg == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new OnboardingCheckinBinding((RelativeLayout) rootView, animationLayout, cardIconImg,
          centralCircleImg, checkInHeaderTxt, frameLayout, onboardingSubInfoTxt,
          phoneCardWifiLayout, phoneIcon, wifiImg);
    }
    // Reached only by a break; the resource name of the failing id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

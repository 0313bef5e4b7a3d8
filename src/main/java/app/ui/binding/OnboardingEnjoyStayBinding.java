/*
 * Gives typed access to the eight child views of the onboarding_enjoy_stay layout under a
 * RelativeLayout root: four nested RelativeLayouts, two images and two text views. inflate builds
 * the layout, optionally attaches it to parent, and hands the root to bind. bind checks each id in
 * declaration order and returns a holder only when all eight are present, so the fields are never
 * null. Otherwise it throws a NullPointerException that names the first absent id.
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

public final class OnboardingEnjoyStayBinding {
  /**
   * The root that bind searched; getRoot returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout animationLayout;

  public final RelativeLayout circleBackgroundLayout;

  public final RelativeLayout headerLayout;

  public final TextView headerTxt;

  public final RelativeLayout lockAndHandleLayout;

  public final ImageView lockCircleImg;

  public final ImageView lockHandleImg;

  public final TextView onboardingSubInfoTxt;

  /**
   * Private, so instances come only from bind with all eight views resolved.
   */
  private OnboardingEnjoyStayBinding(RelativeLayout rootView,
      RelativeLayout animationLayout, RelativeLayout circleBackgroundLayout,
      RelativeLayout headerLayout, TextView headerTxt,
      RelativeLayout lockAndHandleLayout, ImageView lockCircleImg,
      ImageView lockHandleImg, TextView onboardingSubInfoTxt) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.circleBackgroundLayout = circleBackgroundLayout;
    this.headerLayout = headerLayout;
    this.headerTxt = headerTxt;
    this.lockAndHandleLayout = lockAndHandleLayout;
    this.lockCircleImg = lockCircleImg;
    this.lockHandleImg = lockHandleImg;
    this.onboardingSubInfoTxt = onboardingSubInfoTxt;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingEnjoyStayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, if given, determines the root's layout parameters; it is not attached here.
    View root = inflater.inflate(R.layout.onboarding_enjoy_stay, parent, false);
    // A true attachToParent with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingEnjoyStayBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // Each step stores its id before searching, so after a break id is the one that returned null.
    missingId: {
      // This layout uses the resource name animationLayout, while the checkin, registration and
      // welcome holders search animation_layout for their field of the same name; they are
      // different resource names.
      id = R.id.animationLayout;
      RelativeLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.circleBackgroundLayout;
      RelativeLayout circleBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTxt;
      TextView headerTxt = ViewBindings.findChildViewById(rootView, id);
      if (headerTxt == null) {
        break missingId;
      }

      id = R.id.lockAndHandleLayout;
      // Every view declared as RelativeLayout here must really be one; a view of another class
      // under the id throws ClassCastException at the assignment.
      RelativeLayout lockAndHandleLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockAndHandleLayout == null) {
        break missingId;
      }

      id = R.id.lockCircleImg;
      ImageView lockCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (lockCircleImg == null) {
        break missingId;
      }

      id = R.id.lockHandleImg;
      ImageView lockHandleImg = ViewBindings.findChildViewById(rootView, id);
      if (lockHandleImg == null) {
        break missingId;
      }

      id = R.id.onboardingSubInfoTxt;
      // The last lookup; reaching the return below means all eight views were found.
      TextView onboardingSubInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubInfoTxt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new OnboardingEnjoyStayBinding((RelativeLayout) rootView, animationLayout,
          circleBackgroundLayout, headerLayout, headerTxt, lockAndHandleLayout, lockCircleImg,
          lockHandleImg, onboardingSubInfoTxt);
    }
    // The numeric id is converted to its resource name; getResourceName throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

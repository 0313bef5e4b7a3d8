/*
 * Gives typed access to the five child views of the onboarding_mobile_access layout under a
 * RelativeLayout root: three images and two text views. inflate builds the layout, adds it to
 * parent only on request, and then calls bind. bind looks up each child in a fixed order and
 * returns a holder with all fields non-null. If any child is absent, it throws a
 * NullPointerException naming the first one missing.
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

public final class OnboardingMobileAccessBinding {
  private final RelativeLayout rootView;

  public final ImageView centralCircleImg;

  public final TextView mobileAccessHeader;

  public final TextView onboardingSubInfoTxt;

  public final ImageView readerStandbyImg;

  public final ImageView tiltPhoneImg;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private OnboardingMobileAccessBinding(RelativeLayout rootView,
      ImageView centralCircleImg, TextView mobileAccessHeader,
      TextView onboardingSubInfoTxt, ImageView readerStandbyImg,
      ImageView tiltPhoneImg) {
    this.rootView = rootView;
    this.centralCircleImg = centralCircleImg;
    this.mobileAccessHeader = mobileAccessHeader;
    this.onboardingSubInfoTxt = onboardingSubInfoTxt;
    this.readerStandbyImg = readerStandbyImg;
    this.tiltPhoneImg = tiltPhoneImg;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static OnboardingMobileAccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout parameters;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.onboarding_mobile_access, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OnboardingMobileAccessBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // id is reassigned before each search, so after a break it holds the id that failed; for
    // example, a missing readerStandbyImg leaves id as R.id.readerStandbyImg and tiltPhoneImg
    // unchecked.
    missingId: {
      id = R.id.centralCircleImg;
      ImageView centralCircleImg = ViewBindings.findChildViewById(rootView, id);
      if (centralCircleImg == null) {
        break missingId;
      }

      id = R.id.mobileAccessHeader;
      TextView mobileAccessHeader = ViewBindings.findChildViewById(rootView, id);
      if (mobileAccessHeader == null) {
        break missingId;
      }

      id = R.id.onboardingSubInfoTxt;
      TextView onboardingSubInfoTxt = ViewBindings.findChildViewById(rootView, id);
      if (onboardingSubInfoTxt == null) {
        break missingId;
      }

      id = R.id.readerStandbyImg;
      ImageView readerStandbyImg = ViewBindings.findChildViewById(rootView, id);
      if (readerStandbyImg == null) {
        break missingId;
      }

      id = R.id.tiltPhoneImg;
      // If this lookup succeeds, all five views exist and the return below is reached.
      ImageView tiltPhoneImg = ViewBindings.findChildViewById(rootView, id);
      if (tiltPhoneImg == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new OnboardingMobileAccessBinding((RelativeLayout) rootView, centralCircleImg,
          mobileAccessHeader, onboardingSubInfoTxt, readerStandbyImg, tiltPhoneImg);
    }
    // The failing id is turned into its resource name for the message; the local and the label
    // share the name missingId without conflict, since Java keeps labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

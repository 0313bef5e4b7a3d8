/*
 * Binds an existing view tree containing two checkbox rows, each made of a CheckBox, a
 * LinearLayout and a TextView: one row for the license agreement and one for the privacy policy.
 * bind looks up the six ids beneath the root in a fixed order and throws NullPointerException
 * naming the first one absent, and the root must itself be a LinearLayout. The constructor then
 * fills two sets of fields, the id-named ones and a second set of names, with the same six view
 * objects, so either set reaches the same widgets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class LicenseAgreementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox licenseAgreementCheck;

  @NonNull
  public final LinearLayout licenseAgreementLayout;

  @NonNull
  public final TextView licenseAgreementTxt;

  @NonNull
  public final CheckBox privacyPolicyCheck;

  @NonNull
  public final LinearLayout privacyPolicyLayout;

  @NonNull
  public final TextView privacyPolicyTxt;

  // Names the license fragment reads for the same views.
  public final CheckBox eulaCheckBox;
  public final CheckBox privacyCheckBox;
  public final TextView eulaText;
  public final TextView privacyText;
  public final LinearLayout eulaLayout;
  public final LinearLayout privacyLayout;

  private LicenseAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox licenseAgreementCheck, @NonNull LinearLayout licenseAgreementLayout,
      @NonNull TextView licenseAgreementTxt, @NonNull CheckBox privacyPolicyCheck,
      @NonNull LinearLayout privacyPolicyLayout, @NonNull TextView privacyPolicyTxt) {
    this.rootView = rootView;
    this.licenseAgreementCheck = licenseAgreementCheck;
    this.licenseAgreementLayout = licenseAgreementLayout;
    this.licenseAgreementTxt = licenseAgreementTxt;
    this.privacyPolicyCheck = privacyPolicyCheck;
    this.privacyPolicyLayout = privacyPolicyLayout;
    this.privacyPolicyTxt = privacyPolicyTxt;
    // Each alias receives the identical reference. eulaCheckBox is licenseAgreementCheck,
    // privacyCheckBox is privacyPolicyCheck, eulaText is licenseAgreementTxt, privacyText is
    // privacyPolicyTxt, eulaLayout is licenseAgreementLayout, and privacyLayout is
    // privacyPolicyLayout. A check state changed through one name is therefore visible through the
    // other.
    this.eulaCheckBox = licenseAgreementCheck;
    this.privacyCheckBox = privacyPolicyCheck;
    this.eulaText = licenseAgreementTxt;
    this.privacyText = privacyPolicyTxt;
    this.eulaLayout = licenseAgreementLayout;
    this.privacyLayout = privacyPolicyLayout;
  }

  @NonNull
  public static LicenseAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The license row is looked up first, then the privacy row, each as check, layout, then
      // text. If the whole privacy row is absent, the exception names privacyPolicyCheck.
      id = R.id.licenseAgreementCheck;
      CheckBox licenseAgreementCheck = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementCheck == null) {
        break missingId;
      }

      id = R.id.licenseAgreementLayout;
      LinearLayout licenseAgreementLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementLayout == null) {
        break missingId;
      }

      id = R.id.licenseAgreementTxt;
      TextView licenseAgreementTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementTxt == null) {
        break missingId;
      }

      id = R.id.privacyPolicyCheck;
      CheckBox privacyPolicyCheck = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheck == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLayout;
      LinearLayout privacyPolicyLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTxt;
      TextView privacyPolicyTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTxt == null) {
        break missingId;
      }

      // The root is cast only after all six lookups have passed, so a wrong root class throws
      // ClassCastException here rather than earlier.
      return new LicenseAgreementBinding((LinearLayout) rootView, licenseAgreementCheck,
          licenseAgreementLayout, licenseAgreementTxt, privacyPolicyCheck, privacyPolicyLayout,
          privacyPolicyTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

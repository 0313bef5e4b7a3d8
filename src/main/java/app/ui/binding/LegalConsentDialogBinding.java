/*
 * Binds the legal consent dialog layout, including an embedded agreement layout that gets its own
 * nested binding. inflate creates the tree and calls bind, which resolves the embedded layout
 * first, then the image, button and text, and stores all of them with the LinearLayout root. A
 * missing view ends binding with a NullPointerException naming its ID. Only the three-argument
 * inflate exists, so callers must pass a parent, or null, and the attach flag explicitly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class LegalConsentDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the embedded agreement layout as a binding object, so its inner views are reached
   * through this field rather than as a single View.
   */
  @NonNull
  public final LicenseAgreementBinding acceptanceCheck;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final CustomButton consentButton;

  @NonNull
  public final TextView subText;

  private LegalConsentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LicenseAgreementBinding acceptanceCheck, @NonNull ImageView cardImage,
      @NonNull CustomButton consentButton, @NonNull TextView subText) {
    this.rootView = rootView;
    this.acceptanceCheck = acceptanceCheck;
    this.cardImage = cardImage;
    this.consentButton = consentButton;
    this.subText = subText;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LegalConsentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding only on request means bind works on the layout root
    // itself, never on the parent that received it.
    View root = inflater.inflate(R.layout.legal_consent_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalConsentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acceptanceCheckLayout;
      // This lookup is typed as a plain View because only its presence matters here; the nested
      // binding does the typed lookups inside it.
      View acceptanceCheckLayout = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceCheckLayout == null) {
        break missingId;
      }
      // The view found for acceptanceCheckLayout becomes the root of the nested binding, so that
      // binding searches only inside the embedded layout. It is created before the remaining
      // lookups, and is dropped if any of them later breaks out.
      LicenseAgreementBinding binding_acceptanceCheck = LicenseAgreementBinding.bind(acceptanceCheckLayout);

      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.consentBtn;
      CustomButton consentButton = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (consentButton == null) {
        break missingId;
      }

      id = R.id.subText;
      TextView subText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      // Succeeds only when the layout's root is a LinearLayout; otherwise the cast throws a
      // ClassCastException.
      return new LegalConsentDialogBinding((LinearLayout) rootView, binding_acceptanceCheck,
          cardImage, consentButton, subText);
    }
    // The message names the ID in id at the moment of the break, which is the first lookup in the
    // order above that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

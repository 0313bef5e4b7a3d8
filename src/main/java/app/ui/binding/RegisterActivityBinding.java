/*
 * Collects the views of the register_activity layout: an email input, a register button, a scroll
 * view, an image, a toolbar and a nested binding for an included agreement section. inflate builds
 * the tree, with or without a parent, and passes its root to bind. bind first resolves the
 * included section and wraps it with LicenseAgreementBinding.bind. It then finds the remaining
 * five children in order, throwing with the resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.EditText;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ScrollToBottomScrollView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class RegisterActivityBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view; the included section's views are reached through
   * this object.
   */
  public final LicenseAgreementBinding acceptanceCheck;

  public final EditText emailInput;

  public final CustomButton registerBtn;

  public final ScrollToBottomScrollView registerScrollview;

  public final ImageView splash;

  public final ToolBar toolBar;

  private RegisterActivityBinding(RelativeLayout rootView, LicenseAgreementBinding acceptanceCheck,
      EditText emailInput, CustomButton registerBtn, ScrollToBottomScrollView registerScrollview,
      ImageView splash, ToolBar toolBar) {
    this.rootView = rootView;
    this.acceptanceCheck = acceptanceCheck;
    this.emailInput = emailInput;
    this.registerBtn = registerBtn;
    this.registerScrollview = registerScrollview;
    this.splash = splash;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The field is called acceptanceCheck, but the ID searched is acceptanceCheckLayout.
      id = R.id.acceptanceCheckLayout;
      // Kept as an uncast View because it is only passed on to LicenseAgreementBinding.bind.
      View acceptanceCheck = ViewBindings.findChildViewById(rootView, id);
      if (acceptanceCheck == null) {
        break missingId;
      }
      // The nested bind runs before emailInput and the later IDs are checked, so the nested result
      // is built even when a later lookup then fails.
      LicenseAgreementBinding binding_acceptanceCheck = LicenseAgreementBinding.bind(acceptanceCheck);

      id = R.id.emailInput;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.registerBtn;
      CustomButton registerBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.registerScrollview;
      ScrollToBottomScrollView registerScrollview = (ScrollToBottomScrollView) ViewBindings.findChildViewById(rootView, id);
      if (registerScrollview == null) {
        break missingId;
      }

      id = R.id.splash;
      ImageView splash = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new RegisterActivityBinding((RelativeLayout) rootView, binding_acceptanceCheck,
          emailInput, registerBtn, registerScrollview, splash, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

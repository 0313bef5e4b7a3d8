/*
 * Gives typed access to the title, detail text and two buttons of the permission_fragment layout,
 * rooted at a LinearLayout. inflate creates the tree from that layout and hands the root to bind,
 * and bind may also be called on an existing tree. bind looks up the four children in order and
 * returns only when every one exists. Otherwise it throws with the resource name of the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class PermissionFragmentBinding {
  private final LinearLayout rootView;

  /**
   * A plain Button, while the grant button below is a CustomButton; the layout must declare each
   * with a compatible type or the cast in bind fails.
   */
  public final Button denyPermissionBtn;

  public final CustomButton grantPermissionBtn;

  public final TextView permissionDetailTxt;

  public final TextView permissionTitleTxt;

  private PermissionFragmentBinding(LinearLayout rootView, Button denyPermissionBtn,
      CustomButton grantPermissionBtn, TextView permissionDetailTxt, TextView permissionTitleTxt) {
    this.rootView = rootView;
    this.denyPermissionBtn = denyPermissionBtn;
    this.grantPermissionBtn = grantPermissionBtn;
    this.permissionDetailTxt = permissionDetailTxt;
    this.permissionTitleTxt = permissionTitleTxt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies the root's layout parameters; the attach is
    // done by the addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break leaves the block with id set to the failing lookup and skips the constructor call;
    // the block ends in a return, so success never falls through to the throw.
    missingId: {
      id = R.id.denyPermissionBtn;
      Button denyPermissionBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (denyPermissionBtn == null) {
        break missingId;
      }

      id = R.id.grantPermissionBtn;
      CustomButton grantPermissionBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionBtn == null) {
        break missingId;
      }

      id = R.id.permissionDetailTxt;
      TextView permissionDetailTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionDetailTxt == null) {
        break missingId;
      }

      id = R.id.permissionTitleTxt;
      TextView permissionTitleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionTitleTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PermissionFragmentBinding((LinearLayout) rootView, denyPermissionBtn,
          grantPermissionBtn, permissionDetailTxt, permissionTitleTxt);
    }
    // If only permissionTitleTxt is missing, for example, the three earlier lookups succeed and
    // the message carries that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

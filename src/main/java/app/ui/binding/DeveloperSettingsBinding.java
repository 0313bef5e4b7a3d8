/*
 * Wraps the developer settings layout so callers reach its grid, email button and toolbar through
 * typed fields instead of ID lookups. The inflate methods inflate the layout and hand the root to
 * bind, which checks the three views in a fixed order and fails fast on the first one absent. Each
 * instance holds references to one inflated tree and never changes them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class DeveloperSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final Button sendEmailButton;

  @NonNull
  public final ToolBar toolBar;

  private DeveloperSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull GridView gridView,
      @NonNull Button sendEmailButton, @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.sendEmailButton = sendEmailButton;
    this.toolBar = toolBar;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only to build layout params. Attaching is
    // a separate step, so a null parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_developer_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if gridView is found but sendEmailBtn is not, the break happens with id set to
    // R.id.sendEmailBtn, toolBar is never searched, and the exception message names sendEmailBtn.
    missingId: {
      id = R.id.gridView;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
      // and returns null if the root is not a ViewGroup, so a non-group root fails at this first
      // lookup.
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.sendEmailBtn;
      Button sendEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendEmailButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new DeveloperSettingsBinding((ConstraintLayout) rootView, gridView, sendEmailButton,
          toolBar);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to a RecyclerView and a ToolBar inside the language_list_activity layout,
 * whose root must be a RelativeLayout. The inflate overloads create the layout and pass its root
 * to bind, and bind can also wrap a root inflated elsewhere. bind looks up languageList, then
 * toolBar, beneath the root and throws NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class LanguageListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView languageList;

  @NonNull
  public final ToolBar toolBar;

  private LanguageListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView languageList,
      @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.languageList = languageList;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied, and the caller
    // attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured through addView below. Passing true here instead would make
    // inflate return the parent rather than the layout root.
    View root = inflater.inflate(R.layout.language_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.languageList;
      RecyclerView languageList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (languageList == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new LanguageListBinding((RelativeLayout) rootView, languageList, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the CheckInView, ScrollView and ToolBar inside the checkin_requestkey_activity layout,
 * whose root is a SwipeToRefreshLayout. The one-argument inflate builds the layout without a
 * parent, and the three-argument form may size the root from a parent and attach it. Both end in
 * bind, which resolves the three children or throws for the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CheckInView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.SwipeToRefreshLayout;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CheckinRequestkeyActivityBinding {
  private final SwipeToRefreshLayout rootView;

  public final CheckInView checkInView;

  public final ScrollView scrollView;

  public final ToolBar toolBar;

  private CheckinRequestkeyActivityBinding(SwipeToRefreshLayout rootView, CheckInView checkInView,
      ScrollView scrollView, ToolBar toolBar) {
    this.rootView = rootView;
    this.checkInView = checkInView;
    this.scrollView = scrollView;
    this.toolBar = toolBar;
  }

  @NonNull
  public SwipeToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinRequestkeyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no container to derive layout parameters
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinRequestkeyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.checkin_requestkey_activity, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, where parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinRequestkeyActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.checkInView;
      CheckInView checkInView = (CheckInView) ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast means the layout root, or any view passed to bind, must be a
      // SwipeToRefreshLayout.
      return new CheckinRequestkeyActivityBinding((SwipeToRefreshLayout) rootView, checkInView,
          scrollView, toolBar);
    }
    // id holds the ID that failed, because the lookups above assign it before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

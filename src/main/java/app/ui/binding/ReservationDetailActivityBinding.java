/*
 * Holds the ReservationDetailView, a SwipeToRefreshLayout and the ToolBar of the
 * reservation_detail_activity layout, whose root is a RelativeLayout. Either inflate overload
 * creates the tree and hands its root to bind; the one-argument overload uses no parent. bind
 * finds the three children in order and returns only when all exist. Otherwise it throws with the
 * resource name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.SwipeToRefreshLayout;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.reservation.ReservationDetailView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class ReservationDetailActivityBinding {
  private final RelativeLayout rootView;

  public final ReservationDetailView reservationDetailView;

  /**
   * Here the swipe-to-refresh layout is a child found by ID, not the root.
   */
  public final SwipeToRefreshLayout swipeRefreshView;

  public final ToolBar toolBar;

  private ReservationDetailActivityBinding(RelativeLayout rootView,
      ReservationDetailView reservationDetailView, SwipeToRefreshLayout swipeRefreshView,
      ToolBar toolBar) {
    this.rootView = rootView;
    this.reservationDetailView = reservationDetailView;
    this.swipeRefreshView = swipeRefreshView;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root takes no
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_detail_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationDetailActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.reservationDetailView;
      ReservationDetailView reservationDetailView = (ReservationDetailView) ViewBindings.findChildViewById(rootView, id);
      if (reservationDetailView == null) {
        break missingId;
      }

      // Searched by the ID swipe_refresh_view, whose form differs from the field name.
      id = R.id.swipe_refresh_view;
      SwipeToRefreshLayout swipeRefreshView = (SwipeToRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ReservationDetailActivityBinding((RelativeLayout) rootView,
          reservationDetailView, swipeRefreshView, toolBar);
    }
    // id holds whichever of the three IDs failed; with all three absent it is
    // reservationDetailView, the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

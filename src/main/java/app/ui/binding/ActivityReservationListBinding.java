/*
 * Binds the reservation list screen's layout to typed fields. inflate builds the view tree from
 * reservation_list_activity and hands its root to bind. bind looks up seven required children by
 * id and then builds the holder, wrapping the emptyListView child in a NotificationBinding. A
 * lookup that finds nothing ends bind with a NullPointerException naming that id, so a holder
 * exists only when every view was found. Each field keeps the view found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.EmptyRecyclerView;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class ActivityReservationListBinding {
  /**
   * Root of the inflated tree, cast to RelativeLayout in bind and returned by getRootLayout.
   */
  private final RelativeLayout rootView;

  /**
   * Wraps the child with id emptyListView. Its two text views were already checked by
   * NotificationBinding.bind, so a holder never carries a partly bound notification.
   */
  public final NotificationBinding emptyListView;

  /**
   * Looked up by empty_view. Field names and resource ids differ in spelling here and for
   * tabParentLayout (tab_parent_layout), so search by the id when tracing the layout.
   */
  public final ScrollView emptyView;

  public final Button ongoingTab;

  public final EmptyRecyclerView reservationRecyclerView;

  public final RelativeLayout tabParentLayout;

  public final ToolBar toolBar;

  public final Button upcomingTab;

  private ActivityReservationListBinding(RelativeLayout rootView,
                                         NotificationBinding emptyListView, ScrollView emptyView,
                                         Button ongoingTab, EmptyRecyclerView reservationRecyclerView,
                                         RelativeLayout tabParentLayout, ToolBar toolBar,
                                         Button upcomingTab) {
    this.rootView = rootView;
    this.emptyListView = emptyListView;
    this.emptyView = emptyView;
    this.ongoingTab = ongoingTab;
    this.reservationRecyclerView = reservationRecyclerView;
    this.tabParentLayout = tabParentLayout;
    this.toolBar = toolBar;
    this.upcomingTab = upcomingTab;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater builds no layout params
   * for the root.
   */
  public static ActivityReservationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  /**
   * viewGroup only supplies layout params during inflation. Attaching is done by hand afterwards
   * so that bind always runs on the inflated root, not the parent. A true attachToParent with a
   * null viewGroup fails at addView.
   */
  public static ActivityReservationListBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                                       boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_list_activity, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
  public static ActivityReservationListBinding bind(View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a lookup yields null the break leaves id
    // set to that view's id. For example, with both empty_view and ongoingTab absent, id is
    // R.id.empty_view and only that name reaches the message.
    missingId: {
      id = R.id.emptyListView;
      View emptyListViewView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListViewView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from there, naming one of the notification's own
      // ids instead of emptyListView.
      NotificationBinding emptyListView = NotificationBinding.bind(emptyListViewView);
      id = R.id.empty_view;
      ScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.ongoingTab;
      Button ongoingTab = ViewBindings.findChildViewById(rootView, id);
      if (ongoingTab == null) {
        break missingId;
      }
      id = R.id.reservationRecyclerView;
      EmptyRecyclerView reservationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reservationRecyclerView == null) {
        break missingId;
      }
      id = R.id.tab_parent_layout;
      RelativeLayout tabParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabParentLayout == null) {
        break missingId;
      }
      id = R.id.toolBar;
      ToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.upcomingTab;
      Button upcomingTab = ViewBindings.findChildViewById(rootView, id);
      if (upcomingTab == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root class fails here with
      // ClassCastException even when all children were found.
      return new ActivityReservationListBinding((RelativeLayout) rootView, emptyListView,
          emptyView, ongoingTab, reservationRecyclerView, tabParentLayout, toolBar, upcomingTab);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }
}

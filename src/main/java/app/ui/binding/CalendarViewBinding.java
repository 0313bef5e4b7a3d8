/*
 * Holds direct references to the children of the calendar_view layout, so callers reach them
 * without further lookups. A caller can inflate the layout through inflate, which hands the new
 * root to bind. A caller can also call bind on a view tree it already has. bind resolves all
 * eleven child views by ID and builds an instance only when every one is present; otherwise it
 * throws, naming the first absent ID. All references are final and do not change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class CalendarViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, not the result of a lookup.
   */
  private final RelativeLayout rootView;

  public final ConstraintLayout calendarFrom;

  public final ConstraintLayout calendarTo;

  public final TextView fromDayOfMonth;

  public final TextView fromMonth;

  public final TextView fromYear;

  public final TextView inTime;

  public final TextView outTime;

  public final TextView to;

  public final TextView toDayOfMonth;

  public final TextView toMonth;

  public final TextView toYear;

  private CalendarViewBinding(RelativeLayout rootView, ConstraintLayout calendarFrom,
      ConstraintLayout calendarTo, TextView fromDayOfMonth, TextView fromMonth, TextView fromYear,
      TextView inTime, TextView outTime, TextView to, TextView toDayOfMonth, TextView toMonth,
      TextView toYear) {
    this.rootView = rootView;
    this.calendarFrom = calendarFrom;
    this.calendarTo = calendarTo;
    this.fromDayOfMonth = fromDayOfMonth;
    this.fromMonth = fromMonth;
    this.fromYear = fromYear;
    this.inTime = inTime;
    this.outTime = outTime;
    this.to = to;
    this.toDayOfMonth = toDayOfMonth;
    this.toMonth = toMonth;
    this.toYear = toYear;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater can still use parent for the root's layout parameters,
    // and the attach is done by the addView below; when attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried, so the code after the block knows which one was missing; the return inside the block
    // is reached only when all lookups succeed.
    missingId: {
      id = R.id.calendarFrom;
      // findChildViewById returns null when no view below rootView has this ID, and the cast
      // throws ClassCastException if a view with the ID exists but is not a ConstraintLayout.
      ConstraintLayout calendarFrom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarFrom == null) {
        break missingId;
      }

      id = R.id.calendarTo;
      ConstraintLayout calendarTo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarTo == null) {
        break missingId;
      }

      id = R.id.fromDayOfMonth;
      TextView fromDayOfMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromDayOfMonth == null) {
        break missingId;
      }

      id = R.id.fromMonth;
      TextView fromMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromMonth == null) {
        break missingId;
      }

      id = R.id.fromYear;
      TextView fromYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromYear == null) {
        break missingId;
      }

      id = R.id.inTime;
      TextView inTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.outTime;
      TextView outTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.to;
      TextView to = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (to == null) {
        break missingId;
      }

      id = R.id.toDayOfMonth;
      TextView toDayOfMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toDayOfMonth == null) {
        break missingId;
      }

      id = R.id.toMonth;
      TextView toMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toMonth == null) {
        break missingId;
      }

      id = R.id.toYear;
      TextView toYear = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toYear == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise this cast throws ClassCastException
      // even though every lookup has passed.
      return new CalendarViewBinding((RelativeLayout) rootView, calendarFrom, calendarTo,
          fromDayOfMonth, fromMonth, fromYear, inTime, outTime, to, toDayOfMonth, toMonth, toYear);
    }
    // getResourceName turns the int ID into its readable name, so a missing toYear, for example,
    // is reported in the package:id/toYear form rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

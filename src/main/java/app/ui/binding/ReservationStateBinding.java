/*
 * Binds the reservation_state_view layout and exposes its battery, key card, room number, status
 * and state-container views as final fields, most of them also reachable under a second name.
 * inflate attaches the layout into a caller-supplied parent and binds that parent, so the binding
 * root is the parent view rather than the layout's own root. bind resolves thirteen views by ID in
 * a fixed order and wraps the key_card_deactivated view in a RootFrameBinding. It throws naming
 * the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.TextStatusView;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class ReservationStateBinding {
  /**
   * Typed as View rather than a layout class, because inflate passes in the parent it inflated
   * into, which can be any ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout batteryBackground;

  @NonNull
  public final ImageView batteryView;

  /**
   * Holds the RootFrameBinding built over the view with ID key_card_deactivated, which requires
   * that view to be a FrameLayout.
   */
  @NonNull
  public final RootFrameBinding keyCardDeactivated;

  @NonNull
  public final ImageView keyCardImg;

  @NonNull
  public final TextView keyInfoDeactivated;

  @NonNull
  public final LinearLayout keyStateAvailableView;

  @NonNull
  public final ConstraintLayout keyStateDeactivatedView;

  @NonNull
  public final RelativeLayout keyStatusView;

  @NonNull
  public final TextView roomNumberDeactivatedTxt;

  @NonNull
  public final TextView roomNumberTxt;

  @NonNull
  public final RelativeLayout staffKeyCardLayout;

  @NonNull
  public final TextStatusView statusViewBtn;

  @NonNull
  public final TextStatusView statusViewTxt;

  // Names the reservation state widget reads for the same views.
  public final RelativeLayout roomLayout;
  public final TextView roomTitle;
  public final TextStatusView statusText;
  public final TextStatusView infoMessage;
  public final TextView reissueRoomTitle;
  public final ConstraintLayout reissueStateLayout;
  public final LinearLayout defaultStateLayout;
  public final TextView deactivateKeyInfo;
  public final ImageView batteryImage;
  public final RelativeLayout batteryLayout;

  private ReservationStateBinding(@NonNull View rootView,
      @NonNull RelativeLayout batteryBackground, @NonNull ImageView batteryView,
      @NonNull RootFrameBinding keyCardDeactivated, @NonNull ImageView keyCardImg,
      @NonNull TextView keyInfoDeactivated, @NonNull LinearLayout keyStateAvailableView,
      @NonNull ConstraintLayout keyStateDeactivatedView, @NonNull RelativeLayout keyStatusView,
      @NonNull TextView roomNumberDeactivatedTxt, @NonNull TextView roomNumberTxt,
      @NonNull RelativeLayout staffKeyCardLayout, @NonNull TextStatusView statusViewBtn,
      @NonNull TextStatusView statusViewTxt) {
    this.rootView = rootView;
    this.batteryBackground = batteryBackground;
    this.batteryView = batteryView;
    this.keyCardDeactivated = keyCardDeactivated;
    this.keyCardImg = keyCardImg;
    this.keyInfoDeactivated = keyInfoDeactivated;
    this.keyStateAvailableView = keyStateAvailableView;
    this.keyStateDeactivatedView = keyStateDeactivatedView;
    this.keyStatusView = keyStatusView;
    this.roomNumberDeactivatedTxt = roomNumberDeactivatedTxt;
    this.roomNumberTxt = roomNumberTxt;
    this.staffKeyCardLayout = staffKeyCardLayout;
    this.statusViewBtn = statusViewBtn;
    this.statusViewTxt = statusViewTxt;
    // The alias pairs do not follow the field names: roomLayout is keyStatusView, statusText is
    // statusViewTxt, infoMessage is statusViewBtn, and batteryImage and batteryLayout are
    // batteryView and batteryBackground. keyCardImg, staffKeyCardLayout and keyCardDeactivated
    // have no second name.
    this.roomLayout = keyStatusView;
    this.roomTitle = roomNumberTxt;
    this.statusText = statusViewTxt;
    this.infoMessage = statusViewBtn;
    this.reissueRoomTitle = roomNumberDeactivatedTxt;
    this.reissueStateLayout = keyStateDeactivatedView;
    this.defaultStateLayout = keyStateAvailableView;
    this.deactivateKeyInfo = keyInfoDeactivated;
    this.batteryImage = batteryView;
    this.batteryLayout = batteryBackground;
  }

  @NonNull
  public static ReservationStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // inflate needs a real parent, because the layout is attached into it and the parent itself
    // becomes the binding root. A null parent fails here with the message "parent", before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views become descendants of
    // parent. bind on the next line then searches below parent for them.
    inflater.inflate(R.layout.reservation_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ReservationStateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed here, and the block is left at the first null with id
    // keeping that lookup's ID for the exception. For example, if batteryBackground and
    // batteryView resolve but key_card_deactivated does not, the message names
    // key_card_deactivated and nothing after it is checked.
    missingId: {
      id = R.id.batteryBackground;
      RelativeLayout batteryBackground = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryBackground == null) {
        break missingId;
      }

      id = R.id.batteryView;
      ImageView batteryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.key_card_deactivated;
      // Found as a plain View because it is handed to RootFrameBinding.bind, which casts it to
      // FrameLayout. A view of another type here throws ClassCastException, not the missing-view
      // error.
      View keyCardDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (keyCardDeactivated == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so a type mismatch here is reported before
      // any later missing ID.
      RootFrameBinding binding_keyCardDeactivated = RootFrameBinding.bind(keyCardDeactivated);

      id = R.id.keyCardImg;
      ImageView keyCardImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (keyCardImg == null) {
        break missingId;
      }

      id = R.id.key_info_deactivated;
      TextView keyInfoDeactivated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyInfoDeactivated == null) {
        break missingId;
      }

      id = R.id.keyStateAvailableView;
      LinearLayout keyStateAvailableView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyStateAvailableView == null) {
        break missingId;
      }

      id = R.id.keyStateDeactivatedView;
      ConstraintLayout keyStateDeactivatedView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyStateDeactivatedView == null) {
        break missingId;
      }

      id = R.id.keyStatusView;
      RelativeLayout keyStatusView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyStatusView == null) {
        break missingId;
      }

      id = R.id.roomNumberDeactivatedTxt;
      TextView roomNumberDeactivatedTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberDeactivatedTxt == null) {
        break missingId;
      }

      id = R.id.roomNumberTxt;
      TextView roomNumberTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberTxt == null) {
        break missingId;
      }

      id = R.id.staffKeyCardLayout;
      RelativeLayout staffKeyCardLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (staffKeyCardLayout == null) {
        break missingId;
      }

      id = R.id.statusViewBtn;
      TextStatusView statusViewBtn = (TextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusViewBtn == null) {
        break missingId;
      }

      id = R.id.statusViewTxt;
      TextStatusView statusViewTxt = (TextStatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusViewTxt == null) {
        break missingId;
      }

      // rootView is passed uncast, so any view type works as the root as long as all thirteen
      // children exist below it.
      return new ReservationStateBinding(rootView, batteryBackground, batteryView,
          binding_keyCardDeactivated, keyCardImg, keyInfoDeactivated, keyStateAvailableView,
          keyStateDeactivatedView, keyStatusView, roomNumberDeactivatedTxt, roomNumberTxt,
          staffKeyCardLayout, statusViewBtn, statusViewTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

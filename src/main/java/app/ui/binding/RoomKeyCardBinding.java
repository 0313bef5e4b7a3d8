/*
 * Binds the room key card: a room number and label, a battery row with icon and text, a logo,
 * unlock instructions, a common room text and a nested common access layout. bind resolves eleven
 * ids in order and binds the nested layout through CommonAccessBinding as soon as it is found. It
 * throws a NullPointerException naming the first missing top-level id. Nine alias fields expose
 * the same objects under second names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class RoomKeyCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonRoomTxt;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the included
   * layout.
   */
  @NonNull
  public final CommonAccessBinding keyAdditionalInfo;

  @NonNull
  public final RelativeLayout keyCardInfoLayout;

  @NonNull
  public final FrameLayout keyCardLayout;

  @NonNull
  public final TextView lockBattery;

  @NonNull
  public final ImageView lockBatteryImg;

  @NonNull
  public final RelativeLayout lockBatteryLayout;

  @NonNull
  public final TextView roomNumberLabel;

  @NonNull
  public final TextView roomNumberTxt;

  @NonNull
  public final ImageView seosLogo;

  @NonNull
  public final TextView unlockInstruction;

  // Names the key state widget reads for the same views.
  public final RelativeLayout keyCard;
  public final RelativeLayout keyCardContent;
  public final TextView additionalAccess;
  public final CommonAccessBinding commonAccess;
  public final TextView roomNumber;
  public final TextView roomTitle;
  public final ImageView batteryIcon;
  public final TextView batteryTitle;
  public final RelativeLayout batteryLayout;

  private RoomKeyCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView commonRoomTxt,
      @NonNull CommonAccessBinding keyAdditionalInfo,
      @NonNull RelativeLayout keyCardInfoLayout, @NonNull FrameLayout keyCardLayout,
      @NonNull TextView lockBattery, @NonNull ImageView lockBatteryImg,
      @NonNull RelativeLayout lockBatteryLayout, @NonNull TextView roomNumberLabel,
      @NonNull TextView roomNumberTxt, @NonNull ImageView seosLogo,
      @NonNull TextView unlockInstruction) {
    this.rootView = rootView;
    this.commonRoomTxt = commonRoomTxt;
    this.keyAdditionalInfo = keyAdditionalInfo;
    this.keyCardInfoLayout = keyCardInfoLayout;
    this.keyCardLayout = keyCardLayout;
    this.lockBattery = lockBattery;
    this.lockBatteryImg = lockBatteryImg;
    this.lockBatteryLayout = lockBatteryLayout;
    this.roomNumberLabel = roomNumberLabel;
    this.roomNumberTxt = roomNumberTxt;
    this.seosLogo = seosLogo;
    this.unlockInstruction = unlockInstruction;
    // keyCard and keyCardContent both take keyCardInfoLayout, so they are one RelativeLayout; the
    // FrameLayout keyCardLayout has no alias.
    this.keyCard = keyCardInfoLayout;
    this.keyCardContent = keyCardInfoLayout;
    // additionalAccess is the commonRoomTxt text view, while commonAccess is the nested
    // keyAdditionalInfo binding, not a view.
    this.additionalAccess = commonRoomTxt;
    this.commonAccess = keyAdditionalInfo;
    this.roomNumber = roomNumberTxt;
    this.roomTitle = roomNumberLabel;
    // Battery aliases map icon to lockBatteryImg, title to the lock_battery text and layout to
    // lockBatteryLayout.
    this.batteryIcon = lockBatteryImg;
    this.batteryTitle = lockBattery;
    this.batteryLayout = lockBatteryLayout;
  }

  @NonNull
  public static RoomKeyCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.commonRoomTxt;
      TextView commonRoomTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commonRoomTxt == null) {
        break missingId;
      }

      id = R.id.key_additional_info;
      View keyAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (keyAdditionalInfo == null) {
        break missingId;
      }
      // Runs before the remaining nine lookups, so anything CommonAccessBinding.bind throws
      // surfaces before a missing keyCardInfoLayout or later view could be reported here.
      CommonAccessBinding binding_keyAdditionalInfo = CommonAccessBinding.bind(keyAdditionalInfo);

      id = R.id.keyCardInfoLayout;
      RelativeLayout keyCardInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.keyCardLayout;
      FrameLayout keyCardLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyCardLayout == null) {
        break missingId;
      }

      id = R.id.lock_battery;
      TextView lockBattery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lockBattery == null) {
        break missingId;
      }

      id = R.id.lockBatteryImg;
      ImageView lockBatteryImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockBatteryImg == null) {
        break missingId;
      }

      id = R.id.lockBatteryLayout;
      RelativeLayout lockBatteryLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockBatteryLayout == null) {
        break missingId;
      }

      // room_number_label, seos_logo and unlock_instruction reuse id names found in other cards;
      // the lookup covers only descendants of this rootView, so same-named ids in sibling cards do
      // not collide.
      id = R.id.room_number_label;
      TextView roomNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberLabel == null) {
        break missingId;
      }

      id = R.id.roomNumberTxt;
      TextView roomNumberTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberTxt == null) {
        break missingId;
      }

      id = R.id.seos_logo;
      ImageView seosLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seosLogo == null) {
        break missingId;
      }

      id = R.id.unlock_instruction;
      TextView unlockInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlockInstruction == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; the nested
      // binding is passed, not its raw view.
      return new RoomKeyCardBinding((ConstraintLayout) rootView, commonRoomTxt,
          binding_keyAdditionalInfo, keyCardInfoLayout, keyCardLayout, lockBattery, lockBatteryImg,
          lockBatteryLayout, roomNumberLabel, roomNumberTxt, seosLogo, unlockInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

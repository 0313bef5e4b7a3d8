/*
 * Binds the deactivated key card: a frame, an info layout, an instruction text, the room number
 * text and its label. bind checks the five child ids in a fixed order and throws a
 * NullPointerException naming the first absent one. Otherwise it wraps the views with the root
 * cast to ConstraintLayout. Three alias fields point at the same text views under second names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class KeyCardDeactivatedBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout keyCardDeactivatedView;

  @NonNull
  public final RelativeLayout keyCardInfoLayout;

  @NonNull
  public final TextView keyCardInstructions;

  @NonNull
  public final TextView roomNumberDeactivatedTxt;

  @NonNull
  public final TextView roomNumberLabel;

  // Names the key state widget reads for the same views.
  public final TextView roomNumber;
  public final TextView roomTitle;
  public final TextView instructionDetail;

  private KeyCardDeactivatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout keyCardDeactivatedView,
      @NonNull RelativeLayout keyCardInfoLayout, @NonNull TextView keyCardInstructions,
      @NonNull TextView roomNumberDeactivatedTxt, @NonNull TextView roomNumberLabel) {
    this.rootView = rootView;
    this.keyCardDeactivatedView = keyCardDeactivatedView;
    this.keyCardInfoLayout = keyCardInfoLayout;
    this.keyCardInstructions = keyCardInstructions;
    this.roomNumberDeactivatedTxt = roomNumberDeactivatedTxt;
    this.roomNumberLabel = roomNumberLabel;
    // roomNumber is roomNumberDeactivatedTxt, roomTitle is roomNumberLabel and instructionDetail
    // is keyCardInstructions; writing through either name of a pair updates one and the same
    // TextView.
    this.roomNumber = roomNumberDeactivatedTxt;
    this.roomTitle = roomNumberLabel;
    this.instructionDetail = keyCardInstructions;
  }

  @NonNull
  public static KeyCardDeactivatedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // id keeps the last id tried, so a missing key_card_instructions is the one reported even if
    // both room views after it are absent too, since they are never looked up.
    missingId: {
      id = R.id.key_card_deactivated_view;
      FrameLayout keyCardDeactivatedView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyCardDeactivatedView == null) {
        break missingId;
      }

      // The id name keyCardInfoLayout also appears in RoomKeyCardBinding; this lookup covers only
      // descendants of the rootView given here, so binding each card from its own root keeps the
      // two apart.
      id = R.id.keyCardInfoLayout;
      RelativeLayout keyCardInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (keyCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.key_card_instructions;
      TextView keyCardInstructions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (keyCardInstructions == null) {
        break missingId;
      }

      id = R.id.roomNumberDeactivatedTxt;
      TextView roomNumberDeactivatedTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberDeactivatedTxt == null) {
        break missingId;
      }

      id = R.id.room_number_label;
      TextView roomNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (roomNumberLabel == null) {
        break missingId;
      }

      // Reached only when all five views exist; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new KeyCardDeactivatedBinding((ConstraintLayout) rootView, keyCardDeactivatedView,
          keyCardInfoLayout, keyCardInstructions, roomNumberDeactivatedTxt, roomNumberLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a container holding six included sub-layouts, each wrapped by its own binding class.
 * inflate inflates the layout into the given parent and binds from that parent. bind finds each
 * sub-layout by id and passes it straight to that class's bind, so a returned object means the
 * whole nested tree resolved. Six alias fields name the same sub-bindings a second time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class KeyStateViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RoomKeyCardBinding keyCard;

  @NonNull
  public final CheckedInOtherDeviceBinding keyCardCheckedInOtherDevice;

  @NonNull
  public final KeyCardDeactivatedBinding keyCardDeactivated;

  @NonNull
  public final KeyUnavailableBinding keyCardKeyUnavailable;

  @NonNull
  public final WaitingForKeyBinding keyCardWaitingForKey;

  @NonNull
  public final AdditionalAccessBinding staffKeyCardLayout;

  // Names the key state widget reads for the same views.
  public final RoomKeyCardBinding guestKey;
  public final AdditionalAccessBinding staffAccess;
  public final WaitingForKeyBinding waitingForKey;
  public final KeyUnavailableBinding keyError;
  public final CheckedInOtherDeviceBinding warning;
  public final KeyCardDeactivatedBinding deactivatedKey;

  private KeyStateViewBinding(@NonNull View rootView, @NonNull RoomKeyCardBinding keyCard,
      @NonNull CheckedInOtherDeviceBinding keyCardCheckedInOtherDevice,
      @NonNull KeyCardDeactivatedBinding keyCardDeactivated,
      @NonNull KeyUnavailableBinding keyCardKeyUnavailable,
      @NonNull WaitingForKeyBinding keyCardWaitingForKey,
      @NonNull AdditionalAccessBinding staffKeyCardLayout) {
    this.rootView = rootView;
    this.keyCard = keyCard;
    this.keyCardCheckedInOtherDevice = keyCardCheckedInOtherDevice;
    this.keyCardDeactivated = keyCardDeactivated;
    this.keyCardKeyUnavailable = keyCardKeyUnavailable;
    this.keyCardWaitingForKey = keyCardWaitingForKey;
    this.staffKeyCardLayout = staffKeyCardLayout;
    // Pairs: guestKey with keyCard, staffAccess with staffKeyCardLayout, waitingForKey with
    // keyCardWaitingForKey, keyError with keyCardKeyUnavailable, warning with
    // keyCardCheckedInOtherDevice, deactivatedKey with keyCardDeactivated; each pair is one
    // object.
    this.guestKey = keyCard;
    this.staffAccess = staffKeyCardLayout;
    this.waitingForKey = keyCardWaitingForKey;
    this.keyError = keyCardKeyUnavailable;
    this.warning = keyCardCheckedInOtherDevice;
    this.deactivatedKey = keyCardDeactivated;
  }

  @NonNull
  public static KeyStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches the new views to parent and returns
    // parent, which is why the result is ignored and bind runs on parent itself.
    inflater.inflate(R.layout.key_state_view, parent);
    return bind(parent);
  }

  /**
   * The root is kept as a plain View with no cast, so any parent that contains the six ids can be
   * bound.
   */
  @NonNull
  public static KeyStateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.keyCard;
      View keyCard = ViewBindings.findChildViewById(rootView, id);
      if (keyCard == null) {
        break missingId;
      }
      // The sub-binding is built as soon as its view is found, so a view missing inside the room
      // key card throws from RoomKeyCardBinding.bind, naming that inner id, before
      // keyCardCheckedInOtherDevice is looked up.
      RoomKeyCardBinding binding_keyCard = RoomKeyCardBinding.bind(keyCard);

      id = R.id.keyCardCheckedInOtherDevice;
      View keyCardCheckedInOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (keyCardCheckedInOtherDevice == null) {
        break missingId;
      }
      CheckedInOtherDeviceBinding binding_keyCardCheckedInOtherDevice = CheckedInOtherDeviceBinding.bind(keyCardCheckedInOtherDevice);

      id = R.id.keyCardDeactivated;
      View keyCardDeactivated = ViewBindings.findChildViewById(rootView, id);
      if (keyCardDeactivated == null) {
        break missingId;
      }
      KeyCardDeactivatedBinding binding_keyCardDeactivated = KeyCardDeactivatedBinding.bind(keyCardDeactivated);

      id = R.id.keyCardKeyUnavailable;
      View keyCardKeyUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (keyCardKeyUnavailable == null) {
        break missingId;
      }
      KeyUnavailableBinding binding_keyCardKeyUnavailable = KeyUnavailableBinding.bind(keyCardKeyUnavailable);

      id = R.id.keyCardWaitingForKey;
      View keyCardWaitingForKey = ViewBindings.findChildViewById(rootView, id);
      if (keyCardWaitingForKey == null) {
        break missingId;
      }
      WaitingForKeyBinding binding_keyCardWaitingForKey = WaitingForKeyBinding.bind(keyCardWaitingForKey);

      id = R.id.staffKeyCardLayout;
      View staffKeyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (staffKeyCardLayout == null) {
        break missingId;
      }
      AdditionalAccessBinding binding_staffKeyCardLayout = AdditionalAccessBinding.bind(staffKeyCardLayout);

      return new KeyStateViewBinding(rootView, binding_keyCard, binding_keyCardCheckedInOtherDevice,
          binding_keyCardDeactivated, binding_keyCardKeyUnavailable, binding_keyCardWaitingForKey,
          binding_staffKeyCardLayout);
    }
    // A failure inside a shown nested bind such as AdditionalAccessBinding.bind throws from there
    // and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

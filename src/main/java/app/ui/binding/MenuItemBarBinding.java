/*
 * Binds the reservation menu bar layout, reservation_menu_item_bar, to 22 typed child views.
 * inflate builds the tree, and bind checks each child in turn before constructing the holder in
 * one call. Items come in triples of a LinearLayout container, an ImageView and a TextView
 * (address, contact, maintenance, phone, services, website), plus two group layouts, a
 * notification badge frame and its number text. Lookups stop at the first missing id, which is
 * reported through a NullPointerException. The class exposes only the child fields; rootView has
 * no accessor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class MenuItemBarBinding {
  /**
   * Root of the bar, stored after the RelativeLayout cast in bind. The class offers no getter for
   * it.
   */
  private final RelativeLayout rootView;

  /**
   * Each menu entry is three fields bound from ids that share a prefix, such as addressItem,
   * addressItemImage and addressItemTitle. All three must exist for bind to succeed.
   */
  public final LinearLayout addressItem;

  public final ImageView addressItemImage;

  public final TextView addressItemTitle;

  /**
   * contactInfoMenuBarItems and studentLivingMenuBarItems are two separate LinearLayout groups.
   * Both are required, and the item views are looked up by id from the root independently of them.
   */
  public final LinearLayout contactInfoMenuBarItems;

  public final LinearLayout contactItem;

  public final ImageView contactItemImage;

  public final TextView contactItemTitle;

  /**
   * Bound from frame_layout_notification_badge. The field name differs from the id, as with
   * notificationNumberText (text_view_notification_number).
   */
  public final FrameLayout notificationBadgeFrame;

  public final LinearLayout maintenanceItem;

  public final ImageView maintenanceItemImage;

  public final TextView maintenanceItemTitle;

  public final LinearLayout phoneItem;

  public final ImageView phoneItemImage;

  public final TextView phoneItemTitle;

  public final LinearLayout servicesItem;

  public final ImageView servicesItemImage;

  public final TextView servicesItemTitle;

  public final LinearLayout studentLivingMenuBarItems;

  /**
   * The badge's number text is required like every other child, so a layout variant without it
   * cannot be bound.
   */
  public final TextView notificationNumberText;

  public final LinearLayout websiteItem;

  public final ImageView websiteItemImage;

  public final TextView websiteItemTitle;

  /**
   * Parameter order must match the argument order at the single call in bind. Many parameters
   * share a type, so swapping two of the same class still compiles but assigns views to the wrong
   * fields.
   */
  private MenuItemBarBinding(RelativeLayout rootView, LinearLayout addressItem,
                             ImageView addressItemImage, TextView addressItemTitle,
                             LinearLayout contactInfoMenuBarItems, LinearLayout contactItem,
                             ImageView contactItemImage, TextView contactItemTitle,
                             FrameLayout notificationBadgeFrame, LinearLayout maintenanceItem,
                             ImageView maintenanceItemImage, TextView maintenanceItemTitle,
                             LinearLayout phoneItem, ImageView phoneItemImage,
                             TextView phoneItemTitle, LinearLayout servicesItem,
                             ImageView servicesItemImage, TextView servicesItemTitle,
                             LinearLayout studentLivingMenuBarItems, TextView notificationNumberText,
                             LinearLayout websiteItem, ImageView websiteItemImage,
                             TextView websiteItemTitle) {
    this.rootView = rootView;
    this.addressItem = addressItem;
    this.addressItemImage = addressItemImage;
    this.addressItemTitle = addressItemTitle;
    this.contactInfoMenuBarItems = contactInfoMenuBarItems;
    this.contactItem = contactItem;
    this.contactItemImage = contactItemImage;
    this.contactItemTitle = contactItemTitle;
    this.notificationBadgeFrame = notificationBadgeFrame;
    this.maintenanceItem = maintenanceItem;
    this.maintenanceItemImage = maintenanceItemImage;
    this.maintenanceItemTitle = maintenanceItemTitle;
    this.phoneItem = phoneItem;
    this.phoneItemImage = phoneItemImage;
    this.phoneItemTitle = phoneItemTitle;
    this.servicesItem = servicesItem;
    this.servicesItemImage = servicesItemImage;
    this.servicesItemTitle = servicesItemTitle;
    this.studentLivingMenuBarItems = studentLivingMenuBarItems;
    this.notificationNumberText = notificationNumberText;
    this.websiteItem = websiteItem;
    this.websiteItemImage = websiteItemImage;
    this.websiteItemTitle = websiteItemTitle;
  }

  /**
   * Inflates with viewGroup used only for layout params and attaches by hand afterwards, so bind
   * always receives the inflated root. A true attachToParent needs a non-null viewGroup.
   */
  public static MenuItemBarBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                           boolean attachToParent) {
    View root = inflater.inflate(R.layout.reservation_menu_item_bar, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
  public static MenuItemBarBinding bind(View rootView) {
    int id;
    // id is assigned before each of the 22 lookups, so a break leaves it holding the one that
    // failed. For example, with maintenanceItemImage missing, the lookups from
    // maintenanceItemTitle onward never run and the message names maintenanceItemImage.
    missingId: {
      id = R.id.addressItem;
      // Lookups search below the root by id, so nesting depth in the layout does not matter, only
      // that each id appears under the root.
      LinearLayout addressItem = ViewBindings.findChildViewById(rootView, id);
      if (addressItem == null) {
        break missingId;
      }
      id = R.id.addressItemImage;
      ImageView addressItemImage = ViewBindings.findChildViewById(rootView, id);
      if (addressItemImage == null) {
        break missingId;
      }
      id = R.id.addressItemTitle;
      TextView addressItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressItemTitle == null) {
        break missingId;
      }
      id = R.id.contactInfoMenuBarItems;
      LinearLayout contactInfoMenuBarItems = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoMenuBarItems == null) {
        break missingId;
      }
      id = R.id.contactItem;
      LinearLayout contactItem = ViewBindings.findChildViewById(rootView, id);
      if (contactItem == null) {
        break missingId;
      }
      id = R.id.contactItemImage;
      ImageView contactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (contactItemImage == null) {
        break missingId;
      }
      id = R.id.contactItemTitle;
      TextView contactItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactItemTitle == null) {
        break missingId;
      }
      id = R.id.frame_layout_notification_badge;
      // A FrameLayout is required under this id. A view of another class there throws
      // ClassCastException at this assignment rather than the missing-view exception.
      FrameLayout notificationBadgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadgeFrame == null) {
        break missingId;
      }
      id = R.id.maintenanceItem;
      LinearLayout maintenanceItem = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceItem == null) {
        break missingId;
      }
      id = R.id.maintenanceItemImage;
      ImageView maintenanceItemImage = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceItemImage == null) {
        break missingId;
      }
      id = R.id.maintenanceItemTitle;
      TextView maintenanceItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceItemTitle == null) {
        break missingId;
      }
      id = R.id.phoneItem;
      LinearLayout phoneItem = ViewBindings.findChildViewById(rootView, id);
      if (phoneItem == null) {
        break missingId;
      }
      id = R.id.phoneItemImage;
      ImageView phoneItemImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneItemImage == null) {
        break missingId;
      }
      id = R.id.phoneItemTitle;
      TextView phoneItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneItemTitle == null) {
        break missingId;
      }
      id = R.id.servicesItem;
      LinearLayout servicesItem = ViewBindings.findChildViewById(rootView, id);
      if (servicesItem == null) {
        break missingId;
      }
      id = R.id.servicesItemImage;
      ImageView servicesItemImage = ViewBindings.findChildViewById(rootView, id);
      if (servicesItemImage == null) {
        break missingId;
      }
      id = R.id.servicesItemTitle;
      TextView servicesItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (servicesItemTitle == null) {
        break missingId;
      }
      // Lookups run in alphabetical order of id, so the group layouts are checked among the items,
      // not before their contents. The order only decides which id is named when several are
      // missing.
      id = R.id.studentLivingMenuBarItems;
      LinearLayout studentLivingMenuBarItems = ViewBindings.findChildViewById(rootView, id);
      if (studentLivingMenuBarItems == null) {
        break missingId;
      }
      id = R.id.text_view_notification_number;
      TextView notificationNumberText = ViewBindings.findChildViewById(rootView, id);
      if (notificationNumberText == null) {
        break missingId;
      }
      id = R.id.websiteItem;
      LinearLayout websiteItem = ViewBindings.findChildViewById(rootView, id);
      if (websiteItem == null) {
        break missingId;
      }
      id = R.id.websiteItemImage;
      ImageView websiteItemImage = ViewBindings.findChildViewById(rootView, id);
      if (websiteItemImage == null) {
        break missingId;
      }
      id = R.id.websiteItemTitle;
      TextView websiteItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (websiteItemTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws after all 22 lookups passed.
      return new MenuItemBarBinding((RelativeLayout) rootView, addressItem, addressItemImage,
          addressItemTitle, contactInfoMenuBarItems, contactItem, contactItemImage,
          contactItemTitle, notificationBadgeFrame, maintenanceItem, maintenanceItemImage,
          maintenanceItemTitle, phoneItem, phoneItemImage, phoneItemTitle, servicesItem,
          servicesItemImage, servicesItemTitle, studentLivingMenuBarItems, notificationNumberText,
          websiteItem, websiteItemImage, websiteItemTitle);
    }
    // Reached only by a break; converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

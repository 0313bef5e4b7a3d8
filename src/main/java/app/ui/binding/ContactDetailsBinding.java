/*
 * Wraps the view tree of the activity_contact_details layout so callers reach each child through a
 * typed field instead of repeated findViewById calls. Callers either inflate the layout through
 * one of the inflate overloads or pass an existing root to bind. Both paths end in bind, which
 * looks up twenty-four ids beneath the root, casts each view to its expected widget type and hands
 * them all to the private constructor. Every looked-up field is final and set from a found view,
 * because bind throws before construction if any id is absent. The root itself must be a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;
import com.google.android.material.card.MaterialCardView;

public final class ContactDetailsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the first id bind looks up, so if the layout lacks every id, the exception names this
   * one.
   */
  @NonNull
  public final TextView accommodationContactsTitleTxt;

  /**
   * The email, telephone and web rows each come as an icon, a row layout and a text view, in that
   * field order, and bind looks up the three groups in the same pattern.
   */
  @NonNull
  public final ImageView accommodationEmailImg;

  @NonNull
  public final ConstraintLayout accommodationEmailLayout;

  @NonNull
  public final TextView accommodationEmailTxt;

  @NonNull
  public final ImageView accommodationTelephoneImg;

  @NonNull
  public final ConstraintLayout accommodationTelephoneLayout;

  @NonNull
  public final TextView accommodationTelephoneTxt;

  @NonNull
  public final ImageView accommodationWwwImg;

  @NonNull
  public final ConstraintLayout accommodationWwwLayout;

  @NonNull
  public final TextView accommodationWwwTxt;

  /**
   * Typed as MaterialCardView, so the view with this id must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView addressCardView;

  @NonNull
  public final TextView addressTitleTxt;

  /**
   * The apartment and office addresses each have a text, a layout, a title and a map pin image,
   * spread over the fields below.
   */
  @NonNull
  public final TextView apartmentAddress;

  @NonNull
  public final ConstraintLayout apartmentAddressLayout;

  @NonNull
  public final TextView apartmentAddressTitle;

  /**
   * The three dividers are kept as plain View, so bind does not cast them and accepts any view
   * class for these ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerEmail;

  @NonNull
  public final View dividerTelephone;

  @NonNull
  public final ImageView mapPinApartmentAddressImg;

  @NonNull
  public final ImageView mapPinOfficeAddressImg;

  @NonNull
  public final TextView officeAddress;

  @NonNull
  public final ConstraintLayout officeAddressLayout;

  @NonNull
  public final TextView officeAddressTitle;

  /**
   * bind casts the view with id toolBar to this custom ToolBar type.
   */
  @NonNull
  public final ToolBar toolBar;

  /**
   * Only bind calls this. The parameters arrive in the same alphabetical order as the fields and
   * are stored without further checks.
   */
  private ContactDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accommodationContactsTitleTxt, @NonNull ImageView accommodationEmailImg,
      @NonNull ConstraintLayout accommodationEmailLayout, @NonNull TextView accommodationEmailTxt,
      @NonNull ImageView accommodationTelephoneImg,
      @NonNull ConstraintLayout accommodationTelephoneLayout,
      @NonNull TextView accommodationTelephoneTxt, @NonNull ImageView accommodationWwwImg,
      @NonNull ConstraintLayout accommodationWwwLayout, @NonNull TextView accommodationWwwTxt,
      @NonNull MaterialCardView addressCardView, @NonNull TextView addressTitleTxt,
      @NonNull TextView apartmentAddress, @NonNull ConstraintLayout apartmentAddressLayout,
      @NonNull TextView apartmentAddressTitle, @NonNull View divider,
      @NonNull View dividerEmail, @NonNull View dividerTelephone,
      @NonNull ImageView mapPinApartmentAddressImg, @NonNull ImageView mapPinOfficeAddressImg,
      @NonNull TextView officeAddress, @NonNull ConstraintLayout officeAddressLayout,
      @NonNull TextView officeAddressTitle, @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.accommodationContactsTitleTxt = accommodationContactsTitleTxt;
    this.accommodationEmailImg = accommodationEmailImg;
    this.accommodationEmailLayout = accommodationEmailLayout;
    this.accommodationEmailTxt = accommodationEmailTxt;
    this.accommodationTelephoneImg = accommodationTelephoneImg;
    this.accommodationTelephoneLayout = accommodationTelephoneLayout;
    this.accommodationTelephoneTxt = accommodationTelephoneTxt;
    this.accommodationWwwImg = accommodationWwwImg;
    this.accommodationWwwLayout = accommodationWwwLayout;
    this.accommodationWwwTxt = accommodationWwwTxt;
    this.addressCardView = addressCardView;
    this.addressTitleTxt = addressTitleTxt;
    this.apartmentAddress = apartmentAddress;
    this.apartmentAddressLayout = apartmentAddressLayout;
    this.apartmentAddressTitle = apartmentAddressTitle;
    this.divider = divider;
    this.dividerEmail = dividerEmail;
    this.dividerTelephone = dividerTelephone;
    this.mapPinApartmentAddressImg = mapPinApartmentAddressImg;
    this.mapPinOfficeAddressImg = mapPinOfficeAddressImg;
    this.officeAddress = officeAddress;
    this.officeAddressLayout = officeAddressLayout;
    this.officeAddressTitle = officeAddressTitle;
    this.toolBar = toolBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards still lets the parent resolve layout
    // parameters, while leaving the attach decision to attachToParent. With true, inflate would
    // return the parent rather than the layout root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailsBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id whose lookup
    // failed.
    int id;
    missingId: {
      id = R.id.accommodationContactsTitleTxt;
      // findChildViewById searches the views below rootView and skips rootView itself, so none of
      // these ids may belong to the root.
      TextView accommodationContactsTitleTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationContactsTitleTxt == null) {
        break missingId;
      }

      id = R.id.accommodationEmailImg;
      ImageView accommodationEmailImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationEmailImg == null) {
        break missingId;
      }

      id = R.id.accommodationEmailLayout;
      ConstraintLayout accommodationEmailLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationEmailLayout == null) {
        break missingId;
      }

      id = R.id.accommodationEmailTxt;
      TextView accommodationEmailTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationEmailTxt == null) {
        break missingId;
      }

      id = R.id.accommodationTelephoneImg;
      ImageView accommodationTelephoneImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationTelephoneImg == null) {
        break missingId;
      }

      id = R.id.accommodationTelephoneLayout;
      ConstraintLayout accommodationTelephoneLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationTelephoneLayout == null) {
        break missingId;
      }

      id = R.id.accommodationTelephoneTxt;
      TextView accommodationTelephoneTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationTelephoneTxt == null) {
        break missingId;
      }

      id = R.id.accommodationWwwImg;
      ImageView accommodationWwwImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationWwwImg == null) {
        break missingId;
      }

      id = R.id.accommodationWwwLayout;
      ConstraintLayout accommodationWwwLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationWwwLayout == null) {
        break missingId;
      }

      id = R.id.accommodationWwwTxt;
      TextView accommodationWwwTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accommodationWwwTxt == null) {
        break missingId;
      }

      id = R.id.addressCardView;
      MaterialCardView addressCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressCardView == null) {
        break missingId;
      }

      id = R.id.addressTitleTxt;
      TextView addressTitleTxt = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTxt == null) {
        break missingId;
      }

      id = R.id.apartmentAddress;
      TextView apartmentAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (apartmentAddress == null) {
        break missingId;
      }

      id = R.id.apartmentAddressLayout;
      ConstraintLayout apartmentAddressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (apartmentAddressLayout == null) {
        break missingId;
      }

      id = R.id.apartmentAddressTitle;
      TextView apartmentAddressTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (apartmentAddressTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is needed here, because the divider fields are plain View.
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerEmail;
      View dividerEmail = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerEmail == null) {
        break missingId;
      }

      id = R.id.dividerTelephone;
      View dividerTelephone = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividerTelephone == null) {
        break missingId;
      }

      id = R.id.mapPinApartmentAddressImg;
      ImageView mapPinApartmentAddressImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapPinApartmentAddressImg == null) {
        break missingId;
      }

      id = R.id.mapPinOfficeAddressImg;
      ImageView mapPinOfficeAddressImg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapPinOfficeAddressImg == null) {
        break missingId;
      }

      id = R.id.officeAddress;
      TextView officeAddress = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (officeAddress == null) {
        break missingId;
      }

      id = R.id.officeAddressLayout;
      ConstraintLayout officeAddressLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (officeAddressLayout == null) {
        break missingId;
      }

      id = R.id.officeAddressTitle;
      TextView officeAddressTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (officeAddressTitle == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This is reached only after all twenty-four lookups succeed. The root is cast to
      // ConstraintLayout here, so a root of another class throws ClassCastException only after
      // every lookup has passed.
      return new ContactDetailsBinding((ConstraintLayout) rootView, accommodationContactsTitleTxt,
          accommodationEmailImg, accommodationEmailLayout, accommodationEmailTxt,
          accommodationTelephoneImg, accommodationTelephoneLayout, accommodationTelephoneTxt,
          accommodationWwwImg, accommodationWwwLayout, accommodationWwwTxt, addressCardView,
          addressTitleTxt, apartmentAddress, apartmentAddressLayout, apartmentAddressTitle, divider,
          dividerEmail, dividerTelephone, mapPinApartmentAddressImg, mapPinOfficeAddressImg,
          officeAddress, officeAddressLayout, officeAddressTitle, toolBar);
    }
    // For example, if accommodationEmailImg is absent, id still equals R.id.accommodationEmailImg.
    // getResourceName then yields a full name ending in ":id/accommodationEmailImg", which goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path, so a caller never receives a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

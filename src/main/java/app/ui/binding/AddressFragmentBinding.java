/*
 * Gives typed access to the child views of the address_fragment layout: three text views and two
 * buttons under a LinearLayout root. An instance comes from inflate, which builds the layout and
 * passes its root to bind, or from bind called directly on a view that already holds the layout.
 * bind looks up each child by id and calls the constructor only when every lookup has succeeded,
 * so none of the public fields is ever null. getRoot returns the same root view that the lookups
 * searched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class AddressFragmentBinding {
  /**
   * Kept private and returned through getRoot, so callers get the root typed as LinearLayout; it
   * is the view that bind searched for its children.
   */
  private final LinearLayout rootView;

  public final TextView addressDetailsTxt;

  public final TextView addressTitleTxt;

  public final TextView addressTxt;

  public final Button openApartmentAddressMapBtn;

  public final Button openOfficeMapBtn;

  /**
   * Private, so every instance comes from bind after all five views have been found.
   */
  private AddressFragmentBinding(LinearLayout rootView,
      TextView addressDetailsTxt, TextView addressTitleTxt,
      TextView addressTxt, Button openApartmentAddressMapBtn,
      Button openOfficeMapBtn) {
    this.rootView = rootView;
    this.addressDetailsTxt = addressDetailsTxt;
    this.addressTitleTxt = addressTitleTxt;
    this.addressTxt = addressTxt;
    this.openApartmentAddressMapBtn = openApartmentAddressMapBtn;
    this.openOfficeMapBtn = openOfficeMapBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AddressFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater take layout parameters from
    // parent without adding the view; adding is then done by hand below, so one path covers both
    // cases.
    View root = inflater.inflate(R.layout.address_fragment, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddressFragmentBinding bind(View rootView) {
    // Each required child view is looked up in turn; the first missing one ends the search.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup failed. For example, if only addressTxt is absent, the first two lookups succeed, id
    // ends as R.id.addressTxt, and that name appears in the exception.
    missingId: {
      id = R.id.addressDetailsTxt;
      TextView addressDetailsTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailsTxt == null) {
        break missingId;
      }

      id = R.id.addressTitleTxt;
      TextView addressTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTitleTxt == null) {
        break missingId;
      }

      id = R.id.addressTxt;
      TextView addressTxt = ViewBindings.findChildViewById(rootView, id);
      if (addressTxt == null) {
        break missingId;
      }

      id = R.id.openApartmentAddressMapBtn;
      Button openApartmentAddressMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (openApartmentAddressMapBtn == null) {
        break missingId;
      }

      id = R.id.openOfficeMapBtn;
      Button openOfficeMapBtn = ViewBindings.findChildViewById(rootView, id);
      if (openOfficeMapBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new AddressFragmentBinding((LinearLayout) rootView, addressDetailsTxt, addressTitleTxt,
          addressTxt, openApartmentAddressMapBtn, openOfficeMapBtn);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name and throws Resources.NotFoundException if the id has none. The local and the
    // label share the name missingId, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

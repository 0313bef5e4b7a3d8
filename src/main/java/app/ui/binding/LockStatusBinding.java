/*
 * Binds the lock status layout, default_layout, to typed fields. inflate creates the tree, and
 * bind resolves seven required children by id before building the holder. Lookups run in
 * declaration order and stop at the first absent view, which becomes a NullPointerException naming
 * that id. Each field keeps the view found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

public final class LockStatusBinding {
  private final RelativeLayout rootView;

  /**
   * Despite the name, this is a RelativeLayout found by header_image. The layout entry must be
   * that class, or the lookup fails with ClassCastException.
   */
  public final RelativeLayout headerImage;

  /**
   * Several ids are abbreviated (lockStatusBtn, lockStatusHeaderTxt, lockStatusImg,
   * lockStatusMsgTxt, lockStatusSpinnerImg, statusBtnLayout), while the fields spell the words
   * out.
   */
  public final CustomButton lockStatusButton;

  public final TextView lockStatusHeaderText;

  /**
   * lockStatusImage and lockStatusSpinnerImage are two separate ImageView children with distinct
   * ids, so both must exist in the layout.
   */
  public final ImageView lockStatusImage;

  public final TextView lockStatusMessageText;

  public final ImageView lockStatusSpinnerImage;

  public final LinearLayout statusButtonLayout;

  private LockStatusBinding(RelativeLayout rootView, RelativeLayout headerImage,
                            CustomButton lockStatusButton, TextView lockStatusHeaderText,
                            ImageView lockStatusImage, TextView lockStatusMessageText,
                            ImageView lockStatusSpinnerImage, LinearLayout statusButtonLayout) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.lockStatusButton = lockStatusButton;
    this.lockStatusHeaderText = lockStatusHeaderText;
    this.lockStatusImage = lockStatusImage;
    this.lockStatusMessageText = lockStatusMessageText;
    this.lockStatusSpinnerImage = lockStatusSpinnerImage;
    this.statusButtonLayout = statusButtonLayout;
  }

  /**
   * The inflater is given viewGroup only for layout params. Attaching is done afterwards so bind
   * sees the inflated root, not the parent. A true attachToParent with a null viewGroup throws at
   * addView.
   */
  public static LockStatusBinding inflate(LayoutInflater inflater, ViewGroup viewGroup,
                                          boolean attachToParent) {
    View root = inflater.inflate(R.layout.default_layout, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(root);
    }
    return bind(root);
  }
  public static LockStatusBinding bind(View rootView) {
    int id;
    // Each id is set just before its lookup. For example, if lockStatusImg is absent, id holds it
    // at the break, the three later lookups are skipped and the message names lockStatusImg.
    missingId: {
      id = R.id.header_image;
      RelativeLayout headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }
      id = R.id.lockStatusBtn;
      CustomButton lockStatusButton = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusButton == null) {
        break missingId;
      }
      id = R.id.lockStatusHeaderTxt;
      TextView lockStatusHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusHeaderText == null) {
        break missingId;
      }
      id = R.id.lockStatusImg;
      ImageView lockStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusImage == null) {
        break missingId;
      }
      id = R.id.lockStatusMsgTxt;
      TextView lockStatusMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusMessageText == null) {
        break missingId;
      }
      id = R.id.lockStatusSpinnerImg;
      ImageView lockStatusSpinnerImage = ViewBindings.findChildViewById(rootView, id);
      if (lockStatusSpinnerImage == null) {
        break missingId;
      }
      id = R.id.statusBtnLayout;
      LinearLayout statusButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusButtonLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root class throws ClassCastException here.
      return new LockStatusBinding((RelativeLayout) rootView, headerImage, lockStatusButton,
          lockStatusHeaderText, lockStatusImage, lockStatusMessageText, lockStatusSpinnerImage,
          statusButtonLayout);
    }
    // Resolves the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public RelativeLayout getRootLayout() {
    return rootView;
  }
}

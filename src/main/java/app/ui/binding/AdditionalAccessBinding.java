/*
 * Binds a card with two lists, a main one and an additional one, each with a header text, a
 * wrapping layout and a separator, plus a logo and an instruction text. bind looks up ten child
 * views by resource id under the given root. It stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it builds an immutable holder whose fields point
 * straight at those views. Four extra fields repeat the lists and headers under second names, so
 * either naming reaches the same objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.PassThroughRelativeLayout;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

/**
 * Holds view references only: it creates no views and keeps no state beyond what the constructor
 * sets once.
 */
public final class AdditionalAccessBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalAccessHeaderTxt;

  @NonNull
  public final PassThroughRelativeLayout additionalAccessLayout;

  @NonNull
  public final RecyclerView additionalAccessRecyclerView;

  @NonNull
  public final TextView mainAccessHeaderTxt;

  @NonNull
  public final PassThroughRelativeLayout mainAccessLayout;

  @NonNull
  public final RecyclerView mainAccessRecyclerView;

  @NonNull
  public final View mainSeparator;

  @NonNull
  public final ImageView seosLogo;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView unlockInstruction;

  // Names the key state widget reads for the same views.
  public final RecyclerView mainAccessList;
  public final RecyclerView additionalAccessList;
  public final TextView mainAccessTitle;
  public final TextView additionalAccessTitle;

  /**
   * Private, so bind is the single way to get an instance, and every argument arriving here has
   * already passed bind's null checks.
   */
  private AdditionalAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalAccessHeaderTxt,
      @NonNull PassThroughRelativeLayout additionalAccessLayout,
      @NonNull RecyclerView additionalAccessRecyclerView, @NonNull TextView mainAccessHeaderTxt,
      @NonNull PassThroughRelativeLayout mainAccessLayout,
      @NonNull RecyclerView mainAccessRecyclerView, @NonNull View mainSeparator,
      @NonNull ImageView seosLogo, @NonNull View separator, @NonNull TextView unlockInstruction) {
    this.rootView = rootView;
    this.additionalAccessHeaderTxt = additionalAccessHeaderTxt;
    this.additionalAccessLayout = additionalAccessLayout;
    this.additionalAccessRecyclerView = additionalAccessRecyclerView;
    this.mainAccessHeaderTxt = mainAccessHeaderTxt;
    this.mainAccessLayout = mainAccessLayout;
    this.mainAccessRecyclerView = mainAccessRecyclerView;
    this.mainSeparator = mainSeparator;
    this.seosLogo = seosLogo;
    this.separator = separator;
    this.unlockInstruction = unlockInstruction;
    // Each alias gets the very same reference as its original, so setting text on mainAccessTitle
    // changes mainAccessHeaderTxt too; there is one view, not a copy.
    this.mainAccessList = mainAccessRecyclerView;
    this.additionalAccessList = additionalAccessRecyclerView;
    this.mainAccessTitle = mainAccessHeaderTxt;
    this.additionalAccessTitle = additionalAccessHeaderTxt;
  }

  @NonNull
  public static AdditionalAccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labelled block is a shared error exit: a null lookup breaks out with id still holding
    // the id that failed, and the normal exit is the return inside the block. For example, if the
    // header and additionalAccessLayout are found but additionalAccessRecyclerView is not, id
    // equals R.id.additionalAccessRecyclerView at the break, and the later lookups never run.
    missingId: {
      id = R.id.additionalAccessHeaderTxt;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id; a view of another type under the id makes the cast throw ClassCastException instead.
      TextView additionalAccessHeaderTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalAccessHeaderTxt == null) {
        break missingId;
      }

      id = R.id.additionalAccessLayout;
      PassThroughRelativeLayout additionalAccessLayout = (PassThroughRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (additionalAccessLayout == null) {
        break missingId;
      }

      id = R.id.additionalAccessRecyclerView;
      RecyclerView additionalAccessRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (additionalAccessRecyclerView == null) {
        break missingId;
      }

      id = R.id.mainAccessHeaderTxt;
      TextView mainAccessHeaderTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mainAccessHeaderTxt == null) {
        break missingId;
      }

      id = R.id.mainAccessLayout;
      PassThroughRelativeLayout mainAccessLayout = (PassThroughRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainAccessLayout == null) {
        break missingId;
      }

      id = R.id.mainAccessRecyclerView;
      RecyclerView mainAccessRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (mainAccessRecyclerView == null) {
        break missingId;
      }

      // Kept as a plain View with no cast, so any view type under this id is accepted; the same
      // holds for separator below.
      id = R.id.main_separator;
      View mainSeparator = ViewBindings.findChildViewById(rootView, id);
      if (mainSeparator == null) {
        break missingId;
      }

      id = R.id.seos_logo;
      ImageView seosLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seosLogo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.unlock_instruction;
      TextView unlockInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unlockInstruction == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root itself must be a
      // RelativeLayout or this cast throws ClassCastException.
      return new AdditionalAccessBinding((RelativeLayout) rootView, additionalAccessHeaderTxt,
          additionalAccessLayout, additionalAccessRecyclerView, mainAccessHeaderTxt,
          mainAccessLayout, mainAccessRecyclerView, mainSeparator, seosLogo, separator,
          unlockInstruction);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view, such as id/additionalAccessRecyclerView after the package prefix, rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

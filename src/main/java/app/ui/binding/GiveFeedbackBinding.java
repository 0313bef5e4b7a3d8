/*
 * Binds the feedback screen layout, which holds both an input form and a thank-you form, to
 * seventeen typed child views plus the root. The inflate methods create the tree and call bind,
 * and bind fills one local per view in a single guarded block before building the holder through
 * the private constructor. Callers switch between the form and thank-you parts by acting on these
 * fields; the binding itself only finds and stores the views. The first missing view aborts
 * binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds references only and adds no behaviour. Each public field points into the tree passed to
 * bind, so the fields stay valid exactly as long as that tree is in use.
 */
public final class GiveFeedbackBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView characterCounterText;

  @NonNull
  public final Button doneCloseButton;

  @NonNull
  public final AppCompatEditText feedbackEditText;

  @NonNull
  public final TextView feedbackInfoText;

  @NonNull
  public final ConstraintLayout feedbackView;

  @NonNull
  public final ConstraintLayout giveFeedbackForm;

  @NonNull
  public final ImageView greenTick;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageView questionMarkImage;

  @NonNull
  public final Button submitFeedbackButton;

  @NonNull
  public final ConstraintLayout thankYouForm;

  @NonNull
  public final TextView thankYouSubText;

  @NonNull
  public final TextView thankYouText;

  @NonNull
  public final ConstraintLayout thankYouView;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final TextView whatCanWeImproveText;

  /**
   * Arguments map one to one onto fields in declaration order. A new view needs a field, a
   * parameter here and a lookup in bind, kept in matching order.
   */
  private GiveFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView characterCounterText, @NonNull Button doneCloseButton,
      @NonNull AppCompatEditText feedbackEditText, @NonNull TextView feedbackInfoText,
      @NonNull ConstraintLayout feedbackView, @NonNull ConstraintLayout giveFeedbackForm,
      @NonNull ImageView greenTick, @NonNull TextView infoText,
      @NonNull ProgressBar loadingSpinner, @NonNull ImageView questionMarkImage,
      @NonNull Button submitFeedbackButton, @NonNull ConstraintLayout thankYouForm,
      @NonNull TextView thankYouSubText, @NonNull TextView thankYouText,
      @NonNull ConstraintLayout thankYouView, @NonNull ToolBar toolBar,
      @NonNull TextView whatCanWeImproveText) {
    this.rootView = rootView;
    this.characterCounterText = characterCounterText;
    this.doneCloseButton = doneCloseButton;
    this.feedbackEditText = feedbackEditText;
    this.feedbackInfoText = feedbackInfoText;
    this.feedbackView = feedbackView;
    this.giveFeedbackForm = giveFeedbackForm;
    this.greenTick = greenTick;
    this.infoText = infoText;
    this.loadingSpinner = loadingSpinner;
    this.questionMarkImage = questionMarkImage;
    this.submitFeedbackButton = submitFeedbackButton;
    this.thankYouForm = thankYouForm;
    this.thankYouSubText = thankYouSubText;
    this.thankYouText = thankYouText;
    this.thankYouView = thankYouView;
    this.toolBar = toolBar;
    this.whatCanWeImproveText = whatCanWeImproveText;
  }

  /**
   * Returns the root passed to bind, which the caller sets as the content of its screen or dialog.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to derive layout params from, so the root keeps
   * whatever params it gets when it is later added somewhere.
   */
  @NonNull
  public static GiveFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiveFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so that bind receives the layout's own root; attaching
    // happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_give_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiveFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in alphabetical order of the ID names. When several views are missing, the
    // message names the one whose ID comes first alphabetically, not every missing one.
    missingId: {
      id = R.id.characterCounterTxt;
      TextView characterCounterText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (characterCounterText == null) {
        break missingId;
      }

      id = R.id.doneCloseFeedbackBtn;
      Button doneCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneCloseButton == null) {
        break missingId;
      }

      id = R.id.feedbackEditText;
      // The cast succeeds only if the view inflated for this ID is an AppCompatEditText or a
      // subclass of it; any other type throws a ClassCastException, not the missing-view error.
      AppCompatEditText feedbackEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.feedbackInfoTxt;
      TextView feedbackInfoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedbackInfoText == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      // feedbackView, giveFeedbackForm, thankYouForm and thankYouView are groups nested inside the
      // root. Their own children are still found from rootView, because the search goes through
      // all descendants, not only direct children.
      ConstraintLayout feedbackView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.giveFeedbackForm;
      ConstraintLayout giveFeedbackForm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giveFeedbackForm == null) {
        break missingId;
      }

      id = R.id.greenTick;
      ImageView greenTick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (greenTick == null) {
        break missingId;
      }

      id = R.id.infoTxt;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.questionMarkPersonImg;
      ImageView questionMarkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionMarkImage == null) {
        break missingId;
      }

      id = R.id.submitFeedbackBtn;
      Button submitFeedbackButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackButton == null) {
        break missingId;
      }

      id = R.id.thankYouForm;
      ConstraintLayout thankYouForm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thankYouForm == null) {
        break missingId;
      }

      id = R.id.thankYouSubText;
      TextView thankYouSubText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thankYouSubText == null) {
        break missingId;
      }

      id = R.id.thankYouText;
      TextView thankYouText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thankYouText == null) {
        break missingId;
      }

      id = R.id.thankYouView;
      ConstraintLayout thankYouView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (thankYouView == null) {
        break missingId;
      }

      id = R.id.toolBar;
      // Other layouts in this package reuse R.id.toolBar, which does not clash, because each
      // lookup is confined to the tree under the given root.
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.whatCanWeImproveTxt;
      TextView whatCanWeImproveText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (whatCanWeImproveText == null) {
        break missingId;
      }

      // Reached only when none of the seventeen lookups broke out. The root is cast to
      // ConstraintLayout, so a layout with a different top-level type throws a ClassCastException
      // here.
      return new GiveFeedbackBinding((ConstraintLayout) rootView, characterCounterText,
          doneCloseButton, feedbackEditText, feedbackInfoText, feedbackView, giveFeedbackForm,
          greenTick, infoText, loadingSpinner, questionMarkImage, submitFeedbackButton,
          thankYouForm, thankYouSubText, thankYouText, thankYouView, toolBar,
          whatCanWeImproveText);
    }
    // Reached only through a break; id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the retry_cancel_fragment layout, or wraps one already inflated, and exposes a cancel
 * button, an image, a message text and a retry button below a RelativeLayout root. inflate always
 * inflates detached, attaches to parent only on request, and delegates to bind. bind resolves the
 * four views in order and throws naming the first one missing, so a returned binding holds no null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.CustomButton;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class RetryCancelFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelDialogBtn;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView messageDialogTxt;

  @NonNull
  public final CustomButton retryBtn;

  private RetryCancelFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelDialogBtn, @NonNull ImageView cardImage,
      @NonNull TextView messageDialogTxt, @NonNull CustomButton retryBtn) {
    this.rootView = rootView;
    this.cancelDialogBtn = cancelDialogBtn;
    this.cardImage = cardImage;
    this.messageDialogTxt = messageDialogTxt;
    this.retryBtn = retryBtn;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryCancelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root the parent's layout params and
    // leaves attachment to the check below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.retry_cancel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetryCancelFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cancelDialogBtn is typed Button while retryBtn is CustomButton. A view with the right ID
      // but a different class throws ClassCastException at its cast rather than the missing-view
      // error.
      id = R.id.cancelDialogBtn;
      Button cancelDialogBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelDialogBtn == null) {
        break missingId;
      }

      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.messageDialogTxt;
      TextView messageDialogTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageDialogTxt == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      CustomButton retryBtn = (CustomButton) ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      // getRoot later returns this cast root, so the binding's root is the inflated layout, not
      // parent.
      return new RetryCancelFragmentBinding((RelativeLayout) rootView, cancelDialogBtn, cardImage,
          messageDialogTxt, retryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

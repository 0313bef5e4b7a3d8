/*
 * Binds the web page layout, in which a WebView shows page content next to an image, an
 * information text, a loading spinner and a toolbar inside a RelativeLayout root. The inflate
 * methods create the tree and pass the root to bind, which resolves the five views in order and
 * stores them in an immutable holder. Loading and spinner handling are left to the caller, and a
 * missing view makes bind throw before any holder exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class WebPageActivityBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  /**
   * Bound from the ID informationDialogTxt; the field and ID names differ.
   */
  @NonNull
  public final TextView informationText;

  /**
   * The WebView that callers load content into; the binding only finds it and does no setup on it.
   */
  @NonNull
  public final WebView licenseView;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ToolBar toolBar;

  /**
   * Called only from bind after the five lookups succeed, so each field refers to a view found in
   * the same tree.
   */
  private WebPageActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cardImage,
      @NonNull TextView informationText, @NonNull WebView licenseView,
      @NonNull ProgressBar loadingSpinner, @NonNull ToolBar toolBar) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.informationText = informationText;
    this.licenseView = licenseView;
    this.loadingSpinner = loadingSpinner;
    this.toolBar = toolBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller sets the returned root as
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.web_page_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cardImage, informationDialogTxt, licenseView, loadingSpinner, toolBar; the break
    // at the first null one skips the rest and keeps that ID in id.
    missingId: {
      id = R.id.cardImage;
      ImageView cardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.informationDialogTxt;
      TextView informationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.licenseView;
      // The view for this ID must be an android.webkit.WebView or a subclass, or the cast fails
      // with a ClassCastException.
      WebView licenseView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (licenseView == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast.
      return new WebPageActivityBinding((RelativeLayout) rootView, cardImage, informationText,
          licenseView, loadingSpinner, toolBar);
    }
    // Builds the exception text from the resource name of the ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

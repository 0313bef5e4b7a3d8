/*
 * Inflates the settings_activity layout, or wraps one already inflated, and exposes twenty-one of
 * its views as final fields: two ImageViews, sixteen TextViews, a SwitchCompat, a RelativeLayout
 * and a ToolBar. The one-argument inflate delegates to the three-argument form with no parent;
 * that form inflates detached, attaches only on request and hands the root to bind. bind resolves
 * every view by ID in a fixed order. It either returns a binding in which none is null or throws
 * naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.widgets.ToolBar;
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import androidx.viewbinding.ViewBindings;

public final class SettingsActivityBinding {
  /**
   * The inflated layout's top-level view, returned by getRoot. A host that built the binding
   * through inflate(inflater) must attach this view itself, because that path never attaches it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aaLogo;

  @NonNull
  public final ImageView aaSeosLogo;

  /**
   * Several fields named as buttons are typed TextView, so only TextView members are available on
   * them without a cast.
   */
  @NonNull
  public final TextView aboutAppButton;

  @NonNull
  public final TextView aboutTheApp;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView copyrightTxtView;

  @NonNull
  public final TextView crashlyticsInfoTxt;

  /**
   * The only compound-button field. It is typed SwitchCompat, so the view with this ID must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat crashlyticsSwitch;

  @NonNull
  public final TextView crashlyticsTitleTxt;

  @NonNull
  public final TextView giveFeedBack;

  @NonNull
  public final TextView helpAndFeedback;

  @NonNull
  public final RelativeLayout languageLayout;

  @NonNull
  public final TextView languageTxt;

  @NonNull
  public final TextView licenseAgreementButton;

  @NonNull
  public final TextView openSourceButton;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView registeredEmailTxt;

  @NonNull
  public final TextView selectLanguageText;

  @NonNull
  public final TextView selectedLanguageText;

  /**
   * Typed as the custom ToolBar widget rather than a platform toolbar. The cast in bind requires
   * that class or a subclass.
   */
  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final TextView unregisterButton;

  private SettingsActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView aaLogo,
      @NonNull ImageView aaSeosLogo, @NonNull TextView aboutAppButton,
      @NonNull TextView aboutTheApp, @NonNull TextView appVersion,
      @NonNull TextView copyrightTxtView, @NonNull TextView crashlyticsInfoTxt,
      @NonNull SwitchCompat crashlyticsSwitch, @NonNull TextView crashlyticsTitleTxt,
      @NonNull TextView giveFeedBack, @NonNull TextView helpAndFeedback,
      @NonNull RelativeLayout languageLayout, @NonNull TextView languageTxt,
      @NonNull TextView licenseAgreementButton, @NonNull TextView openSourceButton,
      @NonNull TextView privacyPolicyButton, @NonNull TextView registeredEmailTxt,
      @NonNull TextView selectLanguageText, @NonNull TextView selectedLanguageText,
      @NonNull ToolBar toolBar, @NonNull TextView unregisterButton) {
    this.rootView = rootView;
    this.aaLogo = aaLogo;
    this.aaSeosLogo = aaSeosLogo;
    this.aboutAppButton = aboutAppButton;
    this.aboutTheApp = aboutTheApp;
    this.appVersion = appVersion;
    this.copyrightTxtView = copyrightTxtView;
    this.crashlyticsInfoTxt = crashlyticsInfoTxt;
    this.crashlyticsSwitch = crashlyticsSwitch;
    this.crashlyticsTitleTxt = crashlyticsTitleTxt;
    this.giveFeedBack = giveFeedBack;
    this.helpAndFeedback = helpAndFeedback;
    this.languageLayout = languageLayout;
    this.languageTxt = languageTxt;
    this.licenseAgreementButton = licenseAgreementButton;
    this.openSourceButton = openSourceButton;
    this.privacyPolicyButton = privacyPolicyButton;
    this.registeredEmailTxt = registeredEmailTxt;
    this.selectLanguageText = selectLanguageText;
    this.selectedLanguageText = selectedLanguageText;
    this.toolBar = toolBar;
    this.unregisterButton = unregisterButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent. Because attachToParent is
    // false, parent.addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. Adding to parent happens separately below, so the
    // binding can return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-one lookups run in the order below, and the first null breaks out of the block with
    // id still set to that lookup's ID. For example, if every view through helpAndFeedback
    // resolves but languageLayout is absent, the exception names languageLayout and the remaining
    // lookups never run.
    missingId: {
      id = R.id.aaLogo;
      // findChildViewById searches only below the root, so the root itself is never matched by
      // these IDs. A found view of the wrong class fails at this cast with ClassCastException.
      ImageView aaLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aaLogo == null) {
        break missingId;
      }

      id = R.id.aaSeosLogo;
      ImageView aaSeosLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (aaSeosLogo == null) {
        break missingId;
      }

      id = R.id.aboutAppButton;
      TextView aboutAppButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutAppButton == null) {
        break missingId;
      }

      id = R.id.aboutTheApp;
      TextView aboutTheApp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutTheApp == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.copyrightTxtView;
      TextView copyrightTxtView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyrightTxtView == null) {
        break missingId;
      }

      id = R.id.crashlyticsInfoTxt;
      TextView crashlyticsInfoTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsInfoTxt == null) {
        break missingId;
      }

      id = R.id.crashlyticsSwitch;
      SwitchCompat crashlyticsSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsSwitch == null) {
        break missingId;
      }

      id = R.id.crashlyticsTitleTxt;
      TextView crashlyticsTitleTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsTitleTxt == null) {
        break missingId;
      }

      id = R.id.giveFeedBack;
      TextView giveFeedBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giveFeedBack == null) {
        break missingId;
      }

      id = R.id.helpAndFeedback;
      TextView helpAndFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (helpAndFeedback == null) {
        break missingId;
      }

      // Unlike the text lookups around it, languageLayout is a RelativeLayout container, not a
      // TextView. Its cast fails if the layout declares another class under this ID.
      id = R.id.languageLayout;
      RelativeLayout languageLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.languageTxt;
      TextView languageTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (languageTxt == null) {
        break missingId;
      }

      id = R.id.licenseAgreementButton;
      TextView licenseAgreementButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenseAgreementButton == null) {
        break missingId;
      }

      id = R.id.openSourceButton;
      TextView openSourceButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openSourceButton == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.registeredEmailTxt;
      TextView registeredEmailTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (registeredEmailTxt == null) {
        break missingId;
      }

      id = R.id.selectLanguageText;
      TextView selectLanguageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageText == null) {
        break missingId;
      }

      id = R.id.selectedLanguageText;
      TextView selectedLanguageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguageText == null) {
        break missingId;
      }

      id = R.id.toolBar;
      ToolBar toolBar = (ToolBar) ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.unregisterButton;
      TextView unregisterButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unregisterButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found, so a root of another
      // type throws ClassCastException even when every lookup succeeded.
      return new SettingsActivityBinding((RelativeLayout) rootView, aaLogo, aaSeosLogo,
          aboutAppButton, aboutTheApp, appVersion, copyrightTxtView, crashlyticsInfoTxt,
          crashlyticsSwitch, crashlyticsTitleTxt, giveFeedBack, helpAndFeedback, languageLayout,
          languageTxt, licenseAgreementButton, openSourceButton, privacyPolicyButton,
          registeredEmailTxt, selectLanguageText, selectedLanguageText, toolBar, unregisterButton);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // message. This path is reached only through a break in the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Non-cancelable consent dialog that asks the user to tick whichever of the privacy and license
 * checkboxes ConsentStore marks as required. onCreateView inflates the binding and then calls
 * bindViews. bindViews loads localized text, creates the ConsentStore, shows only the required
 * rows and turns their titles into links. Checkbox changes only swap the tick drawable. The accept
 * button runs areTermsAccepted, which shows an error for each unchecked required box, and the
 * host's LicenseListener is notified only when nothing is missing.
 */
package app.fragments;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R;

import app.storage.ConsentStore;
import app.ui.binding.LegalConsentDialogBinding;
import app.ui.dialog.ErrorDialogHelper;
import app.ui2.LinkTextUtil;
import app.ui2.LocaleUtil;

public class LicenseFragment extends BaseDialogFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Each relative path is joined to a common base URL below, and the full strings become the
     * link targets for the license and privacy texts.
     */
    private final String eulaPath = "confirm/license/eula.html";
    private final String eulaUrl = "https://mobile-access.vendor.example/" + eulaPath;
    private final String privacyPath = "confirm/license/privacy.html";
    private final String privacyUrl = "https://mobile-access.vendor.example/" + privacyPath;
    private final ErrorDialogHelper errorDialog = new ErrorDialogHelper();
    /**
     * Assigned in onAttach only when the host activity implements LicenseListener.
     */
    private LicenseListener listener;
    private Resources resources;
    private ConsentStore consentStore;
    /**
     * Valid between onCreateView and onDestroyView and cleared there, so the fragment keeps no
     * reference to a destroyed view tree.
     */
    private LegalConsentDialogBinding binding;

    public interface LicenseListener {
        void onTermsAccepted();
    }

    /**
     * areTermsAccepted returns true when something is still missing, so the listener fires only
     * when every required box is checked. For example, if privacy is required but unchecked, the
     * error is shown and the listener is skipped.
     */
    private void onAcceptClicked(View v) {
        if (!areTermsAccepted()) {
            listener.onTermsAccepted();
        }
    }

    private void setLinkVisibility(int privacy_visibility, int eula_visibility) {
        binding.acceptanceCheck.privacyLayout.setVisibility(privacy_visibility);
        binding.acceptanceCheck.eulaLayout.setVisibility(eula_visibility);
    }

    /**
     * Builds a span with LinkTextUtil from the view's current text, the linkTextId string and the
     * target URL. It then sets LinkMovementMethod so that taps on the span are delivered, because
     * without it the link would not respond.
     */
    private void linkifyText(TextView textView, int linkTextId, String target) {
        String text = textView.getText().toString();
        SpannableString ss = LinkTextUtil.createLinkText(getActivity(), text, linkTextId, R.color.license_agreement_text_color, target);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }

    /**
     * Returns true when at least one required box is unchecked, and false when all required boxes
     * are checked or none are required. Both checks always run, so with both terms required and
     * both unchecked, showNotAcceptedError is called twice, privacy first.
     */
    private boolean areTermsAccepted() {
        boolean termsNotAccepted = false;
        if (consentStore.isPrivacyRequired() && !binding.acceptanceCheck.privacyCheckBox.isChecked()) {
            showNotAcceptedError(R.string.privacy_policy);
            termsNotAccepted = true;
        }
        if (consentStore.isLicenseRequired() && !binding.acceptanceCheck.eulaCheckBox.isChecked()) {
            showNotAcceptedError(R.string.license_agreement);
            termsNotAccepted = true;
        }
        return termsNotAccepted;
    }

    /**
     * Fills the localized non-acceptance template with the missing term's name and shows it
     * through the shared ErrorDialogHelper. Resources are reloaded so the text follows the current
     * locale.
     */
    private void showNotAcceptedError(int errorTerm) {
        resources = LocaleUtil.getLocalizedResources(getActivity());
        final String message = String.format(resources.getString(R.string.error_non_acceptance_license_terms_condition),
                resources.getString(errorTerm));
        errorDialog.setMessage(message);
        errorDialog.show(getActivity());
    }

    /**
     * Must run after binding is inflated, since every step writes into it; it is called once from
     * onCreateView.
     */
    private void bindViews() {
        resources = LocaleUtil.getLocalizedResources(getActivity());
        // consentStore is created here, so areTermsAccepted can only work after bindViews has run.
        consentStore = new ConsentStore(getActivity());
        // Set consent text color.
        binding.acceptanceCheck.privacyText.setTextColor(getActivity().getResources().getColor(R.color.license_agreement_text_color));
        binding.acceptanceCheck.eulaText.setTextColor(getActivity().getResources().getColor(R.color.license_agreement_text_color));
        binding.acceptanceCheck.eulaText.setText(String.format(resources.getString(R.string.license_term_and_condition_description),
                resources.getString(R.string.license_agreement)));
        binding.acceptanceCheck.privacyText.setText(String.format(resources.getString(R.string.license_term_and_condition_description),
                resources.getString(R.string.privacy_policy)));
        // Both boxes start with the unselected drawable, and onCheckedChanged keeps the drawable
        // in step with the checked state afterwards.
        binding.acceptanceCheck.privacyCheckBox.setButtonDrawable(R.drawable.checkbox_unselected);
        binding.acceptanceCheck.privacyCheckBox.setOnCheckedChangeListener(this);
        binding.acceptanceCheck.eulaCheckBox.setButtonDrawable(R.drawable.checkbox_unselected);
        binding.acceptanceCheck.eulaCheckBox.setOnCheckedChangeListener(this);
        // Check if both license and privacy terms are required.
        if (consentStore.isLicenseRequired() && consentStore.isPrivacyRequired()) {
            binding.subText.setText(String.format(resources.getString(R.string.license_privacy_consent_required_message),
                    resources.getString(R.string.license_agreement), resources.getString(R.string.privacy_policy),
                    resources.getString(R.string.appName)));
            setLinkVisibility(View.VISIBLE, View.VISIBLE);
            linkifyText(binding.acceptanceCheck.privacyText, R.string.privacy_policy, privacyUrl);
            linkifyText(binding.acceptanceCheck.eulaText, R.string.license_agreement, eulaUrl);
        } else if (consentStore.isPrivacyRequired()) {
            // Check if only the privacy term is required.
            binding.subText.setText(String.format(resources.getString(R.string.privacy_consent_required_message),
                    resources.getString(R.string.privacy_policy), resources.getString(R.string.appName)));
            setLinkVisibility(View.VISIBLE, View.GONE);
            linkifyText(binding.acceptanceCheck.privacyText, R.string.privacy_policy, privacyUrl);
        } else if (consentStore.isLicenseRequired()) {
            // Check if only the License(eula) term is required.
            binding.subText.setText(String.format(resources.getString(R.string.privacy_consent_required_message),
                    resources.getString(R.string.license_agreement), resources.getString(R.string.appName)));
            setLinkVisibility(View.GONE, View.VISIBLE);
            linkifyText(binding.acceptanceCheck.eulaText, R.string.license_agreement, eulaUrl);
        }
        // Set a button action.
        binding.consentButton.setText(resources.getString(R.string.accept));
        binding.consentButton.setOnClickListener(this::onAcceptClicked);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only swaps the checkbox image; the checked state itself is read later by
        // areTermsAccepted.
        if (isChecked)
            buttonView.setButtonDrawable(R.drawable.checkbox_selected);
        else
            buttonView.setButtonDrawable(R.drawable.checkbox_unselected);

    }

    @Override
    public void onAttach(Activity context) {
        if (context instanceof LicenseListener)
            listener = (LicenseListener) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LegalConsentDialogBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRootView();

        // Back presses and outside touches cannot dismiss the dialog, so the consent step cannot
        // be skipped that way.
        setCancelable(false);

        bindViews();

        return view;
    }
}

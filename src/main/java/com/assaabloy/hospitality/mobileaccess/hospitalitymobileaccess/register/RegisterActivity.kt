/*
 * Drives the registration screen, where the user enters an email, ticks both acceptance checkboxes
 * and submits; the activity then passes the email to a RegisterViewModel and observes its LiveData
 * result. One StatusDialogFragment, kept in registrationProgressDialog under a fixed fragment tag,
 * shows the waiting, success and error states. The StatusListener callbacks either route to the
 * screen for the stored registration state or resend the last submitted email. Localized strings
 * come from languageLocaleResource, which onResume reloads before the texts are bound. The
 * activity registers on the application event bus in onCreate and unregisters in onDestroy.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.ErrorMessageResolver
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ActivityRouter
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.api.error.HMAException
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ActivityRouter as AppNavigator
import storage.ApplicationState
import app.storage.ApplicationStorage
import app.ui.binding.RegisterActivityBinding
import app.fragments.StatusDialogFragment
import app.logging.Logger2
import app.model.sort.MenuHandler
import model.Brand
import errors.ErrorType
import analytics.ScreenNameProvider
import app.ui.dialog.ErrorDialogHelper
import app.ui2.LinkTextUtil
import app.ui2.LocaleUtil
import app.ui2.ToolbarUtil
import app.ui2.ViewModelFactory
import viewmodel.RegisterViewModel

/**
 * Private aliases that give binding members and the registration state the names used below; each
 * one just returns the underlying property.
 */
private val RegisterActivityBinding.acceptanceCheckLayout get() = acceptanceCheck
private val RegisterActivityBinding.email get() = emailInput
private val RegisterActivityBinding.scrollview get() = registerScrollview
private fun ApplicationState.registrationState() = registrationState

class RegisterActivity : ApplicationSyncActivity(),
    StatusDialogFragment.StatusListener,
    ScreenNameProvider,
    CompoundButton.OnCheckedChangeListener {

    private val TAG = RegisterActivity::class.java.simpleName
    /**
     * Fragment tag under which the progress dialog is added, so that the same dialog can be looked
     * up again after recreation.
     */
    private val progressDialogTag = "register_progress_dialog"

    /**
     * The last trimmed email that was submitted, which onRetry sends again; it stays null until
     * the first submit, and until then a retry sends nothing.
     */
    private var email: String? = null
    /**
     * Resources for the app's chosen locale, first set in onResume and read by bindTexts,
     * showMessage and showError, so none of those may run before it is set.
     */
    private lateinit var languageLocaleResource: Resources

    /**
     * Assigned in showProgressDialog, or after recreation from the dialog found in
     * onRestoreInstanceState; onRetry, showError and the result observer all use it, so they
     * assume one of those has run.
     */
    private lateinit var registrationProgressDialog: StatusDialogFragment
    private lateinit var applicationState: ApplicationState
    private lateinit var activityRouter: ActivityRouter
    private lateinit var appNavigator: AppNavigator
    private lateinit var binding: RegisterActivityBinding
    private lateinit var registerViewModel: RegisterViewModel
    /**
     * Not assigned in this class; it must be set before onCreate reaches setupViewModel, because
     * ViewModelProvider reads it there.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Relative paths appended to a fixed base to form the two links that bindTexts places in the
     * acceptance texts.
     */
    private val eulaPath = "confirm/license/eula.html"
    private val privacyPath = "confirm/license/privacy.html"
    private val eulaUrl = "https://mobile-access.api.vendor.example/" + eulaPath
    private val privacyUrl = "https://mobile-access.api.vendor.example/" + privacyPath

    private val dialogManager = DialogManager()
    private val snackbarHelper = ErrorDialogHelper()

    /**
     * Runs after onCreate when the activity is recreated. It first asks dialogManager to dismiss
     * the tagged dialog. While the user is still unregistered, it takes any dialog still found
     * under that tag, so later callbacks update that instance. In any other registration state, it
     * replaces this screen with the one the router picks for that state.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        dialogManager.dismissDialog(supportFragmentManager, progressDialogTag)
        if (applicationState.registrationState() == ApplicationState.RegistrationState.UNREGISTERED) {
            dialogManager.findDialog<StatusDialogFragment>(supportFragmentManager, progressDialogTag)?.let {
                registrationProgressDialog = it
            }
        } else {
            // Already registered: leave this screen for the one matching the current state
            startActivity(activityRouter.createRegistrationIntent(applicationState.registrationState()))
            finish()
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    /**
     * Initializes Activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before anything below touches the views.
        binding = RegisterActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ToolbarUtil.setupToolbar(this@RegisterActivity, binding.toolBar, false)

        // These helpers need the activity as context, so they are built here rather than as field
        // initializers.
        applicationState = ApplicationState(this)
        activityRouter = ActivityRouter(this)
        appNavigator = AppNavigator(this)

        //Setup initial registration button logic
        binding.registerBtn.isEnabled = false

        // Prefilling first lets updateRegisterButtonState enable the button when a stored email
        // exists, overriding the disabled default above.
        prefillEmail()
        updateRegisterButtonState()
        // Both checkboxes start with the unselected icon; onCheckedChanged swaps the icons on
        // toggle, and bindTexts re-syncs them on resume.
        binding.acceptanceCheckLayout.privacyPolicyCheck.setButtonDrawable(R.drawable.checkbox_unselected)
        binding.acceptanceCheckLayout.privacyPolicyCheck.setOnCheckedChangeListener(this)
        binding.acceptanceCheckLayout.licenseAgreementCheck.setButtonDrawable(R.drawable.checkbox_unselected)
        binding.acceptanceCheckLayout.licenseAgreementCheck.setOnCheckedChangeListener(this)

        // Compares a fixed string with the brand's enum string. When they match, it scrolls the
        // form down to the screen height minus 150 pixels, for example 1920 - 150 = 1770 on a
        // display 1920 pixels tall.
        if ("SCANDIC" == Brand.ICLUB.toString()) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            binding.scrollview.scrollTo(0, height - 150)
        }

        // Order matters: the view model must exist before the listeners can submit to it and
        // before observeViewModel subscribes.
        setupViewModel()

        setupListeners()

        observeViewModel()
    }

    private fun setupViewModel() {
        (application as HmaApplication).eventBus.register(this)
        registerViewModel = ViewModelProvider(this, viewModelFactory).get(RegisterViewModel::class.java)
    }

    private fun observeViewModel() {
        // Observe changes in registrationResult LiveData
        registerViewModel.register().observe(this) { result ->
            if (result.isError()) {
                // The error is asserted non-null for error results; a null there would throw.
                showError(result.error()!!)
            } else {
                Logger2.withTag(TAG).debug("onEvent, registrationResult")
                languageLocaleResource = LocaleUtil.getLocalizedResources(this)
                registrationProgressDialog.showComplete(R.string.registration_successful)
                updateRegisterButtonState()
            }
        }
    }

    override fun onFinished() {
        // StatusListener callback that routes to the screen for the registration state now stored,
        // closes this one and applies a slide-left transition.
        startActivity(activityRouter.createRegistrationIntent(applicationState.registrationState()))
        finish()
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun showError(error: HMAException) {
        // Picks one of three outcomes by error code. An unauthorized code that dialogManager
        // handles only closes the progress dialog. A registration limit or guest restriction shows
        // a separate failure dialog with the matching localized text, then closes the progress
        // dialog. Any other code shows the resolved message, which defaults to the generic
        // registration error, inside the progress dialog.
        val errorMessageResId = ErrorMessageResolver(this).getErrorResId(error, R.string.registration_error)
        val errorCode = error.getErrorCode()
        if (dialogManager.handleUnauthorized(errorCode, supportFragmentManager)) {
            registrationProgressDialog.dismissAllowingStateLoss()
            return
        }

        if (errorCode == ErrorType.REGISTRATION_LIMIT_REACHED || errorCode == ErrorType.GUEST_RESTRICTED) {
            // Starts from the limit text and swaps in the guest-restricted text for that code
            // only; dismissAllowingStateLoss lets the close go ahead even after state has been
            // saved.
            var limitMessage = languageLocaleResource.getString(R.string.error_registration_limit_reached)

            if (errorCode == ErrorType.GUEST_RESTRICTED) {
                limitMessage = languageLocaleResource.getString(R.string.error_guest_restricted)
            }
            dialogManager.showRegistrationFailedDialog(supportFragmentManager, limitMessage)
            registrationProgressDialog.dismissAllowingStateLoss()
            return
        }

        registrationProgressDialog.showError(errorMessageResId)
    }

    /**
     * Validates the email and the acceptance checks, then starts the registration.
     */
    fun submitRegistration() {
        hideSoftKeyboard(binding.registerBtn)
        val trimmedEmail: String = binding.email.getText().toString().trim { it <= ' ' }
        email = trimmedEmail
        // Registration starts only when the email matches Android's email pattern and both boxes
        // are ticked; otherwise refreshRegisterButton shows which check failed. The dialog is
        // created and put into its waiting state before the request, so the result observer finds
        // it assigned.
        if (Patterns.EMAIL_ADDRESS.matcher(trimmedEmail)
                .matches() && binding.acceptanceCheckLayout.privacyPolicyCheck.isChecked
            && binding.acceptanceCheckLayout.licenseAgreementCheck.isChecked
        ) {
            showProgressDialog()
            registrationProgressDialog.showWaiting(R.string.registering)
            registerViewModel.register(email!!)
            return
        }

        refreshRegisterButton()
    }

    private fun hideSoftKeyboard(button: Button) {
        // Sets the button's input type to TYPE_NULL, then hides the soft input using the button's
        // window token.
        button.inputType = InputType.TYPE_NULL
        val inputMethodManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(button.windowToken, 0)
    }

    private fun refreshRegisterButton() {
        // Reports the first failed condition in order: the license box, then the privacy box, then
        // the email itself, which is only reached when both boxes are ticked.
        var errorId: Int

        if (!binding.acceptanceCheckLayout.licenseAgreementCheck.isChecked) {
            errorId = R.string.error_non_acceptance_terms_condition
        } else if (!binding.acceptanceCheckLayout.privacyPolicyCheck.isChecked) {
            errorId = R.string.error_non_acceptance_terms_condition
        } else {
            errorId = R.string.error_invalid_register_email
        }

        showMessage(errorId)
    }

    private fun showMessage(messageResId: Int) {
        // Builds the text from the localized resources, then shows it on this activity.
        snackbarHelper.show(languageLocaleResource.getString(messageResId))
        snackbarHelper.show(this)
    }

    private fun showProgressDialog() {
        // A fresh dialog is assigned on each submit and shown under the shared tag through
        // dialogManager.
        registrationProgressDialog = StatusDialogFragment.newInstance()

        dialogManager.showDialogIfAbsent(supportFragmentManager, registrationProgressDialog, progressDialogTag)
    }

    fun prefillEmail() {
        // Fills the field with the email kept in ApplicationStorage and moves the cursor to its
        // end; the !! assumes the field's text is non-null after setText.
        val applicationStorage = ApplicationStorage(this)
        binding.email.setText(applicationStorage.getEmail())
        binding.email.setSelection(binding.email.getText()!!.length)
    }

    private fun updateRegisterButtonState() {
        // Checks only for non-empty text, so even a single space enables the button; full
        // validation waits for submitRegistration.
        binding.registerBtn.isEnabled = binding.email.getText().toString().length > 0
    }

    override fun getScreenName(): String {
        return "Register View"
    }

    /**
     * Sends the stored email again and does nothing more when no email has been submitted yet.
     */
    override fun onRetry() {
        // The dialog on screen, whose retry this is, takes the new attempt.
        registrationProgressDialog.showWaiting(R.string.registering)

        email?.let { registerViewModel.register(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Inflates the shared action bar menu, then replaces the icon of its about item.
        inflater.inflate(R.menu.actionbar_menu, menu)
        val menuAbout = menu.findItem(R.id.menu_about)
        menuAbout.setIcon(R.drawable.ic_settings_wheel)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu selection is handed to MenuHandler.
        return MenuHandler.handleMenuItem(item, this)
    }

    override fun onDestroy() {
        (application as HmaApplication).eventBus.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up a language change made elsewhere before bindTexts
        // uses the resources.
        languageLocaleResource = LocaleUtil.getLocalizedResources(this)
        bindTexts()
    }

    private fun bindTexts() {
        // Re-syncs the checkbox icons with the restored checked state, then sets every visible
        // text from the localized resources. Each acceptance text is the shared description
        // template formatted with the matching document's name.
        setCheckBoxIcon(
            binding.acceptanceCheckLayout.licenseAgreementCheck,
            binding.acceptanceCheckLayout.licenseAgreementCheck.isChecked
        )
        setCheckBoxIcon(
            binding.acceptanceCheckLayout.privacyPolicyCheck,
            binding.acceptanceCheckLayout.privacyPolicyCheck.isChecked
        )

        binding.email.hint = languageLocaleResource.getString(R.string.email_address_placeholder)
        binding.registerBtn.text = languageLocaleResource.getString(R.string.register)
        binding.acceptanceCheckLayout.licenseAgreementTxt.text = String.format(
            languageLocaleResource.getString(R.string.license_term_and_condition_description),
            languageLocaleResource.getString(R.string.license_agreement)
        )
        binding.acceptanceCheckLayout.privacyPolicyTxt.text = String.format(
            languageLocaleResource.getString(R.string.license_term_and_condition_description),
            languageLocaleResource.getString(R.string.privacy_policy)
        )

        // Special treatment to make links work in checkbox text
        linkifyText(binding.acceptanceCheckLayout.privacyPolicyTxt, R.string.privacy_policy, privacyUrl)
        linkifyText(binding.acceptanceCheckLayout.licenseAgreementTxt, R.string.license_agreement, eulaUrl)
    }

    private fun setupListeners() {
        binding.registerBtn.setOnClickListener { submitRegistration() }
        // Pressing Done on the keyboard runs the same click path as tapping the button.
        binding.email.setOnEditorActionListener { _, actionId: Int, _ -> handleImeAction(actionId) }
        // When entering text, update register button state
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                updateRegisterButtonState()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
    }

    private fun handleImeAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.registerBtn.callOnClick()
        }
        // Returns false even after handling Done, so the editor's default action handling still
        // runs.
        return false
    }

    private fun setCheckBoxIcon(checkBox: CheckBox, isChecked: Boolean) {
        // Makes the same icon choice as onCheckedChanged, but applies it directly for the current
        // state rather than on a change.
        if (isChecked) {
            checkBox.setButtonDrawable(R.drawable.checkbox_selected)
        } else {
            checkBox.setButtonDrawable(R.drawable.checkbox_unselected)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Shared listener for both boxes; it only swaps the icon, and submitRegistration reads the
        // checked state again.
        if (isChecked) {
            buttonView.setButtonDrawable(R.drawable.checkbox_selected)
        } else {
            buttonView.setButtonDrawable(R.drawable.checkbox_unselected)
        }
    }

    private fun linkifyText(label: TextView, resId: Int, link: String) {
        // The label text must already be set, because LinkTextUtil receives it together with the
        // document name's resource id, the link colour and the URL; LinkMovementMethod makes the
        // resulting link respond to taps.
        val text = LinkTextUtil.createLinkText(
            this,
            label.text.toString(),
            resId,
            R.color.acceptance_check_text_color,
            link
        )
        label.movementMethod = LinkMovementMethod.getInstance()
        label.text = text
    }
}

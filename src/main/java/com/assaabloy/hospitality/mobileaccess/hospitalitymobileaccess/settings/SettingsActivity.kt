package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import analytics.ScreenNameProvider as ScreenNamed
import app.analytics.TrackingEvent
import unregister.UnregisterDialogController
import app.fragments.UnregisterFragment
import app.ui.binding.SettingsActivityBinding
import app.ui2.LocaleUtil
import app.ui2.ToolbarUtil
import app.ui2.ViewModelFactory
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.AboutAppViewPagerActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ApplicationSyncActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.LanguageListActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.StartActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.WebPageActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.register.RegisterActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer.DeveloperSettingsActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.feedback.GiveFeedbackActivity
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import viewmodel.ReservationRepository
import java.util.Calendar
import javax.inject.Inject
import config.Flavor
import storage.ApplicationSettings
import storage.ApplicationState
import app.storage.ApplicationStorage

/**
 * This screen provides methods to change and display app settings.
 */
class SettingsActivity : ApplicationSyncActivity(), UnregisterFragment.UnregisterCallback, ScreenNamed {

    private val tag = SettingsActivity::class.java.simpleName
    /**
     * Name reported for this screen through the ScreenNamed interface.
     */
    override fun getScreenName(): String = "Settings View"

    /**
     * Sent as the analytics value when the crash-reporting switch changes; the other constant
     * covers the unchecked case.
     */
    private val enabledValue = "ENABLED"
    private val disabledValue = "DISABLED"

    /**
     * Shows the unregister confirmation dialog; the activity receives the confirmation through
     * UnregisterCallback.onUnregister.
     */
    private val shareHelper = DialogManager()

    private val eulaPath = "confirm/license/eula.html"
    private val privacyPath = "confirm/license/privacy.html"

    /**
     * Both legal URLs are built from the relative paths above, so changing a path updates the
     * opened page.
     */
    private val eulaUrl = "https://api.vendor.example/$eulaPath"
    private val privacyUrl = "https://api.vendor.example/$privacyPath"

    /**
     * Created in onCreate; its retry callback reads this field, which is set by the time the
     * callback can run.
     */
    private lateinit var unregisterDialogController: UnregisterDialogController

    /**
     * Counts logo taps toward the developer-settings shortcut; reset only in onCreate and when it
     * reaches five, not on resume.
     */
    private var tapCount = 0

    /**
     * Assigned at the start of populateTexts; every show* helper reads it, so none of them may run
     * before that assignment.
     */
    private lateinit var languageResources: Resources
    /**
     * Filled by the inject call in onCreate and needed by ViewModelProvider immediately after it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var applicationSettings: ApplicationSettings
    private lateinit var applicationState: ApplicationState
    private lateinit var binding: SettingsActivityBinding
    private lateinit var settingsViewModel: ReservationRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as HmaApplication).appComponent.inject(this)

        // Must come after inject; reading viewModelFactory earlier throws because the lateinit
        // field is unset.
        settingsViewModel = ViewModelProvider(this, viewModelFactory).get(ReservationRepository::class.java)

        // The logo is visible only when Flavor.GENERIC's string form equals this literal;
        // otherwise it is removed from layout.
        if ("LAKESIDE" == Flavor.GENERIC.toString()) {
            binding.aaLogo.visibility = View.VISIBLE
        } else {
            binding.aaLogo.visibility = View.GONE
        }
        binding.languageLayout.visibility = View.GONE

        ToolbarUtil.setupToolbar(this, binding.toolBar, true)
        applicationSettings = ApplicationSettings(this)
        applicationState = ApplicationState(this)
        // Retry dismisses the dialog and calls unregister again without the analytics event that
        // onUnregister sends; restart opens StartActivity as a new task, clearing the back stack.
        unregisterDialogController = UnregisterDialogController(this,
            object : UnregisterDialogController.Listener.Callbacks {
                override fun onRetry() {
                    unregisterDialogController.dismiss()
                    settingsViewModel.unregister()
                }

                override fun onRestart() {
                    startActivity(Intent(this@SettingsActivity, StartActivity::class.java)
                        .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
                }

            })
        // Set here, before onResume attaches the change listener, so restoring the stored value
        // does not send an analytics event or write the setting again.
        binding.crashlyticsSwitch.isChecked = applicationSettings.isCrashlyticsEnabled()
        // Computed once per creation; unlike the feedback button, it is not refreshed on resume.
        binding.unregisterButton.visibility = if (isRegistered()) View.VISIBLE else View.GONE

        tapCount = 0
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Handles the toolbar's up arrow as back, and still returns the superclass result.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        populateTexts()
        bindClickListeners()
    }

    private fun isRegistered(): Boolean {
        return applicationState.getState() == ApplicationState.RegistrationState.REGISTERED
    }

    private fun handleViewClick(view: View) {
        when (view.id) {
            R.id.licenseAgreementButton -> openWebPage(R.string.license_agreement, eulaUrl)
            R.id.privacyPolicyButton -> openWebPage(R.string.privacy_policy, privacyUrl)
            R.id.openSourceButton -> openWebPage(R.string.open_source_license, "file:///android_asset/licenses/open_source_licenses.html")
            R.id.giveFeedBack -> startActivity(Intent(this, GiveFeedbackActivity::class.java))
            R.id.aboutAppButton -> startActivity(Intent(this, AboutAppViewPagerActivity::class.java))
            R.id.languageLayout -> startActivity(Intent(this, LanguageListActivity::class.java))
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showCopyright() {
        binding.copyrightTxtView.text = languageResources.getString(R.string.copyright).format(Calendar.getInstance().get(Calendar.YEAR))
    }

    private fun showRegisteredEmail() {
        val registeredEmail = ApplicationStorage(this).email
        // With an empty stored email the text and visibility are left unchanged from the layout.
        if (registeredEmail.isNotEmpty()) {
            val stateVisibility = if (applicationState.getState() == ApplicationState.RegistrationState.REGISTERED) View.VISIBLE else View.GONE
            // Prefixes the email with the platform line separator so it appears on its own line
            // under the label.
            binding.registeredEmailTxt.text = languageResources.getString(R.string.registered_email).format(System.lineSeparator() + registeredEmail)
            binding.registeredEmailTxt.visibility = stateVisibility
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun showVersionInfo() {
        // Refreshes the stored values before the version text is built.
        ApplicationStorage(this).refresh()
        val versionName = StringBuilder()
        versionName.append("4.12.10 (4027)")
        versionName.append("")
        val version = versionName.toString()
        // The localized template receives the version string built above as its only argument.
        binding.appVersion.text = languageResources.getString(R.string.version_information).format(version)
    }

    /**
     * Feedback is offered only while the app is registered; checked on every resume.
     */
    private fun updateRegisteredVisibility() {
        if (applicationState.getState() == ApplicationState.RegistrationState.REGISTERED) {
            binding.giveFeedBack.visibility = View.VISIBLE
        } else {
            binding.giveFeedBack.visibility = View.GONE
        }
    }

    private fun openWebPage(titleRes: Int, url: String) {
        startActivity(WebPageActivity.createIntent(titleRes, url, this))
    }

    /**
     * Called on each resume; setting a listener again replaces the previous one, so taps are not
     * handled twice.
     */
    private fun bindClickListeners() {
        binding.licenseAgreementButton.setOnClickListener { view -> handleViewClick(view) }
        binding.privacyPolicyButton.setOnClickListener { view -> handleViewClick(view) }
        binding.openSourceButton.setOnClickListener { view -> handleViewClick(view) }
        binding.aboutAppButton.setOnClickListener { view -> handleViewClick(view) }
        binding.languageLayout.setOnClickListener { view -> handleViewClick(view) }
        binding.giveFeedBack.setOnClickListener { view -> handleViewClick(view) }

        binding.unregisterButton.setOnClickListener {
            shareHelper.showUnregisterConfirmationDialog(supportFragmentManager)
        }

        // Hidden developer access: tap the logo five times to open developer settings.
        binding.aaSeosLogo.setOnClickListener {
            // Pre-increment compares the new count: taps one to four do nothing, the fifth opens
            // developer settings and resets, so the tenth opens it again.
            if (++tapCount == 5) {
                tapCount = 0
                startActivity(Intent(this, DeveloperSettingsActivity::class.java))
            }
        }

        // Fires only on user or later programmatic changes, because it is attached after onCreate
        // set the initial checked state.
        binding.crashlyticsSwitch.setOnCheckedChangeListener { _, checked ->
            Analytics.trackWithValue(TrackingEvent.CHANGED_CRASHLYTICS_SETTING, if (checked) enabledValue else disabledValue)
            applicationSettings.setCrashlyticsEnabled(checked)
        }
    }

    private fun populateTexts() {
        // Must be first: every helper and label below reads languageResources.
        languageResources = LocaleUtil.getLocalizedResources(this)
        showVersionInfo()
        showCopyright()
        showRegisteredEmail()
        updateRegisteredVisibility()
        binding.toolBar.title = languageResources.getString(R.string.settings)
        binding.languageTxt.text = languageResources.getText(R.string.settings_language_title)
        binding.helpAndFeedback.text = languageResources.getText(R.string.settings_feedback_title)
        binding.giveFeedBack.text = languageResources.getText(R.string.settings_give_feedback)
        binding.crashlyticsTitleTxt.text = languageResources.getString(R.string.crashlytics)
        binding.crashlyticsInfoTxt.text = languageResources.getString(R.string.crashlytics_subtext)
        binding.selectLanguageText.text = languageResources.getString(R.string.select_language)
        binding.aboutTheApp.text = languageResources.getString(R.string.settings_about_the_app_title)
        binding.licenseAgreementButton.text = languageResources.getString(R.string.license_agreement)
        binding.privacyPolicyButton.text = languageResources.getString(R.string.privacy_policy)
        binding.openSourceButton.text = languageResources.getString(R.string.open_source_license)
        binding.aboutAppButton.text = languageResources.getString(R.string.how_app_works)
        binding.unregisterButton.text = languageResources.getString(R.string.unregister)
        // Shows the saved language's display name next to the language entry.
        binding.selectedLanguageText.text = LocaleUtil.toDisplayName(LocaleUtil.getSavedLanguage(this))
    }

    private fun observeViewModel() {
        // A failed unregister shows the error, which the non-null assertion requires to be set on
        // failure; success hands control to onUnregisterSuccess.
        settingsViewModel.unregisterResult().observe(this, Observer {
            if (it.isFailure) {
                unregisterDialogController.showError(it.error!!)
            } else {
                settingsViewModel.onUnregisterSuccess()
            }
        })
        // Each progress emission switches the dialog to its progress state, whatever the emitted
        // value.
        settingsViewModel.unregisterProgress().observe(this, Observer {
            unregisterDialogController.showProgress()
        })

        // On failure the retry action clears the session and then calls
        // ActivityManager.clearApplicationUserData, which wipes this app's data and stops its
        // process; on success RegisterActivity starts as a new task, removing this screen from the
        // back stack.
        settingsViewModel.clearUserDataResult().observe(this, Observer {
            if (it.isFailure) {
                unregisterDialogController.dismissProgress()
                unregisterDialogController.showRetry {
                    settingsViewModel.clearSession()
                    (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                }
            } else {
                unregisterDialogController.dismissProgress()
                startActivity(Intent(this, RegisterActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
            }
        }
        )
    }

    /**
     * Called from the unregister confirmation; records the event, closes the dialog and starts the
     * request, whose outcome arrives through the observers in observeViewModel.
     */
    override fun onUnregister() {
        Analytics.track(TrackingEvent.UNREGISTER)
        unregisterDialogController.dismiss()
        settingsViewModel.unregister()
    }
}

/*
 * Shows a grid of device and app information and lets the user email a bug report that includes
 * the same information as text. In onCreate the layout is inflated and the toolbar set up, then
 * dependencies are injected, the view model is built, an empty adapter is bound to the grid and
 * the info LiveData is observed. Only after the observer is in place is loadDeviceInfo called, so
 * the loaded list reaches the adapter. The email body is built when the button is clicked, so it
 * uses whatever info the view model holds at that moment.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.settings.developer

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui2.LocaleUtil
import app.ui2.ToolbarUtil
import app.ui2.ViewModelFactory
import app.ui.binding.DeveloperSettingsBinding
import app.developer.DeveloperInfoAdapter
import app.developer.DeveloperInfoViewModel
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R
import javax.inject.Inject

class DeveloperSettingsActivity : AppCompatActivity() {

    private lateinit var binding: DeveloperSettingsBinding
    private lateinit var developerSettingsViewModel: DeveloperInfoViewModel
    private lateinit var informationAdapter: DeveloperInfoAdapter
    private lateinit var resources: Resources

    //injects
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeveloperSettingsBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        resources = LocaleUtil.getLocalizedResources(this)

        ToolbarUtil.setupToolbar(this, binding.toolBar, true)

        (application as HmaApplication).appComponent.inject(this)

        // Needs the injection above to have set viewModelFactory first; reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        developerSettingsViewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeveloperInfoViewModel::class.java)

        // Starts empty; the observer below replaces the list each time the view model publishes
        // one.
        informationAdapter = DeveloperInfoAdapter(this, arrayListOf())
        binding.gridView.adapter = informationAdapter
        developerSettingsViewModel.getDeviceInfo().observe(this) { informationList ->
            informationAdapter.setInfoList(informationList)
        }

        binding.sendEmailButton.text = getResources().getText(R.string.send_feedback_btn)
        binding.sendEmailButton.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI offers only apps that handle email, with
            // recipient, subject and body passed as extras.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "[Developer Settings] User bug report")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "State below what issues you are experiencing:\n\n\n\n" +
                    "Phone and application information:\n\n" +
                    developerSettingsViewModel.buildInfoText()
            )
            // The chooser lists the matching email apps and lets the user pick one each time.
            startActivity(Intent.createChooser(intent, getString(R.string.send_email)))
        }

        // Load info shit before showing!
        developerSettingsViewModel.loadDeviceInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's navigation button goes back, and the item is still passed on to the
        // superclass, whose result is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

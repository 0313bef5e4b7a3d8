/*
 * Shows the services for one reservation as a two-column grid of brand links and opens a tapped
 * link in an external viewer. onCreate inflates the layout and injects the adapter and
 * ViewModelFactory from the application component. It then reads the reservation id from the
 * intent or from saved state and fetches the list once from DeepLinkViewModel. The id is written
 * to the saved-state bundle and read back on restore, so a recreated activity resolves the same
 * reservation.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import deeplinks.DeepLinkAdapter
import deeplinks.DeepLinkViewModel

import app.access.model.BrandInfo
import app.ui.binding.DeepLinkBinding
import app.ui2.ToolbarUtil
import app.ui2.ViewModelFactory

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

import javax.inject.Inject

class DeepLinkActivity : AppCompatActivity() {

    private lateinit var binding: DeepLinkBinding
    private lateinit var reservationId: String
    private lateinit var deepLinks: List<BrandInfo>
    private lateinit var deepLinkViewModel: DeepLinkViewModel

    @Inject
    lateinit var deepLinkAdapter : DeepLinkAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeepLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val applicationContext = application as HmaApplication
        // Injection must come before the ViewModelProvider call and the adapter setup, because
        // both use the lateinit injected fields.
        applicationContext.appComponent.inject(this)

        deepLinkViewModel = ViewModelProvider(this, viewModelFactory)
            .get(DeepLinkViewModel::class.java)

        binding.toolBar.setTitle(getString(R.string.services_title))

        ToolbarUtil.setupToolbar(this, binding.toolBar, true)

        // The id comes from savedInstanceState when one exists, or else from the launching intent,
        // which the menu bar fills through ReservationBundles.
        reservationId = ReservationBundles.getReservationId(intent, savedInstanceState)

        deepLinks = deepLinkViewModel.getDeepLinks(reservationId)

        // The span count of 2 lays the links out in two columns.
        val glm = GridLayoutManager(this, 2)
        binding.recyclerView.layoutManager = glm
        deepLinkAdapter.setItems(deepLinks)
        binding.recyclerView.adapter = deepLinkAdapter

        deepLinkAdapter.setOnDeepLinkClickListener { deepLink: BrandInfo ->
            val url = deepLink.link.orEmpty()
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(if (url.startsWith("http")) url else "http://$url")
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * The toolbar's home arrow acts as back. Every other menu item returns false and is left
     * unhandled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // The id is resolved again before the superclass restores the views.
        reservationId = ReservationBundles.getReservationId(intent, savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The id is stored so that ReservationBundles.getReservationId can find it in the bundle
        // when the activity is recreated.
        ReservationBundles.putReservationId(savedInstanceState, reservationId)
        super.onSaveInstanceState(savedInstanceState)
    }
}

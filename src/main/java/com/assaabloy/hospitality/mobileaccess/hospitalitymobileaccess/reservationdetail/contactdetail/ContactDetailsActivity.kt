/*
 * Shows the hotel contact details for one reservation and turns taps on them into outside intents:
 * dialler, email, browser or map. onCreate injects dependencies, obtains ReservationViewModel and
 * loads the reservation whose ID comes from the intent or saved state. It then fills the views and
 * registers the activity as the click listener for five rows. onClick dispatches by view ID, and
 * each action logs an Analytics event before starting its intent. The reservation ID is written to
 * the saved state and read back on restore so the view model can be reloaded.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import app.analytics.Analytics
import app.analytics.TrackingEvent
import app.ui.binding.ContactDetailsBinding
import app.ui2.ToolbarUtil
import app.ui2.ViewModelFactory

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

import javax.inject.Inject

import app.storage.ReservationStorage

import reservation.ReservationViewModel

class ContactDetailsActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var binding: ContactDetailsBinding
    private lateinit var contactDetailsViewModel: ReservationViewModel

    @Inject
    lateinit var sessionStore: ReservationStorage

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var reservationId: String

    /**
     * ACTION_DIAL only prefills the number in a dialler; the user still places the call.
     */
    private fun callHotel() {
        Analytics.track(TrackingEvent.CONTACT_HOTEL_CALL)
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${contactDetailsViewModel.hotel.phone}")
        }
        startActivity(Intent.createChooser(callIntent, getString(R.string.call)))
    }

    private fun openWebsite() {
        Analytics.track(TrackingEvent.VIEW_HOTEL_WEBSITE)
        val website = contactDetailsViewModel.hotel.www.let {
            if (!it.startsWith("http")) "http://$it" else it
        }

        val websiteIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(website)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        startActivity(websiteIntent)
    }

    private fun openAccessLocationMap() {
        Analytics.track(TrackingEvent.VIEW_ACCESS_LOCATION_MAP)
        val mapUri = contactDetailsViewModel.mapUri
        // The view model supplies the map URI, and the chooser lets the user pick which app opens
        // it.
        val intent = Intent(Intent.ACTION_VIEW, mapUri)
        startActivity(Intent.createChooser(intent, "Open location"))
    }

    private fun openHotelMap() {
        Analytics.track(TrackingEvent.VIEW_HOTEL_MAP)
        val uri = contactDetailsViewModel.hotelMapUri
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(Intent.createChooser(intent, "Open location"))
    }

    private fun emailHotel() {
        Analytics.track(TrackingEvent.CONTACT_HOTEL_EMAIL)
        val emailAddress = contactDetailsViewModel.hotel.email
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that send messages to that
        // address.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
        }

        startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)))
    }

    /**
     * All five rows share this activity's onClick, which tells them apart by view ID.
     */
    private fun setClickListeners() {
        binding.officeAddressLayout.setOnClickListener(this)
        binding.apartmentAddressLayout.setOnClickListener(this)
        binding.accommodationTelephoneLayout.setOnClickListener(this)
        binding.accommodationEmailLayout.setOnClickListener(this)
        binding.accommodationWwwLayout.setOnClickListener(this)
    }

    private fun bindHotelDetails() {
        binding.accommodationTelephoneTxt.text = contactDetailsViewModel.hotel.phone
        binding.accommodationEmailTxt.text = contactDetailsViewModel.hotel.email
        binding.accommodationWwwTxt.text = contactDetailsViewModel.hotel.www
    }

    private fun bindViewState() {
        // Without a location the apartment row and its divider are hidden, so that row cannot be
        // tapped.
        if (contactDetailsViewModel.hasLocation) {
            binding.apartmentAddress.text = contactDetailsViewModel.address
        } else {
            binding.apartmentAddressLayout.visibility = View.GONE
            binding.divider.visibility = View.GONE
        }

        binding.officeAddress.text = contactDetailsViewModel.hotelAddressText
    }

    private fun populateViews() {
        bindViewState()
        bindHotelDetails()
    }

    /**
     * A null view or any view other than the five rows falls through and does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.officeAddressLayout -> openHotelMap()
            R.id.apartmentAddressLayout -> openAccessLocationMap()
            R.id.accommodationTelephoneLayout -> callHotel()
            R.id.accommodationEmailLayout -> emailHotel()
            R.id.accommodationWwwLayout -> openWebsite()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding class for ViewBinding
        binding = ContactDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (application as HmaApplication).appComponent.inject(this)

        // The injection above must run first because viewModelFactory is an injected field.
        contactDetailsViewModel = ViewModelProvider(this, viewModelFactory).get(ReservationViewModel::class.java)

        binding.toolBar.title = getString(R.string.contact)

        ToolbarUtil.setupToolbar(this, binding.toolBar, true)

        reservationId = ReservationBundles.getReservationId(intent, savedInstanceState)

        // loadReservation is called before populateViews, which reads the hotel and address data
        // from the view model.
        contactDetailsViewModel.loadReservation(reservationId)

        populateViews()

        setClickListeners()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation goes back through onBackPressed and then hands the item to the
            // superclass; any other item returns false.
            android.R.id.home -> {
                super.onBackPressed()
                return super.onOptionsItemSelected(item)
            }
            else -> return false
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Reloads the reservation using the ID from the saved state before the superclass restores
        // view state.
        reservationId = ReservationBundles.getReservationId(intent, savedInstanceState)
        contactDetailsViewModel.loadReservation(reservationId)

        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Stores the ID so that a recreated activity can load the same reservation.
        ReservationBundles.putReservationId(savedInstanceState, reservationId)

        super.onSaveInstanceState(savedInstanceState)
    }
}

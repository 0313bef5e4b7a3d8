/*
 * Renders a transparent bar of menu items for one reservation and turns taps into navigation. The
 * constructor inflates the layout, sets the localized titles and routes every item's click to the
 * single onClick handler. bind must then supply the CheckInRecord and FragmentManager that onClick
 * reads. Contact, service request and services taps open activities that carry the reservation id.
 * Address and phone taps show dialogs through DialogManager under fixed tags, and the website tap
 * opens the hotel URL in an external viewer.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.custommenubar

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import app.access.model.AccessPoint
import app.analytics.Analytics
import app.analytics.TrackingEvent
import app.fragments.ContactHotelFragment
import app.fragments.HotelAddressFragment
import app.ui.binding.MenuItemBarBinding
import app.ui2.GuestType
import app.ui2.LocaleUtil

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.DialogManager
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.ReservationBundles
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.message.MessageActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.contactdetail.ContactDetailsActivity
import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.reservationdetail.deeplink.DeepLinkActivity
import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

import app.model.CheckInRecord

class ReservationMenuItemBar(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs), View.OnClickListener {

    /**
     * Both lateinit fields are set only by bind, so a click that arrives before bind throws when
     * onClick reads them.
     */
    private lateinit var reservation: CheckInRecord
    private lateinit var fragmentManager: FragmentManager
    /**
     * Fixed tags identify the address and contact dialogs in the FragmentManager, one tag for each
     * kind of dialog.
     */
    private val mapSheetTag = "map_sheet"
    private val contactSheetTag = "contact_sheet"
    /**
     * Passing true as the last argument attaches the inflated views directly under this layout.
     */
    private val binding: MenuItemBarBinding =
        MenuItemBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The titles in init are read from these localized resources, not from context.resources.
     */
    private val resources: Resources = LocaleUtil.getLocalizedResources(context)
    private val sheetLauncher = DialogManager()

    init {

        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        // All six items share this view as their listener, and onClick tells them apart by view
        // id, so each item needs a distinct id.
        with(binding) {
            contactItemTitle.text = resources.getText(R.string.contact)
            maintenanceItemTitle.text = resources.getText(R.string.service_request_title)
            servicesItemTitle.text = resources.getText(R.string.services_title)
            contactItem.setOnClickListener(this@ReservationMenuItemBar)
            maintenanceItem.setOnClickListener(this@ReservationMenuItemBar)
            servicesItem.setOnClickListener(this@ReservationMenuItemBar)
            addressItem.setOnClickListener(this@ReservationMenuItemBar)
            phoneItem.setOnClickListener(this@ReservationMenuItemBar)
            websiteItem.setOnClickListener(this@ReservationMenuItemBar)
        }
    }

    fun bind(
        reservation: CheckInRecord,
        fragmentManager: FragmentManager
    ) {
        this.reservation = reservation
        this.fragmentManager = fragmentManager

        if (
            !reservation.hotel.isStudentLiving &&
            !reservation.hotel.serviceRequests.isNullOrEmpty()
        ) {
        }
        // The student living items stay hidden; the contact items are always shown
        binding.studentLivingMenuBarItems.visibility = View.GONE
        binding.contactInfoMenuBarItems.visibility = View.VISIBLE
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.contactItem.id -> {
                val intent = Intent(context, ContactDetailsActivity::class.java)
                // Each of the three activities receives the reservation id with the guest type
                // GUEST, packed by ReservationBundles; DeepLinkActivity reads the id back the same
                // way.
                intent.putExtras(ReservationBundles.createBundle(reservation.id, GuestType.GUEST.toString()))
                ContextCompat.startActivity(context, intent, null)
            }
            binding.maintenanceItem.id -> {
                Analytics.logEvent(TrackingEvent.CONTACT_SERVICE_REQUEST)
                val intent = Intent(context, MessageActivity::class.java)
                intent.putExtras(ReservationBundles.createBundle(reservation.id, GuestType.GUEST.toString()))
                ContextCompat.startActivity(context, intent, null)
            }
            binding.servicesItem.id -> {
                val intent = Intent(context, DeepLinkActivity::class.java)
                intent.putExtras(ReservationBundles.createBundle(reservation.id, GuestType.GUEST.toString()))
                context.startActivity(intent)

            }
            binding.addressItem.id -> {
                val hotelAddress = reservation.hotel.address
                // The dialog gets a null location when the reservation has no access groups or no
                // access point; otherwise it gets the access point's location.
                var akmKeys: AccessPoint?
                val accessGroups = reservation.accessGroups
                akmKeys = if (accessGroups == null) {
                    null
                } else {
                    accessGroups.accessPoint
                }
                sheetLauncher.showDialogIfAbsent(
                    fragmentManager,
                    HotelAddressFragment.newInstance(hotelAddress, akmKeys?.location),
                    mapSheetTag
                )
            }
            binding.phoneItem.id -> {
                Analytics.logEvent(TrackingEvent.VIEW_HOTEL_CONTACTS)
                val hotelPhone = reservation.hotel.phone
                val openingHours = reservation.hotel.openingHours
                // The phone number and opening hours go to the contact dialog under its own tag,
                // separate from the address dialog.
                sheetLauncher.showDialogIfAbsent(
                    fragmentManager,
                    ContactHotelFragment.newInstance(hotelPhone, openingHours),
                    contactSheetTag
                )
            }
            binding.websiteItem.id -> {
                Analytics.logEvent(TrackingEvent.VIEW_HOTEL_WEBSITE)
                val url = reservation.hotel.www
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(if (url.startsWith("http")) url else "http://$url")
                )
                // A View's context need not be an Activity, and starting an activity from a
                // non-Activity context requires NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }
}

/*
 * Loads hotel pictures and app logos into ImageViews with the injected Picasso instance, fetching
 * from fixed backend paths, scaling each image to fill its view with centre-cropping and showing a
 * bundled placeholder until the download completes.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess

import android.widget.ImageView

import com.assaabloy.hospitality.mobileaccess.scandicmobileaccess.R

import com.squareup.picasso.Picasso

class HotelImageLoader(private val picasso: Picasso) {

    @Synchronized
    fun loadImage(imagePath: String, view: ImageView?) {
        // A null view or an empty path leaves the view untouched, with no placeholder set.
        if (view != null) {
            if (imagePath.isNotEmpty()) {
                picasso.load("https://hotel-backend.example/guest/$imagePath")
                        .fit().centerCrop()
                        .placeholder(R.drawable.hotel_icon)
                        .into(view)
            }
        }
    }

    @Synchronized
    fun loadAppLogo(imageId: String, imageView: ImageView) {
        picasso.load("https://hotel-backend.example/guest/deep-link/$imageId/app-logo")
                .fit().centerCrop()
                .placeholder(R.drawable.ic_service_placeholder)
                .into(imageView)
    }

}

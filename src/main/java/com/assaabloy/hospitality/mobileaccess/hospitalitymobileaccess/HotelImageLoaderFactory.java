package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

/**
 * Provides HotelImageLoader instances, each built from the Picasso the provider gives at that
 * call.
 */
public final class HotelImageLoaderFactory implements Provider<HotelImageLoader> {
    private final Provider<Picasso> picassoProvider;

    public HotelImageLoaderFactory(Provider<Picasso> picassoProvider) {
        this.picassoProvider = picassoProvider;
    }

    public static HotelImageLoaderFactory create(Provider<Picasso> picassoProvider) {
        return new HotelImageLoaderFactory(picassoProvider);
    }

    @Override
    public HotelImageLoader get() {
        return newInstance(picassoProvider.get());
    }

    public static HotelImageLoader newInstance(Picasso picasso) {
        return new HotelImageLoader(picasso);
    }
}

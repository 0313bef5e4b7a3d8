/*
 * Provider that builds a HotelImageLoader around a Picasso instance taken from the injected
 * provider. Every get() call creates a new HotelImageLoader. Whether the Picasso instance is
 * shared depends on the provider passed in.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<HotelImageLoader> {
    private final Provider<Picasso> provider;

    public ServiceFactory(Provider<Picasso> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(Provider<Picasso> provider) {
        return new ServiceFactory(provider);
    }

    @Override
    public HotelImageLoader get() {
        return newInstance(provider.get());
    }

    public static HotelImageLoader newInstance(Picasso api) {
        return new HotelImageLoader(api);
    }
}

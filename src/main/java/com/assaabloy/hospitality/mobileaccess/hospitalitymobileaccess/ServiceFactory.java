package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess;

import api.ApiClient;
import di.InstanceProvider;

/**
 * Provides HotelImageLoader instances, each built from whatever provider.get() returns at that
 * call.
 */
public final class ServiceFactory implements InstanceProvider {
    private final InstanceProvider<ApiClient> provider;

    public ServiceFactory(InstanceProvider<ApiClient> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(InstanceProvider<ApiClient> provider) {
        return new ServiceFactory(provider);
    }

    @Override
    public HotelImageLoader get() {
        return newInstance(provider.get());
    }

    public static HotelImageLoader newInstance(ApiClient api) {
        return new HotelImageLoader(api);
    }
}

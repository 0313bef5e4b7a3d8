/*
 * Dagger-style provider that builds a DeepLinkAdapter by passing a hotel image loader to the
 * module's provideDeepLinkHandler.
 */
package appstate;

/**
 * A factory providing the instance built by {@link LifecycleModule#provideDeepLinkHandler}.
 */
public final class DeepLinkHandlerFactory implements javax.inject.Provider<deeplinks.DeepLinkAdapter> {
  private final LifecycleModule module;
  private final javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader> hotelImageLoaderProvider;

  public DeepLinkHandlerFactory(LifecycleModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader> hotelImageLoaderProvider) {
    this.module = module;
    this.hotelImageLoaderProvider = hotelImageLoaderProvider;
  }

  /**
   * The static create and provide let a component make the factory or call the module directly.
   */
  public static DeepLinkHandlerFactory create(LifecycleModule module, javax.inject.Provider<com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader> hotelImageLoaderProvider) {
    return new DeepLinkHandlerFactory(module, hotelImageLoaderProvider);
  }

  public static deeplinks.DeepLinkAdapter provide(LifecycleModule module, com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.HotelImageLoader hotelImageLoader) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeepLinkHandler(hotelImageLoader));
  }

  @Override
  public deeplinks.DeepLinkAdapter get() {
    // Each get asks the loader provider again and calls the module again, so this class keeps no
    // instance; any reuse depends on how the providers are scoped.
    return provide(module, hotelImageLoaderProvider.get());
  }
}

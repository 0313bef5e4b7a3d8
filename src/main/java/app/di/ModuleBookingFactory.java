package app.di;


import app.storage.ApplicationStorage;

/**
 * A factory providing the {@link BookingConfig} built by {@link AppModule}.
 */
public final class ModuleBookingFactory implements javax.inject.Provider<BookingConfig> {
  
  /** The module. */
  private final AppModule module;
  
  /** The booking provider. */
  private final javax.inject.Provider<ApplicationStorage> bookingProvider;
  
  /**
   * Instantiates a new module booking factory.
   *
   * @param module the module
   * @param bookingProvider the booking provider
   */
  public ModuleBookingFactory(AppModule module, javax.inject.Provider<ApplicationStorage> bookingProvider) {
    this.module = module;
    // bookingProvider yields ApplicationStorage, not a booking; the module builds the
    // BookingConfig from that storage.
    this.bookingProvider = bookingProvider;
  }

  /**
   * Creates a new ModuleBookingFactory.
   *
   * @param module the module
   * @param bookingProvider the booking provider
   * @return the module booking factory
   */
  public static ModuleBookingFactory create(AppModule module, javax.inject.Provider<ApplicationStorage> bookingProvider) {
    return new ModuleBookingFactory(module, bookingProvider);
  }

  /**
   * Provides the booking config built by the module.
   *
   * @param module the module
   * @param booking the booking
   * @return the booking config
   */
  public static BookingConfig provide(AppModule module, ApplicationStorage booking) {
    // The module result passes through d_2.c before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBooking(booking));
  }

  /**
   * Gets the booking config.
   *
   * @return the booking config
   */
  @Override
  public BookingConfig get() {
    // Storage is resolved first, then the module is called. Nothing is cached, so every get()
    // repeats both steps.
    return provide(module, bookingProvider.get());
  }
}

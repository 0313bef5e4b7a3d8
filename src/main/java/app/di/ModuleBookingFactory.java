package app.di;

import i8.d_2;

import storage.ApplicationStorage;

/**
 * A factory providing the {@link BookingConfig} built by {@link AppModule}.
 */
public final class ModuleBookingFactory implements h9.a_2<BookingConfig> {
  
  /** The module. */
  private final AppModule module;
  
  /** The booking provider. */
  private final h9.a_2<ApplicationStorage> bookingProvider;
  
  /**
   * Instantiates a new module booking factory.
   *
   * @param module the module
   * @param bookingProvider the booking provider
   */
  public ModuleBookingFactory(AppModule module, h9.a_2<ApplicationStorage> bookingProvider) {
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
  public static ModuleBookingFactory create(AppModule module, h9.a_2<ApplicationStorage> bookingProvider) {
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
    return d_2.c(module.provideBooking(booking));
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

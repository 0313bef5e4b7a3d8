/*
 * Supplies a MobileService by collecting a storage, a reservation API, a poll repository and a
 * mobile keys manager from four injected providers and handing them to the module's
 * provideMobileService. The constructor only stores the providers; none is asked for a value until
 * get() runs, and create() builds the same object as the constructor.
 */
package providers;

import app.ble.MobileKeysManager;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import reservationapi.ReservationAPI;

public final class ServiceProvider implements javax.inject.Provider<MobileService> {
  private final ProvidersModule module;

  private final javax.inject.Provider<ApplicationStorage> configProvider;

  private final javax.inject.Provider<ReservationAPI> dataProvider;

  private final javax.inject.Provider<PollAtomLinkRepository> timeProvider;

  private final javax.inject.Provider<MobileKeysManager> keyProvider;

  public ServiceProvider(ProvidersModule module, javax.inject.Provider<ApplicationStorage> configProvider,
      javax.inject.Provider<ReservationAPI> dataProvider, javax.inject.Provider<PollAtomLinkRepository> timeProvider,
      javax.inject.Provider<MobileKeysManager> keyProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.timeProvider = timeProvider;
    this.keyProvider = keyProvider;
  }

  public static ServiceProvider create(ProvidersModule module,
      javax.inject.Provider<ApplicationStorage> configProvider, javax.inject.Provider<ReservationAPI> dataProvider,
      javax.inject.Provider<PollAtomLinkRepository> timeProvider, javax.inject.Provider<MobileKeysManager> keyProvider) {
    return new ServiceProvider(module, configProvider, dataProvider, timeProvider, keyProvider);
  }

  /**
   * Static so callers holding the four values can build the service without provider wrappers; a
   * null result from the module raises an exception instead of being returned.
   */
  public static MobileService provideService(ProvidersModule instance,
      ApplicationStorage configurationStorage, ReservationAPI dataStorage,
      PollAtomLinkRepository timeStorage, MobileKeysManager mobileKeysManager) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMobileService(configurationStorage, dataStorage, timeStorage, mobileKeysManager));
  }

  @Override
  public MobileService get() {
    // Each call queries all four providers again, in the order the module method takes them.
    return provideService(module, configProvider.get(), dataProvider.get(), timeProvider.get(), keyProvider.get());
  }
}

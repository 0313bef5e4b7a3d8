package providers;

import app.ble.MobileKeysManager;
import app.repository.PollAtomLinkRepository;
import app.storage.ApplicationStorage;
import h9.a_2;

/**
 * Each provider field supplies the dependency of its declared type. Go by the types rather than
 * the field names when wiring.
 */
public final class ServiceProvider implements a_2<MobileService> {
  private final ProvidersModule module;

  private final a_2<ApplicationStorage> configProvider;

  private final a_2<AcceptanceCheckBinding> dataProvider;

  private final a_2<PollAtomLinkRepository> timeProvider;

  private final a_2<MobileKeysManager> keyProvider;

  public ServiceProvider(ProvidersModule module, a_2<ApplicationStorage> configProvider,
      a_2<AcceptanceCheckBinding> dataProvider, a_2<PollAtomLinkRepository> timeProvider,
      a_2<MobileKeysManager> keyProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.dataProvider = dataProvider;
    this.timeProvider = timeProvider;
    this.keyProvider = keyProvider;
  }

  public static ServiceProvider create(ProvidersModule module,
      a_2<ApplicationStorage> configProvider, a_2<AcceptanceCheckBinding> dataProvider,
      a_2<PollAtomLinkRepository> timeProvider, a_2<MobileKeysManager> keyProvider) {
    return new ServiceProvider(module, configProvider, dataProvider, timeProvider, keyProvider);
  }

  /**
   * Asks the module for the service and passes the result through i8.d_2.c before returning it.
   */
  public static MobileService provideService(ProvidersModule instance,
      ApplicationStorage configurationStorage, AcceptanceCheckBinding dataStorage,
      PollAtomLinkRepository timeStorage, MobileKeysManager mobileKeysManager) {
    return i8.d_2.c(instance.provideMobileService(configurationStorage, dataStorage, timeStorage, mobileKeysManager));
  }

  @Override
  public MobileService get() {
    // Every call reads all four providers in constructor order and asks the module again. Nothing
    // is cached in this class.
    return provideService(module, configProvider.get(), dataProvider.get(), timeProvider.get(), keyProvider.get());
  }
}

/*
 * Supplies a ReservationAPI by taking a Retrofit instance from the given provider and passing it
 * to the module's provideAcceptanceCheckBinding.
 */
package providers;

import reservationapi.ReservationAPI;


public final class ModuleProvider implements javax.inject.Provider<ReservationAPI> {
  private final ProvidersModule module;

  private final javax.inject.Provider<retrofit2.Retrofit> provider;

  public ModuleProvider(ProvidersModule module, javax.inject.Provider<retrofit2.Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ModuleProvider create(ProvidersModule module, javax.inject.Provider<retrofit2.Retrofit> provider) {
    return new ModuleProvider(module, provider);
  }

  /**
   * Throws if the module method returns null, so get() never yields a null ReservationAPI.
   */
  public static ReservationAPI provideValue(ProvidersModule instance, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAcceptanceCheckBinding(retrofit));
  }

  @Override
  public ReservationAPI get() {
    // Retrofit is fetched on each call, not at construction.
    return provideValue(module, provider.get());
  }
}

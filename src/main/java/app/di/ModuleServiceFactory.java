package app.di;




/**
 * A factory providing the instance built by {@link AppModule#provideService}.
 */
public final class ModuleServiceFactory implements javax.inject.Provider<retrofit2.Retrofit> {
  
  /** The module. */
  private final AppModule module;
  
  /** The storage provider. */
  private final javax.inject.Provider<okhttp3.OkHttpClient> storageProvider;
  
  /** The gson provider. */
  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Instantiates a new module service factory.
   *
   * @param module the module
   * @param storageProvider the storage provider
   * @param gsonProvider the gson provider
   */
  public ModuleServiceFactory(AppModule module, 
      javax.inject.Provider<okhttp3.OkHttpClient> storageProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Creates a new ModuleServiceFactory.
   *
   * @param module the module
   * @param storageProvider the storage provider
   * @param gsonProvider the gson provider
   * @return the module service factory
   */
  public static ModuleServiceFactory create(AppModule module, 
      javax.inject.Provider<okhttp3.OkHttpClient> storageProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new ModuleServiceFactory(module, storageProvider, gsonProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param storage the storage
   * @param gson the gson
   * @return the provided instance
   */
  public static retrofit2.Retrofit provide(AppModule module, okhttp3.OkHttpClient storage, com.google.gson.Gson gson) {
    // The service is built from a okhttp3.OkHttpClient, the same type ModuleRepositoryFactory outputs, plus the
    // gson instance. The result passes through d_2.c.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideService(storage, gson));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public retrofit2.Retrofit get() {
    // storageProvider, which yields a okhttp3.OkHttpClient, is resolved before gsonProvider, following argument
    // order. Both are requested anew on every get().
    return provide(module, storageProvider.get(), gsonProvider.get());
  }
}

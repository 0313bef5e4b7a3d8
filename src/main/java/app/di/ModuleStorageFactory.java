package app.di;

import android.content.Context;




/**
 * A factory providing the instance built by {@link AppModule#provideStorage}.
 */
public final class ModuleStorageFactory implements javax.inject.Provider<com.squareup.picasso.Picasso> {
  
  /** The module. */
  private final AppModule module;
  
  /** The context provider. */
  private final javax.inject.Provider<Context> contextProvider;
  
  /** The service provider. */
  private final javax.inject.Provider<okhttp3.OkHttpClient> serviceProvider;

  /**
   * Instantiates a new module storage factory.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @param serviceProvider the service provider
   */
  public ModuleStorageFactory(AppModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> serviceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  /**
   * Creates a new ModuleStorageFactory.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @param serviceProvider the service provider
   * @return the module storage factory
   */
  public static ModuleStorageFactory create(AppModule module, javax.inject.Provider<Context> contextProvider, 
      javax.inject.Provider<okhttp3.OkHttpClient> serviceProvider) {
    return new ModuleStorageFactory(module, contextProvider, serviceProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param context the context
   * @param client the client
   * @return the provided instance
   */
  public static com.squareup.picasso.Picasso provide(AppModule module, Context context, okhttp3.OkHttpClient client) {
    // Storage is built from the Context and a okhttp3.OkHttpClient, the type ModuleRepositoryFactory provides. The
    // parameter named client receives what serviceProvider supplies.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStorage(context, client));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public com.squareup.picasso.Picasso get() {
    // Java evaluates arguments left to right, so the Context is resolved before the okhttp3.OkHttpClient instance.
    // Both are fetched again on every call.
    return provide(module, contextProvider.get(), serviceProvider.get());
  }
}

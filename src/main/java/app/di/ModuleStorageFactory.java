package app.di;

import android.content.Context;

import h8.t_2;

import i8.d_2;

import ja.z_2;

/**
 * A factory providing the instance built by {@link AppModule#provideStorage}.
 */
public final class ModuleStorageFactory implements h9.a_2<t_2> {
  
  /** The module. */
  private final AppModule module;
  
  /** The context provider. */
  private final h9.a_2<Context> contextProvider;
  
  /** The service provider. */
  private final h9.a_2<z_2> serviceProvider;

  /**
   * Instantiates a new module storage factory.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @param serviceProvider the service provider
   */
  public ModuleStorageFactory(AppModule module, h9.a_2<Context> contextProvider,
      h9.a_2<z_2> serviceProvider) {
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
  public static ModuleStorageFactory create(AppModule module, h9.a_2<Context> contextProvider, 
      h9.a_2<z_2> serviceProvider) {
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
  public static t_2 provide(AppModule module, Context context, z_2 client) {
    // Storage is built from the Context and a z_2, the type ModuleRepositoryFactory provides. The
    // parameter named client receives what serviceProvider supplies.
    return d_2.c(module.provideStorage(context, client));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public t_2 get() {
    // Java evaluates arguments left to right, so the Context is resolved before the z_2 instance.
    // Both are fetched again on every call.
    return provide(module, contextProvider.get(), serviceProvider.get());
  }
}

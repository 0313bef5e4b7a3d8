package app.di;

import hd.x_2;

import i8.d_2;

import ja.z_2;

/**
 * A factory providing the instance built by {@link AppModule#provideService}.
 */
public final class ModuleServiceFactory implements h9.a_2<x_2> {
  
  /** The module. */
  private final AppModule module;
  
  /** The storage provider. */
  private final h9.a_2<z_2> storageProvider;
  
  /** The gson provider. */
  private final h9.a_2<com.google.gson.e_2> gsonProvider;

  /**
   * Instantiates a new module service factory.
   *
   * @param module the module
   * @param storageProvider the storage provider
   * @param gsonProvider the gson provider
   */
  public ModuleServiceFactory(AppModule module, 
      h9.a_2<z_2> storageProvider, h9.a_2<com.google.gson.e_2> gsonProvider) {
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
      h9.a_2<z_2> storageProvider, h9.a_2<com.google.gson.e_2> gsonProvider) {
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
  public static x_2 provide(AppModule module, z_2 storage, com.google.gson.e_2 gson) {
    // The service is built from a z_2, the same type ModuleRepositoryFactory outputs, plus the
    // gson instance. The result passes through d_2.c.
    return d_2.c(module.provideService(storage, gson));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public x_2 get() {
    // storageProvider, which yields a z_2, is resolved before gsonProvider, following argument
    // order. Both are requested anew on every get().
    return provide(module, storageProvider.get(), gsonProvider.get());
  }
}

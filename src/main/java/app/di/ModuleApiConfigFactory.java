package app.di;

import i8.d_2;

/**
 * A factory providing the instance built by {@link AppModule#provideApiConfig()}.
 */
public final class ModuleApiConfigFactory implements h9.a_2<xa.a_2.b_2> {
  
  /** The module. */
  private final AppModule module;
  
  /**
   * Instantiates a new module api config factory.
   *
   * @param module the module
   */
  public ModuleApiConfigFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a new ModuleApiConfigFactory.
   *
   * @param module the module
   * @return the module api config factory
   */
  public static ModuleApiConfigFactory create(AppModule module) {
    return new ModuleApiConfigFactory(module);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @return the provided instance
   */
  public static xa.a_2.b_2 provide(AppModule module) {
    // The module builds this config with no inputs, and the result passes through d_2.c before
    // return.
    return d_2.c(module.provideApiConfig());
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public xa.a_2.b_2 get() {
    // No caching: each call goes back to the module.
    return provide(module);
  }
}

package app.di;

import i8.d_2;

/**
 * A factory providing the instance built by {@link AppModule#provideApi(xa.a_2.b_2)}.
 */
public final class ModuleApiFactory implements h9.a_2<xa.a_2> {
  
  /** The module. */
  private final AppModule module;
  
  /** The api config provider. */
  private final h9.a_2<xa.a_2.b_2> apiConfigProvider;

  /**
   * Instantiates a new module api factory.
   *
   * @param module the module
   * @param apiConfigProvider the api config provider
   */
  public ModuleApiFactory(AppModule module, h9.a_2<xa.a_2.b_2> apiConfigProvider) {
    this.module = module;
    this.apiConfigProvider = apiConfigProvider;
  }

  /**
   * Creates a new ModuleApiFactory.
   *
   * @param module the module
   * @param apiConfigProvider the api config provider
   * @return the module api factory
   */
  public static ModuleApiFactory create(AppModule module, h9.a_2<xa.a_2.b_2> apiConfigProvider) {
    return new ModuleApiFactory(module, apiConfigProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param apiConfig the api config
   * @return the provided instance
   */
  public static xa.a_2 provide(AppModule module, xa.a_2.b_2 apiConfig) {
    // The instance is built from an xa.a_2.b_2, the type ModuleApiConfigFactory produces. The
    // result passes through d_2.c.
    return d_2.c(module.provideApi(apiConfig));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public xa.a_2 get() {
    // The config is resolved from apiConfigProvider before the module is called. Nothing is
    // cached, so every get() repeats both steps.
    return provide(module, apiConfigProvider.get());
  }
}

package app.di;

import i8.d_2;

/**
 * A factory providing the {@link DefaultConfig} built by {@link AppModule}.
 */
public final class ModuleDefaultFactory implements h9.a_2<DefaultConfig> {
  
  /** The module. */
  private final AppModule module;
  
  /**
   * Instantiates a new module default factory.
   *
   * @param module the module
   */
  public ModuleDefaultFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a new ModuleDefaultFactory.
   *
   * @param module the module
   * @return the module default factory
   */
  public static ModuleDefaultFactory create(AppModule module) {
    return new ModuleDefaultFactory(module);
  }

  /**
   * Provides the default config built by the module.
   *
   * @param module the module
   * @return the default config
   */
  public static DefaultConfig provide(AppModule module) {
    // The module builds the DefaultConfig from no inputs, and the result passes through d_2.c
    // before return.
    return d_2.c(module.provideDefault());
  }

  /**
   * Gets the default config.
   *
   * @return the default config
   */
  @Override
  public DefaultConfig get() {
    // No caching: every get() calls the module again.
    return provide(module);
  }
}

package app.di;

import i8.d_2;

/**
 * A factory providing the {@link AppConfig} built by {@link AppModule}.
 */
public final class ModuleConfigFactory implements h9.a_2<AppConfig> {
  
  /** The module. */
  private final AppModule module;
  
  /**
   * Instantiates a new module config factory.
   *
   * @param module the module
   */
  public ModuleConfigFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a new ModuleConfigFactory.
   *
   * @param module the module
   * @return the module config factory
   */
  public static ModuleConfigFactory create(AppModule module) {
    return new ModuleConfigFactory(module);
  }

  /**
   * Provides the app config built by the module.
   *
   * @param module the module
   * @return the app config
   */
  public static AppConfig provide(AppModule module) {
    // Both provide and get end in module.provideConfig(), and the result passes through d_2.c.
    return d_2.c(module.provideConfig());
  }

  /**
   * Gets the app config.
   *
   * @return the app config
   */
  @Override
  public AppConfig get() {
    // Nothing is cached; each call invokes the module again.
    return provide(module);
  }
}

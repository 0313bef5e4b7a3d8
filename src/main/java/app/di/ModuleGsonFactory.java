package app.di;

import i8.d_2;

/**
 * A factory providing the gson instance built by {@link AppModule}.
 */
public final class ModuleGsonFactory implements h9.a_2<com.google.gson.e_2> {
  
  /** The module. */
  private final AppModule module;
  
  /**
   * Instantiates a new module gson factory.
   *
   * @param module the module
   */
  public ModuleGsonFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Creates a new ModuleGsonFactory.
   *
   * @param module the module
   * @return the module gson factory
   */
  public static ModuleGsonFactory create(AppModule module) {
    return new ModuleGsonFactory(module);
  }

  /**
   * Provides the gson instance built by the module.
   *
   * @param module the module
   * @return the gson
   */
  public static com.google.gson.e_2 provide(AppModule module) {
    // The module takes no inputs here, and its result passes through d_2.c before it is handed
    // out.
    return d_2.c(module.provideGson());
  }

  /**
   * Gets the gson instance.
   *
   * @return the gson
   */
  @Override
  public com.google.gson.e_2 get() {
    // No caching in this factory; each get() calls module.provideGson() again.
    return provide(module);
  }
}

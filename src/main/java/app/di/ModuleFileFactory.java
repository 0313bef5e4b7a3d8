package app.di;

import i8.d_2;

import java.io.File;

/**
 * A factory providing the instance built by {@link AppModule#provideFile(File)}.
 */
public final class ModuleFileFactory implements h9.a_2<ja.c_2> {
  
  /** The module. */
  private final AppModule module;
  
  /** The file provider. */
  private final h9.a_2<File> fileProvider;
  
  /**
   * Instantiates a new module file factory.
   *
   * @param module the module
   * @param fileProvider the file provider
   */
  public ModuleFileFactory(AppModule module, h9.a_2<File> fileProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
  }

  /**
   * Creates a new ModuleFileFactory.
   *
   * @param module the module
   * @param fileProvider the file provider
   * @return the module file factory
   */
  public static ModuleFileFactory create(AppModule module, h9.a_2<File> fileProvider) {
    return new ModuleFileFactory(module, fileProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param file the file
   * @return the provided instance
   */
  public static ja.c_2 provide(AppModule module, File file) {
    // The static form lets callers pass an already resolved File without building a factory. The
    // module result goes through d_2.c before it is returned.
    return d_2.c(module.provideFile(file));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public ja.c_2 get() {
    // Nothing is cached here: each get() asks fileProvider for a File and calls the module again.
    return provide(module, fileProvider.get());
  }
}

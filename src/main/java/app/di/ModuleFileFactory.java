package app.di;


import java.io.File;

/**
 * A factory providing the instance built by {@link AppModule#provideFile(File)}.
 */
public final class ModuleFileFactory implements javax.inject.Provider<okhttp3.Cache> {
  
  /** The module. */
  private final AppModule module;
  
  /** The file provider. */
  private final javax.inject.Provider<File> fileProvider;
  
  /**
   * Instantiates a new module file factory.
   *
   * @param module the module
   * @param fileProvider the file provider
   */
  public ModuleFileFactory(AppModule module, javax.inject.Provider<File> fileProvider) {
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
  public static ModuleFileFactory create(AppModule module, javax.inject.Provider<File> fileProvider) {
    return new ModuleFileFactory(module, fileProvider);
  }

  /**
   * Provides the instance built by the module.
   *
   * @param module the module
   * @param file the file
   * @return the provided instance
   */
  public static okhttp3.Cache provide(AppModule module, File file) {
    // The static form lets callers pass an already resolved File without building a factory. The
    // module result goes through d_2.c before it is returned.
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideFile(file));
  }

  /**
   * Gets the provided instance.
   *
   * @return the provided instance
   */
  @Override
  public okhttp3.Cache get() {
    // Nothing is cached here: each get() asks fileProvider for a File and calls the module again.
    return provide(module, fileProvider.get());
  }
}

package app.di;

import android.content.Context;

import i8.d_2;

import java.io.File;

/**
 * A factory providing the {@link File} built by {@link AppModule} from a context.
 */
public final class ModuleContextFileFactory implements h9.a_2<File> {
  
  /** The module. */
  private final AppModule module;
  
  /** The context provider. */
  private final h9.a_2<Context> contextProvider;
  
  /**
   * Instantiates a new module context file factory.
   *
   * @param module the module
   * @param contextProvider the context provider
   */
  public ModuleContextFileFactory(AppModule module, h9.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new ModuleContextFileFactory.
   *
   * @param module the module
   * @param contextProvider the context provider
   * @return the module context file factory
   */
  public static ModuleContextFileFactory create(AppModule module, h9.a_2<Context> contextProvider) {
    return new ModuleContextFileFactory(module, contextProvider);
  }

  /**
   * Provides the file built by the module.
   *
   * @param module the module
   * @param context the context
   * @return the file
   */
  public static File provide(AppModule module, Context context) {
    // The File depends only on the Context passed in. The module derives it and d_2.c is applied
    // before it is returned.
    return d_2.c(module.provideContextFile(context));
  }

  /**
   * Gets the file.
   *
   * @return the file
   */
  @Override
  public File get() {
    // Context is fetched from contextProvider on each call, then the module is called again; no
    // result is kept between calls.
    return provide(module, contextProvider.get());
  }
}

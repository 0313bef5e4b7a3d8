package network;

import android.content.Context;
import java.io.File;
import javax.inject.Provider;

/**
 * Provides the cache directory of the HTTP cache from {@link DataModule}.
 */
public final class CacheDirectoryFactory implements Provider<File> {
  private final DataModule module;
  private final Provider<Context> contextProvider;

  public CacheDirectoryFactory(DataModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CacheDirectoryFactory create(DataModule module, Provider<Context> contextProvider) {
    return new CacheDirectoryFactory(module, contextProvider);
  }

  public static File provide(DataModule module, Context context) {
    return module.provideCacheDirectory(context);
  }

  @Override
  public File get() {
    return provide(module, contextProvider.get());
  }
}

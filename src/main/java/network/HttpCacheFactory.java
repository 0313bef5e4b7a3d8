/*
 * Turns a directory into the OkHttp disk cache through DataModule.provideHttpCache. get asks the
 * directory provider afresh on each call and builds a new Cache every time; nothing here keeps
 * one.
 */
package network;

import java.io.File;
import javax.inject.Provider;
import okhttp3.Cache;

/**
 * Provides the OkHttp disk cache from {@link DataModule}.
 */
public final class HttpCacheFactory implements Provider<Cache> {
  private final DataModule module;
  private final Provider<File> cacheDirectoryProvider;

  public HttpCacheFactory(DataModule module, Provider<File> cacheDirectoryProvider) {
    this.module = module;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  public static HttpCacheFactory create(DataModule module, Provider<File> cacheDirectoryProvider) {
    return new HttpCacheFactory(module, cacheDirectoryProvider);
  }

  public static Cache provide(DataModule module, File cacheDirectory) {
    return module.provideHttpCache(cacheDirectory);
  }

  @Override
  public Cache get() {
    return provide(module, cacheDirectoryProvider.get());
  }
}

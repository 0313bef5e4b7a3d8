/*
 * Supplies the logger that the HTTP logging interceptor writes through, taken from
 * DataModule.provideHttpLogger, which sends each line to Timber at debug level under the tag
 * httpLogger.
 */
package network;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the logger of the HTTP log from {@link DataModule}.
 */
public final class HttpLoggerFactory implements Provider<HttpLoggingInterceptor.Logger> {
  private final DataModule module;

  public HttpLoggerFactory(DataModule module) {
    this.module = module;
  }

  public static HttpLoggerFactory create(DataModule module) {
    return new HttpLoggerFactory(module);
  }

  public static HttpLoggingInterceptor.Logger provide(DataModule module) {
    return module.provideHttpLogger();
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    return provide(module);
  }
}

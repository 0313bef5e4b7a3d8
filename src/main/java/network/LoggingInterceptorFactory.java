/*
 * Supplies the HTTP logging interceptor. The logger from its provider goes to
 * DataModule.provideLoggingInterceptor, which wraps it in an interceptor set to BASIC level. get
 * asks the logger provider on every call and returns a new interceptor each time.
 */
package network;

import javax.inject.Provider;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the HTTP logging interceptor from {@link DataModule}.
 */
public final class LoggingInterceptorFactory implements Provider<HttpLoggingInterceptor> {
  private final DataModule module;
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public LoggingInterceptorFactory(DataModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  public static LoggingInterceptorFactory create(DataModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new LoggingInterceptorFactory(module, loggerProvider);
  }

  public static HttpLoggingInterceptor provide(DataModule module, HttpLoggingInterceptor.Logger logger) {
    return module.provideLoggingInterceptor(logger);
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provide(module, loggerProvider.get());
  }
}

/*
 * Supplies the interceptor that adds the Accept, language, platform and version headers, via
 * DataModule.provideRequestInterceptor; it needs no inputs, and get returns a new instance per
 * call.
 */
package network;

import javax.inject.Provider;

/**
 * Provides the request interceptor from {@link DataModule}.
 */
public final class RequestInterceptorFactory implements Provider<RequestInterceptor> {
  private final DataModule module;

  public RequestInterceptorFactory(DataModule module) {
    this.module = module;
  }

  public static RequestInterceptorFactory create(DataModule module) {
    return new RequestInterceptorFactory(module);
  }

  public static RequestInterceptor provide(DataModule module) {
    return module.provideRequestInterceptor();
  }

  @Override
  public RequestInterceptor get() {
    return provide(module);
  }
}

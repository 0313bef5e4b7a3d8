/*
 * Supplies the interceptor that logs failed backend answers, via
 * DataModule.provideResponseInterceptor; it takes no inputs, and get returns a new instance on
 * each call.
 */
package network;

import javax.inject.Provider;

/**
 * Provides the response interceptor from {@link DataModule}.
 */
public final class ResponseInterceptorFactory implements Provider<ResponseInterceptor> {
  private final DataModule module;

  public ResponseInterceptorFactory(DataModule module) {
    this.module = module;
  }

  public static ResponseInterceptorFactory create(DataModule module) {
    return new ResponseInterceptorFactory(module);
  }

  public static ResponseInterceptor provide(DataModule module) {
    return module.provideResponseInterceptor();
  }

  @Override
  public ResponseInterceptor get() {
    return provide(module);
  }
}

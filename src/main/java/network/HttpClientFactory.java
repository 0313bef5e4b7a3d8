/*
 * Supplies the OkHttp client by collecting its five inputs from providers and handing them to
 * DataModule.provideHttpClient. The static provide lets a caller that already holds the inputs
 * skip the providers. get pulls every provider on each call and so builds a new client each time,
 * with new inputs too if those providers create them.
 */
package network;

import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Provides the OkHttp client from {@link DataModule}.
 */
public final class HttpClientFactory implements Provider<OkHttpClient> {
  private final DataModule module;
  private final Provider<Cache> cacheProvider;
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  /**
   * The wildcard lets providers of the concrete interceptor types, such as a provider of
   * RequestInterceptor, fill these three slots without a cast.
   */
  private final Provider<? extends Interceptor> requestInterceptorProvider;
  private final Provider<? extends Interceptor> sessionInterceptorProvider;
  private final Provider<? extends Interceptor> responseInterceptorProvider;

  public HttpClientFactory(DataModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<? extends Interceptor> requestInterceptorProvider, Provider<? extends Interceptor> sessionInterceptorProvider, Provider<? extends Interceptor> responseInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.requestInterceptorProvider = requestInterceptorProvider;
    this.sessionInterceptorProvider = sessionInterceptorProvider;
    this.responseInterceptorProvider = responseInterceptorProvider;
  }

  public static HttpClientFactory create(DataModule module, Provider<Cache> cacheProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<? extends Interceptor> requestInterceptorProvider, Provider<? extends Interceptor> sessionInterceptorProvider, Provider<? extends Interceptor> responseInterceptorProvider) {
    return new HttpClientFactory(module, cacheProvider, loggingInterceptorProvider, requestInterceptorProvider, sessionInterceptorProvider, responseInterceptorProvider);
  }

  public static OkHttpClient provide(DataModule module, Cache cache, HttpLoggingInterceptor loggingInterceptor, Interceptor requestInterceptor, Interceptor sessionInterceptor, Interceptor responseInterceptor) {
    return module.provideHttpClient(cache, loggingInterceptor, requestInterceptor, sessionInterceptor, responseInterceptor);
  }

  @Override
  public OkHttpClient get() {
    // Arguments go by position in the order cache, logging, request, session, response, matching
    // provideHttpClient's parameters. Swapping two of the interceptor providers would swap their
    // places in the chain, because provideHttpClient adds them by parameter.
    return provide(module, cacheProvider.get(), loggingInterceptorProvider.get(), requestInterceptorProvider.get(), sessionInterceptorProvider.get(), responseInterceptorProvider.get());
  }
}

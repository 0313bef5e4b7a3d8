/*
 * Supplies the backend Retrofit by taking the OkHttp client and Gson from their providers and
 * passing them to DataModule.provideRetrofit. The base URL is not an input here: provideRetrofit
 * reads the system property when it runs, so a later change to the property affects only Retrofits
 * built after it.
 */
package network;

import com.google.gson.Gson;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides the Retrofit of the backend (base URL: DataModule.baseUrl()) from {@link DataModule}.
 */
public final class RetrofitFactory implements Provider<Retrofit> {
  private final DataModule module;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(DataModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(DataModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(module, clientProvider, gsonProvider);
  }

  public static Retrofit provide(DataModule module, OkHttpClient client, Gson gson) {
    return module.provideRetrofit(client, gson);
  }

  @Override
  public Retrofit get() {
    return provide(module, clientProvider.get(), gsonProvider.get());
  }
}

/*
 * Supplies Picasso by passing a context and the OkHttp client to
 * DataModule.provideImageDownloader, so images load through the same client setup as backend
 * calls. get fetches both inputs from their providers on each call and builds a new Picasso each
 * time.
 */
package network;

import android.content.Context;
import com.squareup.picasso.Picasso;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provides Picasso over the shared OkHttp client from {@link DataModule}.
 */
public final class ImageDownloaderFactory implements Provider<Picasso> {
  private final DataModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> clientProvider;

  public ImageDownloaderFactory(DataModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static ImageDownloaderFactory create(DataModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new ImageDownloaderFactory(module, contextProvider, clientProvider);
  }

  public static Picasso provide(DataModule module, Context context, OkHttpClient client) {
    return module.provideImageDownloader(context, client);
  }

  @Override
  public Picasso get() {
    // If the client provider builds a fresh client per call, this Picasso gets its own client
    // rather than the one Retrofit uses.
    return provide(module, contextProvider.get(), clientProvider.get());
  }
}

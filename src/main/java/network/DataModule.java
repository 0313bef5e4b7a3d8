/*
 * Assembles the backend network stack in dependency order: a cache directory and disk cache, a
 * logger and logging interceptor, and the header interceptors. These feed an OkHttp client, and a
 * Retrofit and a Picasso are then built over that same client. The provider classes in this
 * package call these methods one at a time, each passing in what earlier ones returned. The class
 * itself keeps no state.
 */
package network;

import android.content.Context;

import com.google.gson.Gson;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * Builds the HTTP chain to the backend: cache, logging, the three interceptors, OkHttp, Retrofit.
 * The backend's base URL is a setting: the system property {@value #BASE_URL_PROPERTY}, else
 * {@link #DEFAULT_BASE_URL}.
 */
public class DataModule {

    /**
     * Read by baseUrl on every call, so a property set before provideRetrofit runs points every
     * Retrofit built afterwards at that URL.
     */
    public static final String BASE_URL_PROPERTY = "backend.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8089/api/";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the most the disk cache may hold.
     */
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    public static String baseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        return url.endsWith("/") ? url : url + "/";
    }

    public File provideCacheDirectory(Context context) {
        // A subdirectory named http inside the app's cache directory, which the platform may clear
        // when storage runs low.
        return new File(context.getCacheDir(), "http");
    }

    public Cache provideHttpCache(File cacheDirectory) {
        return new Cache(cacheDirectory, CACHE_SIZE);
    }

    public HttpLoggingInterceptor.Logger provideHttpLogger() {
        return message -> Timber.tag("httpLogger").d(message);
    }

    public HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // BASIC logs only the request line and the response status line with size and timing,
        // without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor();
    }

    public ResponseInterceptor provideResponseInterceptor() {
        return new ResponseInterceptor();
    }

    public OkHttpClient provideHttpClient(Cache cache, HttpLoggingInterceptor loggingInterceptor,
                                          Interceptor requestInterceptor, Interceptor sessionInterceptor,
                                          Interceptor responseInterceptor) {
        // Application interceptors run in the order added. The request interceptor adds its
        // headers first, and the session interceptor then adds the token. Logging, added last,
        // records the request with all that the earlier ones set, and the response interceptor
        // gets the answer after logging. The add order differs from the parameter order, so
        // callers must pass arguments by declared position; both timeouts are 30 seconds.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(requestInterceptor)
                .addInterceptor(sessionInterceptor)
                .addInterceptor(responseInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    public Retrofit provideRetrofit(OkHttpClient client, Gson gson) {
        // Gson converts JSON bodies and the RxJava 3 adapter lets service methods return RxJava
        // types; the base URL is read here, once per Retrofit built.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public Picasso provideImageDownloader(Context context, OkHttpClient client) {
        // The downloader reuses the given client, so image fetches pass through the same
        // interceptors, timeouts and disk cache as API calls.
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
    }
}

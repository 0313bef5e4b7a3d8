package app.di;

import android.content.Context;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

import app.storage.ApplicationStorage;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * The network module: HTTP cache, interceptors, OkHttp client, Gson, Retrofit and the image
 * loader. The backend's base URL is the system property {@code hma.api.baseUrl}, so tests and the
 * start command can point the app at their server.
 */
public class AppModule {
    static final String BASE_URL_PROPERTY = "hma.api.baseUrl";
    static final String DEFAULT_BASE_URL = "https://mobile-access.api.vendor.example/";
    static final long CACHE_SIZE_BYTES = 10L * 1024 * 1024;

    public File provideContextFile(Context context) {
        return new File(context.getCacheDir(), "http");
    }

    public Cache provideFile(File directory) {
        return new Cache(directory, CACHE_SIZE_BYTES);
    }

    public HttpLoggingInterceptor.Logger provideApiConfig() {
        return message -> Timber.tag("http").d(message);
    }

    public HttpLoggingInterceptor provideApi(HttpLoggingInterceptor.Logger logger) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    public AppConfig provideConfig() {
        return new AppConfig();
    }

    public BookingConfig provideBooking(ApplicationStorage applicationStorage) {
        return new BookingConfig(applicationStorage);
    }

    public DefaultConfig provideDefault() {
        return new DefaultConfig();
    }

    public OkHttpClient provideRepository(Cache cache, HttpLoggingInterceptor logging, AppConfig request,
            BookingConfig session, DefaultConfig response) {
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(request)
                .addInterceptor(session)
                .addInterceptor(response)
                .addInterceptor(logging)
                .build();
    }

    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        GsonAdapters.registerAccessPointAdapter(builder);
        GsonAdapters.registerDateTimeAdapter(builder);
        GsonAdapters.registerReservationStateAdapter(builder);
        return builder.create();
    }

    public Retrofit provideService(OkHttpClient client, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public Picasso provideStorage(Context context, OkHttpClient client) {
        return new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).build();
    }
}

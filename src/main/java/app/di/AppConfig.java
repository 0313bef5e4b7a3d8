package app.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Request interceptor: every call asks for JSON.
 */
public class AppConfig implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build());
    }
}

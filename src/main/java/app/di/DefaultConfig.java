package app.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Response interceptor: the answer goes back unchanged; the repositories map error codes
 * themselves.
 */
public class DefaultConfig implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}

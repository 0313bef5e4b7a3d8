package app.di;

import java.io.IOException;

import app.storage.ApplicationStorage;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Session interceptor: adds the stored registration token ("Token &lt;token&gt;") to every call
 * that does not carry one yet.
 */
public class BookingConfig implements Interceptor {
    static final String AUTHORIZATION = "Authorization";
    private final ApplicationStorage applicationStorage;

    public BookingConfig(ApplicationStorage applicationStorage) {
        this.applicationStorage = applicationStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = applicationStorage.getToken();
        if (token == null || request.header(AUTHORIZATION) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(AUTHORIZATION, token).build());
    }
}

package network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Logs backend answers that failed, with their method, URL and status.
 */
public class ResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            Timber.tag("backend").w("%s %s -> %d", chain.request().method(), chain.request().url(), response.code());
        }
        return response;
    }
}

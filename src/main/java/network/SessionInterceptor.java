package network;

import java.io.IOException;

import app.storage.ApplicationStorage;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored registration token ("Token &lt;token&gt;") with every request that does not
 * carry one already; before registration there is none.
 */
public class SessionInterceptor implements Interceptor {
    private final ApplicationStorage session;

    public SessionInterceptor(ApplicationStorage session) {
        this.session = session;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = session.getToken();
        if (token != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}

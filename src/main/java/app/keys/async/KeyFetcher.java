package app.keys.async;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.TimeUnit;

import app.ble.MobileKeyList;
import app.ble.MobileKeysManager;

/**
 * Loads the device's mobile keys. It first refreshes the SDK endpoint as a blocking call with a
 * timeout, then asks the SDK to refresh personalization and list keys, with both steps using the
 * retry policy. load() turns two specific endpoint errors into fallbacks and rethrows all others.
 */
public class KeyFetcher {

    private final MobileKeysManager sdk;
    private int timeoutSeconds;

    public KeyFetcher(final MobileKeysManager sdk, int timeoutSeconds) {
        this.sdk = sdk;
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Builds a new executor on each call, so its retry counter always starts at zero. A failed
     * personalization refresh yields an empty key list rather than an error.
     */
    private RetryExecutor<MobileKeyList> createRetryingLoader() {
        return new RetryExecutor<MobileKeyList>() {
                @Override
                public MobileKeyList attempt() {
                    final boolean hecpOk = sdk.refreshPersonalized();
                    if (hecpOk) {
                        return sdk.listKeys();
                    } else {
                        return new MobileKeyList();
                    }
                }
        };
    }

    /**
     * The endpoint update must finish, or run out of retries, before keys are listed. An exception
     * from it skips the listing entirely.
     */
    private MobileKeyList fetchWithTimeout() throws MobileKeysException {
        final BlockingCallback waiter = new BlockingCallback(timeoutSeconds, TimeUnit.SECONDS) {
            @Override
            public void startTransaction(MobileKeysCallback callback) {
                sdk.updateEndpoint(callback);
            }
        };
        waiter.runWithRetry();
        return createRetryingLoader().runWithRetry();
    }

    public MobileKeyList load() throws MobileKeysException {
        try {
            return fetchWithTimeout();
        } catch(MobileKeysException e){
            // When the server is unreachable, keys are still listed from what the SDK already
            // holds, skipping the endpoint update.
            if (e.getErrorCode() == MobileKeysApiErrorCode.SERVER_UNREACHABLE) {
                return createRetryingLoader().runWithRetry();
            } else if(e.getErrorCode() == MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP){
                return new MobileKeyList();
            }else {
                throw e;
            }
        }
    }

}

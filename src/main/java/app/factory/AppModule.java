package app.factory;

import android.content.Context;

import app.ble.KeyIdList;
import app.ble.MobileKeyStorage;
import app.ble.MobileKeysManager;
import app.keys.async.DefaultTaskRunner;
import app.keys.async.KeyFetcher;
import app.keys.async.TaskRunner;

/**
 * Provides the key SDK manager and what runs on it: the start-up task runner and the key fetcher.
 */
public class AppModule {
    /** Seconds one key-list attempt may take. */
    static final int KEY_FETCH_TIMEOUT_SECONDS = 10;

    public TaskRunner a(MobileKeysManager mobileKeysManager) {
        return new DefaultTaskRunner(mobileKeysManager);
    }

    public KeyFetcher b(MobileKeysManager mobileKeysManager) {
        return new KeyFetcher(mobileKeysManager, KEY_FETCH_TIMEOUT_SECONDS);
    }

    public MobileKeysManager c(Context context, KeyIdList keyIds, MobileKeyStorage storage) {
        return new MobileKeysManager(context, keyIds, storage);
    }
}

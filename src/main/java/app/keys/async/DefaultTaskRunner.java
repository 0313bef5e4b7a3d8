/*
 * Starts the SDK with KeyTransactionTask. It creates a new task for each call, because an
 * AsyncTask instance can run only once.
 */
package app.keys.async;

import app.ble.MobileKeysManager;

public class DefaultTaskRunner implements TaskRunner {

    private final MobileKeysManager sdk;

    public DefaultTaskRunner(final MobileKeysManager sdk1) {
        this.sdk = sdk1;
    }

    @Override
    public void execute(final ResultCallback<Void> callback) {
        (new KeyTransactionTask(this.sdk, callback)).execute();
    }
}

/*
 * Starts the Mobile Keys SDK on a background thread and reports the outcome through CallbackTask.
 * The blocking start is retried by RetryExecutor. Its failure is converted with ErrorMapper into
 * the error of the Result.
 */
package app.keys.async;

import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.TimeUnit;

import app.ble.MobileKeysManager;
import app.error.ErrorMapper;

public class KeyTransactionTask extends CallbackTask<Void> {

    private final MobileKeysManager sdk;

    public KeyTransactionTask(final MobileKeysManager sdk2, final ResultCallback<Void> callback) {
        super(callback);
        this.sdk = sdk2;
    }

    private final BlockingCallback waiter;

    {
        // This initializer runs before the constructor assigns sdk. The callback reads sdk only
        // when startTransaction is invoked, which is after construction, so it sees the assigned
        // value. The start call waits 10 seconds per attempt.
        waiter = new BlockingCallback(10, TimeUnit.SECONDS) {
            @Override
            public void startTransaction(MobileKeysCallback callback) {
                sdk.ensureStarted(callback);
            }
        };
    }

    @Override
    protected Result<Void> doInBackground(Void... params) {
        try {
            waiter.runWithRetry();
            // A success carries no value, only the absence of an error.
            return new Result<>(null, null);
        } catch (MobileKeysException e) {
            return new Result<>(null, ErrorMapper.map(e));
        }
    }

}

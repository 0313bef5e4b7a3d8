/*
 * Drives BlockingCallback.runWithRetry through a scripted Transaction. Its startTransaction fails
 * a set number of times with a chosen error code and then completes. Counting the starts shows how
 * many attempts the retry loop made and which error codes lead to another attempt.
 */
package app.keys.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** An SDK transaction that reports SDK_BUSY is retried, at most 5 times. */
public class BlockingCallbackTest {

    /** Fails with the given code for the first failures attempts, then completes. */
    private static class Transaction extends BlockingCallback {
        final MobileKeysApiErrorCode code;
        final int failures;
        /**
         * Incremented on every start, so it equals the total number of attempts.
         */
        int started;

        Transaction(MobileKeysApiErrorCode code, int failures) {
            super(1, TimeUnit.SECONDS);
            this.code = code;
            this.failures = failures;
        }

        @Override
        public void startTransaction(MobileKeysCallback callback) {
            // The post-increment compares the old count: with failures = 2, starts 0 and 1 fail
            // and start 2 completes.
            if (started++ < failures) {
                callback.handleMobileKeysTransactionFailed(new MobileKeysException(code));
            } else {
                callback.handleMobileKeysTransactionCompleted();
            }
        }
    }

    @Test
    public void busySdkIsRetriedUntilItCompletes() {
        Transaction transaction = new Transaction(MobileKeysApiErrorCode.SDK_BUSY, 2);
        transaction.runWithRetry();
        // Two failed attempts plus the successful one make 3 starts.
        assertEquals(3, transaction.started);
    }

    @Test
    public void busySdkGivesUpAfterFiveRetriesAndOtherCodesAreNotRetried() {
        Transaction busy = new Transaction(MobileKeysApiErrorCode.SDK_BUSY, 100);
        try {
            busy.runWithRetry();
            fail();
        } catch (MobileKeysException e) {
            assertEquals(MobileKeysApiErrorCode.SDK_BUSY, e.getErrorCode());
        }
        // One first attempt plus five retries make 6 starts; the last SDK_BUSY failure is then
        // thrown with its code intact.
        assertEquals(6, busy.started);

        Transaction notSetUp = new Transaction(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, 100);
        try {
            notSetUp.runWithRetry();
            fail();
        } catch (MobileKeysException e) {
            assertEquals(MobileKeysApiErrorCode.ENDPOINT_NOT_SETUP, e.getErrorCode());
        }
        // A code other than SDK_BUSY is thrown after the first attempt, with no retry.
        assertEquals(1, notSetUp.started);
    }
}

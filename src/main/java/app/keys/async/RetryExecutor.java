/*
 * Runs one operation and retries it after a failure whose code marks a transient SDK state. It
 * waits 500 ms between tries and gives up after a fixed count. Subclasses supply attempt().
 */
package app.keys.async;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;
import com.assaabloy.mobilekeys.api.MobileKeysException;

public abstract class RetryExecutor<T> {

    /**
     * Counts retries made by this instance and is never reset. An instance reused after five
     * retries therefore retries no more.
     */
    private int attempts;
    private static final ThreadSleeper sleeper = new ThreadSleeper();

    /**
     * Checking the interrupt state goes through Thread.interrupted, which also clears the thread's
     * interrupt flag. Only SDK_BUSY, DEVICE_SETUP_FAILED and INTERNAL_ERROR are retried.
     */
    private boolean shouldRetry(final MobileKeysException e) {
        return !sleeper.isInterrupted() &&
               ((e.getErrorCode() == MobileKeysApiErrorCode.SDK_BUSY) ||
                (e.getErrorCode() == MobileKeysApiErrorCode.DEVICE_SETUP_FAILED) ||
                (e.getErrorCode() == MobileKeysApiErrorCode.INTERNAL_ERROR)) &&
               (attempts < 5);
    }

    private static void backoff() {
        try {
            sleeper.sleep(500);
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public abstract T attempt() throws MobileKeysException;

    /**
     * Trace for a fresh instance that fails every time: attempts is 0 through 4 at each failure,
     * so it retries 5 times. The sixth failure finds attempts at 5 and is thrown, after six tries
     * and about 2.5 s of waiting.
     */
    public T runWithRetry() throws MobileKeysException {
        try {
            return attempt();
        } catch (final MobileKeysException e) {
            final String errorName = e.getErrorCode().name();
            new StringBuilder().append("execute - MobileKeysException, code: ").append(errorName);
            if (shouldRetry(e)) {
                attempts++;
                backoff();
                return runWithRetry();
            } else {
                throw e;
            }
        }
    }

}

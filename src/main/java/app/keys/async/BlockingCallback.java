/*
 * Turns an asynchronous Mobile Keys SDK call into a blocking one with a timeout, retried through
 * RetryExecutor. A subclass says which SDK call to start. attempt() passes this object as that
 * call's callback, then waits on a semaphore that the completion or failure callback releases. The
 * callbacks must not be delivered on the thread that is blocked in attempt(), or the wait always
 * runs until the timeout.
 */
package app.keys.async;

import com.assaabloy.mobilekeys.api.MobileKeysApiErrorCode;
import com.assaabloy.mobilekeys.api.MobileKeysCallback;
import com.assaabloy.mobilekeys.api.MobileKeysException;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public abstract class BlockingCallback extends RetryExecutor<Void> implements MobileKeysCallback {

    /**
     * Starts with zero permits, so tryAcquire blocks until a callback releases one.
     */
    private final Semaphore semaphore;
    private final long timeout;
    private final TimeUnit unit;

    /**
     * Set by the failure callback and read by attempt() after it wakes. It is cleared before each
     * attempt so an earlier failure is not rethrown.
     */
    private MobileKeysException error;

    public BlockingCallback(final long timeout, final TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
        this.semaphore = new Semaphore(0, false);
    }

    public abstract void startTransaction(final MobileKeysCallback callback);

    @Override
    public Void attempt() throws MobileKeysException {
        try {
            // Discards permits left by callbacks from an earlier attempt that arrived after its
            // timeout. Without this, a stale release would let a new attempt return at once.
            semaphore.drainPermits();
            error = null;
            startTransaction(this);
            // Wait until the SDK reports completion or failure, or the timeout elapses
            final boolean result = semaphore.tryAcquire(timeout, unit);
            // A reported SDK error is checked before the timeout, so it is thrown even when it
            // arrived just as the wait expired.
            if(error != null){
                throw error;
            }
            // A timeout becomes INTERNAL_ERROR, which RetryExecutor treats as retryable.
            if(!result) {
                throw new MobileKeysException(MobileKeysApiErrorCode.INTERNAL_ERROR);
            }
        } catch (final InterruptedException e) {
            // Restores the interrupt flag. RetryExecutor's shouldRetry then sees it and rethrows
            // instead of retrying.
            Thread.currentThread().interrupt();
            throw new MobileKeysException(MobileKeysApiErrorCode.INTERNAL_ERROR);
        }
        return null;
    }

    @Override
    public void handleMobileKeysTransactionCompleted() {
        error = null;
        semaphore.release();
    }

    @Override
    public void handleMobileKeysTransactionFailed(final MobileKeysException error) {
        this.error = error;
        semaphore.release();
    }

}

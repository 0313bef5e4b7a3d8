/*
 * Wraps the thread interrupt check and sleep so callers go through one object.
 */
package app.keys.async;

public class ThreadSleeper {

    public boolean isInterrupted() {
        return Thread.interrupted();
    }

    public void sleep(final long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

}

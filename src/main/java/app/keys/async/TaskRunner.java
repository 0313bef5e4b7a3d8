/*
 * Starts key work and reports completion to the given callback.
 */
package app.keys.async;

public interface TaskRunner {
    void execute(final ResultCallback<Void> callback);
}

/*
 * Single-method contract for reading the current AppState; implementations decide how it is
 * tracked.
 */
package events;

public interface AppStateProvider {
    AppState getAppState();
}

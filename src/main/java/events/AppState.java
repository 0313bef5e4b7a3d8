/*
 * Two states, FOREGROUND and BACKGROUND, reported by AppStateProvider.getAppState.
 */
package events;

public enum AppState {
    FOREGROUND,
    BACKGROUND
}

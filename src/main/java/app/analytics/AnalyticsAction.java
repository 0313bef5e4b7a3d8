package app.analytics;

/**
 * Timed actions whose outcome is reported: completed or failed.
 */
public enum AnalyticsAction {
    APPLICATION_STARTUP,
    GET_KEYS
}

package analytics;

/**
 * A screen whose name is reported to analytics while it is shown.
 */
public interface ScreenNameProvider {
    String getScreenName();
}

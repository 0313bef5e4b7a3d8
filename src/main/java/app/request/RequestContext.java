package app.request;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of an asynchronous backend call: the link where its result is polled and how often.
 */
public class RequestContext {
    @SerializedName("location")
    private String location;
    @SerializedName("resultId")
    private String resultId;
    @SerializedName("polling")
    private PollingInfo polling;

    public String getLocation() {
        return location;
    }

    /** The link relative to the base URL, as the poll call takes it. */
    public String getLocationWithoutPrefix() {
        return location != null && location.startsWith("/") ? location.substring(1) : location;
    }

    public String getResultId() {
        return resultId;
    }

    public PollingInfo getPolling() {
        return polling;
    }

    public PollingInfo getPollingInfo() {
        return polling;
    }

    public static class PollingInfo {
        @SerializedName("interval")
        private long interval;

        public long getInterval() {
            return interval;
        }

        public long getIntervalMillis() {
            return interval;
        }
    }
}

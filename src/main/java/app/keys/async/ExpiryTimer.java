/*
 * Reports whether more than a fixed span has passed since construction. For example, with 30
 * seconds the timer becomes expired once strictly more than 30000 ms have elapsed. lastUpdated is
 * set only in the constructor.
 */
package app.keys.async;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class ExpiryTimer {

    private final long timeout;
    private final TimeUnit unit;
    private long lastUpdated;

    public ExpiryTimer(long timeout, final TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
        this.lastUpdated = DateTime.now().getMillis();
    }

    public boolean isExpired(){
        return DateTime.now().getMillis() - lastUpdated > unit.toMillis(timeout);
    }

}

package androidx.room;

/**
 * Stands in for Room's RxJava helper exception (androidx.room:room-rxjava2/3, not served by Maven
 * Central): a Single query found no row.
 */
public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}

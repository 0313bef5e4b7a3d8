package com.assaabloy.mobilekeys.api.ble;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.async.BleDevice;
import internal.ClassNameKey;
import internal.ClassNameMask;
import internal.MethodNameKey;
import internal.MethodNameMask;
import app.async.ObfuscatedStrings;

/**
 * Base class for opening triggers that request an opening once a {@link Reader} is in range,
 * with a grace period after a finished session on the same reader.
 */
public abstract class RangeBasedOpeningTrigger extends OpeningTrigger {
    private static final Logger LOGGER = LoggerFactory.getLogger(RangeBasedOpeningTrigger.class);

    private final long gracePeriod;
    private final OpeningType openingType;

    private BleDevice lastOpenedReader;
    private long lastFinishedSession;
    private final boolean gracePeriodAfterFailure;

    /**
     * Constructor with default success only grace period.
     * @param gracePeriod grace period
     * @param openingType requested opening type
     */
    protected RangeBasedOpeningTrigger(final long gracePeriod, final OpeningType openingType) {
        this(gracePeriod, openingType, false);
    }

    protected RangeBasedOpeningTrigger(final long gracePeriod,
                                       final OpeningType openingType,
                                       final boolean gracePeriodAfterFailure) {
        this.gracePeriodAfterFailure = gracePeriodAfterFailure;
        this.gracePeriod = gracePeriod;
        this.openingType = openingType;
    }

    /**
     * States how the opening session is finished.
     * @param openingStatus status of the finished session
     * @return true when this session is completed
     */
    private boolean bleSessionCompleted(final OpeningStatus openingStatus) {
        return OpeningStatus.SUCCESS == openingStatus
                || OpeningStatus.READER_FAILURE == openingStatus
                || OpeningStatus.REJECTED == openingStatus;
    }

    /**
     * Checks if the time since the last finished session is still within the grace period.
     * @return true when within the grace period, false otherwise
     */
    private boolean isInGracePeriod() {
        return (getSystemTime() - lastFinishedSession) < gracePeriod;
    }

    long getSystemTime() {
        // The time source is looked up by reflection.
        try {
            Method method = Class.forName(ObfuscatedStrings.decode("",
                    (char) (ClassNameKey.value() ^ 0xba093e66),
                    (char) (ClassNameMask.value() ^ 0x4cdef9fc),
                    (char) (ClassNameKey.value() ^ 0xba093ebd)))
                    .getMethod(ObfuscatedStrings.decode("",
                    (char) (MethodNameKey.value() ^ 0x980404bf),
                    (char) (MethodNameMask.value() ^ 0xaa995585),
                    (char) (MethodNameKey.value() ^ 0x980404ca)));
            Object[] args = new Object[0];
            Object result;
            try {
                result = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Long) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * When a {@link RangeBasedOpeningTrigger} opening trigger is no longer receiving information
     * about any {@link Reader}, it forgets the last opened reader and session.
     */
    @Override
    public void onNoReadersInRange() {
        lastOpenedReader = null;
        lastFinishedSession = 0L;
    }

    /**
     * Called when a {@link Reader} has been scanned.
     *
     * @param reader The scanned reader.
     * @return the action to be taken for the reader
     */
    @Override
    public OpeningTriggerAction onScanReceived(final Reader reader) {
        if (reader != null && reader.supportsOpeningType(openingType)) {
            if (isInRange(reader)) {
                if (reader.equals(lastOpenedReader) && isInGracePeriod()) {
                    // the same reader within the grace period of its last finished session is not opened again
                    return OpeningTriggerAction.noOpening();
                } else {
                    // otherwise the reader is opened and a new session starts
                    lastOpenedReader = reader;
                    lastFinishedSession = 0L;
                    return OpeningTriggerAction.openReader(reader, openingType);
                }
            } else {
                // the last opened reader left the range, so it may be opened again once back in range
                if (reader.equals(lastOpenedReader)) {
                    lastOpenedReader = null;
                    readerOutOfRange();
                }

                return super.onScanReceived(reader);
            }
        } else {
            return OpeningTriggerAction.noOpening();
        }
    }

    /**
     * When a {@link RangeBasedOpeningTrigger} opening trigger is forwarded information
     * that a {@link Reader} session is finished, it starts the grace period for the last opened
     * reader when the session completed, or on any finish when grace period after failure is set.
     * @param address of the reader
     * @param openingStatus the {@link OpeningStatus} of the finished opening
     * @param openingType the requested {@link OpeningType} of the finished opening
     */
    @Override
    public void onSessionFinished(final String address, final OpeningStatus openingStatus, final OpeningType openingType) {
        boolean isSameReaderWithSameOpeningType = lastOpenedReader != null
                && address.equals(lastOpenedReader.address())
                && openingType == this.openingType;

        boolean noProblemGoodState = bleSessionCompleted(openingStatus);

        if (isSameReaderWithSameOpeningType
                && (gracePeriodAfterFailure && !noProblemGoodState || noProblemGoodState)) {
            lastFinishedSession = getSystemTime();
        }
    }

    /**
     * Resets the finished session time when the last opened {@link Reader} is out of range.
     */
    void readerOutOfRange() {
        lastFinishedSession = 0L;
    }

    /**
     * Check if reader is within range. To be implemented by extending classes.
     *
     * @param reader reader to check
     * @return true when a reader is within range false otherwise
     */
    protected abstract boolean isInRange(Reader reader);

    /**
     * Rethrows a throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

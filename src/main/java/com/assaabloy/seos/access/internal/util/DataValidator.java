/*
 * Argument checks that throw IllegalArgumentException, with a message built from the supplied
 * name, when a range, length, membership, prefix, suffix or null rule fails, and return silently
 * otherwise. Several byte-array checks call notNull first, so a null array is reported as required
 * rather than causing a NullPointerException.
 */
package com.assaabloy.seos.access.internal.util;

import java.util.Collection;
import java.util.Map;

public final class DataValidator {

    /**
     * Both bounds are inclusive: with 1 and 10, the values 1 and 10 pass while 0 and 11 throw.
     */
    public static void between(final int data, final int minInclusive, final int maxInclusive, final String name) {
        if (data > maxInclusive || data < minInclusive) {
            throw new IllegalArgumentException(name + " must be between " + minInclusive + " and " + maxInclusive +
                    ", got value: " + data);
        }
    }

    /**
     * Stops at the first missing value, so the message names only that one; an empty
     * requiredValues always passes.
     */
    public static void containsAll(final Collection<?> target, final Collection<?> requiredValues, final String name) {
        for (final Object requiredValue : requiredValues) {
            contains(target, requiredValue, name);
        }
    }

    public static void contains(final Collection<?> target, final Object requiredValue, final String name) {
        if (!target.contains(requiredValue)) {
            throw new IllegalArgumentException(name + " is missing required value " + requiredValue);
        }
    }

    /**
     * The message reports keyName rather than the key itself, so callers can give a readable label
     * for keys that have no useful toString.
     */
    public static <T> void containsKey(final Map<T, ?> target, final T requiredKey, final String name, final String keyName) {
        if (!target.containsKey(requiredKey)) {
            throw new IllegalArgumentException(name + " is missing required value " + keyName);
        }
    }
    
    /**
     * Compares from the last byte backwards; an empty endsWith passes, and a data array shorter
     * than endsWith throws ArrayIndexOutOfBoundsException rather than IllegalArgumentException.
     */
    public static void endsWith(final byte[] data, final byte[] endsWith, final String name){
        for (int i = 1; i <= endsWith.length; ++i) {
            if (data[data.length - i] != endsWith[endsWith.length - i]) {
                throw new IllegalArgumentException(name + " data invalid");
            }
        }
    }

    /**
     * The inverse of notNull: it fails when the argument is present.
     */
    public static void isNull(final Object arg, final String message) {
        if (arg != null) {
            throw new IllegalArgumentException(message + " must not be set");
        }
    }

    public static void length(final byte[] arg, final int expectedLength, final String message) {
        notNull(arg, message);
        if (arg.length != expectedLength) {
            throw new IllegalArgumentException(message + " must be " + expectedLength + " bytes");
        }
    }

    public static void length(final byte[] arg, final int minSize, final int maxSize, final String message) {
        notNull(arg, message);
        if(arg.length > maxSize || arg.length < minSize) {
            throw new IllegalArgumentException(message + " must be between " + minSize + " and " + maxSize + " bytes");
        }
    }

    /**
     * Null and empty strings both fail with the same "is empty" message.
     */
    public static void notEmpty(final String arg, final String message) {
        if (arg == null || arg.isEmpty()) {
            throw new IllegalArgumentException(message + " is empty");
        }
    }

    public static void notEmpty(final byte[] arg, final String message) {
        notNull(arg, message);
        if (arg.length == 0) {
            throw new IllegalArgumentException(message + " is empty");
        }
    }

    /**
     * Zero passes; only values below zero throw.
     */
    public static void notNegative(final long value, final String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message + " must be a positive number");
        }
    }

    public static void notNull(final Object arg, final String message) {
        if (arg == null) {
            throw new IllegalArgumentException(message + " is required");
        }
    }

    /**
     * Passes when either collection is null, so pair it with notNull when presence matters; only a
     * size mismatch between two non-null collections throws.
     */
    public static void ofEqualSize(final Collection<?> value, final Collection<?> other, final String message, final String otherName) {
        if (value != null && other != null && value.size() != other.size()) {
            throw new IllegalArgumentException(message + " must be of equal size as " + otherName + " (" + other.size() + "), got value: " + value.size());
        }
    }

    /**
     * An empty startsWith passes; data shorter than the prefix throws
     * ArrayIndexOutOfBoundsException from data[i].
     */
    public static void startsWith(final byte[] data, final byte[] startsWith, final String name) {
        for (int i = 0; i < startsWith.length; ++i) {
            if (data[i] != startsWith[i]) {
                throw new IllegalArgumentException(name + " data invalid");
            }
        }
    }

    /**
     * notEmpty runs first, so a null or empty string fails with "is empty" before the range check,
     * and a minInclusive of 0 still rejects an empty string.
     */
    public static void validateLength(final String str, final int minInclusive, final int maxInclusive, final String message) {
        notEmpty(str, message);
        if (str.length() > maxInclusive || str.length() < minInclusive) {
            throw new IllegalArgumentException(message + " must be between " + minInclusive + " and " + maxInclusive +
                    " characters");
        }
    }

    /**
     * Checks each element in turn through inCollection and fails on the first one that is not
     * present.
     */
    public <T> void elementsInCollection(final Collection<T> elementsToCheck, final Collection<T> collection, final String name) {
        for (final T element : elementsToCheck) {
            inCollection(element, collection, name);
        }
    }

    public <T> void inCollection(final T elementToCheck, final Collection<T> collection, final String name) {
        if (!collection.contains(elementToCheck)) {
            throw new IllegalArgumentException(name + " is invalid. Valid values are " + collection.toString());
        }
    }

    private DataValidator() {
    }
}

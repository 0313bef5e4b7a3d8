/*
 * Holds three fixed integer resource identifiers as public constants.
 */
package app.resources;

public final class ResourceIds {
    public static final int primaryId = 2131296563;
    public static final int secondaryId = 2131296931;
    public static final int tertiaryId = 2131297052;
}

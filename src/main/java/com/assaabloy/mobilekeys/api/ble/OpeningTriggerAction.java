package com.assaabloy.mobilekeys.api.ble;

/**
 * Action to be taken as returned from an {@link com.assaabloy.mobilekeys.api.ble.OpeningTrigger}.
 * Can be either OPEN on a specific reader, or NONE.
 */
public final class OpeningTriggerAction {
    private static final OpeningTriggerAction NO_OPENING_ACTION = new OpeningTriggerAction(OpeningAction.NONE, null, null);

    /**
     * The opening action to be taken, either {@link #action() OPEN or NONE}.
     */
    public enum OpeningAction {
        OPEN,
        NONE
    }

    private final OpeningAction action;
    private final Reader reader;
    private final OpeningType openingType;

    private OpeningTriggerAction(OpeningAction action, Reader reader, OpeningType openingType) {
        this.action = action;
        this.reader = reader;
        this.openingType = openingType;
    }

    /**
     * Request to not open any reader. Calling this method will
     * return always the same instance.
     * @return Always the same {@link OpeningTriggerAction} with {@link OpeningAction#NONE}
     */
    public static OpeningTriggerAction noOpening() {
        return NO_OPENING_ACTION;
    }

    /**
     * Request to open the specific reader with given {@link OpeningType}.
     *
     * @param reader reader where opening request will be passed
     * @param openingType opening type
     * @return an action to open the specific reader with given opening type
     */
    public static OpeningTriggerAction openReader(Reader reader, OpeningType openingType) {
        return new OpeningTriggerAction(OpeningAction.OPEN, reader, openingType);
    }

    /**
     * Returns the {@link OpeningAction}.
     *
     * @return type of opening action, either {@link OpeningAction#OPEN} or {@link OpeningAction#NONE}
     */
    public OpeningAction action() {
        return action;
    }

    /**
     * The address of the reader which is to be opened. Returns an empty string
     * if no reader is to be opened.
     *
     * @return address of the reader which is about to be opened, or empty String if no reader is
     * to be opened
     */
    public String getReaderAddress() {
        return reader != null ?  reader.address() : "";
    }

    /**
     * Returns requested opening type.
     *
     * @return opening type of an Opening session
     */
    public OpeningType openingType() {
        return openingType;
    }

    /**
     * The reader which is to be opened. This may return null if no reader is to be opened.
     *
     * @return Reader where to open or null.
     * @see #noOpening()
     */
    public Reader reader() {
        return reader;
    }

    @Override
    public String toString() {
        return "Opening request, action: " + action + ", reader: " + reader + ", opening type: " + openingType;
    }
}

/*
 * Names three kinds of message index: guest, operator and date.
 */
package app.access.model;

public enum MessageIndexKind {
    GUEST, OPERATOR, DATE
}

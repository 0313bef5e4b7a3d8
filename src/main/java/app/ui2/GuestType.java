/*
 * Guest kinds; formatDateForGuest treats GUEST differently.
 */
package app.ui2;

public enum GuestType {
    GUEST,
    STAFF
}

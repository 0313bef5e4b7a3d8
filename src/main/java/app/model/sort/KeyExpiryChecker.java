/*
 * Reports a check-in record as expired only when its validTo time is set and lies before now; a
 * null validTo never expires.
 */
package app.model.sort;

import app.model.CheckInRecord;

public class KeyExpiryChecker {

	private static boolean isDateInPast(final CheckInRecord checkIn) {
		boolean isInPast = false;
		if (checkIn.getValidTo() != null) {
			isInPast = checkIn.getValidTo().isBeforeNow();
		}
		return isInPast;
	}

	public boolean isExpired(final CheckInRecord checkIn) {
		return isDateInPast(checkIn);
	}
}

package app.model.sort;

import app.model.AssignmentEntity;

/**
 * A class that allows to check whether stay records are expired.
 */
public class ExpiryChecker {

	private static final String logTag = KeyExpiryChecker.class.getSimpleName();

	/**
	 * A record without a validTo is never treated as expired. Otherwise it counts as expired once
	 * validTo is before now.
	 */
	private static boolean isDateInPast(final AssignmentEntity assignment) {
		boolean isInPast = false;
		if (assignment.getValidTo() != null) {
			isInPast = assignment.getValidTo().isBeforeNow();
		}
		return isInPast;
	}

	public boolean isExpired(final AssignmentEntity stay) {
		return isDateInPast(stay);
	}
}

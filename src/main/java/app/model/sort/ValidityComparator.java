package app.model.sort;

import java.io.Serializable;
import java.util.Comparator;

import app.model.AssignmentEntity;

/**
 * A comparator class to compare the records based on the validTo time and
 * the associated lockInfoID, so that the earliest expiring record comes first.
 */
public class ValidityComparator implements Comparator<AssignmentEntity>, Serializable {
    private static final long serialVersionUID = 1L;

	@Override
	public int compare(AssignmentEntity key1, AssignmentEntity key2) {

		// Both records need a non-null validTo. lockInfoId breaks ties, so records expiring at the
		// same moment still get a fixed order.
		int compare = key1.getValidTo().compareTo(key2.getValidTo());
		if (compare != 0) {
			return compare;
		}
		return key1.getLockInfoId().compareTo(key2.getLockInfoId());

	}
}

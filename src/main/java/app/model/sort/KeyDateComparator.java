package app.model.sort;

import java.io.Serializable;
import java.util.Comparator;

import app.model.CheckInRecord;

/**
 * A comparator class to compare the key records based on the validTo time and
 * the associated lockInfoID, so that the earliest expiring key comes first.
 */
public class KeyDateComparator implements Comparator<CheckInRecord>, Serializable {
    private static final long serialVersionUID = 1L;

	@Override
	public int compare(CheckInRecord key1, CheckInRecord key2) {

		// Both keys need a non-null validTo. lockInfoId breaks ties, so keys expiring at the same
		// moment still sort in a fixed order.
		int compare = key1.getValidTo().compareTo(key2.getValidTo());
		if (compare != 0) {
			return compare;
		}
		return key1.getLockInfoId().compareTo(key2.getLockInfoId());

	}
}

/*
 * A list of check-in records with lookups by status and key, a search for the next upcoming
 * check-in, and an in-place sort by one shared comparator.
 */
package app.model;

import app.model.sort.KeyDateComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ItemCollection extends ArrayList<CheckInRecord> {

    private static final long serialVersionUID = 1L;

    private static final KeyDateComparator comparator = new KeyDateComparator();

    public ItemCollection() {
    }

    public ItemCollection(Collection<CheckInRecord> collection) {
        super(collection);
    }

    public CheckInRecord findWaitingForCheckIn() {
        // Sorts this list in place, so the first match follows the comparator's order
        sortByStatus();

        for (CheckInRecord value : this) {
            // Matches either waiting status; because the list was just sorted, the first match in
            // comparator order wins, and null means none waits.
            if(value.getStatus() == GuestEntity.WAITING_FOR_CHECK_IN || value.getStatus() == GuestEntity.WAITING_FOR_CHECK_IN_SCANDIC) {
                return value;
            }
        }

        return null;
    }

    public CheckInRecord findByKey(String id) {
        for (CheckInRecord value : this) {
            // Records with a null key are skipped, so a null id never matches.
            if(value.getKey() != null && value.getKey().equals(id)) {
                return value;
            }
        }

        return null;
    }

    public boolean hasKeyIssued() {
        for (CheckInRecord value : this) {
            if(value.isActive() && value.getStatus() == GuestEntity.KEY_ISSUED) {
                return true;
            }
        }

        return false;
    }

    /**
     * The reservation whose check-in opens next, for the check-in reminder, or null when no
     * reservation waits for check-in to open.
     */
    public CheckInRecord nextReservation() {
        CheckInRecord next = null;
        for (CheckInRecord value : this) {
            // Keeps the earliest future check-in time among not-ready records; the strict isBefore
            // keeps the earlier record on a tie, and records with no time or a past time are
            // ignored.
            if (value.getStatus() == GuestEntity.NOT_READY_FOR_CHECK_IN && value.getCheckInTime() != null
                    && value.getCheckInTime().isAfterNow()
                    && (next == null || value.getCheckInTime().isBefore(next.getCheckInTime()))) {
                next = value;
            }
        }
        return next;
    }

    public void sortByStatus() {
        // Reorders this list itself, so every later iteration, findByKey included, sees the new
        // order.
        Collections.sort(this, comparator);
    }
}

/*
 * Wraps a private list of assignments with lookup by id, a pending check and sorting by a validity
 * comparator.
 */
package app.model;

import app.model.sort.ValidityComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordList {

    private final ArrayList<AssignmentEntity> items;
    private static final ValidityComparator comparator = new ValidityComparator();

    public RecordList() {
        items = new ArrayList<AssignmentEntity>();
    }

    public RecordList(List<AssignmentEntity> items) {
        // Copies the given list, so later changes to the caller's list do not reach this one.
        this.items = new ArrayList<AssignmentEntity>(items);
    }

    public void add(AssignmentEntity reservation) {
        items.add(reservation);
    }

    public void addAll(List<AssignmentEntity> items) {
        this.items.addAll(items);
    }

    public AssignmentEntity findById(String id) {
        for (AssignmentEntity reservation : items) {
            if (reservation.getId() != null && reservation.getId().equals(id)) {
                return reservation;
            }
        }
        return null;
    }

    @Override
    public Object clone() {
        // Returns a shallow copy of the backing ArrayList rather than a RecordList.
        return items.clone();
    }

    public ArrayList<AssignmentEntity> toList() {
        // A new list on each call; changes to it do not affect this collection, though the
        // elements themselves are shared.
        return new ArrayList<AssignmentEntity>(items);
    }

    public boolean hasPending() {
        for (AssignmentEntity r : items) {
            if (r.isPending()) return true;
        }

        return false;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public void sort() {
        Collections.sort(items, comparator);
    }
}

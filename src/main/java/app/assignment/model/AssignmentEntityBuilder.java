/*
 * Turns the keys gathered by withKeys into one AssignmentEntity per key, in the order the keys
 * were added.
 */
package app.assignment.model;

import java.util.ArrayList;
import java.util.List;

import app.access.model.DigitalKey;
import app.model.AssignmentEntity;

/**
 * Builds one assignment for each digital key the backend sent.
 */
public class AssignmentEntityBuilder {
    private final List<DigitalKey> keys = new ArrayList<>();

    public AssignmentEntityBuilder withKeys(List<DigitalKey> keys) {
        // Keys accumulate across calls, so calling withKeys twice builds assignments for both
        // lists, duplicates included; a null list throws.
        this.keys.addAll(keys);
        return this;
    }

    public List<AssignmentEntity> build() {
        List<AssignmentEntity> assignments = new ArrayList<>();
        for (DigitalKey key : keys) {
            assignments.add(new AssignmentEntity(key));
        }
        return assignments;
    }
}

package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.model.AssignmentEntity;
import app.model.RecordList;

/**
 * Stores the staff assignments of the last sync. The records are read once and then shared, so a
 * key state set on one is seen by every reader.
 */
public class AssignmentStorage {
    private static final String PREFS_NAME = "assignment_storage";
    private static final String KEY_ASSIGNMENTS = "assignments";

    private final SharedPreferences prefs;
    private List<AssignmentEntity> assignments;

    public AssignmentStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private synchronized List<AssignmentEntity> load() {
        if (assignments == null) {
            String json = prefs.getString(KEY_ASSIGNMENTS, null);
            List<AssignmentEntity> stored = json == null ? null
                    : StoreGson.GSON.<List<AssignmentEntity>>fromJson(json, new TypeToken<List<AssignmentEntity>>() {}.getType());
            assignments = stored == null ? new ArrayList<>() : stored;
        }
        return assignments;
    }

    /** A new list of the stored assignments. */
    public RecordList getAssignments() {
        return new RecordList(load());
    }

    public RecordList getAssignmentRecords() {
        return getAssignments();
    }

    public RecordList getStays() {
        return getAssignments();
    }

    /** The assignments that have started and not ended. */
    public RecordList getOngoingAssignments() {
        RecordList ongoing = new RecordList();
        for (AssignmentEntity assignment : load()) {
            if (assignment.isActive()) {
                ongoing.add(assignment);
            }
        }
        return ongoing;
    }

    /** The assignments that have not started yet. */
    public RecordList getUpcomingAssignments() {
        RecordList upcoming = new RecordList();
        for (AssignmentEntity assignment : load()) {
            if (!assignment.isActive() && !assignment.isCompleted()) {
                upcoming.add(assignment);
            }
        }
        return upcoming;
    }

    public AssignmentEntity findById(String id) {
        return getAssignments().findById(id);
    }

    public AssignmentEntity getAssignment(String id) {
        return findById(id);
    }

    public synchronized void save(List<AssignmentEntity> assignments) {
        this.assignments = new ArrayList<>(assignments);
        prefs.edit().putString(KEY_ASSIGNMENTS, StoreGson.GSON.toJson(this.assignments)).apply();
    }

    /** null clears the stored assignments. */
    public void updateAssignments(List<AssignmentEntity> assignments) {
        save(assignments != null ? assignments : new ArrayList<>());
    }

    public synchronized void clear() {
        assignments = new ArrayList<>();
        prefs.edit().remove(KEY_ASSIGNMENTS).apply();
    }
}

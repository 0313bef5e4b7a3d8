package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.access.model.Conversation;
import app.model.CheckInRecord;
import app.model.ItemCollection;

/**
 * Stores the guest reservations of the last sync and the sync flags. The records are read once
 * and then shared, so a key state set on one is seen by every reader.
 */
public class ReservationStorage {
    private static final String PREFS_NAME = "reservation_storage";
    private static final String KEY_RESERVATIONS = "reservations";
    private static final String KEY_SYNC_REQUIRED = "syncRequired";
    private static final String KEY_UPDATE_PENDING = "updatePending";

    private final SharedPreferences prefs;
    private ItemCollection reservations;

    public ReservationStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private synchronized ItemCollection load() {
        if (reservations == null) {
            String json = prefs.getString(KEY_RESERVATIONS, null);
            List<CheckInRecord> stored = json == null ? null
                    : StoreGson.GSON.<List<CheckInRecord>>fromJson(json, new TypeToken<List<CheckInRecord>>() {}.getType());
            reservations = stored == null ? new ItemCollection() : new ItemCollection(stored);
        }
        return reservations;
    }

    private synchronized void save() {
        prefs.edit().putString(KEY_RESERVATIONS, StoreGson.GSON.toJson(new ArrayList<>(load()))).apply();
    }

    /** A new list of the stored records. */
    public ItemCollection getReservations() {
        return new ItemCollection(load());
    }

    public ItemCollection getCheckInItems() {
        return getReservations();
    }

    public List<CheckInRecord> getCheckIns() {
        return getReservations();
    }

    public ItemCollection getKeys() {
        return getReservations();
    }

    /** The stays that have started and not ended. */
    public ItemCollection getOngoingReservations() {
        ItemCollection ongoing = new ItemCollection();
        for (CheckInRecord record : load()) {
            if (record.isActive()) {
                ongoing.add(record);
            }
        }
        return ongoing;
    }

    /** The stays that have not started yet. */
    public ItemCollection getUpcomingReservations() {
        ItemCollection upcoming = new ItemCollection();
        for (CheckInRecord record : load()) {
            if (!record.isActive() && !record.isCompleted()) {
                upcoming.add(record);
            }
        }
        return upcoming;
    }

    public CheckInRecord getReservation(String reservationId) {
        for (CheckInRecord record : load()) {
            if (record.getReservationId() != null && record.getReservationId().equals(reservationId)) {
                return record;
            }
        }
        return null;
    }

    public CheckInRecord findReservation(String reservationId) {
        return getReservation(reservationId);
    }

    public CheckInRecord findByKey(String key) {
        return load().findByKey(key);
    }

    public synchronized void store(List<CheckInRecord> records) {
        reservations = new ItemCollection(records);
        save();
    }

    /** null clears the stored reservations. */
    public void setReservations(List<CheckInRecord> records) {
        store(records != null ? records : new ArrayList<>());
    }

    /** Clearing the stored reservations asks for a sync, so the next list loads them again. */
    public synchronized void clear() {
        reservations = new ItemCollection();
        prefs.edit().remove(KEY_RESERVATIONS).putBoolean(KEY_SYNC_REQUIRED, true).apply();
    }

    /** Links the conversation to the stored reservation. */
    public synchronized void assignConversation(String reservationId, String conversationId) {
        CheckInRecord record = getReservation(reservationId);
        if (record != null) {
            record.setConversation(new Conversation(conversationId));
            save();
        }
    }

    public void saveConversationId(String reservationId, String conversationId) {
        assignConversation(reservationId, conversationId);
    }

    /** A launch of the app asks for a sync. */
    public void setAppLaunched(boolean launched) {
        setSyncRequired(launched);
    }

    public void setSyncRequired(boolean required) {
        prefs.edit().putBoolean(KEY_SYNC_REQUIRED, required).apply();
    }

    public boolean isSyncRequired() {
        return prefs.getBoolean(KEY_SYNC_REQUIRED, false);
    }

    public boolean isUpdatePending() {
        return prefs.getBoolean(KEY_UPDATE_PENDING, false);
    }
}

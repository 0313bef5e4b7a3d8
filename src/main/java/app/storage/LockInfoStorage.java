/*
 * Keeps lock data in one private preferences file, with each key holding one Gson JSON string: the
 * opening history (a flat list and a map by key), a lock-to-hotel map and a sent-until time per
 * hotel. update and save fill the lock-to-hotel map from reservations and assignments.
 * getPendingUpdates joins the history with that map and the sent-until times to pick battery
 * readings not yet sent, and notes per hotel the newest timestamp it returned. setLockInfoUpdated
 * stores that noted timestamp as sent, so for a hotel it should follow a getPendingUpdates call.
 * The noted timestamps sit in a static map that every instance in the process shares, not in the
 * preferences.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.access.model.AssignedAccessPoint;
import app.model.AssignmentEntity;
import app.model.CheckInRecord;
import app.model.HistoryEntry;
import locks.PendingLockUpdate;

/**
 * Stores the lock history (last opening per lock and per key, with the lock's battery level),
 * which hotel each lock belongs to, and up to when each hotel's lock info was sent.
 */
public class LockInfoStorage {
    /**
     * Each key holds one JSON string, so renaming a key leaves the data stored under the old name
     * unread.
     */
    private static final String PREFS_NAME = "lock_info_storage";
    private static final String KEY_HISTORY = "historyEntries";
    private static final String KEY_HISTORY_BY_KEY = "historyByKey";
    private static final String KEY_LOCK_HOTELS = "lockHotels";
    private static final String KEY_SENT_UNTIL = "lockInfoSentUntil";

    private final SharedPreferences prefs;

    /** Latest timestamp of the pending updates last read, by hotel id. */
    private static final Map<String, Long> PENDING_READ_UNTIL = Collections.synchronizedMap(new HashMap<String, Long>());

    public LockInfoStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Every instance reads and writes the same preferences, so none needs to be kept. */
    public static LockInfoStorage getInstance(Context context) {
        // Holding the application context keeps an activity from being referenced by the instance.
        return new LockInfoStorage(context.getApplicationContext());
    }

    private <T> T read(String key, Type type) {
        String json = prefs.getString(key, null);
        // An absent key gives null rather than an empty collection, so callers of the history
        // getters must check for null.
        return json == null ? null : StoreGson.GSON.<T>fromJson(json, type);
    }

    private void write(String key, Object value) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putString(key, StoreGson.GSON.toJson(value)).apply();
    }

    public List<HistoryEntry> getHistoryEntries() {
        return read(KEY_HISTORY, new TypeToken<List<HistoryEntry>>() {}.getType());
    }

    public void setHistoryEntries(List<HistoryEntry> entries) {
        write(KEY_HISTORY, entries);
    }

    public Map<String, List<HistoryEntry>> getHistoryByKey() {
        return read(KEY_HISTORY_BY_KEY, new TypeToken<Map<String, List<HistoryEntry>>>() {}.getType());
    }

    public void setHistoryByKey(Map<String, List<HistoryEntry>> historyByKey) {
        write(KEY_HISTORY_BY_KEY, historyByKey);
    }

    /** The battery level name last reported by the lock with this label, or null. */
    public String getBatteryLevel(String lockId, String siteId) {
        HistoryEntry latest = null;
        List<HistoryEntry> entries = getHistoryEntries();
        if (entries != null && lockId != null) {
            for (HistoryEntry entry : entries) {
                // Entries without a battery level are skipped, and with >= a tie goes to the later
                // entry in the list; for example, two entries at 500 return the second one's
                // level.
                if (lockId.equals(entry.getKeyLabel()) && entry.getBatteryLevel() != null
                        && (latest == null || entry.getTimestamp() >= latest.getTimestamp())) {
                    latest = entry;
                }
            }
        }
        return latest != null ? latest.getBatteryLevel().name() : null;
    }

    public String getBatteryStatus(String roomNumber, String siteId) {
        return getBatteryLevel(roomNumber, siteId);
    }

    private Map<String, String> getLockHotels() {
        Map<String, String> lockHotels = read(KEY_LOCK_HOTELS, new TypeToken<Map<String, String>>() {}.getType());
        // A missing map becomes an empty mutable one, so update and save can add to it and write
        // it back.
        return lockHotels != null ? lockHotels : new HashMap<>();
    }

    private static void putLock(Map<String, String> lockHotels, String lock, String hotelId) {
        if (lock != null && hotelId != null) {
            // A lock seen again overwrites its hotel: lock 101 put under hotel A and then under
            // hotel B maps to B. A null lock or hotel id is dropped.
            lockHotels.put(lock, hotelId);
        }
    }

    /** Remembers the hotel of each lock of the reservations. */
    public void update(List<CheckInRecord> records) {
        Map<String, String> lockHotels = getLockHotels();
        for (CheckInRecord record : records) {
            putLock(lockHotels, record.getRoomName(), record.getSiteId());
            // Each access point of a record is put under the record's hotel as well as its room.
            if (record.getAccessPoints() != null) {
                for (AssignedAccessPoint point : record.getAccessPoints()) {
                    putLock(lockHotels, point.getName(), record.getSiteId());
                }
            }
        }
        write(KEY_LOCK_HOTELS, lockHotels);
    }

    public void updateReservations(List<CheckInRecord> records) {
        // update iterates the list directly, so the null check is made here.
        if (records != null) {
            update(records);
        }
    }

    /** Remembers the hotel of each lock of the assignments. */
    public void save(List<AssignmentEntity> assignments) {
        if (assignments == null) {
            return;
        }
        Map<String, String> lockHotels = getLockHotels();
        for (AssignmentEntity assignment : assignments) {
            for (String lock : assignment.getRoomAccesses()) {
                putLock(lockHotels, lock, assignment.getSiteId());
            }
            if (assignment.getCommonAccesses() != null) {
                for (String lock : assignment.getCommonAccesses()) {
                    putLock(lockHotels, lock, assignment.getSiteId());
                }
            }
        }
        write(KEY_LOCK_HOTELS, lockHotels);
    }

    private Map<String, Long> getSentUntil() {
        Map<String, Long> sentUntil = read(KEY_SENT_UNTIL, new TypeToken<Map<String, Long>>() {}.getType());
        return sentUntil != null ? sentUntil : new HashMap<>();
    }

    /**
     * The battery levels recorded since each hotel's lock info was last sent, by hotel id. Locks
     * of unknown hotels are left out.
     */
    public Map<String, List<PendingLockUpdate>> getPendingUpdates() {
        Map<String, List<PendingLockUpdate>> pending = new HashMap<>();
        List<HistoryEntry> entries = getHistoryEntries();
        if (entries == null) {
            return pending;
        }
        Map<String, String> lockHotels = getLockHotels();
        Map<String, Long> sentUntil = getSentUntil();
        for (HistoryEntry entry : entries) {
            // A lock with no recorded hotel gives a null id, and its entries are left out.
            String hotelId = lockHotels.get(entry.getKeyLabel());
            Long sent = hotelId != null ? sentUntil.get(hotelId) : null;
            // The comparison is strict: with a sent-until time of 1000, entries at 1000 and 1500
            // give only the 1500 one, because the one at 1000 counts as sent.
            if (hotelId != null && entry.getBatteryLevel() != null && (sent == null || entry.getTimestamp() > sent)) {
                List<PendingLockUpdate> updates = pending.get(hotelId);
                if (updates == null) {
                    updates = new ArrayList<>();
                    pending.put(hotelId, updates);
                }
                updates.add(new PendingLockUpdate(entry.getKeyLabel(), entry.getTimestamp(), entry.getBatteryLevel()));
                // The newest returned timestamp per hotel goes into the static map, which rises
                // until setLockInfoUpdated removes it; in the example above it becomes 1500.
                Long readUntil = PENDING_READ_UNTIL.get(hotelId);
                if (readUntil == null || entry.getTimestamp() > readUntil) {
                    PENDING_READ_UNTIL.put(hotelId, entry.getTimestamp());
                }
            }
        }
        return pending;
    }

    /** The hotel's lock info last read as pending (or, if none was read, recorded up to now) has been sent. */
    public void setLockInfoUpdated(String hotelId) {
        Map<String, Long> sentUntil = getSentUntil();
        // Using the read mark rather than now keeps readings that arrive after the read but before
        // this call pending. Removing the mark means a repeat call with no new read falls back to
        // the current time.
        Long readUntil = PENDING_READ_UNTIL.remove(hotelId);
        sentUntil.put(hotelId, readUntil != null ? readUntil : System.currentTimeMillis());
        write(KEY_SENT_UNTIL, sentUntil);
    }
}

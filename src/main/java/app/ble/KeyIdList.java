/*
 * Holds the lock service code ids used for scanning, starting with the single default 100.
 * addKeyIds merges new ids, replaces the default once real ids arrive and calls a registered
 * ChangeListener. It also raises a changed flag that consumeChanged reports and clears.
 */
package app.ble;

import java.util.ArrayList;
import java.util.List;

public class KeyIdList {
    private ChangeListener listener;
    private boolean changed = false;
    /**
     * While this initializer runs, ids is still null, so loadInitialIds seeds a list holding 100,
     * and ids ends up as a fresh copy holding just that value.
     */
    private List<Integer> ids = loadInitialIds();

    private List<Integer> loadInitialIds() {
        if (ids == null || ids.isEmpty()) {
            ids = new ArrayList<>();
            ids.add(100);
        }
        return new ArrayList<>(ids);
    }

    public int[] toIntArray() {
        int size = ids.size();
        int[] arr = new int[size];
        for (int i = 0; i < size; i++) {
            arr[i] = ids.get(i);
        }
        return arr;
    }

    public Integer[] toIntegerArray() {
        int size = ids.size();
        Integer[] arr = new Integer[size];
        for (int i = 0; i < size; i++) {
            arr[i] = ids.get(i);
        }
        return arr;
    }

    public void setListener(ChangeListener ChangeListener) {
        this.listener = ChangeListener;
    }

    /**
     * Returns true once per raised flag: the first call after addKeyIds flagged a change clears
     * it, so the next call returns false.
     */
    public boolean consumeChanged() {
        if (changed) {
            changed = false;
            return true;
        }

        return false;
    }

    public void addKeyIds(List<Integer> ids) {
        // Mutates the caller's list: ids already held are removed from it, so holding [100] and
        // given [100, 200] leaves [200] to add.
        ids.removeAll(this.ids);

        if (ids.isEmpty()) {
            return;
        }

        // The default key id 100 is dropped once real key ids arrive
        if (this.ids.contains(100)) {
            this.ids.clear();
        }
        // Trace: holding [100], argument [200, 300] gives [200, 300]; a later argument [300, 400]
        // is cut to [400] and gives [200, 300, 400].
        this.ids.addAll(ids);

        // The changed flag is raised only when a listener is registered, so without one
        // consumeChanged keeps returning false.
        if (listener != null) {
            changed = true;
            listener.onChanged();
        }
    }
}

package app.ble;

/**
 * Told by KeyIdList when new lock service codes arrive.
 */
public interface ChangeListener {
    void onChanged();
}

/*
 * Keeps the set of started activities, one per class name, and turns lifecycle start and stop
 * callbacks into four Listener events. A start adds or replaces the class's entry, then reports a
 * first start if the set was empty, then an added activity. A stop removes the entry only for the
 * same instance, then reports a last stop if the set is empty, then a removed activity.
 * StartActivity is ignored in both directions.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.activity.StartActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.ActivityLifecycleAdapter;

public class StartedActivityTracker extends ActivityLifecycleAdapter {

    /**
     * Keyed by class name, so a second started instance of one class replaces the first.
     */
    private final Map<String, AppCompatActivity> startedActivities = new HashMap<>();
    private final Listener listener;

    public StartedActivityTracker(Listener listener) {
        this.listener = listener;
    }

    public List<AppCompatActivity> getStartedActivities() {
        // Returns a copy, so callers may hold it while the map changes; its order is HashMap
        // order, not start order.
        return new ArrayList<>(startedActivities.values());
    }

    public boolean hasStartedActivities() {
        return !startedActivities.isEmpty();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof StartActivity) return;

        // Emptiness is read before the put, so the first-start event fires only on the step from
        // empty to non-empty, and it fires before onActivityAdded.
        final boolean empty = startedActivities.isEmpty();
        startedActivities.put(
                activity.getClass().getName(),
                (AppCompatActivity) activity
        );
        if (empty) listener.onFirstActivityStarted(((AppCompatActivity) activity));
        listener.onActivityAdded((AppCompatActivity) activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof StartActivity) return;

        // The entry is removed only if it still holds this instance, so a newer instance of the
        // same class stays tracked. The last-stopped callback fires before onActivityRemoved.
        final String key = activity.getClass().getName();
        if (startedActivities.get(key) == activity) startedActivities.remove(key);
        // Fires whenever the map is empty after a stop. Example: A1 and A2 of one class both start
        // and A2 replaces A1. Stopping A1 leaves A2 tracked and fires nothing, and stopping A2
        // then empties the map and fires.
        if (startedActivities.isEmpty()) listener.onLastActivityStopped(((AppCompatActivity) activity));
        listener.onActivityRemoved(((AppCompatActivity) activity));
    }

    /**
     * Implemented by ActivityLifecycleListener; its four methods are called only from the start
     * and stop callbacks above.
     */
    public interface Listener {
        void onFirstActivityStarted(AppCompatActivity activity);

        void onActivityAdded(AppCompatActivity activity);

        void onActivityRemoved(AppCompatActivity activity);

        void onLastActivityStopped(AppCompatActivity activity);
    }
}

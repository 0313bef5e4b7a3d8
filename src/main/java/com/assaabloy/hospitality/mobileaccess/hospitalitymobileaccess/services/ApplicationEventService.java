/*
 * Runs application events as background work. enqueueEvent wraps an action string in an intent for
 * this service, and onHandleWork later turns that action into a call on the application object.
 * Bluetooth and location state changes both raise the general current-activity event. Lock
 * scanning start, scanning failure and lock feedback are passed on by their action name, and any
 * other action is ignored.
 */
package com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.application.HmaApplication;

/**
 * This service receives application events as work and forwards them to the application.
 */
public class ApplicationEventService extends JobIntentService {

    private HmaApplication hmaApplication;


    /**
     * Every event is enqueued under the fixed job id 1000, so all calls feed this service's single
     * work queue.
     */
    public static void enqueueEvent(Context appContext, String action) {
        Intent newIntent = new Intent(appContext, ApplicationEventService.class);
        newIntent.setAction(action);
        JobIntentService.enqueueWork(appContext, ApplicationEventService.class,
                1000, newIntent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // The application object is looked up again for each work item, so the field only holds
        // the most recent lookup.
        hmaApplication = HmaApplication.from(getApplication());

        if ("com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_BLE_STATE_CHANGED".equals(intent.getAction())
            || "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCATION_STATE_CHANGED".equals(intent.getAction()))
        {
            // Both state-change actions lead to the same call, which takes no argument, so the
            // receiver cannot tell which of the two fired.
            hmaApplication.postCurrentActivityEvent();
        } else
        if ("com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_SCANNING_STARTED".equals(intent.getAction())
                || "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_SCANNING_FAILED".equals(intent.getAction())
                || "com.assaabloy.hospitality.mobileaccess.hospitalitymobileaccess.EVENT_LOCK_FEEDBACK_RECEIVED".equals(intent.getAction())) {
            hmaApplication.notifyCurrentActivity(intent.getAction());
        }
    }
}

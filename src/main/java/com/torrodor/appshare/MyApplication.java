/*
 * Keeps one lazily created Analytics tracker per TrackerType for the whole application, so every
 * caller asking for a type shares the same tracker.
 */
package com.torrodor.appshare;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends Application {
    public HashMap<TrackerType, Tracker> trackers = new HashMap<>();

    /**
     * Synchronized so that two threads asking for a new type at the same moment can't both create
     * and store a tracker; any type other than the first two falls through to the ecommerce
     * configuration.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if(trackerId == TrackerType.APP_TRACKER)
                tracker = analytics.newTracker("UA-00000000-0");
            else if(trackerId == TrackerType.GLOBAL_TRACKER)
                tracker = analytics.newTracker(R.xml.global_tracker);
            else
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);

            trackers.put(trackerId,tracker);

        }
        return trackers.get(trackerId);
    }
}

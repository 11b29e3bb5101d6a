/*
 * Checks that the application hands out one cached Tracker per TrackerType and that each type
 * carries its own tracking id.
 */
package com.torrodor.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void oneTrackerPerTypeWithItsTrackingId() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        Tracker global = application.getTracker(TrackerType.GLOBAL_TRACKER);
        // assertSame: a second request for the same type returns the same object.
        assertSame(global, application.getTracker(TrackerType.GLOBAL_TRACKER));
        // The tracker holds its tracking id under the "&tid" key.
        assertEquals("UA-00000000-1", global.get("&tid"));
        assertEquals("UA-00000000-2", application.getTracker(TrackerType.ECOMMERCE_TRACKER).get("&tid"));
        assertEquals("UA-00000000-0", application.getTracker(TrackerType.APP_TRACKER).get("&tid"));
    }
}

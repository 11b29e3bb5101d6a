/*
 * Tests the uninstall list of MainActivity under Robolectric. Each test starts from the same five
 * simulated installs, launches the activity, shows the fragment at index 2 and then checks the
 * rows that SimulatedDevice.rows reads from its ListView. Every check counts the banner ad as a
 * row, so each app after it sits one position later than its sorted place.
 */
package com.torrodor.appshare.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.torrodor.appshare.MainActivity;
import com.torrodor.appshare.MyApplication;
import com.torrodor.appshare.R;
import com.torrodor.appshare.SimulatedDevice;
import com.torrodor.appshare.TrackerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UninstallFragmentTest {

    private MainActivity activity;
    private UninstallFragment fragment;
    private ListView list;

    @Before
    public void start() throws Exception {
        // Clock is the only app installed with true, and it is the only one missing from the
        // default rows; the systemapps reload later expects exactly one more row, 7 against 6.
        SimulatedDevice.install("com.example.notes", "Notes", false);
        SimulatedDevice.install("com.example.maps", "Maps", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.weather", "Weather", false);
        SimulatedDevice.install("com.example.clock", "Clock", true);
        activity = SimulatedDevice.launch();
        fragment = SimulatedDevice.show(activity, 2);
        // The test reads listView straight off the fragment, so that field must stay reachable
        // from this package.
        list = fragment.listView;
    }

    @Test
    public void listsUserAppsWithTheBannerAsFourthRow() throws Exception {
        // Apps are expected in case-sensitive order: the lowercase package name sorts after
        // Weather because 'c' comes after 'W'.
        assertEquals(Arrays.asList("Camera", "Maps", "Notes", "[banner ad]", "Weather", "com.torrodor.appshare.MyApplication"),
                SimulatedDevice.rows(list));
        // A null convertView makes the adapter build row 3 afresh, and that row's layout must hold
        // adView1.
        assertNotNull((AdView) list.getAdapter().getView(3, null, list).findViewById(R.id.adView1));

        SimulatedDevice.reload(activity, list, R.id.systemapps);
        assertEquals(7, list.getAdapter().getCount());

        // Hiding system apps after showing them must bring the count back from 7 to 6.
        SimulatedDevice.reload(activity, list, R.id.hideapps);
        assertEquals(6, list.getAdapter().getCount());
    }

    @Test
    public void tappingAnAppAsksToUninstallItAndTheBannerAsksNothing() {
        // Row 3 is the banner, so tapping it starts no activity.
        SimulatedDevice.tap(list, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Row 4 is Weather, one place past its sorted index 3 because the banner comes before it.
        SimulatedDevice.tap(list, 4);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals("package:com.example.weather", intent.getDataString());
    }

    @Test
    public void searchFiltersAsTextChangesAndCloseResets() {
        SearchView search = (SearchView) SimulatedDevice.menu(activity).findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // The uppercase query still matches the lowercase "er" in Camera and Weather, so matching
        // ignores case; with only two matches no banner row is expected.
        search.setQuery("ER", false);
        assertEquals(Arrays.asList("Camera", "Weather"), SimulatedDevice.rows(list));
        search.setQuery("a", false);
        // With four matches the banner again sits at index 3, after the first three apps.
        assertEquals(Arrays.asList("Camera", "Maps", "Weather", "[banner ad]", "com.torrodor.appshare.MyApplication"),
                SimulatedDevice.rows(list));

        search.findViewById(R.id.search_close_btn).performClick();
        // Closing the search restores all six rows, banner included, and collapses the view.
        assertEquals(6, list.getAdapter().getCount());
        assertTrue(search.isIconified());
    }

    @Test
    public void resumeSendsTheUninstallScreen() {
        // The Uninstall tab is created, and resumed, last.
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // "&cd" is the Analytics screen-name key, so this reads the last screen name set on the
        // app tracker.
        assertEquals("Uninstall Screen", application.getTracker(TrackerType.APP_TRACKER).get("&cd"));
    }
}

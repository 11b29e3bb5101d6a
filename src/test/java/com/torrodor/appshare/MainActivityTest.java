/*
 * Robolectric tests of the main screen's tab strip and pager. Three titled tabs sit over three
 * pages, and a tab tap or a pager move keeps the two in step, with the selected tab's text white.
 * The toolbar holds only the current page's menu. A third test opens and closes search on every
 * tab while the background loads are held back, so search must work before any list exists.
 */
package com.torrodor.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrodor.appshare.Utils.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The tab views are children of the SlidingTabLayout's first child, not of the layout itself.
     */
    private static ViewGroup strip(MainActivity activity) {
        return (ViewGroup) ((SlidingTabLayout) activity.findViewById(R.id.tabs)).getChildAt(0);
    }

    @Test
    public void startsWithThreeTabsOverTheirPages() throws Exception {
        MainActivity activity = SimulatedDevice.launch();
        ViewGroup strip = strip(activity);
        assertEquals(3, strip.getChildCount());
        String[] titles = {"Share App", "Backup", "Uninstall"};
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(titles[tab], ((TextView) strip.getChildAt(tab)).getText().toString());
        }
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // The first tab starts selected.
        assertTrue(strip.getChildAt(0).isSelected());
    }

    @Test
    public void tabTapMovesThePagerAndPageChangeMovesTheSelection() throws Exception {
        MainActivity activity = SimulatedDevice.launch();
        ViewGroup strip = strip(activity);

        // Tapping the third tab's view must switch the pager to page 2.
        strip.getChildAt(2).performClick();
        SimulatedDevice.settle();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(strip.getChildAt(2).isSelected());
        assertFalse(strip.getChildAt(0).isSelected());
        TextView selected = (TextView) strip.getChildAt(2);
        TextView other = (TextView) strip.getChildAt(0);
        assertEquals(Color.WHITE, selected.getCurrentTextColor());
        // Only checks that unselected text differs from the selected color, not what that color
        // is.
        assertTrue(other.getCurrentTextColor() != selected.getCurrentTextColor());

        // The reverse direction: a programmatic page change must move the strip's selection.
        activity.viewPager.setCurrentItem(1);
        SimulatedDevice.settle();
        assertTrue(strip.getChildAt(1).isSelected());
        assertFalse(strip.getChildAt(2).isSelected());

        // Only the current page's menu is on the toolbar.
        Menu menu = SimulatedDevice.menu(activity);
        assertEquals(4, menu.size());
        assertNotNull(menu.findItem(R.id.action_search).getActionView());
    }

    @Test
    public void searchingBeforeTheListsLoadKeepsTheAppRunning() throws Exception {
        // The loads wait behind this, as on a slow device.
        CountDownLatch loads = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocker holds every AsyncTask queued
        // after it until the latch opens.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                loads.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        try {
            // Built directly because SimulatedDevice.launch would wait on the held loads.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int tab = 0; tab < 3; tab++) {
                activity.viewPager.setCurrentItem(tab, false);
                // Runs the page switch's main-thread work without waiting for background tasks.
                shadowOf(Looper.getMainLooper()).idle();
                SearchView search = (SearchView) SimulatedDevice.menu(activity).findItem(R.id.action_search).getActionView();
                search.setIconified(false);
                search.setQuery("ma", false);
                search.findViewById(R.id.search_close_btn).performClick();
                assertTrue(search.isIconified());
            }
        } finally {
            // Released in finally so the executor is freed even when an assertion fails; otherwise
            // later tests would stall behind the blocker.
            loads.countDown();
        }
    }
}

/*
 * Drives the whole app once through SimulatedDevice and writes what each tab shows to standard
 * output. It has no assertions, so it passes unless something throws.
 */
package com.torrodor.appshare;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: puts five apps on the simulated device (one a system app), launches the app as
 * Android's launcher would and prints each tab's title and rows. Run it with
 * {@code mvn -B -q test -Dtest=LaunchExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        SimulatedDevice.install("com.example.notes", "Notes", false);
        SimulatedDevice.install("com.example.maps", "Maps", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.weather", "Weather", false);
        // The true flag makes this a system app, so by default it stays out of the lists.
        SimulatedDevice.install("com.example.settings", "System Settings", true);
        MainActivity activity = SimulatedDevice.launch();
        for (int tab = 0; tab < activity.Titles.length; tab++) {
            // show moves the pager and settles, so the tab's list is filled before rows reads it.
            Fragment page = SimulatedDevice.show(activity, tab);
            System.out.println("Tab: " + activity.viewPager.getAdapter().getPageTitle(tab));
            for (String row : SimulatedDevice.rows((ListView) page.getView().findViewById(R.id.list))) {
                System.out.println("  " + row);
            }
        }
    }
}

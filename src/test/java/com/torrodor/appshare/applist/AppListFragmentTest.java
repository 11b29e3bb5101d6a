/*
 * Robolectric tests of the Share tab (pager position 0, AppListFragment), using apps installed
 * through SimulatedDevice. They cover label order with system apps hidden until the menu asks,
 * live search and its reset, and the floating button with its footer. They also cover the two
 * share actions: each checked APK goes out in its own send intent, started only after the previous
 * one returns a result, while links each get their own chooser. The last test checks the screen
 * name sent on resume.
 */
package com.torrodor.appshare.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;

import com.torrodor.appshare.MainActivity;
import com.torrodor.appshare.MyApplication;
import com.torrodor.appshare.R;
import com.torrodor.appshare.SimulatedDevice;
import com.torrodor.appshare.TrackerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppListFragmentTest {

    private MainActivity activity;
    private AppListFragment fragment;
    private ListView list;

    /**
     * Tests install their apps before calling start, because the lists load when the activity
     * launches.
     */
    private void start() throws Exception {
        activity = SimulatedDevice.launch();
        fragment = SimulatedDevice.show(activity, 0);
        list = fragment.getView().findViewById(R.id.list);
    }

    @Test
    public void listsUserAppsByLabelAndSystemAppsOnDemand() throws Exception {
        SimulatedDevice.install("com.example.notes", "Notes", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.clock", "Clock", true);
        start();
        // The app under test is listed too, under its application class name, and the expected
        // order puts that lower-case name after the capitalized labels; Clock is hidden as a
        // system app.
        assertEquals(Arrays.asList("Camera", "Notes", "com.torrodor.appshare.MyApplication"),
                SimulatedDevice.rows(list));
        // Ticking row 1's check box marks the adapter's item 1, Notes, as selected.
        SimulatedDevice.check(list, 1);
        assertTrue(fragment.appAdapter.getAppInfo(1).selected);

        // reload also asserts that the rows stay the same until the load result is posted.
        SimulatedDevice.reload(activity, list, R.id.systemapps);
        assertTrue(SimulatedDevice.rows(fragment.listView).contains("Clock"));
        assertTrue(SimulatedDevice.menu(activity).findItem(R.id.systemapps).isChecked());

        // Hiding system apps again brings the list back to the three non-system rows.
        SimulatedDevice.reload(activity, list, R.id.hideapps);
        assertEquals(3, fragment.appAdapter.getCount());
    }

    @Test
    public void searchFiltersAsTextChangesAndCloseResets() throws Exception {
        SimulatedDevice.install("com.example.maps", "Maps", false);
        SimulatedDevice.install("com.example.mail", "Gmail", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        start();
        SearchView search = (SearchView) SimulatedDevice.menu(activity).findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // The upper-case query matches "Gmail" and "Maps" but not "Camera", so the filter ignores
        // case and matches anywhere in the label.
        search.setQuery("MA", false);
        assertEquals(Arrays.asList("Gmail", "Maps"), SimulatedDevice.rows(list));

        search.findViewById(R.id.search_close_btn).performClick();
        assertEquals("", search.getQuery().toString());
        // Closing filters with an empty query, so the full count of 5 returns.
        assertEquals(5, list.getAdapter().getCount());
        assertTrue(search.isIconified());
    }

    @Test
    public void fabOpensTheFooterAndScrollingClosesIt() throws Exception {
        // Twelve apps make the list long enough to scroll.
        for (int i = 0; i < 12; i++) {
            SimulatedDevice.install("com.example.app" + i, "App " + i, false);
        }
        start();
        View fab = fragment.getView().findViewById(R.id.fab);
        View footer = fragment.getView().findViewById(R.id.toolbar_footer);
        fab.performClick();
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertTrue(fab.getVisibility() != View.VISIBLE);

        // A 200-pixel scroll must close the footer, bring the button back and leave footerBusy
        // false.
        list.scrollListBy(200);
        assertEquals(View.VISIBLE, fab.getVisibility());
        assertTrue(footer.getVisibility() != View.VISIBLE);
        assertTrue(!fragment.footerBusy);
    }

    @Test
    public void shareApkSendsTheCheckedApksOneAfterAnother() throws Exception {
        File camera = SimulatedDevice.install("com.example.camera", "Camera", false);
        File maps = SimulatedDevice.install("com.example.maps", "Maps", false);
        // Its package begins with Notes' package and it is installed first.
        SimulatedDevice.install("com.example.notes.pro", "Notes Pro", false);
        File notes = SimulatedDevice.install("com.example.notes", "Notes", false);
        start();
        fragment.getView().findViewById(R.id.shareapk).performClick();
        // With nothing checked, the button only shows this toast.
        assertEquals("No apps selected.", ShadowToast.getTextOfLatestToast());

        SimulatedDevice.check(list, 0);
        SimulatedDevice.check(list, 1);
        SimulatedDevice.check(list, 2);
        fragment.getView().findViewById(R.id.shareapk).performClick();
        assertTrue(fragment.interstitial.getAdListener() instanceof InterstitialAdListener);
        // The toast names the first APK, Camera's path.
        assertEquals("Sharing " + camera.getPath(), ShadowToast.getTextOfLatestToast());
        // Rows 0 to 2 are Camera, Maps and Notes, so the APK sent for row 2 must be Notes' own
        // file, not Notes Pro's.
        for (File apk : Arrays.asList(camera, maps, notes)) {
            // Each share starts for a result, and the next one must not start until receiveResult
            // delivers this one, as the null check proves.
            Intent share = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertSharesApk(apk, share);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        }
    }

    private static void assertSharesApk(File apk, Intent intent) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(apk.getPath(), intent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The subject is the plain path and the stream is a file Uri of the same APK.
        assertEquals(Uri.fromFile(apk), intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareLinkOpensOneChooserPerCheckedApp() throws Exception {
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.notes", "Notes", false);
        SimulatedDevice.install("com.example.clock", "Clock", true);
        start();
        fragment.getView().findViewById(R.id.sharelink).performClick();
        assertEquals("No apps selected.", ShadowToast.getTextOfLatestToast());

        SimulatedDevice.check(list, 0);
        SimulatedDevice.check(list, 1);
        fragment.getView().findViewById(R.id.sharelink).performClick();
        // The most recent chooser comes first.
        for (String app : Arrays.asList("com.example.notes", "com.example.camera")) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("Sharing App Links", send.getStringExtra(Intent.EXTRA_SUBJECT));
            // Each link ends with a newline.
            assertEquals("https://play.google.com/store/apps/details?id=" + app + "\n",
                    send.getStringExtra(Intent.EXTRA_TEXT));
        }
        // Exactly two choosers, one per checked app.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A system app's install path is not looked up, so its chooser carries no link, nor one
        // left from the apps shared before.
        SimulatedDevice.reload(activity, list, R.id.systemapps);
        // With system apps shown, row 1 is Clock, between Camera and Notes.
        SimulatedDevice.check(list, 1);
        fragment.getView().findViewById(R.id.sharelink).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is empty: no link from Camera's or Notes' earlier share carries over.
        assertEquals("", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resumeSendsTheShareAppScreen() throws Exception {
        start();
        // Back to the first tab from the last one: the Share tab is attached and resumed again.
        SimulatedDevice.show(activity, 2);
        SimulatedDevice.show(activity, 0);
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        // "&cd" holds the last screen name set on the app tracker.
        assertEquals("Share App", application.getTracker(TrackerType.APP_TRACKER).get("&cd"));
    }
}

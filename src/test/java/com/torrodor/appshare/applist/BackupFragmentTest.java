/*
 * Robolectric tests of the Backup tab (pager position 1, BackupFragment). The tab has the same
 * label-sorted listing and case-insensitive search as the Share tab. A confirmed backup copies
 * each checked APK into ShareApps/Backups on external storage, named after the app's label. The
 * result toast reads Backup Failed if any checked app yields no copy, and the floating button
 * hides while the list scrolls. backupAndConfirm taps the floating button, confirms the location
 * dialog and settles the background copy.
 */
package com.torrodor.appshare.applist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torrodor.appshare.MainActivity;
import com.torrodor.appshare.MyApplication;
import com.torrodor.appshare.R;
import com.torrodor.appshare.SimulatedDevice;
import com.torrodor.appshare.TrackerType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BackupFragmentTest {

    private MainActivity activity;
    private BackupFragment fragment;
    private ListView list;

    private void start() throws Exception {
        activity = SimulatedDevice.launch();
        fragment = SimulatedDevice.show(activity, 1);
        // listView and fab are read straight from the fragment's fields.
        list = fragment.listView;
    }

    private void backupAndConfirm() throws Exception {
        fragment.fab.performClick();
        // The latest dialog must be the location prompt; its title is checked before its positive
        // button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Backup Location", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle waits for the background copy and the toast it posts.
        SimulatedDevice.settle();
    }

    @Test
    public void listsUserAppsByLabelAndSystemAppsOnDemand() throws Exception {
        SimulatedDevice.install("com.example.notes", "Notes", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.clock", "Clock", true);
        start();
        assertEquals(Arrays.asList("Camera", "Notes", "com.torrodor.appshare.MyApplication"),
                SimulatedDevice.rows(list));

        SimulatedDevice.reload(activity, list, R.id.systemapps);
        assertTrue(SimulatedDevice.rows(list).contains("Clock"));

        SimulatedDevice.reload(activity, list, R.id.hideapps);
        // Hiding system apps again removes Clock.
        assertFalse(SimulatedDevice.rows(list).contains("Clock"));
    }

    @Test
    public void searchFiltersAsTextChangesAndCloseResets() throws Exception {
        SimulatedDevice.install("com.example.maps", "Maps", false);
        SimulatedDevice.install("com.example.camera", "Camera", false);
        start();
        SearchView search = (SearchView) SimulatedDevice.menu(activity).findItem(R.id.action_search).getActionView();
        search.setIconified(false);
        // Mixed-case "cAm" matches Camera only.
        search.setQuery("cAm", false);
        assertEquals(Arrays.asList("Camera"), SimulatedDevice.rows(list));

        search.findViewById(R.id.search_close_btn).performClick();
        // Three rows again: Maps, Camera and the app under test.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(search.isIconified());
    }

    @Test
    public void backupCopiesEachCheckedApkToExternalStorage() throws Exception {
        File camera = SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.maps", "Maps", false);
        SimulatedDevice.install("com.example.notes", "Notes", false);
        // Its package begins with Weather's package and it is installed first.
        SimulatedDevice.install("com.example.weather.pro", "Weather Pro", false);
        File weather = SimulatedDevice.install("com.example.weather", "Weather", false);
        start();
        backupAndConfirm();
        assertEquals("No apps selected.", ShadowToast.getTextOfLatestToast());

        // Row 3 is the banner; Weather, the fourth app, is the row below it.
        SimulatedDevice.check(list, 0);
        SimulatedDevice.check(list, 4);
        backupAndConfirm();
        assertTrue(fragment.interstitialAd.getAdListener() instanceof BackupAdListener);
        File backups = new File(Environment.getExternalStorageDirectory(), "ShareApps/Backups");
        // Copies are named by label, so Weather.apk must hold Weather's bytes, not those of
        // Weather Pro, whose package starts the same and was installed first.
        assertArrayEquals(Files.readAllBytes(camera.toPath()), Files.readAllBytes(new File(backups, "Camera.apk").toPath()));
        assertArrayEquals(Files.readAllBytes(weather.toPath()), Files.readAllBytes(new File(backups, "Weather.apk").toPath()));
        // Exactly two files: nothing else was copied.
        assertEquals(2, backups.list().length);
        assertEquals("Backup Complete", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backupThatCopiesNothingSaysItFailed() throws Exception {
        SimulatedDevice.install("com.example.camera", "Camera", false);
        SimulatedDevice.install("com.example.clock", "Clock", true);
        File maps = SimulatedDevice.install("com.example.maps", "Maps", false);
        start();
        // A system app's APK is not looked up, so Clock, checked after Camera, gets no copy of
        // Camera's APK.
        SimulatedDevice.reload(activity, list, R.id.systemapps);
        // With system apps shown, rows 0 and 1 are Camera and Clock.
        SimulatedDevice.check(list, 0);
        SimulatedDevice.check(list, 1);
        backupAndConfirm();
        File backups = new File(Environment.getExternalStorageDirectory(), "ShareApps/Backups");
        // Only Camera's copy exists, and one checked app without a copy makes the whole result
        // Backup Failed.
        assertArrayEquals(new String[] {"Camera.apk"}, backups.list());
        assertEquals("Backup Failed", ShadowToast.getTextOfLatestToast());

        // Maps' APK can't be read.
        assertTrue(maps.delete());
        SimulatedDevice.check(list, 0);
        SimulatedDevice.check(list, 1);
        SimulatedDevice.check(list, 2);
        backupAndConfirm();
        assertEquals("Backup Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scrollingHidesTheButtonUntilTheListStops() throws Exception {
        SimulatedDevice.install("com.example.camera", "Camera", false);
        start();
        // While the smooth scroll runs, the button is GONE.
        list.smoothScrollBy(100, 100);
        assertEquals(View.GONE, fragment.fab.getVisibility());
        // One simulated second lets the scroll end, and the button must show again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, fragment.fab.getVisibility());
    }

    @Test
    public void resumeSendsTheBackupAppScreen() throws Exception {
        // At start the Backup tab is the last page resumed.
        SimulatedDevice.launch();
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertEquals("Backup App", application.getTracker(TrackerType.APP_TRACKER).get("&cd"));
    }
}

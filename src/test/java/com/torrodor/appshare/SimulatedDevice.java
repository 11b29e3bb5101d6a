/*
 * Plays the device's and the user's part in the tests. install registers a package with
 * Robolectric's package manager, backed by an APK file on disk. launch and show create the
 * activity or move the pager and then settle, which alternates idling the main looper with waiting
 * on the serial AsyncTask queue. reload checks that a list keeps its old rows until a reload posts
 * its result. menu, check, tap and rows read and drive the toolbar and the list views.
 */
package com.torrodor.appshare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device's part in tests and the start example: installed apps with their APK files, and
 * waiting for the app's background loads.
 */
public final class SimulatedDevice {

    private SimulatedDevice() {
    }

    /**
     * Installs an app whose APK lies, as on a device, in a folder named after its package.
     */
    public static File install(String packageName, String label, boolean system) throws IOException {
        // A new temp directory per call means no two installs share a folder; the folder name is
        // the package plus "-1".
        File folder = new File(Files.createTempDirectory("data-app").toFile(), packageName + "-1");
        folder.mkdirs();
        File apk = new File(folder, "base.apk");
        // The APK's content is a short text that differs per package, so backup tests can compare
        // copies byte for byte.
        Files.write(apk.toPath(), ("APK of " + packageName).getBytes(StandardCharsets.UTF_8));
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        // The package manager returns nonLocalizedLabel as the app's label, which is what the
        // lists show and sort.
        app.nonLocalizedLabel = label;
        app.sourceDir = apk.getPath();
        app.publicSourceDir = apk.getPath();
        // Either FLAG_SYSTEM or no flags; the lists use this to hide system apps until asked.
        app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return apk;
    }

    /**
     * Waits for the queued AsyncTasks to finish and runs what they and the views post.
     */
    public static void settle() throws InterruptedException {
        // Three rounds, because results posted in one round can queue more background or
        // main-thread work for the next.
        for (int round = 0; round < 3; round++) {
            // idleFor advances the clock 100 ms so delayed posts become due and run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            waitForBackground();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Waits for the queued AsyncTasks' background work only; what they post stays queued.
     */
    private static void waitForBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this latch counts down only after every task
        // queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // After 20 seconds await returns anyway and the caller goes on.
        done.await(20, TimeUnit.SECONDS);
    }

    /**
     * Picks a menu entry that reloads the list. Until the load posts its result, the list must
     * keep showing what it showed.
     */
    public static void reload(android.app.Activity activity, ListView list, int item) throws InterruptedException {
        // The rows before the reload, compared once the background work has run but before its
        // posted result is delivered.
        List<String> shown = rows(list);
        menu(activity).performIdentifierAction(item, 0);
        waitForBackground();
        assertEquals(shown, rows(list));
        settle();
    }

    /**
     * Starts MainActivity from the launcher intent, as Android's launcher would, and waits for
     * the lists to load.
     */
    public static MainActivity launch() throws InterruptedException {
        // The launcher intent from the package manager gives the activity the same action and
        // category as a real launch.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.torrodor.appshare");
        // setup drives create, start, post-create, resume and visible in one call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        settle();
        return activity;
    }

    /**
     * Moves the pager to a tab, waits for its list and gives the tab's fragment.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T show(MainActivity activity, int tab) throws InterruptedException {
        activity.viewPager.setCurrentItem(tab, false);
        settle();
        // FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>", so this finds
        // the tab's fragment; a T that doesn't match fails with ClassCastException at the caller's
        // assignment.
        return (T) activity.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + activity.viewPager.getId() + ":" + tab);
    }

    /**
     * The menu that the toolbar shows.
     */
    public static Menu menu(android.app.Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.tool_bar)).getMenu();
    }

    /**
     * Taps the check box of a row that the list shows.
     */
    public static void check(ListView list, int row) {
        // getChildAt reaches only rows that are laid out, so row is a child index of the list.
        list.getChildAt(row).findViewById(R.id.selected_app).performClick();
    }

    /**
     * Taps a row that the list shows with a finger, as a user would.
     */
    public static void tap(ListView list, int row) {
        View view = list.getChildAt(row);
        // The touch goes to the row's center, in the list's own coordinates.
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after down, well under the long-press timeout, so it counts as
        // a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing one second lets the list's delayed press and click runnables run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * What each row of a list shows: the app's name, or "[banner ad]".
     */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result.
        for (int row = 0; adapter != null && row < adapter.getCount(); row++) {
            // Each row is built fresh from the adapter, so rows off screen are included.
            View view = adapter.getView(row, null, list);
            TextView name = view.findViewById(R.id.appname);
            // A row without an appname view is the banner ad row.
            rows.add(name != null ? name.getText().toString() : "[banner ad]");
        }
        return rows;
    }
}

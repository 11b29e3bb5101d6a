/*
 * Robolectric tests of the rate prompt that counts launches. Each test seeds the "apprater"
 * preferences before a launch: with 8 launches stored and a first launch six days back, the launch
 * prompts; with 7 launches stored, or only four days back, it does not. The positive button sets
 * the never-again flag and opens the store page. The negative button moves the first-launch date
 * to the click time, so the next launch stays quiet even though the count keeps rising.
 */
package com.torrodor.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * 86,400,000 ms; the long literal keeps daysAgo * DAY in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Mode 0 is MODE_PRIVATE; this is the preferences file the prompt logic reads and writes.
     */
    private final SharedPreferences pref =
            RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);

    /**
     * Seeds the state as if the app had already run launches times, starting daysAgo days back;
     * for example (8, 6) stores count 8 and a start date 518,400,000 ms before now.
     */
    private void launchedBefore(long launches, long daysAgo) {
        pref.edit().putLong("launch_count", launches)
                .putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    /** The rate dialog that shows now, or null. */
    private static AlertDialog rateDialog() {
        // Shown dialogs accumulate across launches in one test, so only one still showing counts;
        // dialogs dismissed earlier are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void asksOnlyFromTheNinthLaunchOnceFiveDaysHavePassed() throws Exception {
        launchedBefore(7, 6);
        SimulatedDevice.launch();
        assertNull(rateDialog());
        // The launch itself raised the stored count from 7 to 8.
        assertEquals(8, pref.getLong("launch_count", 0));

        // Eight prior launches but only four days: still no prompt.
        launchedBefore(8, 4);
        SimulatedDevice.launch();
        assertNull(rateDialog());

        // Eight prior launches and six days: this ninth launch prompts.
        launchedBefore(8, 6);
        SimulatedDevice.launch();
        AlertDialog dialog = rateDialog();
        assertEquals("Share your experience!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("RATE 5 STARS", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("REMIND ME LATER", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void rateOpensTheStorePageAndNeverAsksAgain() throws Exception {
        launchedBefore(8, 6);
        MainActivity activity = SimulatedDevice.launch();
        AlertDialog dialog = rateDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SimulatedDevice.settle();
        assertFalse(dialog.isShowing());
        assertTrue(pref.getBoolean("dontshowagain", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.torrodor.appshare", store.getDataString());

        // Count and days would still qualify, but the never-again flag keeps this launch quiet.
        SimulatedDevice.launch();
        assertNull(rateDialog());
    }

    @Test
    public void remindLaterRestartsTheFiveDays() throws Exception {
        launchedBefore(8, 6);
        SimulatedDevice.launch();
        // Taken after the launch and before the click, so a date reset at click time must be at or
        // after it.
        long clicked = System.currentTimeMillis();
        AlertDialog dialog = rateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        SimulatedDevice.settle();
        assertFalse(dialog.isShowing());
        assertTrue(pref.getLong("date_firstlaunch", 0) >= clicked);

        SimulatedDevice.launch();
        assertNull(rateDialog());
        // The count went 8 to 9 to 10 over the two launches; only the reset date keeps the second
        // launch from prompting.
        assertEquals(10, pref.getLong("launch_count", 0));
    }
}

/*
 * Tests the way into and through the settings screen. The settings entry in every tab's menu
 * starts SettingsActivity. Its list shows two rows, each with text and an icon, and the rows start
 * the expected view and share intents. The toolbar's navigation button finishes the activity.
 */
package com.torrodor.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The store address for this app's package, expected from both the rate row and the share row.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.torrodor.appshare";

    @Test
    public void everyTabsMenuOpensSettings() throws Exception {
        MainActivity activity = SimulatedDevice.launch();
        for (int tab = 0; tab < 3; tab++) {
            SimulatedDevice.show(activity, tab);
            SimulatedDevice.menu(activity).performIdentifierAction(R.id.action_settings, 0);
            // getNextStartedActivity consumes the intent, so each loop round sees only its own
            // tab's start.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void rowsRateAndShareTheAppAndTheArrowCloses() {
        SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);
        ListView list = activity.findViewById(R.id.list);
        String[] names = {"Rate App", "Share App"};
        assertEquals(names.length, list.getAdapter().getCount());
        for (int row = 0; row < names.length; row++) {
            View view = list.getChildAt(row);
            assertEquals(names[row], ((TextView) view.findViewById(R.id.text)).getText().toString());
            assertNotNull(((ImageView) view.findViewById(R.id.img)).getDrawable());
        }

        // performItemClick calls the item click listener directly, with position 0 and id 0.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE_PAGE, rate.getDataString());

        list.performItemClick(list.getChildAt(1), 1, 0);
        // The started intent is the chooser; the share intent itself is carried in its
        // EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));

        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        // Clicks every ImageButton child of the toolbar, including the navigation arrow; after
        // that the activity must be finishing.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}

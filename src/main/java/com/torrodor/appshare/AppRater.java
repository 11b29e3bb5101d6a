package com.torrodor.appshare;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

public class AppRater extends Activity{
    /**
     * Counts launches and shows the rate dialog once the app has been launched
     * at least 9 times and 5 days have passed since the first launch.
     */
    public static void showRateDialogIfNeeded(final Context mContext) {
        //Shared Preferences reference
        SharedPreferences pref = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);

        //Get dontshowagain boolean value, default value is false
        boolean dontshowagain = pref.getBoolean("dontshowagain", false);
        // Once dontshowagain is set, nothing is counted or written again.
        if (dontshowagain) {
            return;
        }

        //Shared Preferences editor reference
        SharedPreferences.Editor editor = pref.edit();

        //Get launch_count value, increment this value each time showRateDialogIfNeeded method call
        long launch_count = pref.getLong("launch_count", 0) + 1;
        // This change is only staged. It is persisted by apply() below, or by a dialog button that
        // commits the same editor.
        editor.putLong("launch_count", launch_count);

        //Get date_firstlaunch value
        Long date_firstLaunch = pref.getLong("date_firstlaunch", 0);

        // 0 means no first-launch date has been stored yet, so this launch becomes the first one.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        //Check show rate dialog criteria here and display the dialog.
        if (launch_count >= 9 && (System.currentTimeMillis() >= date_firstLaunch + (5 * 24 * 60 * 60 * 1000))) {
            // The wait is 5*24*60*60*1000 = 432,000,000 ms, which still fits in an int. Both
            // conditions must hold: at least nine launches and at least that much time since the
            // first launch.
            showRateDialog(mContext, editor);
        }

        editor.apply();
    }

    /**
     * Builds and shows the dialog, then restyles its message and buttons. Those views are looked
     * up only after show(), because the dialog creates its content when shown.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);

        builder.setTitle("Share your experience!");
        builder.setMessage("Hi, please take a moment to rate the app and your feedback to support more new features. :)");
        builder.setPositiveButton("RATE 5 STARS", new RateAppListener(editor, mContext));
        builder.setNegativeButton("REMIND ME LATER", new RemindLaterListener(editor));
        AlertDialog customDialog = builder.create();
        customDialog.show();

        TextView messageView = (TextView) customDialog.findViewById(android.R.id.message);
        Button rateButton = (Button) customDialog.findViewById(android.R.id.button1);
        Button remindLaterButton = (Button) customDialog.findViewById(android.R.id.button2);
        rateButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        remindLaterButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        rateButton.setTypeface(Typeface.DEFAULT_BOLD);
        remindLaterButton.setTypeface(Typeface.DEFAULT_BOLD);
        messageView.setTextSize(15.0f);
        rateButton.setTextSize(13.0f);
        remindLaterButton.setTextSize(13.0f);
    }

}

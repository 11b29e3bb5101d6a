/*
 * Handles taps on the settings list by row position. Both rows build the store-page address from
 * the running package's name: row 0 views it, and row 1 sends it as plain text through a chooser.
 */
package com.torrodor.appshare;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Row 0 ("Rate App") opens this app's store page; row 1 ("Share App") shares a link to it.
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsActivity activity;

    SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String appUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // Positions other than 0 and 1 reach default and do nothing.
        switch (position) {
            case 0:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                break;
            case 1:
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, appUrl);
                // The started intent is the chooser; SettingsActivityTest reads the send intent
                // back from the chooser's EXTRA_INTENT.
                activity.startActivity(Intent.createChooser(i, "Share using"));
                break;
            default:
                break;
        }
    }
}

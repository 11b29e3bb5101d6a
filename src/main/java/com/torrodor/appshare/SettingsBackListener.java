/*
 * Finishes the settings activity when the toolbar's navigation icon is clicked.
 */
package com.torrodor.appshare;

import android.view.View;

class SettingsBackListener implements View.OnClickListener {

    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}

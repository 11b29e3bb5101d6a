/*
 * Handles the remind-later button by setting the stored first-launch time to now, so the five-day
 * wait checked in AppRater starts over, then commits and closes the dialog.
 */
package com.torrodor.appshare;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class RemindLaterListener implements DialogInterface.OnClickListener {

    final SharedPreferences.Editor editor;

    RemindLaterListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        editor.putLong("date_firstlaunch", System.currentTimeMillis());
        editor.commit();
        dialog.cancel();
    }
}

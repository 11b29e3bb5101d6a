/*
 * Handles a click on the rate dialog's button: it stores a flag so the prompt is never shown
 * again, then opens this app's store page and closes the dialog.
 */
package com.torrodor.appshare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stops the rate dialog for good and opens the app's store page.
 */
final class RateAppListener implements DialogInterface.OnClickListener {

    final SharedPreferences.Editor editor;
    final Context context;

    RateAppListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // commit() writes to disk before returning, so the flag is already stored when the store
        // activity starts; AppRaterTest reads it right after the click.
        editor.putBoolean("dontshowagain", true);
        editor.commit();
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        dialog.cancel();
    }
}

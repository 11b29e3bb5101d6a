/*
 * Handles the location dialog's OK: closes the dialog, then starts the backup of the selected apps
 * on the fragment.
 */
package com.torrodor.appshare.applist;

import android.content.DialogInterface;

class LocationDialogListener implements DialogInterface.OnClickListener{
    final BackupFragment fragment;
    LocationDialogListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.startBackup();
    }

}

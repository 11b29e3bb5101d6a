/*
 * On a tap of the floating button, requests an interstitial ad and at once shows the backup
 * location dialog.
 */
package com.torrodor.appshare.applist;

import android.view.View;

class BackupClickListener implements View.OnClickListener{
    final BackupFragment fragment;

    BackupClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadInterstitialAd();
        fragment.showLocationDialog();
    }
}

/*
 * On a Share APK tap, starts loading an interstitial, then queues and shares each checked app's
 * APK.
 */
package com.torrodor.appshare.applist;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final AppListFragment owner;

    ShareClickListener(AppListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.loadInterstitialAd();
        owner.shareSelectedApks();
    }
}

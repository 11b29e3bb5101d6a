/*
 * Shows the fragment's interstitial as soon as it has loaded, and does nothing when loading fails.
 */
package com.torrodor.appshare.applist;

import com.google.android.gms.ads.AdListener;

class BackupAdListener extends AdListener {
    final BackupFragment fragment;
    BackupAdListener(BackupFragment fragment) {
        this.fragment = fragment;
    }
    // Shows the interstitial ad
    @Override
    public void onAdLoaded() {
        fragment.interstitialAd.show();
    }
    @Override
    public void onAdFailedToLoad(int errorCode){}

}

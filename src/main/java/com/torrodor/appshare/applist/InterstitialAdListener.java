/*
 * Shows the fragment's interstitial as soon as it loads; a failed load is ignored, and sharing
 * runs either way.
 */
package com.torrodor.appshare.applist;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final AppListFragment owner;

    InterstitialAdListener(AppListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onAdLoaded() {
        owner.interstitial.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

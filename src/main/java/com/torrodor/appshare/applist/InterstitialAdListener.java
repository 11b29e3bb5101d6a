package com.torrodor.appshare.applist;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2 {
    final AppListFragment owner;

    InterstitialAdListener(AppListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void a() {
        owner.interstitial.a();
    }

    /**
     * Load errors are ignored, so sharing never waits on the ad.
     */
    @Override
    public void a(int errorCode) {
    }
}

package com.torrodor.appshare.applist;

import android.support.v7.widget.az;

class ZSearchQueryListener implements az {
    final UninstallFragment owner;

    ZSearchQueryListener(UninstallFragment fragment) {
        owner = fragment;
    }

    /**
     * Returns false for every string and leaves the list as it is.
     */
    @Override
    public boolean a(String s) {
        return false;
    }
}

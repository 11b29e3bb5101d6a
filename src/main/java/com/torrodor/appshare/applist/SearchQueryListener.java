package com.torrodor.appshare.applist;

import android.support.v7.widget.az;

class SearchQueryListener implements az {
    final AppListFragment owner;

    SearchQueryListener(AppListFragment appListFragment) {
        owner = appListFragment;
    }

    @Override
    public boolean a(String s) {
        return false;
    }
}

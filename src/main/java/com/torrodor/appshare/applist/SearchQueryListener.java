package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final AppListFragment owner;

    SearchQueryListener(AppListFragment appListFragment) {
        owner = appListFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters the rows as the text changes: a case-insensitive substring of the label.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (owner.appAdapter != null) owner.appAdapter.filterApps(newText);
        return false;
    }
}

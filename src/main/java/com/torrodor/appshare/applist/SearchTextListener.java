package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;

/**
 * Query listener for the backup list. The shown callback does nothing and returns false.
 */
class SearchTextListener implements SearchView.OnQueryTextListener {
    final BackupFragment fragment;

    SearchTextListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        return false;
    }

    /**
     * Filters the rows as the text changes: a case-insensitive substring of the label.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (fragment.adapter != null) fragment.adapter.filterApps(newText);
        return false;
    }
}

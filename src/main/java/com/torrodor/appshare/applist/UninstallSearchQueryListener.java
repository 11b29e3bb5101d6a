/*
 * Passes each change of the Uninstall tab's search text to the fragment's adapter, so rows filter
 * as the user types.
 */
package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;

class UninstallSearchQueryListener implements SearchView.OnQueryTextListener {
    final UninstallFragment owner;

    UninstallSearchQueryListener(UninstallFragment fragment) {
        owner = fragment;
    }

    /**
     * Returns false for every string and leaves the list as it is.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    /**
     * Filters the rows as the text changes: a case-insensitive substring of the label.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // Skipped while the adapter is still null before the first load. Returning false leaves
        // the SearchView's own default handling in place.
        if (owner.adapter != null) owner.adapter.filter(newText);
        return false;
    }
}

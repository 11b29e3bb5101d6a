/*
 * Resets the Uninstall tab's search when its close button is tapped: it clears the query, restores
 * the full list and collapses the search view.
 */
package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;
import android.view.View;

class UninstallSearchCloseListener implements View.OnClickListener {
    final SearchView searchView;
    final UninstallFragment screen;

    UninstallSearchCloseListener(UninstallFragment fragment, SearchView searchView) {
        screen = fragment;
        this.searchView = searchView;
    }

    /**
     * The field is emptied first. Then filter("") brings back every loaded app, because an empty
     * query skips matching.
     */
    @Override
    public void onClick(View view) {
        searchView.setQuery("",false);
        // The adapter is null until the tab's list has loaded; MainActivityTest taps close before
        // any load finishes and expects no crash.
        if (screen.adapter != null) screen.adapter.filter("");
        searchView.onActionViewCollapsed();
    }
}

/*
 * On a tap of the search close button, empties the query without submitting it, clears the adapter
 * filter once a list is loaded, and collapses the search view.
 */
package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;
import android.view.View;

class SearchCloseListener implements View.OnClickListener {
    final BackupFragment fragment;
    final SearchView searchView;
    SearchCloseListener(BackupFragment fragment,SearchView searchView){
        this.fragment = fragment;
        this.searchView = searchView;
    }
    @Override
    public void onClick(View view) {

        searchView.setQuery("",false);
        if (fragment.adapter != null) fragment.adapter.filterApps("");
        searchView.onActionViewCollapsed();

    }

}

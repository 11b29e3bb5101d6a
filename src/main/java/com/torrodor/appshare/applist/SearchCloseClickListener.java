package com.torrodor.appshare.applist;

import android.support.v7.widget.SearchView;
import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchView searchView;
    final AppListFragment fragment;

    SearchCloseClickListener(AppListFragment appListFragment, SearchView searchView) {
        fragment = appListFragment;
        this.searchView = searchView;
    }

    @Override
    public void onClick(View v) {
        // Empties the field, then passes "" to filterApps. appAdapter is set only after a load
        // task has finished; before that there is nothing to filter.
        searchView.setQuery("", false);
        if (fragment.appAdapter != null) fragment.appAdapter.filterApps("");
        searchView.onActionViewCollapsed();
    }
}

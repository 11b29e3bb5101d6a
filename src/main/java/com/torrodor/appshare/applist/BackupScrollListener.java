/*
 * Hides the fragment's floating button while the list is dragged or flung and shows it when
 * scrolling is idle; onScroll does nothing.
 */
package com.torrodor.appshare.applist;

import android.view.View;
import android.widget.AbsListView;

class BackupScrollListener implements AbsListView.OnScrollListener {

    final BackupFragment fragment;

    BackupScrollListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
    }
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any state other than the three named ones also shows the button, so an unlisted state
        // never leaves it hidden.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.fab.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.fab.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.fab.setVisibility(View.GONE);
                break;
            default:
                fragment.fab.setVisibility(View.VISIBLE);
                break;
        }
    }

}

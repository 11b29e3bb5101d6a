package com.torrodor.appshare.applist;

import android.view.View;
import android.widget.AbsListView;

/**
 * Hides the button while the list moves and shows it again when scrolling stops.
 */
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
        switch (scrollState) {
            // 0, 1 and 2 are AbsListView's SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL and
            // SCROLL_STATE_FLING.
            case 0:
                fragment.fab.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.fab.setVisibility(View.GONE);
                break;
            case 2:
                fragment.fab.setVisibility(View.GONE);
                break;
            default:
                fragment.fab.setVisibility(View.VISIBLE);
                break;
        }
    }

}

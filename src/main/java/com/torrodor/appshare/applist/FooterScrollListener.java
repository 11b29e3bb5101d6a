/*
 * Hides the share button while the list is dragged or flung, and shows it again when scrolling
 * stops. On each scroll callback where the button isn't visible and no chain is running, it passes
 * the button, a FooterAnimationListener and the footer toolbar to a_2 calls.
 */
package com.torrodor.appshare.applist;

import android.view.View;
import android.widget.AbsListView;

import com.a.a.a_2;
import com.torrodor.appshare.R;

class FooterScrollListener implements AbsListView.OnScrollListener {
    final AppListFragment fragment;
    final View footerView;

    FooterScrollListener(AppListFragment appListFragment, View rootView) {
        fragment = appListFragment;
        footerView = rootView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // footerBusy stops a second chain from starting while one runs; the
        // FooterAnimationListener passed in sets and clears it.
        if(fragment.shareFab.getVisibility() != View.VISIBLE && !fragment.footerBusy) {
            a_2.a(fragment.shareFab).a(new FooterAnimationListener(this)).b(footerView.findViewById(R.id.toolbar_footer));
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.shareFab.setVisibility(View.VISIBLE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.shareFab.setVisibility(View.GONE);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.shareFab.setVisibility(View.GONE);
                break;
            // Any other scroll state shows the button.
            default:
                fragment.shareFab.setVisibility(View.VISIBLE);
                break;
        }
    }
}

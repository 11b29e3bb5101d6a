/*
 * On a Share Link tap, opens one text share chooser per checked app, each carrying its Play Store
 * link.
 */
package com.torrodor.appshare.applist;

import android.view.View;

class ShareLinksClickListener implements View.OnClickListener {
    final AppListFragment owner;

    ShareLinksClickListener(AppListFragment appListFragment) {
        owner = appListFragment;
    }

    @Override
    public void onClick(View v) {
        owner.shareLinks();
    }
}

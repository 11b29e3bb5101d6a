package com.torrodor.appshare.applist;

import android.support.v7.widget.az;

/**
 * Query listener for the backup list. The shown callback does nothing and returns false.
 */
class SearchTextListener implements az {
    final BackupFragment fragment;

    SearchTextListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(String query){
        return false;
    }

}

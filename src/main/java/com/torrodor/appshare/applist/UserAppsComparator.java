/*
 * Orders AppInfo items by label for LoadUserAppsTask's sort; compare passes straight to
 * compareByLabel.
 */
package com.torrodor.appshare.applist;

import com.torrodor.appshare.Utils.AppInfo;

import java.util.Comparator;

class UserAppsComparator implements Comparator<AppInfo> {

    final LoadUserAppsTask owner;
    UserAppsComparator(LoadUserAppsTask loadingTask){
        owner = loadingTask;
    }

    @Override
    public int compare(AppInfo app1, AppInfo app2) {
        return compareByLabel(app1, app2);
    }

    public int compareByLabel(AppInfo app1, AppInfo app2){
        // String.compareTo is case-sensitive by character code, so "Zebra" sorts before "apple"
        // because 'Z' is 90 and 'a' is 97.
        return app1.name.compareTo(app2.name);
    }
}

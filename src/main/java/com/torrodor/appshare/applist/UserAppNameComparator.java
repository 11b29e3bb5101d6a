/*
 * Sorts AppInfo entries by label with the case-sensitive String.compareTo, so "Zoom" comes before
 * "apple"; compare does not use the held load task.
 */
package com.torrodor.appshare.applist;

import com.torrodor.appshare.Utils.AppInfo;

import java.util.Comparator;

class UserAppNameComparator implements Comparator<AppInfo> {

    final UserAppsLoadTask loadTask;

    UserAppNameComparator(UserAppsLoadTask loadTask) {
        this.loadTask = loadTask;
    }
    @Override
    public int compare(AppInfo p1, AppInfo p2) {
        return compareNames(p1,p2);
    }
    public int compareNames(AppInfo p1, AppInfo p2) {
        return p1.name.compareTo(p2.name);
    }

}

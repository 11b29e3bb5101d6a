package com.torrodor.appshare.applist;

import com.torrodor.appshare.Utils.AppInfo;

import java.util.Comparator;

class AllAppsAdsComparator implements Comparator {

    final LoadAllAppsAdsTask owner;
    AllAppsAdsComparator(LoadAllAppsAdsTask loadingtask){
        owner = loadingtask;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareByLabel((AppInfo) obj, (AppInfo) obj1);
    }

    /**
     * String.compareTo is case-sensitive by char code, so "Zoom" sorts before "apple". A null name
     * throws.
     */
    public int compareByLabel(AppInfo app1, AppInfo app2){
        return app1.name.compareTo(app2.name);
    }
}

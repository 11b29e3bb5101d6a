/*
 * Loads installed packages into the backup fragment's list, skipping system apps, then sorts the
 * list by label and sets a new adapter on the fragment's list view. The package scan and icon
 * loading run on the background thread. The sort and the adapter swap run in onPostExecute on the
 * UI thread, with no progress dialog.
 */
package com.torrodor.appshare.applist;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.torrodor.appshare.Utils.AppInfo;
import com.torrodor.appshare.Utils.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;

class UserAppsLoadTask extends AsyncTask<Void,Void,Void>{

    final BackupFragment fragment;

    UserAppsLoadTask(BackupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected Void doInBackground(Void... params) {
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // fragment.packages keeps the full package list, system apps included; only appItems is
        // filtered.
        fragment.packages = packageManager.getInstalledPackages(0);
        // A new list is filled on the background thread, so the shown adapter's list stays as it
        // is; the adapter built later is given the new list.
        fragment.appItems = new ArrayList<>();
        for (int i = 0; i < fragment.packages.size(); i++) {
            // FLAG_SYSTEM is bit 0, so flags of 0x1 or 0x81 or any other odd value skip the
            // package, and even values keep it.
            if ((fragment.packages.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                continue;
            }
            PackageInfo packageInfo = fragment.packages.get(i);
            AppInfo appInfo = new AppInfo();
            appInfo.name = packageInfo.applicationInfo.loadLabel(fragment.getActivity().getPackageManager()).toString();
            appInfo.packageName = packageInfo.packageName;
            appInfo.versionName = packageInfo.versionName;
            appInfo.versionCode = packageInfo.versionCode;
            appInfo.icon = packageInfo.applicationInfo.loadIcon(fragment.getActivity().getPackageManager());
            fragment.appItems.add(appInfo);
        }
        return null;
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The sort runs on the UI thread just before the adapter is built, so the new adapter
        // receives rows already in label order.
        Collections.sort(fragment.appItems, new UserAppNameComparator(this));
        fragment.adapter = new AppListAdapter(fragment.getActivity(), fragment.appItems);
        fragment.listView.setAdapter(fragment.adapter);
    }
}

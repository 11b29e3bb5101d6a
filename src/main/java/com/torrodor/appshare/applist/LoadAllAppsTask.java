/*
 * Loads every installed package, system apps included, into AppListFragment's apps on a worker
 * thread, behind a progress dialog. onPreExecute shows the dialog and doInBackground builds one
 * AppInfo per package. onPostExecute then dismisses the dialog, sorts by label and sets a new
 * AppListAdapter on the list view.
 */
package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.torrodor.appshare.Utils.AppInfo;
import com.torrodor.appshare.Utils.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;

class LoadAllAppsTask extends AsyncTask<Void, Void, Void> {
    final AppListFragment owner;

    LoadAllAppsTask(AppListFragment fragment) {
        owner = fragment;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadApps(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showApps(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Kept on the fragment so showApps can dismiss it; a touch outside the dialog doesn't
        // close it.
        owner.progressDialog = new ProgressDialog(owner.getActivity());
        owner.progressDialog.setMessage("Loading...");
        owner.progressDialog.setIndeterminate(true);
        owner.progressDialog.setCanceledOnTouchOutside(false);
        owner.progressDialog.show();
    }

    /**
     * Runs on the worker thread. owner.apps gets a new list, so the one the shown adapter holds
     * stays as it is.
     */
    protected Void loadApps(Void[] params) {
        // owner.packages is replaced as well, with the full list including system apps.
        owner.packages =  owner.getActivity().getPackageManager().getInstalledPackages(0);
        owner.apps = new ArrayList<>();
        for(int i =0;i<owner.packages.size();i++){
            PackageInfo curEntry =  owner.packages.get(i);
            AppInfo app = new AppInfo();
            // Label and icon are loaded through the package manager for each package, which is why
            // this loop runs off the UI thread.
            app.name = curEntry.applicationInfo.loadLabel(owner.getActivity().getPackageManager()).toString();
            app.packageName = curEntry.packageName;
            // The version is kept in versionName and versionCode. Ordering uses only
            // the name.
            app.versionName = curEntry.versionName;
            app.versionCode = curEntry.versionCode;
            app.icon = curEntry.applicationInfo.loadIcon(owner.getActivity().getPackageManager());
            owner.apps.add(app);
        }
        return null;
    }

    protected void showApps(Void result) {
        // Runs on the main thread after doInBackground, so the dialog and list view can be touched
        // here.
        super.onPostExecute(result);
        owner.progressDialog.dismiss();
        // Sorted before the adapter is made, so the adapter starts with rows in label order.
        Collections.sort(owner.apps, new AllAppsComparator(this));
        // owner.appAdapter is replaced, so search and both share paths now work on this list.
        owner.appAdapter = new AppListAdapter(owner.getActivity(), owner.apps);
        owner.listView.setAdapter(owner.appAdapter);
    }

}

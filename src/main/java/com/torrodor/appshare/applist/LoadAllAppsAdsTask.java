/*
 * Loads every installed package, system apps included, into UninstallFragment's appItems on a
 * worker thread, behind a progress dialog. onPreExecute shows the dialog and doInBackground builds
 * one AppInfo per package. onPostExecute then dismisses the dialog, sorts by label and sets a new
 * AdAppListAdapter on the list view.
 */
package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;

import com.torrodor.appshare.Utils.AdAppListAdapter;
import com.torrodor.appshare.Utils.AppInfo;

import java.util.ArrayList;
import java.util.Collections;

class LoadAllAppsAdsTask extends AsyncTask<Void, Void, Void> {
    final UninstallFragment owner;

    LoadAllAppsAdsTask(UninstallFragment fragment) {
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
     * Runs on the worker thread. appItems gets a new list, so the one the current adapter shows
     * stays as it is.
     */
    protected Void loadApps(Void[] params) {
        // owner.packages is replaced as well, with the full list including system apps.
        owner.packages =  owner.getActivity().getPackageManager().getInstalledPackages(0);
        owner.appItems = new ArrayList<>();
        for(int i =0;i<owner.packages.size();i++) {
            PackageInfo curEntry = owner.packages.get(i);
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
            owner.appItems.add(app);
        }
        return null;
    }

    protected void showApps(Void result) {
        // Runs on the main thread after doInBackground, so the dialog and list view can be touched
        // here.
        super.onPostExecute(result);
        owner.progressDialog.dismiss();
        // Sorting happens before the adapter is made, so its allApps copy is in label order and
        // filtering keeps that order.
        Collections.sort(owner.appItems, new AllAppsAdsComparator(this));
        // The adapter holds appItems itself, so its filter edits this list in place.
        owner.adapter = new AdAppListAdapter(owner.getActivity(), owner.appItems);
        owner.listView.setAdapter(owner.adapter);
    }

}

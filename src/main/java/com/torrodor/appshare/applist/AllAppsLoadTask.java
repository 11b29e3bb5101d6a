/*
 * Loads every installed package, system apps included, into the backup fragment's list and shows
 * it sorted by label. onPreExecute shows a progress dialog on the UI thread that a touch outside
 * does not close. doInBackground replaces the fragment's packages and appItems. onPostExecute then
 * dismisses the dialog, sorts the new list and sets a fresh adapter on the fragment's list view.
 */
package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.torrodor.appshare.Utils.AppInfo;
import com.torrodor.appshare.Utils.AppListAdapter;

import java.util.ArrayList;
import java.util.Collections;

class AllAppsLoadTask extends AsyncTask<Void,Void,Void> {

    ProgressDialog progressDialog;
    final BackupFragment fragment;

    AllAppsLoadTask(BackupFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }
    @Override
    protected Void doInBackground(Void... params) {
        PackageManager packageManager = fragment.getActivity().getPackageManager();
        // Flags 0 asks for no extra package details; only the labels, names, versions and icons
        // below are read.
        fragment.packages = packageManager.getInstalledPackages(0);
        // A new list is built here, so the adapter already shown keeps its own list until
        // onPostExecute gives the list view a new adapter.
        fragment.appItems = new ArrayList<>();
        for (int i = 0; i < fragment.packages.size(); i++) {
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
        progressDialog.dismiss();
        // The sort runs on the UI thread before the adapter is built, so the new adapter gets rows
        // already in label order.
        Collections.sort(fragment.appItems, new AllAppNameComparator(this));
        fragment.adapter = new AppListAdapter(fragment.getActivity(), fragment.appItems);
        fragment.listView.setAdapter(fragment.adapter);
    }
}

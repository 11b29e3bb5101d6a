package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Copies one app's APK on a background thread. A progress dialog stays up meanwhile and cannot be
 * dismissed by touching outside it.
 */
class BackupTask extends AsyncTask<Void,Void,Void> {

    ProgressDialog progressDialog;
    final BackupFragment fragment;
    // Taken when the task is created, since the fragment reuses these for the next selected app
    final ArrayList<String> apkPaths;
    final String appName;
    boolean copied;

    BackupTask(BackupFragment fragment) {
        this.fragment = fragment;
        this.apkPaths = new ArrayList<>(fragment.apkPaths);
        this.appName = fragment.appName;
    }
    @Override
    protected Void doInBackground(Void... params) {
        // Uses the task's own copies, never the fragment fields, which may already hold the next
        // app.
        copied = fragment.copyApks(apkPaths,appName);
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(fragment.getActivity());
        progressDialog.setMessage("Backup in progress...");
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        progressDialog.dismiss();
        // copyApks copies nothing for an app without a matched path, or when it prints an error.
        Toast.makeText(fragment.getActivity(),copied ? "Backup Complete" : "Backup Failed",Toast.LENGTH_SHORT).show();
    }
}

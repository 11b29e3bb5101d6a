/*
 * Lists installed apps, lets the user pick some and copies each picked app's APK file to a backup
 * folder on external storage. onCreateView starts a load task that fills packages, appItems and
 * adapter. The floating button requests an ad and opens a location dialog whose OK calls
 * startBackup. startBackup puts each picked app's source path in apkPaths and its label in
 * appName, and a BackupTask copies both before the next app overwrites them, then calls copyApks
 * off the UI thread.
 */
package com.torrodor.appshare.applist;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrodor.appshare.MyApplication;
import com.torrodor.appshare.R;
import com.torrodor.appshare.SettingsActivity;
import com.torrodor.appshare.TrackerType;
import com.torrodor.appshare.Utils.AppInfo;
import com.torrodor.appshare.Utils.AppListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BackupFragment extends Fragment {

    ListView listView;
    FloatingActionButton fab;
    List<PackageInfo> packages;
    /**
     * Replaced, not cleared, by each load task, so an adapter keeps the list it was built with.
     */
    ArrayList<AppInfo> appItems = new ArrayList<>();
    /**
     * Null until the first load task finishes; the search listeners check for this.
     */
    AppListAdapter adapter;
    /**
     * Label of the app being handled; startBackup sets it just before creating each BackupTask,
     * which copies it.
     */
    String appName;
    InterstitialAd interstitialAd;
    /**
     * Static and set in each onCreateView, so startBackup uses the package manager from the most
     * recent onCreateView.
     */
    private static PackageManager packageManager = null;
    private String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.backup_layout, container, false);
        setHasOptionsMenu(true);
        listView = (ListView) rootView.findViewById(R.id.list);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        packageManager = getActivity().getPackageManager();
        // Starts with user apps only, the same load the hideapps menu item restarts.
        new UserAppsLoadTask(this).execute();

        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(adUnitId);
        // Hides the floating button while the list scrolls and shows it again when scrolling
        // stops.
        listView.setOnScrollListener(new BackupScrollListener(this));
        fab.setOnClickListener(new BackupClickListener(this));
        return rootView;
    }

    /**
     * Called by the location dialog's OK button; starts one BackupTask for each returned app whose
     * selected flag is set, and shows a toast when the returned list is empty.
     */
    public void startBackup(){
        if(adapter.getSelectedApps().size()>0){
            for(AppInfo appInfo:adapter.getSelectedApps()){
                if(appInfo.selected){
                    String packageName = appInfo.packageName;
                    appName = appInfo.name;
                    // Cleared for each app so each task gets only this app's path; BackupTask
                    // copies the list in its constructor, so clearing here does not touch a task
                    // already created.
                    apkPaths.clear();
                    for (ApplicationInfo app : packageManager.getInstalledApplications(0)) {
                        // FLAG_SYSTEM is bit 0, so this test is true exactly when that bit is set,
                        // and system apps are never matched here.
                        if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                            continue;
                        // Matches on the exact package name; with no match apkPaths stays empty.
                        if (app.packageName.equals(packageName)) {
                            apkPaths.add(app.sourceDir);
                            break;
                        }
                    }
                    new BackupTask(this).execute();
                }
            }
        }
        else{
            Toast.makeText(getActivity(),"No apps selected.",Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Scratch list of source paths for the app startBackup is handling; it holds at most one entry
     * because the search loop breaks on the first match.
     */
    ArrayList<String> apkPaths = new ArrayList<>();

    /**
     * Runs on BackupTask's background thread. Every path is written to the same fileName.apk, so a
     * later path replaces an earlier one. An error is printed and the loop continues with the next
     * path. Returns whether a path was copied.
     */
    public boolean copyApks(ArrayList<String> filesArray,String fileName) {
        boolean copied = false;
        for(String path:filesArray){
            File source = new File(path);
            try {
                Log.d("file_name--"," "+fileName);

                File backupDir = new File(Environment.getExternalStorageDirectory().toString() + "/ShareApps/Backups");
                backupDir.mkdirs();
                // The label is used as the file name unchanged, so two apps with the same label
                // write the same file.
                File backupFile = new File(backupDir.getPath()+"/"+fileName+".apk");
                backupFile.createNewFile();

                // try-with-resources closes both streams even when a read or write throws, before
                // the catch below prints the error.
                try (InputStream input = new FileInputStream(source);
                     OutputStream output = new FileOutputStream(backupFile)) {
                    // Copies in 1024-byte chunks until read returns -1 at end of file, so a
                    // 2500-byte APK takes writes of 1024, 1024 and 452 bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = input.read(buf)) > 0) {
                        output.write(buf, 0, len);
                    }
                }
                System.out.println("File copied.");
                // Set only after both streams have closed without an exception, so a failed later
                // path does not undo an earlier success.
                copied = true;
            }
            catch (FileNotFoundException ex) {
                System.out.println(ex.getMessage() + " in the specified directory.");
            }
            catch(IOException e) {
                System.out.println(e.getMessage());
            }
        }
        return copied;
    }

    public void showLocationDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Backup Location");
        builder.setMessage("All the app backups will be stored in sdcard/shareapps/backup location.");
        builder.setPositiveButton("OK", new LocationDialogListener(this));
        AlertDialog dialog = builder.create();
        dialog.show();

        // The message and button views exist only once show has run, so this styling must follow
        // it.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        Button btn = (Button) dialog.findViewById(android.R.id.button1);
        Button btn2 = (Button) dialog.findViewById(android.R.id.button2);
        btn2.setTextColor(Color.DKGRAY);
        btn.setTextColor(getResources().getColor(R.color.colorPrimary));
        btn.setTypeface(Typeface.DEFAULT_BOLD);
        btn2.setTypeface(Typeface.DEFAULT_BOLD);

        textView.setTextSize(14);
        btn.setTextSize(13);
        btn2.setTextSize(13);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        if(searchView !=null){
            SearchManager searchManager = (SearchManager)
                    getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(
                            getActivity().getComponentName()
                    )
            );
            // Puts any "query" extra from the launching intent into the box without submitting it.
            searchView.setQuery(
                    getActivity().getIntent().getStringExtra("query"),
                    false
            );
        }
        searchView
                .setOnQueryTextListener(
                        new SearchTextListener(this)
                );
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new SearchCloseListener(this, searchView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // hideapps reloads user apps only and systemapps reloads every package, each building a
        // new adapter; action_settings opens SettingsActivity.
        switch (item.getItemId()){
            case R.id.hideapps:
                item.setChecked(true);
                new UserAppsLoadTask(this).execute();
                break;
            case R.id.systemapps:
                item.setChecked(true);
                new AllAppsLoadTask(this).execute();
                break;
            case R.id.action_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends a screen view named "Backup App" to the app's analytics tracker each time the
        // fragment resumes.
        MyApplication application = (MyApplication) getActivity().getApplicationContext();
        Tracker t = application.getTracker(
                TrackerType.APP_TRACKER);
        t.setScreenName("Backup App");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Requests a new interstitial; BackupAdListener shows it once it has loaded.
     */
    final void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new BackupAdListener(this));
    }
}

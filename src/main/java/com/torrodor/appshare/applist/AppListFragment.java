/*
 * Shows installed apps in a list, with a search field, a menu to switch between user apps and all
 * apps, and two share actions. Load tasks build apps and appAdapter off the UI thread, and the
 * search listeners filter appAdapter once it exists. Share Link opens one text chooser per checked
 * app with its Play Store link. Share APK queues install paths in selectedPackages and sends them
 * one at a time: canShare closes while a share is open, and onActivityResult reopens it and sends
 * the next.
 */
package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrodor.appshare.AppRater;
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
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListFragment extends Fragment {

    /* Declarations */
    AppListAdapter appAdapter;
    FloatingActionButton shareFab;
    TextView shareApkButton;
    TextView shareLinkButton;
    ArrayList<AppInfo> apps = new ArrayList<>();
    /**
     * Static, set from the activity in each onCreateView and used by both share paths to look up
     * installed apps.
     */
    private static PackageManager packageManager = null;
    ListView listView;
    /**
     * Replaced by each load task with the installed-package list it read.
     */
    List<PackageInfo> packages;
    ProgressDialog progressDialog;
    InterstitialAd interstitial;
    /**
     * Open while no APK share is in progress; shareApkFile closes it and onActivityResult with
     * request code 1 reopens it.
     */
    boolean canShare = true;
    /**
     * Set true by FooterAnimationListener.a() and false by b(); while it is true,
     * FooterScrollListener starts no new a_2 chain.
     */
    boolean footerBusy;
    /**
     * Holds APK paths or package names, depending on which share path filled it last. Share Link
     * clears it for each app; Share APK clears it once and then queues every checked app's APK.
     */
    ArrayList<String> selectedPackages = new ArrayList<>();
    private String adUnitId = "YOUR_AD_UNIT_ID";
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.activity_main, container, false);
        setHasOptionsMenu(true);
        listView=(ListView)rootView.findViewById(R.id.list);
        shareFab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        shareApkButton = (TextView) rootView.findViewById(R.id.shareapk);
        shareLinkButton = (TextView) rootView.findViewById(R.id.sharelink);
        // Set before any share can run, since both share paths look apps up through it.
        packageManager = getActivity().getPackageManager();
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId(adUnitId);
        AppRater.showRateDialogIfNeeded(getActivity());
        // Loads user apps first; appAdapter stays null until this task's onPostExecute runs.
        new LoadUserAppsTask(this).execute();
        listView.setOnScrollListener(new FooterScrollListener(this, rootView));
        // Each listener keeps this fragment and reads or changes its fields directly.
        shareFab.setOnClickListener(new FabClickListener(this, rootView));
        shareApkButton.setOnClickListener(new ShareClickListener(this));
        shareLinkButton.setOnClickListener(new ShareLinksClickListener(this));
        return rootView;
    }

    /* Helper Methods */

    final void loadInterstitialAd() {
        // Each Share APK tap starts a new load; InterstitialAdListener shows the ad once it
        // arrives.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new InterstitialAdListener(this));
    }

    public void shareLinks(){
        // The list comes from AppListAdapter, and each app's selected flag is still checked before
        // it is shared.
        if(appAdapter.getSelectedApps().size() > 0) {
            for (AppInfo ai : appAdapter.getSelectedApps()) {
                if (ai.selected) {
                    String packageName = ai.packageName;
                    List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
                    // Cleared for each app, so each chooser carries a single link, or none for an
                    // app that isn't matched.
                    selectedPackages.clear();
                    for (ApplicationInfo packageI : packages) {
                        // Skips system apps: FLAG_SYSTEM is bit 0, so the masked flags equal 1
                        // exactly when it is set.
                        if ((packageI.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
                        // Matching is by the exact package name.
                        if (packageI.packageName.equals(packageName)) {
                            selectedPackages.add(ai.packageName);
                            break;
                        }
                    }
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Sharing App Links");
                    // For com.example.app the text becomes the details link ending in
                    // id=com.example.app followed by a newline; an unmatched app gives empty text.
                    String appUrl = "";
                    ArrayList<String> sharedLinks = new ArrayList<>();
                    for (String s : selectedPackages) {
                        sharedLinks.add("https://play.google.com/store/apps/details?id=" + s);
                        Log.d("sharing", s);
                    }
                    for (int j = 0; j < sharedLinks.size(); j++)
                        appUrl = appUrl + sharedLinks.get(j)+"\n";
                    i.putExtra(Intent.EXTRA_TEXT, appUrl);
                    // One chooser is started per selected app, in the adapter's order.
                    startActivity(Intent.createChooser(i, "Share using"));
                }
            }
        }else {
            Toast.makeText(getActivity(), "No apps selected.", Toast.LENGTH_LONG).show();
        }
    }

    public void shareSelectedApks(){
        // The queue is emptied once; each matched install path joins it, and then shareApkFile
        // sends the next one if no share is open.
        if(appAdapter.getSelectedApps().size() >0) {
        // Emptied once before the loop, so paths from earlier taps don't linger, while paths
        // queued in this tap build up.
        selectedPackages.clear();
        for (AppInfo ai : appAdapter.getSelectedApps()) {
            if (ai.selected) {
                String packageName = ai.packageName;
                List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
                for (ApplicationInfo packageI : packages) {
                    if ((packageI.flags & ApplicationInfo.FLAG_SYSTEM) == 1) continue;
                    if (packageI.packageName.equals(packageName)) {
                        // The install path (sourceDir) is queued, not the package name, because
                        // shareApkFile builds a file URI from it.
                        selectedPackages.add(packageI.sourceDir);
                        break;
                    }
                }
                // Called once per checked app; if a share is already open it sends nothing and the
                // path waits in the queue.
                shareApkFile();
                }
            }
        }else {
            Toast.makeText(getActivity(), "No apps selected.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends at most one queued path per call: the first path met while canShare is open goes out
     * and is removed, then canShare closes so the rest stay queued. With three paths queued, the
     * first goes now and the other two follow, one per onActivityResult.
     */
    void shareApkFile() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.setType("application/vnd.android.package-archive");
        Iterator<String> it = selectedPackages.iterator();
        while (it.hasNext()) {
            String s = it.next();
            if (canShare) {
                Toast.makeText(getActivity(), "Sharing "+s, Toast.LENGTH_LONG).show();
                i.putExtra(Intent.EXTRA_SUBJECT, s);
                // EXTRA_STREAM carries a file URI built from the path, and EXTRA_SUBJECT carries
                // the path itself.
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(s)));
                canShare = false;
                // Request code 1 is what onActivityResult checks before reopening canShare.
                startActivityForResult(i, 1);
                it.remove();
            }
        }
    }

    /* Search, settings and clicking Callbacks */

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_main,menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        if(searchView!=null){
            SearchManager searchManager = (SearchManager)
                    getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView.setSearchableInfo(searchManager
                    .getSearchableInfo(getActivity().getComponentName()));
            // Fills the field from the activity intent's "query" extra without submitting it.
            searchView.setQuery(getActivity().getIntent().getStringExtra("query"),false);
        }
        // Typing filters appAdapter through SearchQueryListener; the close button clears the
        // filter through SearchCloseClickListener.
        searchView.setOnQueryTextListener(new SearchQueryListener(this) );
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn) ;
        closeButton.setOnClickListener(new SearchCloseClickListener(this, searchView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // systemapps reloads with every installed package and hideapps reloads without system
        // apps; each task builds a new apps list and a new appAdapter.
        switch(item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(getActivity(),SettingsActivity.class));
                break;
            case R.id.systemapps:
                // The chosen item is marked checked before its reload starts.
                item.setChecked(true);
                new LoadAllAppsTask(this).execute();
                break;
            case R.id.hideapps:
                item.setChecked(true);
                new LoadUserAppsTask(this).execute();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /* Lifecycle Callbacks */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a share started by shareApkFile returns, reopens canShare and sends the next
        // queued APK, if there is one.
        if(requestCode==1) {
            canShare = true;
            Log.d("result", "done   ");
            shareApkFile();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a screen view named "Share App" to the app tracker each time the fragment
        // resumes.
        MyApplication application = (MyApplication) getActivity().getApplicationContext();
        Tracker mTracker = application.getTracker(TrackerType.APP_TRACKER);
        mTracker.setScreenName("Share App");
        mTracker.send((new HitBuilders.ScreenViewBuilder()).build());
    }

}

/*
 * Shows installed apps in a list whose row taps go to UninstallClickListener, using an
 * AdAppListAdapter. onCreateView starts LoadUserAppsAdsTask with this fragment. Menu items restart
 * a load with or without system apps. The search view hands query changes and the close button to
 * their own listeners, and onResume reports a screen view. The fields are package-private so the
 * helpers given this fragment can read and set them.
 */
package com.torrodor.appshare.applist;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.torrodor.appshare.MyApplication;
import com.torrodor.appshare.R;
import com.torrodor.appshare.SettingsActivity;
import com.torrodor.appshare.TrackerType;
import com.torrodor.appshare.Utils.AdAppListAdapter;
import com.torrodor.appshare.Utils.AppInfo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class UninstallFragment extends Fragment {

    ListView listView;
    List<PackageInfo> packages;
    ArrayList<AppInfo> appItems = new ArrayList<>();
    AdAppListAdapter adapter;
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.uninstall_fragment, container, false);
        // Required for onCreateOptionsMenu to be called, which installs the search view and the
        // menu items handled below.
        setHasOptionsMenu(true);

        listView = (ListView) rootView.findViewById(R.id.list);
        // Starts with the user-app load, the same task the hideapps menu item restarts.
        new LoadUserAppsAdsTask(this).execute();
        // Row taps go to UninstallClickListener, which is given this fragment.
        listView.setOnItemClickListener(new UninstallClickListener(this));
        return rootView;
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
                        new UninstallSearchQueryListener(this)
                );
        // Closing the search is handled by UninstallSearchCloseListener, which receives the search
        // view to clear.
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setOnClickListener(new UninstallSearchCloseListener(this,searchView));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // hideapps restarts LoadUserAppsAdsTask and systemapps starts LoadAllAppsAdsTask, each
        // after marking the item checked; action_settings opens SettingsActivity, and the
        // superclass result is returned for every item.
        switch (item.getItemId()){
            case R.id.hideapps:
                item.setChecked(true);
                new LoadUserAppsAdsTask(this).execute();
                break;
            case R.id.systemapps:
                item.setChecked(true);
                new LoadAllAppsAdsTask(this).execute();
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
        // Each resume sends a screen view named "Uninstall Screen" through the app tracker, so
        // returning to this fragment counts again.
        MyApplication application = (MyApplication) getActivity().getApplicationContext();
        Tracker t = application.getTracker(
                TrackerType.APP_TRACKER);
        t.setScreenName("Uninstall Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }
}

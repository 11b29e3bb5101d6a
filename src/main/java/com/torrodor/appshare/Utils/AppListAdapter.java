/*
 * Backs a list of installed apps with checkboxes and inserts one ad banner row at position 3 once
 * more than three apps are shown. apps is the displayed list, which filterApps rebuilds in place
 * from allApps; getItem shifts the rows after the banner by one. AppCheckListener finds each row's
 * AppInfo through getAppInfo and stores the checkbox state on it, and getSelectedApps collects
 * those flags.
 */
package com.torrodor.appshare.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrodor.appshare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class AppListAdapter extends BaseAdapter {

    Context context;
    ArrayList<AppInfo> apps;		//list of installed apps
    ArrayList<AppInfo> allApps;		//back up of an array list of installed apps
    private LayoutInflater inflater;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new AppCheckListener(this);
    String filter;
    AdRequest adRequest;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept, not copied, so filterApps clears and refills it; allApps is
        // the separate copy that filtering starts from.
        this.apps = apps;
        this.allApps = new ArrayList<AppInfo>();
        this.allApps.addAll(apps);
        this.adRequest = new AdRequest.Builder().build();
    }

    /**
     * Example: with 4 apps there are 5 rows: apps 0 to 2, the banner at row 3, and apps.get(3) at
     * row 4. With 3 apps there is no banner.
     */
    @Override
    public int getCount() {
        // With more than three apps, the banner is one extra row.
        return apps.size() > 3 ? apps.size() + 1 : apps.size();
    }

    @Override
    public Object getItem(int position) {
        // The banner row holds no app; the rows below it show the app one place up in the list.
        return position == 3 ? null : apps.get(position > 3 ? position - 1 : position);
    }

    /**
     * Keeps the banner row from being clicked.
     */
    @Override
    public boolean isEnabled(int position) {
        return position != 3;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every call inflates a fresh view and ignores convertView, so a banner view is never reused
     * as an app row, or the reverse.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        final AppListViewHolder holder = new AppListViewHolder(this);

        // Position 3 is the banner row, added once there are more than three apps.
        if (position == 3) {
            view = inflater.inflate(R.layout.banner_ads, parent, false);
            holder.adView = (AdView) view.findViewById(R.id.adView1);
            holder.adView.loadAd(this.adRequest);
        } else {
            view = inflater.inflate(R.layout.app_list, parent, false);

            holder.nameView = (TextView) view.findViewById(R.id.appname);
            holder.iconView = (ImageView) view.findViewById(R.id.appicon);
            holder.checkBox = (CheckBox) view.findViewById(R.id.selected_app);

            // Past the banner this returns the app one place up; for example, row 5 shows
            // apps.get(4).
            AppInfo app = getAppInfo(position);

            holder.nameView.setText(app.name);
            holder.iconView.setImageDrawable(app.icon);
            // The listener is attached before setChecked, so restoring app.selected also fires it,
            // and it writes the same value back.
            holder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            // The listener uses this position, through getAppInfo, to find the matching AppInfo.
            holder.checkBox.setTag(position);
            holder.checkBox.setChecked(app.selected);
        }

        view.setTag(holder);
        return view;
    }

    public AppInfo getAppInfo(int position) {
        return (AppInfo) getItem(position);
    }

    /**
     * Only the filtered list is scanned, so checked apps hidden by the current filter are left
     * out.
     */
    public ArrayList<AppInfo> getSelectedApps() {
        ArrayList<AppInfo> selectedApps = new ArrayList<AppInfo>();

        for(AppInfo app : apps) {
            if (app.selected) {
                selectedApps.add(app);
            }
        }
        return selectedApps;
    }

    /**
     * Names are lowercased before the contains test, so the filter "ma" keeps both "Maps" and
     * "Gmail". An empty string restores every app. The banner row appears or disappears as the
     * count crosses three.
     */
    public void filterApps(String filterString) {
        filter = filterString.toLowerCase(Locale.getDefault());

        if (filterString.length() > 0) {
            apps.clear();
            for (AppInfo app : allApps) {
                if (app.name.toLowerCase(Locale.getDefault()).contains(filter)) {
                    apps.add(app);
                }
            }
        } else {
            apps.clear();
            for (AppInfo app : allApps) {
                apps.add(app);
            }
        }

        notifyDataSetChanged();
    }
}

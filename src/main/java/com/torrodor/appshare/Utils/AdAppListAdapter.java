/*
 * Feeds a ListView with app rows and, once there are more than three apps, a banner ad row at
 * position 3. The list passed in is kept as apps and shown directly, while allApps is a copy taken
 * at construction that filter uses to rebuild apps. Rows past the banner map back one place, so
 * getItem, getAppInfo and getView agree on which app each row shows.
 */
package com.torrodor.appshare.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrodor.appshare.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Locale;

public class AdAppListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;

    /**
     * The caller's own list, not a copy, so filter changes the very list the caller passed in.
     */
    ArrayList<AppInfo> apps;
    /**
     * Every app given at construction; filtering never shrinks it, which lets an empty query bring
     * back all rows.
     */
    ArrayList<AppInfo> allApps;
    String query;
    AdRequest adRequest;

    public AdAppListAdapter(Context c, ArrayList<AppInfo> aps) {
        context = c;
        inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        apps = aps;
        allApps = new ArrayList<>();
        allApps.addAll(aps);
        // Built once here and reused by each banner row that getView creates.
        adRequest = new AdRequest.Builder().build();
    }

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

    @Override
    public boolean isEnabled(int position) {
        // The banner row can't be tapped or selected; every other row can.
        return position != 3;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A fresh holder and a fresh row view are made on each call; the view argument is
        // replaced, not reused.
        ViewHolder holder = new ViewHolder(this);
        // The fourth row shows a banner ad, added once there are more than three apps.
        if(i==3) {
            view = inflater.inflate(R.layout.banner_ads, viewGroup, false);
            holder.adView = (AdView) view.findViewById(R.id.adView1);
            holder.adView.loadAd(adRequest);
        }else{
            view = inflater.inflate(R.layout.app_list, viewGroup, false);
            holder.nameView = (TextView) view.findViewById(R.id.appname);
            holder.iconView = (ImageView) view.findViewById(R.id.appicon);
            holder.checkBox = (CheckBox) view.findViewById(R.id.selected_app);
            // getAppInfo shifts positions past the banner, so with five or more apps position 5
            // reads apps.get(4).
            AppInfo appInfo = getAppInfo(i);
            holder.nameView.setText(appInfo.name);
            holder.iconView.setImageDrawable(appInfo.icon);
            // The app row's check box stays hidden in this list.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public AppInfo getAppInfo(int position) {
        return (AppInfo) getItem(position);
    }

    public void filter(String charText) {
        // Both sides are lowercased with the default locale, so the match is case-insensitive:
        // "Mail" matches the query "AI".
        charText = charText.toLowerCase(Locale.getDefault());
        query = charText;
        // A non-empty query keeps each app whose label contains it; an empty query copies every
        // app from allApps back in, in allApps order.
        if (charText.length() > 0) {
            apps.clear();
            for (AppInfo ai : allApps) {
                if (ai.name.toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    apps.add(ai);
                }
            }
        } else {
            apps.clear();
            for (AppInfo ai : allApps) {
                apps.add(ai);
            }
        }
        // Redraws the list, so getCount is recomputed and the banner row appears or drops out as
        // the count crosses three.
        notifyDataSetChanged();
    }
}

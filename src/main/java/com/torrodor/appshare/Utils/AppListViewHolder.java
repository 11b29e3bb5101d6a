/*
 * Holds the views of one list row. Only adView is set for the banner row, and only the other three
 * are set for app rows.
 */
package com.torrodor.appshare.Utils;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

class AppListViewHolder {

	final AppListAdapter adapter;

	AppListViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
	AdView adView;
	TextView nameView;
	ImageView iconView;
	CheckBox checkBox;
}

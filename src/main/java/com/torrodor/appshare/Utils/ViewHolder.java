/*
 * Holds one row's views for a single getView call, plus the adapter that made it; AdAppListAdapter
 * fills either adView or the three app fields.
 */
package com.torrodor.appshare.Utils;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

class ViewHolder {
    TextView nameView;
    ImageView iconView;
    CheckBox checkBox;
    AdView adView;
    final AdAppListAdapter adapter;

    ViewHolder(AdAppListAdapter adapter) {
        this.adapter = adapter;
    }
}

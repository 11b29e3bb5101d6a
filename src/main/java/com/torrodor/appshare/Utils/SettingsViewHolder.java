/*
 * Caches a settings row's title and icon views, so a recycled row doesn't need to look them up
 * again.
 */
package com.torrodor.appshare.Utils;

import android.widget.ImageView;
import android.widget.TextView;

class SettingsViewHolder {

    final SettingsListAdapter adapter;

    SettingsViewHolder(SettingsListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    ImageView iconView;

}

package com.torrodor.appshare.Utils;

import android.widget.CompoundButton;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AppListAdapter adapter;

    AppCheckListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The tag is the row position set in getView; getAppInfo maps it to the filtered list.
        AppInfo app = adapter.getAppInfo((Integer) view.getTag());
        app.selected = isChecked;
    }

}

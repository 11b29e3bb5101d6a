package com.torrodor.appshare.applist;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.torrodor.appshare.Utils.AppInfo;

/**
 * A tap asks the system to uninstall that row's app, with data such as "package:com.example.app".
 * Positions go to the adapter, which maps rows below the banner to their apps.
 */
class UninstallClickListener implements AdapterView.OnItemClickListener {
    final UninstallFragment screen;

    UninstallClickListener(UninstallFragment fragment) {
        screen= fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        AppInfo curEntry = screen.adapter.getAppInfo(position);
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + curEntry.packageName));
        screen.startActivity(intent);
    }
}

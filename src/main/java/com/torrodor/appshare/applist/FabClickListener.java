/*
 * On a tap of the share button, finds the button and the footer toolbar in the root view and
 * passes them to a_2.a and then to .a.
 */
package com.torrodor.appshare.applist;

import android.view.View;

import com.a.a.a_2;
import com.torrodor.appshare.R;

class FabClickListener implements View.OnClickListener {
    final AppListFragment fragment;
    final View view;

    FabClickListener(AppListFragment appListFragment, View rootView) {
        fragment = appListFragment;
        view = rootView;
    }

    @Override
    public void onClick(View v) {
        a_2.a(view.findViewById(R.id.fab)).a(view.findViewById(R.id.toolbar_footer));
    }
}

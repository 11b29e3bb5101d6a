/*
 * Gives the sliding tab strip one indicator color, read from the activity's resources, for every
 * tab position.
 */
package com.torrodor.appshare;

import com.torrodor.appshare.Utils.TabColorizer;

class MainTabColorizer implements TabColorizer {

    final  MainActivity activity;

    MainTabColorizer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getIndicatorColor(int position) {
        return activity.getResources().getColor(R.color.tabsScrollColor);
    }

}

/*
 * Turns a tab click into a page change: it finds the clicked view's index among the strip's
 * children and moves the ViewPager to that page. A view that isn't in the strip does nothing.
 */
package com.torrodor.appshare.Utils;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}

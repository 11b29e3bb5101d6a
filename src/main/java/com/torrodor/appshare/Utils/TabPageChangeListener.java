/*
 * Keeps the tab strip in step with the ViewPager. During a swipe it moves the indicator and
 * scrolls the strip, and on page selection it updates which tab is marked selected. It also
 * forwards every event to the listener set on SlidingTabLayout, if there is one.
 */
package com.torrodor.appshare.Utils;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    private int scrollState;
    final SlidingTabLayout tabLayout;

    TabPageChangeListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        // Out-of-range pages are ignored, which also keeps onDraw's getChildAt(selectedPosition)
        // valid.
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }

        tabLayout.tabStrip.setSelectedPosition(position, positionOffset);
        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        // The strip scrolls by the same fraction of the current tab's width; an offset of 0.5 on a
        // 200 px tab gives 100 px.
        int extraOffset = (selectedTitle != null)
                ? (int) (positionOffset * selectedTitle.getWidth())
                : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // While the pager is dragging or settling, onPageScrolled already moves the indicator, so
        // this method sets it only when the pager is idle.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.setSelectedPosition(position, 0f);
            tabLayout.scrollToTab(position, 0);
        }

        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        for (int i = 0; i < tabStripChildCount; i++) {
            View tabView = tabLayout.tabStrip.getChildAt(i);
            tabView.setSelected(position == i);
        }

        if (tabLayout.pageChangeListener != null) {
            tabLayout.pageChangeListener.onPageSelected(position);
        }
    }
}

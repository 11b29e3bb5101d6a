package com.torrodor.appshare;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrodor.appshare.applist.AppListFragment;
import com.torrodor.appshare.applist.BackupFragment;
import com.torrodor.appshare.applist.UninstallFragment;

/**
 * This {@link FragmentPagerAdapter} instantiates and provides access to three
 * different {@link android.support.v4.app.Fragment} classes.
 */
class TabsPagerAdapter extends FragmentPagerAdapter {

    final MainActivity mainActivity;
    CharSequence[] titles;
    int tabCount;

    /**
     * @param fm {@link FragmentManager} used by internal the {@link FragmentPagerAdapter}
     * @param titles Titles for each of the different pages
     * @param tabCount Number of different pages
     */
    public TabsPagerAdapter(MainActivity mainActivity, FragmentManager fm, CharSequence[] titles, int tabCount) {
        super(fm);
        this.mainActivity = mainActivity;
        this.titles = titles;
        this.tabCount = tabCount;
    }

    /**
     * Return a {@link android.support.v4.app.Fragment} based on the current position in the {@link FragmentPagerAdapter}
     * @param position An integer indicating the current position in the {@link FragmentPagerAdapter}
     * @return Fragment that will be used to display the tab
     */
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 map to fixed fragments and any other position yields null, so tabCount
        // must stay at 3 or below.
        Fragment fragment = null;
        switch (position) {
            case 0 : fragment = new AppListFragment(); break;
            case 1 : fragment = new BackupFragment(); break;
            case 2 : fragment = new UninstallFragment(); break;
        }

        return fragment;
    }

    /**
     * @param position An integer indicating the current position in the {@link FragmentPagerAdapter}
     * @return The title of the specific tab element
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least tabCount entries, or this index throws.
        return titles[position];
    }

    /**
     * @return Gets the number of tabs in the {@link FragmentPagerAdapter}
     */
    @Override
    public int getCount() {
        return tabCount;
    }


}

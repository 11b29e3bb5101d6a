/*
 * Builds the main screen: a toolbar with an empty title, a ViewPager whose pages come from
 * TabsPagerAdapter, and a SlidingTabLayout that shows one tab per page, colored by
 * MainTabColorizer.
 */
package com.torrodor.appshare;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.torrodor.appshare.Utils.SlidingTabLayout;

public class MainActivity extends AppCompatActivity {

    public ViewPager viewPager;
    private TabsPagerAdapter pagerAdapter;
    SlidingTabLayout slidingTabLayout;
    CharSequence Titles[] = {"Share App", "Backup", "Uninstall"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The Titles array names the tabs, and its length also sets the page count.
        pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager(), Titles, Titles.length);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);

        // This must be set before setViewPager, because tab widths are given weights only while
        // populateTabStrip builds the tabs.
        slidingTabLayout.setDistributeEvenly(true);
        slidingTabLayout.setCustomTabColorizer(new MainTabColorizer(this));
        slidingTabLayout.setViewPager(viewPager);
    }
}

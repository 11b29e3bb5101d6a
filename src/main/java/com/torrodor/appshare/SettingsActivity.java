/*
 * Shows the settings screen: a toolbar whose up arrow finishes the activity, and a list that pairs
 * names from one string array with icons from a typed array, with row clicks going to
 * SettingsItemClickListener.
 */
package com.torrodor.appshare;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import com.torrodor.appshare.Utils.SettingsListAdapter;

public class SettingsActivity extends AppCompatActivity {
        ListView listView;
        SettingsListAdapter settingsAdapter;
        @Override
        protected void onCreate(Bundle bundle)
        {
                super.onCreate(bundle);
                setContentView(R.layout.settings_layout);

                Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setTitle("");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // The navigation click is handled directly on the toolbar, so the up arrow just
                // finishes this activity.
                toolbar.setNavigationOnClickListener(new SettingsBackListener(this));

                Resources resources = getApplicationContext().getResources();

                // SettingsListAdapter matches these two arrays by index, so they need the same
                // order, and the icon array needs at least as many entries as the name array.
                String[] settingsName = resources.getStringArray(R.array.settings_name);
                TypedArray iconField = resources.obtainTypedArray(R.array.settings_icon);

                listView = (ListView) findViewById(R.id.list);
                settingsAdapter = new SettingsListAdapter(this, settingsName, iconField);
                listView.setAdapter(settingsAdapter);
                listView.setOnItemClickListener(new SettingsItemClickListener(this));
        }
}

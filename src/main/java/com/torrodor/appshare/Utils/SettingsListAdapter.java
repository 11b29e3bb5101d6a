/*
 * Shows one settings row per name, with the icon at the same index in the typed array. Recycled
 * row views are reused through a SettingsViewHolder stored in each view's tag.
 */
package com.torrodor.appshare.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrodor.appshare.R;

public class SettingsListAdapter extends BaseAdapter {

    Context context;
    String[] names;
    TypedArray icons;
    private LayoutInflater inflater;

    public SettingsListAdapter(Context context, String[] name, TypedArray icon) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.names = name;
        this.icons = icon;
    }

    @Override
    public int getCount() {
        // The row count comes from names alone, so icons must have at least this many entries.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;
        final SettingsViewHolder holder;

        // A new row is inflated and its child views are looked up once. A recycled row skips both
        // steps and takes the holder from its tag.
        if (convertView == null) {
            holder = new SettingsViewHolder(this);

            view = inflater.inflate(R.layout.settings_list_view, parent, false);

            holder.titleView = (TextView) view.findViewById(R.id.text);
            holder.iconView = (ImageView) view.findViewById(R.id.img);
            view.setTag(holder);
        }else{
            holder = (SettingsViewHolder) view.getTag();
        }
        // Title and icon are set on every call, for new and recycled rows alike, so a reused row
        // never keeps another position's content.
        holder.titleView.setText(names[position]);
        holder.iconView.setImageDrawable(icons.getDrawable(position));

        return view;
    }
}

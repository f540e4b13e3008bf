/*
 * Feeds an AdapterView with rows that show each AppInfo's name next to an icon loaded by Glide.
 * When getView gets a recycled row, it reuses it. It looks up the row's child views once and
 * caches them in an AppViewHolder stored as the row's tag, so later binds skip findViewById. The
 * icon is chosen by row position from a fixed array of two drawables, not from the AppInfo.
 */
package com.cyleria.boysphotoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.model.AppInfo;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class AppAdapter extends BaseAdapter {

    private ArrayList<AppInfo> items = new ArrayList<AppInfo>();
    private Context context;
    /**
     * The row position indexes this array directly, so row 0 shows app_icon1 and row 1 shows
     * app_icon2.
     */
    private int[] iconIds ={R.drawable.app_icon1,R.drawable.app_icon2};

    public AppAdapter(Context context, ArrayList<AppInfo> items) {

        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index also serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        AppViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.list_app_item, null);
            viewHolder = new AppViewHolder();
            viewHolder.nameView = (TextView) v.findViewById(R.id.tv_app_name);
            viewHolder.iconView = (ImageView) v.findViewById(R.id.iv_app_icon);
            // The tag carries the holder, so a recycled row passed back as convertView can skip
            // the view lookups.
            v.setTag(viewHolder);
        } else {
            viewHolder = (AppViewHolder) v.getTag();
        }
        viewHolder.nameView.setText(items.get(position).getName());

        // Glide shows app_icon until the drawable resource has loaded into the icon view.
        Glide.with(context)
                .load(iconIds[position])
                .placeholder(R.drawable.app_icon)
                .into(viewHolder.iconView);

        return v;
    }

    static class AppViewHolder {
        TextView nameView;
        ImageView iconView;
    }
}

/*
 * Supplies an AdapterView with one TextView row per font asset path, and draws each row's text in
 * that font. getView inflates listitem_fontstyle through the Activity's inflater only when no
 * recycled view is given. It caches the label in a FontViewHolder kept as the row's tag.
 */
package com.cyleria.boysphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyleria.boysphotoeditor.R;

public class FontAdapter extends BaseAdapter {
    private final String[] fontPaths;
    private Context context;

    /**
     * c must be an Activity, because getView casts it to reach the layout inflater.
     */
    public FontAdapter(Context c, String[] fontPaths) {
        this.context = c;
        this.fontPaths = fontPaths;
    }

    public int getCount() {

        return fontPaths.length;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        FontViewHolder viewHolder;

        if(convertView == null){
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.listitem_fontstyle, parent, false);
            viewHolder = new FontViewHolder();

            viewHolder.labelView = (TextView) convertView.findViewById(R.id.img_grid_item);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (FontViewHolder) convertView.getTag();
        }
        // A new Typeface is built from assets on every bind, including rebinds of recycled rows. A
        // path with no matching asset makes createFromAsset throw.
        viewHolder.typeface = Typeface.createFromAsset(context.getAssets(), fontPaths[position]);
        viewHolder.labelView.setTypeface(viewHolder.typeface);
        return convertView;
    }


    static class FontViewHolder {
        TextView labelView;
        Typeface typeface;
    }
}

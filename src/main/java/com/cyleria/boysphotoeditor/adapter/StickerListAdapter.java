/*
 * Binds StickerListItem entries to a RecyclerView of sticker thumbnails and turns a tap into a
 * result for the hosting TabActivity. onCreateViewHolder inflates list_sticker_item rows.
 * StickerListViewHolder keeps each row's ivStricker view so binds avoid repeated lookups.
 * onBindViewHolder asks Glide for the item's drawable id and sets a listener that returns the id
 * with RESULT_OK and closes the activity.
 */
package com.cyleria.boysphotoeditor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.TabActivity;
import com.cyleria.boysphotoeditor.model.StickerListItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class StickerListAdapter extends RecyclerView.Adapter<StickerListAdapter.StickerListViewHolder> {
    private ArrayList<StickerListItem> items = new ArrayList<StickerListItem>();
    private Context context;

    /**
     * Holds the caller's own list. With an empty list, getItemCount is 0 and no row is bound or
     * clickable.
     */
    public StickerListAdapter(ArrayList<StickerListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerListViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public StickerListViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivStricker);

        }
    }

    @Override
    public void onBindViewHolder(StickerListViewHolder holder, int position) {
        final StickerListItem item = items.get(position);
        StickerListViewHolder viewHolder = (StickerListViewHolder) holder;

        Glide.with(context)
                .load(item.getImageId())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.remove)
                .into(viewHolder.thumbnail);

        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = item.getImageId();
                Intent intent = new Intent();
                // The id is passed as an int under "ID", so the receiving side must read that key
                // as an int.
                intent.putExtra("ID", id);

                ((TabActivity) context).setResult(Activity.RESULT_OK, intent);
                ((TabActivity) context).finish();
            }
        });
    }

    @Override
    public StickerListAdapter.StickerListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickerListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false));
    }

}

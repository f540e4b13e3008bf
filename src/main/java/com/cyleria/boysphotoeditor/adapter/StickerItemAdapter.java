/*
 * Turns StickerEntryItem records into a RecyclerView of thumbnails and ends the sticker picker
 * when one is tapped. Each holder caches its ivStricker ImageView. Each bind loads the entry's
 * drawable id with Glide and falls back to remove when a load fails. The tap handler stores the id
 * as the int extra "ID", reports RESULT_OK and finishes the TabActivity passed as context, so the
 * launching screen gets one id per selection.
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
import com.cyleria.boysphotoeditor.model.StickerEntryItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class StickerItemAdapter extends RecyclerView.Adapter<StickerItemAdapter.StickerItemViewHolder> {
    private ArrayList<StickerEntryItem> items = new ArrayList<StickerEntryItem>();
    private Context context;

    public StickerItemAdapter(ArrayList<StickerEntryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public StickerItemViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivStricker);

        }
    }

    @Override
    public void onBindViewHolder(StickerItemViewHolder holder, int position) {
        // Final so the anonymous listener can capture the item bound to this position.
        final StickerEntryItem item = items.get(position);
        StickerItemViewHolder viewHolder = (StickerItemViewHolder) holder;

        Glide.with(context)
                .load(item.getImageId())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.remove)
                .into(viewHolder.thumbnail);

        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the captured item at tap time, not looked up by position.
                int id = item.getImageId();
                Intent intent = new Intent();
                intent.putExtra("ID", id);

                ((TabActivity) context).setResult(Activity.RESULT_OK, intent);
                ((TabActivity) context).finish();
            }
        });
    }

    @Override
    public StickerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Attach-to-root is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params resolve.
        return new StickerItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false));
    }

}

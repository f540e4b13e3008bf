/*
 * Renders StickerOptionItem images in a RecyclerView and, on a tap, finishes the TabActivity with
 * that image's id as its result. Rows are list_sticker_item layouts whose ivStricker view the
 * holder caches. Each bind loads the item's drawable id through Glide, with app_icon while it
 * loads and remove on failure. The listener is replaced on every bind, so a recycled holder always
 * reports the item it currently shows.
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
import com.cyleria.boysphotoeditor.model.StickerOptionItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class StickerOptionAdapter extends RecyclerView.Adapter<StickerOptionAdapter.StickerOptionViewHolder> {
    private ArrayList<StickerOptionItem> items = new ArrayList<StickerOptionItem>();
    private Context context;

    /**
     * The context must be a TabActivity, because a tap casts it to set the result and finish.
     */
    public StickerOptionAdapter(ArrayList<StickerOptionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerOptionViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public StickerOptionViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivStricker);

        }
    }

    @Override
    public void onBindViewHolder(StickerOptionViewHolder holder, int position) {
        final StickerOptionItem item = items.get(position);
        StickerOptionViewHolder viewHolder = (StickerOptionViewHolder) holder;

        Glide.with(context)
                .load(item.getImageId())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.remove)
                .into(viewHolder.thumbnail);

        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time from the captured item, so the result is the id of the image
                // shown in that row.
                int id = item.getImageId();
                Intent intent = new Intent();
                intent.putExtra("ID", id);

                ((TabActivity) context).setResult(Activity.RESULT_OK, intent);
                ((TabActivity) context).finish();
            }
        });
    }

    @Override
    public StickerOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickerOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false));
    }

}

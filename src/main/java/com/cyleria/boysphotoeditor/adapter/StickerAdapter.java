/*
 * Displays StickerItem images in a RecyclerView and returns the tapped image's drawable id as the
 * result of the hosting TabActivity. onCreateViewHolder inflates list_sticker_item, and the holder
 * finds its ivStricker image once. onBindViewHolder loads the image with Glide and installs a
 * click listener bound to that row's item. A tap puts the id in an Intent, sets RESULT_OK and
 * finishes the activity, which closes the picker screen.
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
import com.cyleria.boysphotoeditor.model.StickerItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private ArrayList<StickerItem> items = new ArrayList<StickerItem>();
    private Context context;

    /**
     * context must be a TabActivity. The click handler casts it, so any other Context fails with
     * ClassCastException on the first tap.
     */
    public StickerAdapter(ArrayList<StickerItem> items,Context context) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public StickerViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivStricker);

        }
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        final StickerItem item = items.get(position);
        StickerViewHolder viewHolder = (StickerViewHolder) holder;

        // Glide shows app_icon while the resource loads and remove if it cannot be loaded.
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
                intent.putExtra("ID", id);

                ((TabActivity) context).setResult(Activity.RESULT_OK,intent);
                ((TabActivity) context).finish();
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new StickerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_sticker_item, parent, false));
    }

}

/*
 * Shows saved creations as RecyclerView thumbnails, loaded by Glide from each CreationItem's path,
 * and opens MyCreationDetailActivity for the tapped image. onCreateViewHolder inflates
 * mycreation_images_row, and the holder caches its ImageView. onBindViewHolder loads the image and
 * attaches a click listener that captures that row's item. The list is held by reference, not
 * copied, so edits to it appear only after the owner notifies the adapter.
 */
package com.cyleria.boysphotoeditor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.MyCreationDetailActivity;
import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.model.CreationItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.CreationViewHolder> {
    private ArrayList<CreationItem> items = new ArrayList<CreationItem>();
    private Context context;

    public CreationAdapter(ArrayList<CreationItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CreationViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;


        public CreationViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.iv);

        }
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, int position) {
        // Final so the click listener below can capture it. Every bind replaces the listener, so a
        // recycled holder always opens the item it currently shows.
        final CreationItem item = items.get(position);
        CreationViewHolder viewHolder = holder;

        Glide.with(context)
                .load(item.getPath())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.remove)
                .into(viewHolder.thumbnail);
        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = item.getPath();
                Intent intent = new Intent(context, MyCreationDetailActivity.class);
                // The path travels under the "PATH" extra key, and the receiving activity must
                // read that same key.
                intent.putExtra("PATH", path);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public CreationAdapter.CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row detached, because RecyclerView attaches it itself; the
        // parent is still passed so its layout params apply.
        return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_images_row, parent, false));
    }

}

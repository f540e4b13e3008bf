/*
 * Lists design images in a RecyclerView and, on a tap, hands the chosen drawable id back to the
 * activity that launched TabActivity. Each bind loads the item's image id through Glide, showing
 * app_icon while it loads and remove if the load fails. It then sets a click listener that
 * captures that item. The click puts the id in a result Intent, sets RESULT_OK and finishes the
 * hosting activity. The context passed in must therefore be a TabActivity, or the cast throws
 * ClassCastException.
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
import com.cyleria.boysphotoeditor.model.DesignItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class DesignAdapter extends RecyclerView.Adapter<DesignAdapter.DesignViewHolder> {
    private ArrayList<DesignItem> items = new ArrayList<DesignItem>();
    private Context context;

    public DesignAdapter(ArrayList<DesignItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DesignViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        public DesignViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivStricker);

        }
    }

    @Override
    public void onBindViewHolder(DesignViewHolder holder, int position) {
        final DesignItem item = items.get(position);
        DesignViewHolder viewHolder = (DesignViewHolder) holder;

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
                // The selection goes under the "ID" int extra, and the receiver must read that
                // same key as an int.
                intent.putExtra("ID", id);

                ((TabActivity) context).setResult(Activity.RESULT_OK, intent);
                ((TabActivity) context).finish();
            }
        });
    }

    @Override
    public DesignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Rows come from list_design_item, whose thumbnail view is ivStricker; RecyclerView
        // attaches the row itself.
        return new DesignViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_design_item, parent, false));
    }

}

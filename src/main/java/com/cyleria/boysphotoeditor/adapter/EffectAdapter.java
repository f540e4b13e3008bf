/*
 * Shows effect previews in a RecyclerView and reports taps to an EffectListener, ignoring a
 * repeated tap on the same row. The listener also serves as the Context for Glide, so it must
 * itself be a Context, such as an Activity. Each bind loads the item's image with placeholder and
 * error drawables. It also sets a click listener that compares the holder's current adapter
 * position with selectedPosition.
 */
package com.cyleria.boysphotoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.listener.EffectListener;
import com.cyleria.boysphotoeditor.model.EffectItem;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

public class EffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<EffectItem> items = new ArrayList<EffectItem>();
    // Last tapped position in this adapter
    private int selectedPosition = -1;
    private Context context;
    private EffectListener listener;

    public EffectAdapter(ArrayList<EffectItem> items, EffectListener listener) {
        this.items = items;
        this.listener = listener;
        // Throws ClassCastException here if the listener is not a Context.
        this.context = (Context) listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final EffectItem item = items.get(position);
        final EffectViewHolder viewHolder = (EffectViewHolder) holder;

        Glide.with(context)
                .load(item.getImage())
                .placeholder(R.drawable.app_icon)
                .error(R.drawable.remove)
        .into(viewHolder.thumbnail);

        viewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notify only when a different item than the last one is tapped
                if (selectedPosition != holder.getAdapterPosition()) {
                    // Because selectedPosition starts at -1, the first tap always notifies.
                    // Tapping row 2 calls onEffectSelected(2) and stores 2, a second tap on row 2
                    // is ignored, and a tap on row 4 notifies again. The listener receives the
                    // position captured at bind time, while the comparison uses the holder's live
                    // adapter position.
                    EffectAdapter.this.listener.onEffectSelected(position);
                    selectedPosition = holder.getAdapterPosition();
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_effect_item, parent, false));
    }

    /**
     * Static, so it holds no reference to the adapter. onBindViewHolder casts the generic holder
     * to this type, which works because onCreateViewHolder creates only these.
     */
    public static class EffectViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public EffectViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.ivEffect);
        }
    }


}

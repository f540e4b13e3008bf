/*
 * Gives StickerGridFragment three mustache stickers, wrapped for StickerItemAdapter, to show in
 * its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerItemAdapter;
import com.cyleria.boysphotoeditor.model.StickerEntryItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Mustache tab.
 */
public class TextFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Built anew each time the view is made; list order is grid order, and getActivity()
        // supplies the hosting activity.
        return new StickerItemAdapter(new ArrayList<>(Arrays.asList(new StickerEntryItem(R.drawable.mustache_1),
                new StickerEntryItem(R.drawable.mustache_2), new StickerEntryItem(R.drawable.mustache_3))), getActivity());
    }
}

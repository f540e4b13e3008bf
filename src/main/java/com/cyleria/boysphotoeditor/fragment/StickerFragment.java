/*
 * Gives StickerGridFragment three beard stickers, wrapped for StickerListAdapter, to show in its
 * grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerListAdapter;
import com.cyleria.boysphotoeditor.model.StickerListItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Beard tab.
 */
public class StickerFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Built anew each time the view is made; list order is grid order, and getActivity()
        // supplies the hosting activity.
        return new StickerListAdapter(new ArrayList<>(Arrays.asList(new StickerListItem(R.drawable.beard_1),
                new StickerListItem(R.drawable.beard_2), new StickerListItem(R.drawable.beard_3))), getActivity());
    }
}

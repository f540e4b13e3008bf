/*
 * Gives StickerGridFragment three tattoo stickers, wrapped for StickerOptionAdapter, to show in
 * its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerOptionAdapter;
import com.cyleria.boysphotoeditor.model.StickerOptionItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Tattoo tab.
 */
public class DrawFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Built anew each time the view is made; list order is grid order, and getActivity()
        // supplies the hosting activity.
        return new StickerOptionAdapter(new ArrayList<>(Arrays.asList(new StickerOptionItem(R.drawable.tattoo_1),
                new StickerOptionItem(R.drawable.tattoo_2), new StickerOptionItem(R.drawable.tattoo_3))), getActivity());
    }
}

/*
 * Gives StickerGridFragment three hair stickers, through StickerAdapter, for its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerAdapter;
import com.cyleria.boysphotoeditor.model.StickerItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Hair tab.
 */
public class FiltersFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // A fresh list per view; the ArrayList copy makes it resizable, and getActivity() supplies
        // the host.
        return new StickerAdapter(new ArrayList<>(Arrays.asList(new StickerItem(R.drawable.hair_1),
                new StickerItem(R.drawable.hair_2), new StickerItem(R.drawable.hair_3))), getActivity());
    }
}

/*
 * Gives StickerGridFragment three cap stickers, through StickerPickAdapter, for its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerPickAdapter;
import com.cyleria.boysphotoeditor.model.StickerPickItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Cap tab.
 */
public class CropFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // A new list each time the view is built; its order is the order the grid shows, and the
        // adapter receives the hosting activity.
        return new StickerPickAdapter(new ArrayList<>(Arrays.asList(new StickerPickItem(R.drawable.cap_1),
                new StickerPickItem(R.drawable.cap_2), new StickerPickItem(R.drawable.cap_3))), getActivity());
    }
}

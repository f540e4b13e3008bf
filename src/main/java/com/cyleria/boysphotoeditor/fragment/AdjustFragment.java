/*
 * Gives StickerGridFragment three goggles stickers, wrapped for StickerChoiceAdapter, to show in
 * its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.StickerChoiceAdapter;
import com.cyleria.boysphotoeditor.model.StickerChoiceItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The goggles tab.
 */
public class AdjustFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Built anew each time the view is made; list order is grid order, and getActivity()
        // supplies the hosting activity.
        return new StickerChoiceAdapter(new ArrayList<>(Arrays.asList(new StickerChoiceItem(R.drawable.goggles_1),
                new StickerChoiceItem(R.drawable.goggles_2), new StickerChoiceItem(R.drawable.goggles_3))), getActivity());
    }
}

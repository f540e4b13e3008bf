/*
 * Gives StickerGridFragment three turban stickers, through DesignAdapter, for its grid.
 */
package com.cyleria.boysphotoeditor.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleria.boysphotoeditor.R;
import com.cyleria.boysphotoeditor.adapter.DesignAdapter;
import com.cyleria.boysphotoeditor.model.DesignItem;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The Turban tab.
 */
public class BlurFragment extends StickerGridFragment {

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // A fresh list per view; the ArrayList copy makes it resizable, and getActivity() supplies
        // the host.
        return new DesignAdapter(new ArrayList<>(Arrays.asList(new DesignItem(R.drawable.turban_1),
                new DesignItem(R.drawable.turban_2), new DesignItem(R.drawable.turban_3))), getActivity());
    }
}

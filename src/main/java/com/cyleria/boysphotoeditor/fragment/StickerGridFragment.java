package com.cyleria.boysphotoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One tab of TabActivity: a grid of that tab's stickers through the adapter the tab gives.
 */
public abstract class StickerGridFragment extends Fragment {

    // The adapters cast their context to TabActivity, so they are given the hosting activity.
    protected abstract RecyclerView.Adapter<?> createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(createAdapter());
        return recyclerView;
    }
}

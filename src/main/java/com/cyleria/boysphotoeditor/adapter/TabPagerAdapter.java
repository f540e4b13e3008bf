/*
 * Supplies a ViewPager with editing-tool fragments, creating a fragment for each tab position from
 * filters through blur. getCount returns the count given to the constructor, and the pager asks
 * getItem only for positions below that count.
 */
package com.cyleria.boysphotoeditor.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyleria.boysphotoeditor.fragment.AdjustFragment;
import com.cyleria.boysphotoeditor.fragment.BlurFragment;
import com.cyleria.boysphotoeditor.fragment.CropFragment;
import com.cyleria.boysphotoeditor.fragment.DrawFragment;
import com.cyleria.boysphotoeditor.fragment.FiltersFragment;
import com.cyleria.boysphotoeditor.fragment.StickerFragment;
import com.cyleria.boysphotoeditor.fragment.TextFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    int count;

    public TabPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        // Only positions 0 to 6 have fragments, so this count should not exceed 7.
        this.count = count;
    }

    // Returns the fragment for the given tab position
    @Override
    public Fragment getItem(int position) {
        // The case order fixes the tab order: 0 is filters, 1 adjust, 2 text, 3 sticker, 4 draw, 5
        // crop and 6 blur. Any other position gets null.
        switch (position) {
            case 0:
                return new FiltersFragment();
            case 1:
                return new AdjustFragment();
            case 2:
                return new TextFragment();
            case 3:
                return new StickerFragment();
            case 4:
                return new DrawFragment();
            case 5:
                return new CropFragment();
            case 6:
                return new BlurFragment();
            default:
                return null;
        }
    }


    // This returns the number of fragments for the tabs
    @Override
    public int getCount() {
        return count;
    }
}

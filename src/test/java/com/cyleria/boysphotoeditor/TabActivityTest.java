/*
 * Robolectric tests for TabActivity. The first test checks that the tab strip and the view pager
 * follow each other's selection in both directions. The second checks that tapping the first grid
 * item in any of the seven tabs finishes the activity with RESULT_OK and that item's drawable id
 * in the "ID" extra.
 */
package com.cyleria.boysphotoeditor;

import static com.cyleria.boysphotoeditor.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /**
     * setup() takes the activity through create, start and resume, and idle() then runs the posted
     * layout and fragment work, so views and page fragments exist before a test looks them up.
     */
    private static TabActivity open() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void tabsAndPagerStayInStep() {
        TabActivity activity = open();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(7, tabs.getTabCount());
        assertEquals("Turban", tabs.getTabAt(6).getText().toString());
        // A tab select must move the pager at once, but the reverse is only checked after the
        // looper runs, so the tab strip has time to follow the pager.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void tappedStickerIsReturnedOnEveryTab() {
        int[] firstStickers = {R.drawable.hair_1, R.drawable.goggles_1, R.drawable.mustache_1, R.drawable.beard_1,
                R.drawable.tattoo_1, R.drawable.cap_1, R.drawable.turban_1};
        for (int tab = 0; tab < firstStickers.length; tab++) {
            // A fresh activity for each tab, because the tap finishes the activity and its result
            // would otherwise carry over into the next round.
            TabActivity activity = open();
            ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            idle();
            // FragmentPagerAdapter tags each page fragment "android:switcher:<pager
            // id>:<position>", so this finds the selected tab's page, whose root view is the grid.
            RecyclerView grid = (RecyclerView) activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
            grid.getChildAt(0).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            // getIntExtra falls back to 0 here, so a missing extra can't match any real drawable
            // id.
            assertEquals(firstStickers[tab], shadowOf(activity).getResultIntent().getIntExtra("ID", 0));
        }
    }
}

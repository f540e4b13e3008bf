/*
 * Shows a toolbar, a banner ad and a tab bar of seven fixed tabs above a ViewPager whose page
 * count comes from the tab count. Tabs and pages stay in step both ways: a swipe selects the
 * matching tab through TabLayoutOnPageChangeListener, and a tap on a tab reaches onTabSelected,
 * which moves the pager to that position. The banner area is hidden when its ad fails to load and
 * shown again when an ad opens.
 */
package com.cyleria.boysphotoeditor;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import com.cyleria.boysphotoeditor.adapter.TabPagerAdapter;

public class TabActivity extends AppCompatActivity
        implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private AdView adView;

    private RelativeLayout adContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar returns the toolbar set just above; the up arrow is turned off on
        // this screen.
        actionBar.setDisplayHomeAsUpEnabled(false);

        adContainer = findViewById(R.id.rladView);
        adView = findViewById(R.id.adView);

        // Request for Ads
        final AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Load ads into Banner Ads
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(final int i) {
                super.onAdFailedToLoad(i);
                // Hides the banner area on failure. onAdOpened below makes it visible again if
                // it was hidden.
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                if (adContainer.getVisibility() == View.GONE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);


        // Tabs are added in this order, so their positions run from Hair at 0 to Turban at 6;
        // reordering them here changes which page position each tab asks the pager for.
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Hair");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("goggles");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Mustache");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Beard");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Tattoo");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Cap");

        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Turban");

        tabLayout.addTab(tab);


        // GRAVITY_FILL stretches the tabs to share the full width of the bar.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);

        //Creating our pager adapter
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        // The adapter was built with getTabCount(), 7 here, so tabs added or removed above change
        // the page count with them.
        viewPager.setAdapter(adapter);
        //Keeping the selected tab in sync with swipes
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Routes tab events to this activity; of the three callbacks only onTabSelected acts, so
        // reselecting or leaving a tab changes nothing.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Tab position equals page index: tapping Beard at position 3 shows page 3.
        viewPager.setCurrentItem(tab.getPosition());
    }
}

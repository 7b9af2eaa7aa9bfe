/*
 * Shows a toolbar, two tabs backed by PageFragments and two banners: an AdMob banner in ad_bar and
 * the house banner in banner_ad. State is shared through Jazzy.getInstance(): the page listener
 * writes currentIndex, creation and Back advance the banner rotation, and both can trigger an
 * interstitial through maybeShowAd.
 */
package com.selnedex.unbelievableworlds;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ui.pages.PageFragment;

import java.util.ArrayList;
import java.util.List;

public class SecondActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    /**
     * Taken from the static instance when the field is initialized, not from getApplication().
     */
    Jazzy app = Jazzy.getInstance();
    FrameLayout adBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.second_activity);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewpager);
        // With only two pages, a limit of 2 keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        setupPager(viewPager);

        // Runs before onResume calls loadBanner, so on first creation rotationIndex moves from -1
        // to 0 before the banner reads it.
        app.advanceIndex();

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        try {
            // The title TextView is found by matching its text against the toolbar title, and only
            // the first match gets the typeface.
            for (int i = 0; i < toolbar.getChildCount(); ++i) {
                View child = toolbar.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    if (tv.getText().equals(toolbar.getTitle())) {
                        tv.setTypeface(app.typeface);
                        break;
                    }
                }
            }

            // Depends on the TabLayout's first child holding one view per tab; if that layout
            // differs, the cast or lookup throws and is only logged.
            ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
            int tabCount = vg.getChildCount();
            for (int j = 0; j < tabCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(app.typeface);
                    }
                }
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Comes after the UI is set up, so an interstitial opens over a complete screen.
        app.maybeShowAd(this, false);
        loadBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Routing Up through onBackPressed gives it the same banner rotation and ad chance as
        // Back.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        else if(id == R.id.save) {
            startActivity(new Intent(this, DownActivity.class));
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Titles come from pageTitles, and each fragment receives its page index, which must stay
     * within the per-page arrays in Jazzy.
     */
    private void setupPager(ViewPager viewPager) {
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(newPageFragment(0), app.pageTitles[0]);
        adapter.addFragment(newPageFragment(1), app.pageTitles[1]);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps currentIndex in step with the visible page for getImageName.
                        app.currentIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
        // onPageSelected is not called for the page shown first.
        app.currentIndex = viewPager.getCurrentItem();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the house banner on every resume. The application context it passes is why
        // loadBanner adds the new-task flag to its intents.
        app.loadBanner(findViewById(R.id.banner_ad), getApplicationContext());
    }

    /**
     * The page index is stored under the argument key "value".
     */
    private PageFragment newPageFragment(int n) {
        PageFragment frag = new PageFragment();
        Bundle b = new Bundle();
        b.putInt("value", n);
        frag.setArguments(b);

        return frag;
    }

    /**
     * A new AdView of standard BANNER size is created in code each time the activity is created
     * and added to ad_bar.
     */
    private void loadBannerAd() {
        adBar = findViewById(R.id.ad_bar);
        AdView adView = new AdView(this);
        adView.setAdUnitId(app.bannerUnitId);
        adView.setAdSize(AdSize.BANNER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adBar.addView(adView, params);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The superclass call runs first, so the rotation advance and the ad check happen while
        // this activity is already finishing.
        super.onBackPressed();

        app.advanceIndex();

        app.maybeShowAd(this, true);
    }

    /**
     * fragments and titles are filled together by addFragment, so the same position indexes both.
     */
    class TabsPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabsPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}

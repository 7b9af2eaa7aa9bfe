/*
 * Robolectric tests that drive SecondActivity and read back the shared Jazzy settings it changes.
 * Before each test the static Jazzy instance is dropped and a fresh handle is kept in config, so
 * values set in one test do not reach the next. These values include currentIndex, rotationIndex
 * and the ad lists. The tests cover the tabs and save menu, a category page's open button, the
 * store banner with its web fallback, and the interstitial cooldown. Work that the activity posts
 * to the main looper is run by hand with idle or idleFor before results are checked.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import app.ui.pages.PageFragment;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Jazzy config;

    @Before
    public void freshConfig() {
        Jazzy.instance = null;
        config = Jazzy.getInstance();
    }

    @Test
    public void tabsFollowPageTitlesAndSelectingOneSetsTheCategory() {
        // Starts at 1, so the check below proves that opening the activity puts currentIndex back
        // to 0.
        config.currentIndex = 1;
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        assertEquals(0, config.currentIndex);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Unbelievable Worlds", tabs.getTabAt(0).getText().toString());
        assertEquals("Did You Know", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // Runs anything the tab selection posted to the main looper before currentIndex is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, config.currentIndex);

        // The save menu item is expected to start DownActivity.
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void categoryPageOpensTheViewerForItsCategory() {
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Item 1 of the pager adapter is the second page. Its open button must store 1 in
        // currentIndex and start FinalActivity.
        PageFragment page = (PageFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertEquals("Did You Know", ((TextView) page.getView().findViewById(R.id.page_title)).getText().toString());

        page.getView().findViewById(R.id.open_btn).performClick();
        assertEquals(1, config.currentIndex);
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storeBannerShowsTheRotationsLogoAndOpensItsPage() throws Exception {
        // Only two.png is written, as a 4 by 4 picture, and missing.png never exists. The banner
        // therefore gets a drawable only if it uses the rotation entry at index 1.
        Wait.image(folder.newFile("two.png"));
        config.imageBaseUrl = "file://" + folder.getRoot() + "/";
        config.adPackages.addAll(Arrays.asList("p.one", "p.two"));
        config.adLogos.addAll(Arrays.asList("missing.png", "two.png"));
        // After this call and the activity's setup, rotationIndex must be 1. That index picks
        // p.two and two.png from the matching lists.
        config.advanceIndex();

        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        assertEquals(1, config.rotationIndex);
        ImageView banner = activity.findViewById(R.id.banner_ad);
        // The logo loads off the main thread, so Wait.until polls for the drawable.
        Wait.until(() -> banner.getDrawable() != null);

        banner.performClick();
        // The store intent is recorded on the application. It carries FLAG_ACTIVITY_NEW_TASK,
        // which a start from a non-activity context needs.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=p.two", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // From here on market links resolve to nothing, so the second click falls back to the web
        // page for the same package.
        StartingActivityTest.onlyWebPagesOpen();
        banner.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=p.two",
                shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());

        // Home finishes the activity and is expected to reset rotationIndex to 0.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
        assertEquals(0, config.rotationIndex);
    }

    @Test
    public void fallbackAdStartsTheCooldownAndBannerAdSitsInAdBar() {
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        FrameLayout adBar = activity.findViewById(R.id.ad_bar);
        // ad_bar holds exactly one child, the banner AdView.
        assertEquals(1, adBar.getChildCount());
        assertTrue(adBar.getChildAt(0) instanceof AdView);

        // The InterstitialAd used here never loads. Even so, showAd must clear canShowAd and leave
        // an interstitial pending.
        config.showAd(activity);
        assertFalse(config.canShowAd);
        InterstitialAd pending = config.interstitialAd;
        assertNotNull(pending);
        // Thirty more maybeShowAd calls during the cooldown must not replace that pending
        // interstitial.
        for (int i = 0; i < 30; i++) config.maybeShowAd(activity, false);
        assertSame(pending, config.interstitialAd);

        // Eighteen seconds of main-looper time are enough for canShowAd to turn true again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        assertTrue(config.canShowAd);
    }
}

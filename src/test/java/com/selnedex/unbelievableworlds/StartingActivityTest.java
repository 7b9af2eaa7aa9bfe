/*
 * Robolectric tests for StartingActivity, which the package's launcher intent opens. They cover
 * startup sizing and the shuffled page orders, along with the start, downloads, rate and share
 * buttons. They also cover the storage permission flow, the rating dialog shown on back, and how
 * the app list is split into ad rotation and a bottom list. Each test clears the static Jazzy
 * instance first and builds its own activity through start, with or without the storage
 * permissions. Dialog buttons are pressed through click, which also runs the main looper.
 * onlyWebPagesOpen is shared with SecondActivityTest so that store links fail and the web
 * fallbacks can be checked.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartingActivityTest {
    /**
     * Both storage permissions. start grants them together, and the tests pass them as the
     * requested set to onRequestPermissionsResult.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Before
    public void freshConfig() {
        Jazzy.instance = null;
    }

    /**
     * Permissions are granted before setup so the activity has them from its first lifecycle call.
     * With false, nothing is granted.
     */
    StartingActivity start(boolean permitted) {
        if (permitted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        return Robolectric.setupActivity(StartingActivity.class);
    }

    @Test
    public void appStartOpensPreferencesNamedAfterTheApp() {
        // The running application object is Jazzy itself. Its static prefsEditor writes into the
        // preferences file named Unbelievable Worlds, and commit is synchronous, so the value can
        // be read back at once.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Jazzy);
        Jazzy.prefsEditor.putInt("k", 7).commit();
        assertEquals(7, RuntimeEnvironment.getApplication()
                .getSharedPreferences("Unbelievable Worlds", 0).getInt("k", 0));
    }

    @Test
    public void homeScreenSizesViewsAndBuildsShuffledPageOrders() throws Exception {
        // The activity is built from the package's launcher intent, so the cast also checks that
        // the launcher entry is StartingActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selnedex.unbelievableworlds");
        StartingActivity activity = (StartingActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(android.app.Activity.class), launch).setup().get();
        Jazzy config = Jazzy.getInstance();
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        assertNotNull(activity.startButton.getTypeface());
        // The start button's text size must equal config.scale(45), to within a hundredth of a
        // pixel.
        assertEquals(config.scale(45), activity.startButton.getTextSize(), 0.01);

        assertEquals(2, config.itemIds.size());
        for (int i = 0; i < 2; i++) {
            List<Integer> order = config.itemIds.get(i);
            // A set gathers the non-marker ids, so repeats collapse before the count is checked
            // against pageCounts[i].
            HashSet<Integer> facts = new HashSet<>();
            for (int k = 0; k < order.size(); k++) {
                int id = order.get(k);
                boolean marker = id == config.adMarker || id == config.altAdMarker;
                // Ad markers sit exactly at the nonzero multiples of 19, and either marker value
                // counts. For example, positions 0 to 18 hold fact ids, 19 a marker, 20 to 37
                // facts, 38 a marker, and so on.
                assertEquals("position " + k, k != 0 && k % 19 == 0, marker);
                if (!marker) facts.add(id);
            }
            assertEquals(config.pageCounts[i], facts.size());
            assertTrue(facts.contains(1) && facts.contains(config.pageCounts[i]));
        }
        // The first 19 ids of the first order must differ from their sorted copy, which shows the
        // order was shuffled. A shuffle that happens to land in ascending order would also fail
        // this check.
        assertNotEquals(config.itemIds.get(0).subList(0, 19), sorted(config.itemIds.get(0).subList(0, 19)));
    }

    /**
     * Sorts a copy because callers pass a subList view, and sorting that in place would reorder
     * config.itemIds itself.
     */
    static List<Integer> sorted(List<Integer> list) {
        List<Integer> copy = new ArrayList<>(list);
        java.util.Collections.sort(copy);
        return copy;
    }

    @Test
    public void startButtonAsksForPermissionThenStopsAtTheMissingKey() {
        StartingActivity activity = start(false);
        activity.startButton.performClick();
        // pendingAction tells the permission callback which button asked: 0 here for start, 1 for
        // downloads below.
        assertEquals(0, activity.pendingAction);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // A result of 0 is PERMISSION_GRANTED, here for both entries. The activity then shows the
        // restart toast, finishes and starts nothing more.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        assertEquals("Please restart App!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startButtonOfflineShowsNoInternetAndOkCloses() {
        StartingActivity activity = start(true);
        // With setNetwork given false and false, the start button shows the No Internet! dialog
        // instead of going on.
        NetworkTest.setNetwork(activity, false, false);
        activity.startButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No Internet!", shadowOf(dialog).getTitle().toString());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * AlertDialog buttons deliver their click through a message on the main looper. The looper is
     * idled so the listener has run before the caller checks the result.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadsButtonOpensSavedImagesAfterPermission() {
        StartingActivity activity = start(false);
        activity.downloadButton.performClick();
        assertEquals(1, activity.pendingAction);
        // Discards the intent recorded by the click, so the null check below sees only what the
        // permission results start.
        shadowOf(activity).getNextStartedActivity();
        // One denied entry is enough for nothing to open.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With both results granted, the pending downloads action opens DownActivity even though
        // the shadow still holds no permission; only the result array counts here.
        activity.onRequestPermissionsResult(0, STORAGE, new int[]{0, 0});
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Once the permissions are really held, the button opens DownActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity.downloadButton.performClick();
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensStoreWithWebFallbackAndShareOffersStoreLink() {
        StartingActivity activity = start(false);
        // Rate opens the market link for the app's own package.
        activity.rateButton.performClick();
        assertEquals("market://details?id=com.selnedex.unbelievableworlds",
                shadowOf(activity).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.selnedex.unbelievableworlds";
        activity.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, whose text ends with a newline and the web store
        // link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + web));

        // With market links unresolved, rate falls back to the web address.
        onlyWebPagesOpen();
        activity.rateButton.performClick();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** From here on a store address finds no app, while http and https pages open. */
    static void onlyWebPagesOpen() {
        // From now on a start that matches no activity throws ActivityNotFoundException instead of
        // being recorded. That failure is what drives the fallbacks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An invented browser component gets a VIEW filter with the DEFAULT category and the http
        // scheme. http view intents then resolve to it, and market ones do not.
        android.content.ComponentName browser = new android.content.ComponentName("web.browser", "web.browser.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    @Test
    public void backShowsRateDialogWhoseButtonsCloseOrRate() {
        StartingActivity activity = start(false);
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button opens the market page and leaves the activity running; neutral then
        // finishes it.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals("market://details?id=com.selnedex.unbelievableworlds",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(activity.isFinishing());

        // A second activity is needed for the positive button, since the first one is already
        // finishing.
        StartingActivity other = start(false);
        other.onBackPressed();
        click((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void appListFeedsBannerRotationBottomListAndAdIds() throws Exception {
        StartingActivity activity = start(false);
        Jazzy config = Jazzy.getInstance();
        // An empty list leaves bottomApps null.
        activity.appList = new JSONArray();
        activity.parseAppList();
        assertNull(activity.bottomApps);

        // The entry with ads 1 joins the rotation and supplies the three ad unit ids. The entry
        // with ads 0 appears in neither the rotation nor the list. The entry with no ads field
        // goes to the bottom list under its name.
        activity.appList = new JSONArray("[{\"ads\":\"1\",\"package\":\"p.one\",\"logo\":\"one.png\","
                + "\"banner\":\"b\",\"interstitial\":\"i\",\"native\":\"n\"},"
                + "{\"ads\":\"0\",\"package\":\"p.skip\",\"logo\":\"skip.png\"},"
                + "{\"name\":\"Two\",\"package\":\"p.two\",\"logo\":\"two.png\"}]");
        activity.parseAppList();
        assertEquals(java.util.Arrays.asList("p.one"), config.adPackages);
        assertEquals(java.util.Arrays.asList("one.png"), config.adLogos);
        assertEquals("b", config.bannerUnitId);
        assertEquals("i", config.interstitialUnitId);
        assertEquals("n", config.nativeUnitId);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_linear).getVisibility());

        ListView list = activity.listView;
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Two", ((android.widget.TextView) row.findViewById(R.id.text)).getText().toString());
        // Clicking a row opens that app's market page.
        row.performClick();
        assertEquals("market://details?id=p.two", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

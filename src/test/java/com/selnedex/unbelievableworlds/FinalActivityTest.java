/*
 * Opens FinalActivity on two categories, where category 0 holds fact 5, an ad marker and fact 7.
 * The image template points into a temporary folder so that images load from local files. The
 * tests cover paging and the hidden controls on the ad page, and saving into the app's external
 * folder. They also cover a failed download, sharing through a chooser with a content Uri and the
 * store link, and the share aimed only at com.whatsapp.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    Jazzy config;
    FinalActivity activity;
    File saved;

    @Before
    public void openViewerOnCategoryZero() throws Exception {
        // Clears the shared instance so each test builds its categories from scratch.
        Jazzy.instance = null;
        config = Jazzy.getInstance();
        // FileProvider keeps each test's external storage root; a device has only one.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The order 5, ad, 7 gives three pages, with the ad in the middle.
        config.itemIds.add(new ArrayList<>(Arrays.asList(5, config.adMarker, 7)));
        config.itemIds.add(new ArrayList<>(Arrays.asList(3)));
        config.urlTemplate = "file://" + folder.getRoot() + "/ZORVEX_TOMU.jpg";
        // This is the file that buildImageUrl makes from the template for category 0 and fact 5,
        // so both the first page and the save read it.
        Wait.image(new File(folder.getRoot(), "unbelievable_new_jr_world_5.png"));
        activity = Robolectric.setupActivity(FinalActivity.class);
        // This is where saveImage must write fact 5: the app's folder plus the name getImageName
        // gives for position 0.
        saved = new File(new File(Environment.getExternalStorageDirectory(), "Unbelievable Worlds"), "Unbelievable Worlds5.jpg");
    }

    @Test
    public void viewerPagesFactsAndHidesControlsOnAdPages() throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        ImageView fact = (ImageView) pager.getChildAt(0);
        // Glide loads off the main thread, so this waits for the first fact's drawable.
        Wait.until(() -> fact.getDrawable() != null);

        pager.setCurrentItem(1);
        assertEquals(1, activity.currentPosition);
        // On the ad page the controls and both menu items are hidden.
        assertEquals(View.INVISIBLE, activity.controlsView.getVisibility());
        assertFalse(activity.primaryMenuItem.isVisible());
        assertFalse(activity.secondaryMenuItem.isVisible());
        assertTrue(pager.getChildAt(1) instanceof FrameLayout);

        pager.setCurrentItem(2);
        // Back on a fact page, the controls and both items return, and Save shows because fact 7
        // has not been saved.
        assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
        assertTrue(activity.secondaryMenuItem.isVisible());
        assertTrue(activity.primaryMenuItem.isVisible());
    }

    @Test
    public void saveWritesTheImageAndHidesSave() throws Exception {
        assertTrue(activity.primaryMenuItem.isVisible());
        shadowOf(activity).clickMenuItem(R.id.save);
        Wait.until(() -> ShadowAlertDialog.getLatestDialog() != null);
        // The dialog appears only after a successful save, so by now the file is written and
        // imagePath is set.
        assertTrue(saved.length() > 0);
        assertEquals(saved.getAbsolutePath(), activity.imagePath);
        // Save hides because refreshPage ran after the save and found the file.
        assertFalse(activity.primaryMenuItem.isVisible());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        StartingActivityTest.click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedDownloadWritesNothingAndShareSaysSo() throws Exception {
        // The template now points into a missing subfolder, so opening the image fails and
        // saveImage returns false.
        config.urlTemplate = "file://" + folder.getRoot() + "/gone/ZORVEX_TOMU.jpg";
        // Calling run directly does the save on the test thread, and the failed save must post no
        // dialog.
        activity.new SaveTask().run();
        activity.findViewById(R.id.share_btn).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        // The share step still runs after a failed save and reports the problem as a toast.
        assertEquals("There is some problem to Share this Image", ShadowToast.getTextOfLatestToast());
        // The download failed before the file was opened, so nothing was written.
        assertFalse(saved.exists());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void shareSendsTheSavedImageWithTheStoreLink() throws Exception {
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = nextStarted();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The saved file is handed out as a content Uri rather than a file path.
        assertEquals("content", stream.getScheme());
        // The stream must hold exactly the saved file's bytes.
        assertEquals(saved.length(), activity.getContentResolver().openInputStream(stream).available());
        assertEquals("http://play.google.com/store/apps/details?id=com.selnedex.unbelievableworlds", share.getStringExtra(Intent.EXTRA_TEXT));
        // With no package set, the chooser may offer any app.
        assertNull(share.getPackage());
    }

    @Test
    public void whatsAppShareGoesToWhatsAppOnlyWhenInstalled() throws Exception {
        activity.findViewById(R.id.whatsapp_btn).performClick();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        // Without com.whatsapp installed, the share ends in this toast.
        assertEquals("You don't have install WhatsApp!", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.whatsapp_btn).performClick();
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // Once the package exists, the share intent targets only it.
        assertEquals("com.whatsapp", share.getPackage());
    }

    Intent nextStarted() throws InterruptedException {
        // Sharing saves on a background thread before posting, so this polls for the started
        // intent.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Every share goes out through a chooser.
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        return started;
    }
}

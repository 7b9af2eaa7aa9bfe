/*
 * Runs DownActivity and DownPagerActivity under Robolectric against the emulated external storage.
 * An empty folder must show the empty view. Two saved images must be listed by name, lose their
 * download icon once loaded, and open the pager at the clicked row with a matching title.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {
    File folder;

    @Before
    public void freshConfig() {
        // Drops the shared Jazzy instance so that downloadedFiles and other state do not carry
        // over between tests.
        Jazzy.instance = null;
        folder = new File(Environment.getExternalStorageDirectory(), "Unbelievable Worlds");
    }

    DownActivity open() throws InterruptedException {
        DownActivity activity = Robolectric.setupActivity(DownActivity.class);
        // The folder is read on another thread, so this waits until the handler has made one of
        // the two views visible.
        Wait.until(() -> activity.listView.getVisibility() == View.VISIBLE || activity.emptyView.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void withoutSavedImagesTheEmptyViewShows() throws Exception {
        DownActivity activity = open();
        assertEquals(View.GONE, activity.listView.getVisibility());
        assertEquals("No saved images", ((TextView) activity.emptyView).getText().toString());
    }

    @Test
    public void savedImagesListWithNamesAndOpenInThePager() throws Exception {
        // Both files must exist before the activity opens, because it reads the folder only once,
        // in onCreate.
        Wait.image(new File(folder, "Did You Know3.jpg"));
        Wait.image(new File(folder, "Unbelievable Worlds5.jpg"));
        DownActivity activity = open();
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(2, activity.listView.getChildCount());
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            View row = activity.listView.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.text)).getText().toString());
            // The icon is visible on bind and goes away only after the image loads, so this waits
            // per row.
            Wait.until(() -> row.findViewById(R.id.download).getVisibility() == View.GONE);
        }
        // listFiles does not guarantee an order, so the names are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("Did You Know3.jpg", "Unbelievable Worlds5.jpg")), names);

        activity.listView.getChildAt(1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // Clicking the second row must ask for position 1.
        assertEquals(1, open.getIntExtra("INDEX", -1));
        DownPagerActivity pager = Robolectric.buildActivity(DownPagerActivity.class, open).setup().get();
        // The title comes from the same shared list, so whichever file ended up second is the one
        // expected.
        String second = activity.appData.downloadedFiles.get(1).getName();
        assertEquals(second, pager.getTitle().toString());

        ((ViewPager) pager.findViewById(R.id.pager)).setCurrentItem(0);
        // Paging back to 0 has to move both currentPosition and the title.
        assertEquals(0, pager.currentPosition);
        assertEquals(activity.appData.downloadedFiles.get(0).getName(), pager.getTitle().toString());
    }
}

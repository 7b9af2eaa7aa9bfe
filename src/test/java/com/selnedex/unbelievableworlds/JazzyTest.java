/*
 * Checks the helpers of a bare Jazzy: the store prefixes for each storeIndex and how rotationIndex
 * wraps over adPackages. It also checks how buildImageUrl and getImageName turn a category and a
 * position into an address or a file name.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JazzyTest {
    Jazzy config = new Jazzy();

    @Test
    public void storePrefixesFollowStoreIndex() {
        String[][] expected = {
                {"market://details?id=", "http://play.google.com/store/apps/details?id="},
                {"amzn://apps/android?p=", "http://www.amazon.com/gp/mas/dl/android?p="},
                {"samsungapps://ProductDetail/", "http://www.samsungapps.com/appquery/appDetail.as?appId="},
                {"", ""}};
        // Index 3, past the three stores, yields empty prefixes for both kinds.
        for (int i = 0; i < expected.length; i++) {
            config.storeIndex = i;
            assertEquals(expected[i][0], config.getMarketUrlPrefix());
            assertEquals(expected[i][1], config.getStoreUrlPrefix());
        }
    }

    @Test
    public void advanceIndexWrapsAroundTheUrls() {
        // With adPackages empty, advancing leaves rotationIndex at 0.
        config.advanceIndex();
        assertEquals(0, config.rotationIndex);
        config.adPackages.addAll(Arrays.asList("a", "b", "c"));
        int[] seen = new int[4];
        for (int i = 0; i < 4; i++) {
            config.advanceIndex();
            seen[i] = config.rotationIndex;
        }
        // With three packages, four advances go 0 to 1, 2, 0, 1, wrapping once past the end.
        assertArrayEquals(new int[]{1, 2, 0, 1}, seen);
    }

    @Test
    public void imageUrlsAndNamesFollowCategoryAndPosition() {
        config.urlTemplate = "http://host/ZORVEX/TOMU.jpg";
        // Category 0 builds a .png address and category 1 a .jpg address, and a null context is
        // enough for these calls.
        assertEquals("http://host/unbelievable_new_jr_world/42.png", config.buildImageUrl(null, 42, 0));
        assertEquals("http://host/did_you_morejr_know/42.jpg", config.buildImageUrl(null, 42, 1));

        config.itemIds.add(new java.util.ArrayList<>(Arrays.asList(3, config.adMarker, 8)));
        config.itemIds.add(new java.util.ArrayList<>(Arrays.asList(5)));
        // Position 2 of [3, ad, 8] is id 8, so the name is category 0's name plus 8.jpg.
        assertEquals("Unbelievable Worlds8.jpg", config.getImageName(2, false));
        config.currentIndex = 1;
        // With currentIndex at 1, position 0 refers to id 5 in category 1's list.
        assertEquals("Did You Know5.jpg", config.getImageName(0, true));
    }
}

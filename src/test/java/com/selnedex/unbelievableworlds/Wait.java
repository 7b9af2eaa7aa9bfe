/*
 * Helpers for tests that depend on the app's background work. until polls a condition while
 * running the main looper, and image writes a tiny picture for the app to load.
 */
package com.selnedex.unbelievableworlds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Waits for work that the app does on its own threads, and makes small images for it to load. */
class Wait {
    static void until(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 200 tries 25 ms apart, about five seconds, idling the main looper each time
        // so posted results get handled. The final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), file.getName().endsWith("png") ? "png" : "jpg", file);
        return file;
    }
}

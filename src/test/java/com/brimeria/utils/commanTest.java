/*
 * Checks that comman.fastblur keeps a 40x10 black-and-white edge the same size, leaves pixels far
 * from the edge unchanged and turns the edge into a gradient.
 */
package com.brimeria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class commanTest {

    @Test
    public void fastblurSmoothsAnEdgeAndKeepsFlatAreas() {
        Bitmap edge = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.BLACK);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = comman.fastblur(edge, 1, 4);
        assertEquals(40, blurred.getWidth());
        // Columns 5 and 34 lie 15 and 14 columns from the edge at column 20, far enough to stay
        // pure black and pure white with the arguments 1 and 4.
        assertEquals(Color.BLACK, blurred.getPixel(5, 5));
        assertEquals(Color.WHITE, blurred.getPixel(34, 5));
        // Column 20 is the first white column: after the blur it must be mid grey, and column 18
        // darker, so brightness rises across the edge.
        int red = Color.red(blurred.getPixel(20, 5));
        assertTrue(red > 100 && red < 200);
        assertTrue(Color.red(blurred.getPixel(18, 5)) < red);
    }
}

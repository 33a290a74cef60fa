/*
 * Checks the PIP editor end to end. A red and blue source goes in, Done is pressed, and the test
 * samples bitmapfinal for the frame, the sharp photo and the blur. It then checks result code
 * 4000, the start of the PIP share screen, and that Back closes the editor.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.brimeria.activity.ShareActivity;
import com.brimeria.activity.ShareActivityTest;
import com.brimeria.utils.comman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OneFrameTest {

    @Test
    public void doneComposesBlurPhotoAndFrameForTheShareScreen() {
        // A hard edge down the middle.
        Neev_StartPip.selected_bitmap = ShareActivityTest.halves(200, 100);

        // The 200x100 source is cropped to its centre square, columns 50 to 149, so the red-blue
        // edge sits in the middle of the square.
        OneFrame editor = Robolectric.buildActivity(OneFrame.class,
                new Intent().putExtra("number_frame", 3)).setup().get();
        editor.findViewById(R.id.done).performClick();

        Bitmap square = OneFrame.bitmapfinal;
        int width = comman.GetScreenWidth(editor);
        // The composed square is one screen width on each side, as onCreate sets the container.
        assertEquals(width, square.getWidth());
        assertEquals(width, square.getHeight());
        Bitmap frame = comman.getBitmapFromAsset(editor, "frame/frame_3.png");
        // The test expects the frame asset's pixel at (60, 150) to show at a fifth across and half
        // down the square.
        assertEquals(frame.getPixel(60, 150), square.getPixel(width / 5, width / 2));
        // Ten pixels either side of centre show the sharp photo, which keeps the hard edge.
        assertEquals(Color.RED, square.getPixel(width / 2 - 10, width / 2));
        assertEquals(Color.BLUE, square.getPixel(width / 2 + 10, width / 2));
        int blurred = square.getPixel(width / 2, width / 10);
        // A radius-50 box blur averages about 50 red and 51 blue pixels across the centre column,
        // so both channels come out near half, well above 60.
        assertTrue(Color.red(blurred) > 60 && Color.blue(blurred) > 60);

        // 4000 is the code that ListFrame closes for.
        assertEquals(4000, shadowOf(editor).getResultCode());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("PIP", share.getStringExtra("link_photo_es"));

        // Done leaves the editor open; only Back finishes it.
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.btn_back).performClick();
        assertTrue(editor.isFinishing());
    }
}

/*
 * Robolectric tests for the editing screen. Setup paints a 200x100 gradient into a static field
 * and then builds the activity. The tests check that the shown photo opens left-right mirrored and
 * that a drag slides the halves until their offsets reach their boundary fields. They also check
 * that shape thumbnails set or clear the blur and shadow images, and that done passes a square
 * picture on to the share screen.
 */
package com.brimeria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimeria.Neev_StartPip;
import com.brimeria.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditingActivityTest {
    private EditingActivity editor;

    @Before
    public void openWithAGradient() {
        // Red follows x, green follows y and blue follows 255 - x, so no two columns match. A
        // mirror check can then only pass if the halves really are reflections. Values stay in
        // range: x runs 0..199, so blue runs 255..56.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                photo.setPixel(x, y, Color.rgb(x, y, 255 - x));
            }
        }
        // Assigned before the build because setup() runs the activity's create, start and resume
        // at once.
        Neev_StartPip.selected_bitmap = photo;
        editor = Robolectric.buildActivity(EditingActivity.class).setup().get();
    }

    private Bitmap shown(int id) {
        // Assumes the view is an ImageView holding a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    private static void assertMirrored(Bitmap bitmap) {
        // Only the middle row is compared. Column x is paired with width - 1 - x: for width 200
        // that is 0 with 199 up to 99 with 100.
        int y = bitmap.getHeight() / 2;
        for (int x = 0; x < bitmap.getWidth() / 2; x++) {
            assertEquals(bitmap.getPixel(x, y), bitmap.getPixel(bitmap.getWidth() - 1 - x, y));
        }
    }

    @Test
    public void opensMirroredAndADragSlidesTheHalvesUpToTheEdge() {
        Bitmap opening = shown(R.id.img_photo);
        assertMirrored(opening);

        View photo = editor.findViewById(R.id.img_photo);
        // Down at x=200, then a move to x=100 at the same height: a 100-pixel drag to the left.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 50, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 50, 0));
        Bitmap slid = shown(R.id.img_photo);
        assertFalse(opening.sameAs(slid));
        assertMirrored(slid);

        // The same move is repeated a hundred times. The test expects each offset to end exactly
        // at its boundary field, so the halves stop at the edge rather than passing it.
        for (int i = 0; i < 100; i++) {
            photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 50, 0));
        }
        assertEquals(editor.fBitRBoundry, editor.xyFBit);
        assertEquals(editor.SBitLBoundry, editor.xySBit);
        assertMirrored(shown(R.id.img_photo));
    }

    @Test
    public void aShapeMasksBlursAndFramesThePhotoAndThumbnailZeroClearsIt() {
        LinearLayout shapes = (LinearLayout) editor.findViewById(R.id.ll_scroll_shape);
        // The shape strip is expected to hold 23 children.
        assertEquals(23, shapes.getChildCount());

        shapes.getChildAt(5).performClick();
        Bitmap blur = shown(R.id.img_blur);
        // A transparent corner and an opaque centre show the mask cut the blurred copy to a shape
        // inside the bitmap.
        assertEquals(0, Color.alpha(blur.getPixel(0, 0)));
        assertEquals(255, Color.alpha(blur.getPixel(blur.getWidth() / 2, blur.getHeight() / 2)));
        assertNotNull(((ImageView) editor.findViewById(R.id.img_mask_shadow)).getDrawable());

        // Child 0 is the clearing thumbnail: both the blur and shadow drawables must become null.
        shapes.getChildAt(0).performClick();
        assertNull(((ImageView) editor.findViewById(R.id.img_blur)).getDrawable());
        assertNull(((ImageView) editor.findViewById(R.id.img_mask_shadow)).getDrawable());
    }

    @Test
    public void doneHandsTheSquareToTheShareScreenAndBackCloses() {
        editor.findViewById(R.id.done).performClick();
        View collage = editor.findViewById(R.id.fl_collage);
        // bit_effect is a static that done fills with a bitmap the size of fl_collage, which must
        // be square.
        assertEquals(collage.getWidth(), EditingActivity.bit_effect.getWidth());
        assertEquals(collage.getHeight(), EditingActivity.bit_effect.getHeight());
        assertEquals(collage.getWidth(), collage.getHeight());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The extra tells the share screen which kind of picture it receives.
        assertEquals("Mirror", share.getStringExtra("link_photo_es"));

        editor.findViewById(R.id.btn_back).performClick();
        assertTrue(editor.isFinishing());
    }
}

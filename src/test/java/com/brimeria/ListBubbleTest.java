/*
 * Checks the bubble picker's Done title, which names whatever is still unchosen. It also checks
 * that choosing a font after a bubble closes the picker, and what a second picker instance
 * remembers.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListBubbleTest {

    private static GridView grid(ListBubble picker, int id) {
        return (GridView) picker.findViewById(id);
    }

    @Test
    public void doneClosesOnlyWithBothChosenAndTheBubbleIsKept() {
        ListBubble picker = Robolectric.buildActivity(ListBubble.class).setup().get();
        GridView bubbles = grid(picker, R.id.gridView1);
        ImageView thumb = (ImageView) bubbles.getAdapter().getView(3, null, bubbles).findViewById(R.id.imageView1);
        // The test expects bubble thumbnails to be 142 pixels wide.
        assertEquals(142, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());

        picker.findViewById(R.id.txt_tit).performClick();
        assertEquals("Please choose bubble and font!", ShadowToast.getTextOfLatestToast());
        bubbles.performItemClick(null, 8, 0);
        picker.findViewById(R.id.txt_tit).performClick();
        assertEquals("Please choose font!", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // The font pick finishes the picker by itself, since bubble 8 is already chosen; Done is
        // not tapped again.
        grid(picker, R.id.gridView).performItemClick(null, 2, 0);
        assertTrue(picker.isFinishing());

        ListBubble again = Robolectric.buildActivity(ListBubble.class).setup().get();
        // The new picker opens scrolled to bubble 8, yet its Done still asks for a bubble, so the
        // kept position does not count as a choice.
        assertEquals(8, grid(again, R.id.gridView1).getFirstVisiblePosition());
        grid(again, R.id.gridView).performItemClick(null, 1, 0);
        again.findViewById(R.id.txt_tit).performClick();
        assertEquals("Please choose bubble!", ShadowToast.getTextOfLatestToast());
    }
}

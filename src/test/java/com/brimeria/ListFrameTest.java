/*
 * Checks the PIP frame list. It expects a title, thirty frames, and a tap that starts OneFrame for
 * a result with a frame number and then closes the list. It also expects thumbnails that load in
 * the background from assets, and an Up action that closes the list.
 */
package com.brimeria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.brimeria.utils.comman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ListFrameTest {

    /**
     * The start screen must be built before ListFrame so that the loader is ready when the grid's
     * cells are made.
     */
    private ListFrame open() {
        // The start screen initialises the image loader that the frame list uses.
        Robolectric.buildActivity(Neev_StartPip.class).setup();
        return Robolectric.buildActivity(ListFrame.class).setup().get();
    }

    @Test
    public void aTapOpensOneFrameWithThatFrameNumber() {
        ListFrame list = open();
        assertEquals("Select PIP Image", list.getSupportActionBar().getTitle());
        GridView grid = (GridView) list.findViewById(R.id.gridView1);
        assertEquals(30, grid.getAdapter().getCount());

        grid.performItemClick(null, 2, 0);
        ShadowActivity.IntentForResult next = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OneFrame.class.getName(), next.intent.getComponent().getClassName());
        // The frame number is the position plus one: position 2 becomes 3, which OneFrame turns
        // into "frame/frame_3.png".
        assertEquals(3, next.intent.getIntExtra("number_frame", 0));
        assertTrue(list.isFinishing());
    }

    @Test
    public void cellsShowTheirThumbnailAndUpCloses() throws Exception {
        ListFrame list = open();
        GridView grid = (GridView) list.findViewById(R.id.gridView1);
        ImageView cell = (ImageView) grid.getAdapter().getView(4, null, grid).findViewById(R.id.imageView1);
        // The thumbnail arrives later from a background thread, so the test pumps the main looper
        // until the cell has a drawable.
        Await.until(() -> cell.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        Bitmap asset = comman.getBitmapFromAsset(list, "ThumbFrame/ti1_4.jpg");
        // The sample point is taken as a fraction of each bitmap's size, so it lines up even if
        // the shown bitmap differs in size from the asset.
        assertEquals(asset.getPixel(asset.getWidth() / 5, asset.getHeight() / 2),
                shown.getPixel(shown.getWidth() / 5, shown.getHeight() / 2));

        // android.R.id.home is the action bar's Up item.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }
}

/*
 * Drives the start screen through Robolectric. The tests cover both photo buttons with a good, a
 * cancelled and an undecodable pick, and a creation saved through ShareActivity that then shows in
 * the grid. They also cover the bubble button. Each test gets a freshly created screen whose
 * storage request has already been checked.
 */
package com.brimeria;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import com.brimeria.activity.EditingActivity;
import com.brimeria.activity.ShareActivity;
import com.brimeria.utils.Constant;
import com.brimeria.utils.comman;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Neev_StartPipTest {
    /**
     * JUnit makes a new test instance per method, so every test starts from a newly created and
     * resumed screen.
     */
    private final ActivityController<Neev_StartPip> controller =
            Robolectric.buildActivity(Neev_StartPip.class).setup();
    private final Neev_StartPip screen = controller.get();

    @Before
    public void asksForStorage() {
        // onCreate asks for the storage permissions, so the request is already recorded before any
        // test runs.
        assertArrayEquals(Constant.PERMISSIONS_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions);
        // Discarding this start leaves the next recorded start to be the pick intent or the
        // editor.
        shadowOf(screen).getNextStartedActivity(); // the permission dialog
    }

    /**
     * Taps the button, answers its photo pick and returns what the screen started then.
     */
    private Intent pick(int button, File photo, int resultCode) {
        screen.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The result is delivered against the recorded pick intent, so onActivityResult sees that
        // button's own request code.
        shadow.receiveResult(pick, resultCode, new Intent().setData(Uri.fromFile(photo)));
        // This is null when the screen started nothing after the result.
        return shadow.getNextStartedActivity();
    }

    private File file(String name, Bitmap bitmap) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // Plain text bytes make BitmapFactory return null, which is the undecodable case.
                out.write("not a picture".getBytes());
            }
        }
        return file;
    }

    @Test
    public void aPickedPhotoOpensTheEditorOfItsButton() throws Exception {
        File photo = file("photo.png", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));

        assertEquals(ListFrame.class.getName(), pick(R.id.btn_pip, photo, Activity.RESULT_OK).getComponent().getClassName());
        // The 30x20 PNG is decoded at its full width into the static field that the editors read.
        assertEquals(30, Neev_StartPip.selected_bitmap.getWidth());
        // The same photo picked through Mirror goes straight to EditingActivity.
        assertEquals(EditingActivity.class.getName(), pick(R.id.btn_mirror, photo, Activity.RESULT_OK).getComponent().getClassName());
    }

    @Test
    public void aCancelledOrUndecodablePickOpensNothing() throws Exception {
        // A cancel starts nothing and shows no toast.
        assertNull(pick(R.id.btn_pip, file("photo.png", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)), Activity.RESULT_CANCELED));
        assertNull(ShadowToast.getTextOfLatestToast());

        // A file that decodes to nothing is reported with the not-found text and opens nothing.
        assertNull(pick(R.id.btn_mirror, file("notes.png", null), Activity.RESULT_OK));
        assertEquals(screen.getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedCreationShowsInTheGridAndOpensOnTheShareScreen() {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        OneFrame.bitmapfinal = picture;
        // Pressing save on a PIP share screen writes bitmapfinal into the creations folder that
        // the grid lists.
        Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("link_photo_es", "PIP"))
                .setup().get().findViewById(R.id.btn_save).performClick();

        // Pausing and resuming runs onResume again, which relists the folder.
        controller.pause().resume();
        GridView grid = (GridView) screen.findViewById(R.id.grid_creation);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);

        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("collage", open.getStringExtra("link_photo_es"));
        // The tap passes the absolute path of the listed file.
        assertEquals(comman.getCreationFolder(screen).listFiles()[0].getAbsolutePath(), open.getStringExtra("imagePath"));
    }

    @Test
    public void bubbleOpensTheBubblePicker() {
        screen.findViewById(R.id.btn_bubble).performClick();
        // Bubble skips the photo pick and opens ListBubble directly.
        assertEquals(ListBubble.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

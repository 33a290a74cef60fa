/*
 * Robolectric tests for the share screen, which is opened with the extras link_photo_es and
 * imagePath. With "PIP" the picture comes from the static OneFrame.bitmapfinal; with "collage" it
 * is loaded from the given file path. The tests check four things: save writes one file into the
 * creations folder and toasts its path; the share buttons start a chooser aimed at a matching
 * installed app; a file's EXIF rotation is applied; and a missing file is reported and leaves save
 * and share with nothing to do.
 */
package com.brimeria.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.widget.ImageView;

import com.brimeria.Await;
import com.brimeria.OneFrame;
import com.brimeria.R;
import com.brimeria.utils.comman;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private static ShareActivity open(String link, String imagePath) {
        // A null imagePath is still put as an extra, so the key is present with a null value.
        return Robolectric.buildActivity(ShareActivity.class, new Intent()
                .putExtra("link_photo_es", link).putExtra("imagePath", imagePath)).setup().get();
    }

    /**
     * Red on the left, blue on the right.
     */
    public static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // Integer division puts the split at width / 2 (20 for width 40), so for odd widths the
        // blue right half gets the extra column.
        new Canvas(bitmap).drawRect(width / 2, 0, width, height, blue);
        return bitmap;
    }

    private static ShareActivity openPip() {
        // Must be set before open(), because setup() runs onCreate, which takes the picture from
        // this static.
        OneFrame.bitmapfinal = halves(40, 40);
        return open("PIP", null);
    }

    private static void installApp(ShareActivity share, String packageName) {
        // Registers a fake activity for ACTION_SEND with type image/jpeg, so a package-manager
        // query for that intent lists this package; the class name only has to be non-empty.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".SendActivity";
        shadowOf(share.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
    }

    private static void assertStreamIsAFile(Intent send) {
        // Expects EXTRA_STREAM to be a file Uri whose path names an existing regular file on disk.
        assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).isFile());
    }

    @Test
    public void saveWritesTheShownPictureIntoTheCreationsFolder() {
        ShareActivity share = openPip();
        share.findViewById(R.id.btn_save).performClick();

        File[] saved = comman.getCreationFolder(share).listFiles();
        assertEquals(1, saved.length);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getAbsolutePath()));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        assertEquals(40, written.getWidth());
        // (5,20) lies in the red half and (35,20) in the blue half. The 200 threshold allows for
        // colour loss from compression.
        assertTrue(Color.red(written.getPixel(5, 20)) > 200 && Color.blue(written.getPixel(35, 20)) > 200);
    }

    @Test
    public void shareAimsAChooserAtTheInstalledAppOrSaysItIsMissing() {
        ShareActivity share = openPip();
        // An app with some other package does not count. No activity starts, and a toast reports
        // that WhatsApp is missing.
        installApp(share, "com.example.gallery");
        share.findViewById(R.id.btn_whatsapp).performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("whatsapp is not install in this device", ShadowToast.getTextOfLatestToast());

        installApp(share, "com.whatsapp");
        share.findViewById(R.id.btn_whatsapp).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which must be pinned to the WhatsApp package.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertStreamIsAFile(send);
    }

    @Test
    public void moreOffersTheSavedJpegToAnyApp() {
        ShareActivity share = openPip();
        share.findViewById(R.id.btn_more).performClick();
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertStreamIsAFile(send);
    }

    @Test
    public void aSavedFileShowsUprightByItsExifOrAMissingOneIsReported() throws Exception {
        File file = File.createTempFile("turned", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 80x40 landscape picture, red on the left and blue on the right, saved at quality
            // 100.
            halves(80, 40).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Only the EXIF tag says turn 90 degrees; the pixel data stays landscape.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        ImageView photo = (ImageView) open("collage", file.getAbsolutePath()).findViewById(R.id.img_photo);
        // The picture is waited for instead of read at once, so the test allows it to arrive after
        // setup returns.
        Await.until(() -> ((BitmapDrawable) photo.getDrawable()).getBitmap() != null);
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        // Turning 90 degrees clockwise makes the 80x40 picture 40x80 and moves the red left half
        // to the top and the blue right half to the bottom. The rows checked sit a few pixels in
        // from each edge.
        assertTrue(shown.getHeight() > shown.getWidth());
        assertTrue(Color.red(shown.getPixel(shown.getWidth() / 2, 2)) > 200);
        assertTrue(Color.blue(shown.getPixel(shown.getWidth() / 2, shown.getHeight() - 3)) > 200);

        // A name in the same folder that was never written, so the path does not exist.
        ShareActivity missing = open("collage", new File(file.getParent(), "missing.jpg").getAbsolutePath());
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_img_not_found), ShadowToast.getTextOfLatestToast());

        // With no picture to hand on, save and share do nothing.
        missing.findViewById(R.id.btn_save).performClick();
        missing.findViewById(R.id.btn_more).performClick();
        assertNull(shadowOf(missing).getNextStartedActivity());
        // File.listFiles returns null when the folder does not exist, so null here means nothing
        // was ever saved.
        assertNull(comman.getCreationFolder(missing).listFiles());
    }
}

package com.brimeria.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.widget.Toast;

import com.brimeria.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Bitmap helpers shared by the editors and the share screen: screen-sized squares, masks, blur and
 * saving.
 */
public class comman {

    public static int GetScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Crops the centre square, its side the shorter side of the bitmap.
     */
    public static Bitmap SquareBitmap(Bitmap bitmap, Context context) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
    }

    /**
     * Scales to one screen width by one screen width, whatever the aspect ratio.
     */
    public static Bitmap getResizeBitmap(Bitmap bitmap, Context context, Activity activity, boolean filter) {
        int width = GetScreenWidth(context);
        return Bitmap.createScaledBitmap(bitmap, width, width, filter);
    }

    /**
     * Scales keeping the aspect ratio, so that the longer side is one screen width.
     */
    public static Bitmap getResizeBitmap2(Bitmap bitmap, Context context) {
        int width = GetScreenWidth(context);
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * width / longer,
                bitmap.getHeight() * width / longer, true);
    }

    /**
     * Returns null when the asset is missing.
     */
    public static Bitmap getBitmapFromAsset(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Keeps the picture where the mask is opaque and clears it where the mask is transparent.
     */
    public static Bitmap getMaskBitmap(Bitmap picture, Bitmap mask, Context context) {
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(picture, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return result;
    }

    /**
     * Box blur of every channel: the bitmap is scaled by scale, then each pixel becomes the mean of
     * the pixels within radius of it, first along its row, then along its column.
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        int width = Math.round(sentBitmap.getWidth() * scale);
        int height = Math.round(sentBitmap.getHeight() * scale);
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        int[] pix = new int[width * height];
        bitmap.getPixels(pix, 0, width, 0, 0, width, height);
        blurLines(pix, height, width, width, 1, radius);
        blurLines(pix, width, 1, height, width, radius);
        bitmap.setPixels(pix, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Blurs lines of length pixels: line l starts at l * lineStep and its pixels are step apart.
     */
    private static void blurLines(int[] pix, int lines, int lineStep, int length, int step, int radius) {
        int[] out = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            Arrays.fill(out, 0);
            for (int shift = 0; shift < 32; shift += 8) {
                int sum = 0;
                for (int i = 0; i < radius && i < length; i++) {
                    sum += (pix[start + i * step] >>> shift) & 0xff;
                }
                for (int i = 0; i < length; i++) {
                    if (i + radius < length) {
                        sum += (pix[start + (i + radius) * step] >>> shift) & 0xff;
                    }
                    if (i - radius - 1 >= 0) {
                        sum -= (pix[start + (i - radius - 1) * step] >>> shift) & 0xff;
                    }
                    int count = Math.min(i + radius, length - 1) - Math.max(i - radius, 0) + 1;
                    out[i] |= (sum / count) << shift;
                }
            }
            for (int i = 0; i < length; i++) {
                pix[start + i * step] = out[i];
            }
        }
    }

    /**
     * The creations folder: a folder named after the app in the public Pictures directory.
     */
    public static File getCreationFolder(Context context) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
    }

    /**
     * Writes the bitmap as a JPEG, into the app's cache folder when temp, else into the creations
     * folder, and returns its path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, boolean temp, Context context) {
        File folder = temp ? context.getExternalCacheDir() : getCreationFolder(context);
        folder.mkdirs();
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveFinalBitmap(Bitmap bitmap, Context context) {
        String path = saveBitmap(bitmap, false, context);
        Toast.makeText(context, path != null ? "Saved to " + path : "Could not save the image",
                Toast.LENGTH_SHORT).show();
    }
}

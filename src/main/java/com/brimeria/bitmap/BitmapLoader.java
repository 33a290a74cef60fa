/*
 * Decodes an image file scaled down toward the given screen size, reading only the image bounds
 * first to choose a power-of-two sample size, then hands the decoded bitmap to
 * BitmapProcessing.modifyOrientation.
 */
package com.brimeria.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

public class BitmapLoader {

	public Bitmap load(Context applicationContext, int[] screenDimen,
			String imagepath) throws Exception {
		final BitmapFactory.Options options = new BitmapFactory.Options();

		// A bounds-only decode fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagepath, options);

		final int height = options.outHeight;
		final int width = options.outWidth;
		// Starts at 2, so every image is decoded at half size or smaller.
		int inSampleSize = 2;
		final int reqHeight = screenDimen[1];
		final int reqWidth = screenDimen[0];

		if (height > reqHeight || width > reqWidth) 
		{
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// For a 6000x8000 image and a 720x1280 screen, halves are 3000 and 4000; at 2 both
			// exceed the screen, so the size becomes 4 and the loop stops, giving 1500x2000.
			while ((halfHeight / inSampleSize) > reqHeight
					&& (halfWidth / inSampleSize) > reqWidth) 
			{
				inSampleSize *= 2;
			}
		}
		Log.e("Sample Size", "" + inSampleSize);

		options.inSampleSize = inSampleSize;

		// Must be cleared, or the second decode would again return only bounds.
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(imagepath, options);
		return BitmapProcessing.modifyOrientation(bm, imagepath);
	}
}

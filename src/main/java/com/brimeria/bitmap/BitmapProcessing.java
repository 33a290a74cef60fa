package com.brimeria.bitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class BitmapProcessing {

	/**
	 * Turns and flips the bitmap decoded from imagePath as that file's EXIF orientation says, so
	 * that it stands upright. Without an orientation it comes back as it is.
	 */
	public static Bitmap modifyOrientation(Bitmap bitmap, String imagePath) throws IOException {
		int orientation = new ExifInterface(imagePath).getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		Matrix matrix = new Matrix();
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			matrix.setRotate(90);
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			matrix.setRotate(180);
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			matrix.setRotate(270);
			break;
		case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
			matrix.setScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			matrix.setScale(1, -1);
			break;
		case ExifInterface.ORIENTATION_TRANSPOSE:
			matrix.setRotate(90);
			matrix.postScale(-1, 1);
			break;
		case ExifInterface.ORIENTATION_TRANSVERSE:
			matrix.setRotate(270);
			matrix.postScale(-1, 1);
			break;
		default:
			return bitmap;
		}
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}

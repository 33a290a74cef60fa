/*
 * Loads asset images into ImageViews through one shared LRU cache that is keyed by asset path.
 * getInstance builds the single instance on its first call and sizes the cache from the device's
 * memory class. DisplayImage looks in the cache first. On a miss it decodes through decodeAsset
 * and stores the result. decodeAsset opens the asset twice: once to read only its bounds, then to
 * decode it at the chosen power-of-two sample size.
 */
package com.brimeria;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes asset images sampled down toward a required size and keeps them in a memory cache of
 * an eighth of the app's memory.
 */
public class LOADERCACHE {
    private static LOADERCACHE instance;
    private final LruCache<String, Bitmap> memoryCache;

    private LOADERCACHE(Context context) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // The budget is in bytes: a memory class of 64 MB gives 64 * 1024 * 1024 / 8 = 8,388,608
        // bytes.
        memoryCache = new LruCache<String, Bitmap>(memoryClass * 1024 * 1024 / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counting each bitmap by its byte count makes evictions follow the byte budget
                // rather than the number of entries.
                return bitmap.getByteCount();
            }
        };
    }

    /**
     * Synchronized so that concurrent first calls cannot build two caches; the context is only
     * used on the first call.
     */
    public static synchronized LOADERCACHE getInstance(Context context) {
        if (instance == null) {
            instance = new LOADERCACHE(context);
        }
        return instance;
    }

    public void DisplayImage(String assetPath, ImageView imageView, int requiredSize) {
        Bitmap bitmap = memoryCache.get(assetPath);
        if (bitmap == null) {
            bitmap = decodeAsset(imageView.getContext(), assetPath, requiredSize);
            // A failed decode is not cached, so a missing asset is tried again on every call, and
            // the view is cleared with a null bitmap.
            if (bitmap != null) {
                memoryCache.put(assetPath, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Halves the size while both sides stay at least requiredSize. Returns null when the asset is
     * missing.
     */
    private Bitmap decodeAsset(Context context, String assetPath, int requiredSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getAssets().open(assetPath)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int scale = 1;
            // For a 1000x600 asset with requiredSize 200: at scale 1, 500 and 300 both reach 200,
            // so scale becomes 2; then 250 reaches 200 but 150 does not, so the decode is 500x300.
            while (options.outWidth / scale / 2 >= requiredSize && options.outHeight / scale / 2 >= requiredSize) {
                scale *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = scale;
            // The asset is reopened because the bounds pass has already consumed the first stream.
            try (InputStream in = context.getAssets().open(assetPath)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            return null;
        }
    }
}

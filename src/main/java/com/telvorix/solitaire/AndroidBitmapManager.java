package com.telvorix.solitaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds bitmaps by id in a {@link BitmapCache} and loads each one on first use through
 * loadBitmap, which subclasses override; plus the bitmap helpers they share.
 */
public class AndroidBitmapManager implements BitmapManager {

    private Context context;
    private BitmapCache bitmapCache;
    private BitmapLoader bitmapLoader;
    private final Map<Integer, Bitmap> resourceBitmaps = new ConcurrentHashMap<>();

    public AndroidBitmapManager(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public void setBitmapCache(BitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    /**
     * The loader that fills the cache in the background.
     */
    public void setBitmapLoader(BitmapLoader bitmapLoader) {
        this.bitmapLoader = bitmapLoader;
    }

    /**
     * The cached bitmap, loaded on this thread when the cache does not hold it yet. Ids past the
     * cache are drawable resources (the animations' sprites), decoded once.
     */
    @Override
    public Bitmap get(int id) {
        if (id >= getNumberOfBitmaps()) {
            return resourceBitmaps.computeIfAbsent(id, r -> BitmapFactory.decodeResource(context.getResources(), r));
        }
        Bitmap bitmap = bitmapCache.getBitmap(id);
        if (bitmap == null) {
            bitmap = loadBitmap(id);
            bitmapCache.setPlaceHolder(id, bitmap);
        }
        return bitmap;
    }

    /**
     * Base version supplies nothing.
     */
    public Bitmap loadBitmap(int id) {
        return null;
    }

    public int getNumberOfBitmaps() {
        return 0;
    }

    /**
     * Recycles the cached bitmaps from min to max (both inclusive) and empties their places.
     */
    public void recycleBitmaps(int min, int max) {
        for (int i = min; i <= max; i++) {
            Bitmap bitmap = bitmapCache.getBitmap(i);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        bitmapCache.clearBitmaps(min, max);
    }

    /**
     * Draws the bitmap into rect with its corners rounded by radius.
     */
    public void drawRoundedCornerBitmap(Bitmap bitmap, Canvas canvas, Rect rect, long radius) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
    }

    /**
     * The largest power of two that keeps the decoded image at least reqWidth x reqHeight.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * The bitmap turned by rotation degrees and scaled to width x height.
     */
    public static Bitmap rotate(Bitmap bitmap, int rotation, int width, int height) {
        Bitmap turned = bitmap;
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return Bitmap.createScaledBitmap(turned, Math.max(1, width), Math.max(1, height), true);
    }
}

package com.telvorix.solitaire;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Hands out bitmaps by id from a BitmapCache. A bitmap the cache does not hold is loaded at once
 * through loadBitmap(int); recycleBitmaps has the BitmapLoader load a range again in the
 * background while the old bitmaps stay in place, and the cache's listener hears of each new one.
 */
public abstract class AndroidBitmapManager implements BitmapManager {
    private final Context context;
    private BitmapCache bitmapCache;
    private BitmapLoader bitmapLoader;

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

    public void setBitmapLoader(BitmapLoader bitmapLoader) {
        this.bitmapLoader = bitmapLoader;
    }

    /**
     * Builds the bitmap for an id, on the calling thread.
     */
    public abstract Bitmap loadBitmap(int id);

    public abstract int getNumberOfBitmaps();

    @Override
    public Bitmap get(int id) {
        Bitmap bitmap = bitmapCache.getBitmap(id);
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = loadBitmap(id);
            bitmapCache.setPlaceHolder(id, bitmap);
        }
        return bitmap;
    }

    /**
     * Loads the ids from min to max, both included, again through the BitmapLoader. Ids never
     * loaded are left to the next get.
     */
    public void recycleBitmaps(int min, int max) {
        for (int id = min; id <= max; id++) {
            if (bitmapCache.getBitmap(id) != null) {
                bitmapLoader.loadBitmap(id, bitmapCache);
            }
        }
    }

    /**
     * Draws the bitmap scaled into rect with its corners rounded by radius pixels.
     */
    public static void drawRoundedCornerBitmap(Bitmap bitmap, Canvas canvas, Rect rect, long radius) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(rect.width() / (float) bitmap.getWidth(), rect.height() / (float) bitmap.getHeight());
        matrix.postTranslate(rect.left, rect.top);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
    }

    /**
     * The largest power of two that still leaves the decoded image at least reqWidth by
     * reqHeight; 1 when the image is no larger than that.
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
     * A new width by height bitmap holding the source turned clockwise by rotation degrees and
     * stretched to fill it.
     */
    public static Bitmap rotate(Bitmap source, int rotation, int width, int height) {
        Bitmap result = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        boolean quarterTurn = rotation % 180 != 0;
        int turnedWidth = quarterTurn ? source.getHeight() : source.getWidth();
        int turnedHeight = quarterTurn ? source.getWidth() : source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postTranslate(-source.getWidth() / 2f, -source.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(result.getWidth() / (float) turnedWidth, result.getHeight() / (float) turnedHeight);
        matrix.postTranslate(result.getWidth() / 2f, result.getHeight() / 2f);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(source, matrix, paint);
        return result;
    }
}

/*
 * A game object that draws one bitmap into its current rectangle, rotated about its center, at its
 * current alpha. mAplha is the alpha drawn now; mStartAlpha is the alpha at the start of the
 * current leg and moves to each destination's alpha when that destination is reached. Reaching the
 * final destination removes the object from the controller.
 */
package com.telvorix.solitairesdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.telvorix.solitairesdk.artist.ObjectArtist;

public class BitmapObject extends GameObject<Bitmap, Void> {

    public int mAplha = 0;

    public BitmapObject(Bitmap baseObject) {
        this(baseObject, new Paint());
    }

    @Override
    public GameObjectTransformer getDefaultObjectTransformer() {
        return new BitmapObjectTransformer();
    }

    public BitmapObject(Bitmap baseObject, final Paint mBasePaint) {
        super(baseObject);
        mStartAlpha = mAplha = mBasePaint.getAlpha();
        setObjectArtist(new ObjectArtist<BitmapObject>() {
            @Override
            public void drawOverlay(Canvas canvas, BitmapObject object) {
            }

            @Override
            public void draw(Canvas canvas, BitmapObject bitmapObject) {
                // One Paint is shared by every draw, so its alpha is set again before each draw.
                mBasePaint.setAlpha(bitmapObject.mAplha);
                canvas.save();
                canvas.rotate(bitmapObject.angle, bitmapObject.currentRect.centerX()
                        , bitmapObject.currentRect.centerY());
                canvas.drawBitmap(BitmapObject.this.getBaseObject(), null, bitmapObject.currentRect,
                        mBasePaint);
                canvas.restore();
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so the constructor replaces this 0 with
     * the paint's alpha.
     */
    private int mStartAlpha = 0;

    public int getStartAlpha() {
        return mStartAlpha;
    }

    @Override
    public void onDestinationReached(Destination destination) {
        super.onDestinationReached(destination);
        mStartAlpha = destination.alpha;
    }

    @Override
    public void onFinalDestination(Controller view) {
        view.removeObject(this);
    }

    public void setAlpha(int alpha) {
        mAplha = alpha;
    }

}

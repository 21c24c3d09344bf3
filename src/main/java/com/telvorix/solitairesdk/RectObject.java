/*
 * Draws a rounded rectangle with one or more paints that follows an earlier game object and fades
 * its alpha between destinations. The artist draws nothing while that previous object is absent or
 * moving, and it copies that object's rotation about this rectangle's centre. onUpdate blends
 * alpha from the value saved at the last reached destination and copies currentRect into the base
 * RectF, which the artist draws.
 */
package com.telvorix.solitairesdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.telvorix.solitairesdk.artist.ObjectArtist;

public class RectObject extends GameObject<RectF, Void>
{
    /**
     * mAplha is the alpha applied to every paint at draw time; mStartAlpha is where the current
     * fade began.
     */
    private int mAplha = 0;
    private int mStartAlpha = 0;

    public RectObject(Rect rect, final Paint[] paints)
    {
        super(new RectF(rect));
        mAplha = paints[0].getAlpha();
        mStartAlpha = mAplha;
        // Corner radius is 5% of the shorter side, e.g. a 200x100 rect gives 5.
        final float cornerRadius = Math.min(rect.width(), rect.height()) * .05f;
        setObjectArtist(new ObjectArtist<RectObject>()
        {
            @Override
            public void draw(Canvas canvas, RectObject obj)
            {
                GameObject prevObj = obj.getPreviousObject();
                if (prevObj == null || prevObj.inMotion()) return;
                final boolean rotate = prevObj.angle != 0;
                if (rotate)
                {
                    canvas.save();
                    canvas.rotate(prevObj.angle, obj.currentRect.centerX(), obj.currentRect.centerY());
                }
                for (Paint p : paints)
                {
                    // Sets each paint's alpha in place, so the caller's Paint objects carry the
                    // last drawn alpha.
                    p.setAlpha(obj.mAplha);
                    canvas.drawRoundRect(getBaseObject(), cornerRadius, cornerRadius, p);
                }
                if (rotate)
                {
                    canvas.restore();
                }
            }

            @Override
            public void drawOverlay(Canvas canvas, RectObject obj)
            {

            }
        });

    }

    @Override
    public void onDestinationReached(Destination destination)
    {
        super.onDestinationReached(destination);
        mStartAlpha = destination.alpha;
    }

    @Override
    public void onUpdate(Destination destination, float alphaValue)
    {
        // Linear blend, e.g. start 0, target 255 and alphaValue 0.5 give Math.round(127.5) = 128.
        mAplha = Math.round((destination.alpha - mStartAlpha) * alphaValue + mStartAlpha);
        getBaseObject().set(currentRect);
    }

    @Override
    public boolean inMotion()
    {
        return false;
    }
}

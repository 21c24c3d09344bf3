/*
 * A SurfaceView that owns its own FireworksManager: editCanvas draws the explosions onto a canvas
 * supplied by the caller, and taps spawn random explosions sized to the view.
 */
package com.telvorix.fireworks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.telvorix.fireworks.ExplosionFactory.ExplosionType;

public class FireworksSurfaceView extends SurfaceView {
    private FireworksManager aFireworkArtist;
    public FireworksSurfaceView(final Context context) {
        super(context);
        init();
    }
    public FireworksSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        aFireworkArtist = new FireworksManager();
    }
    @SuppressLint("WrongCall")
	public void editCanvas(final Canvas canvas) {
        aFireworkArtist.onDraw(canvas);
    }
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Taps at x of 100 pixels or less are not consumed and spawn nothing; others create a
            // hue-0 explosion with sound.
            if (event.getX() > 100) {
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                aFireworkArtist.createRandomExplosion(x, y, this.getWidth(), this.getHeight(), 0, true);
                return true;
            }
        }
        return false;
    }
    public void setDrawTrail(final boolean draw) {
        aFireworkArtist.setDrawTrail(draw);
    }
    /**
     * Must be called before any tap, since createRandomExplosion reads the array.
     */
    public void setExplosionTypes(final ExplosionType[] explosionTypes) {
        aFireworkArtist.setExplosionTypes(explosionTypes);
    }
    /**
     * The old size is passed as zeros because the manager ignores it.
     */
    public void setViewSize(final int w, final int h) {
        aFireworkArtist.onSizeChanged(w, h, 0, 0);
    }
}

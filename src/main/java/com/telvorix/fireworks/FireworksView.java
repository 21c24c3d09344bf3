/*
 * A plain View that hands its explosions to its own FireworksManager: shows and taps add
 * explosions, an outside loop calls update, and onDraw paints them. It also reports its first
 * non-zero size through a one-shot ViewLoadedListener, so a show can be built with real
 * dimensions.
 */
package com.telvorix.fireworks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvorix.fireworks.ExplosionFactory.ExplosionType;
import com.telvorix.solitaire.Constants;

public class FireworksView extends View {
    protected FireworksManager mFireworksManager;
    public FireworksView(Context context) {
        super(context);
        init();
    }
    public FireworksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public void init() {
        mFireworksManager = new FireworksManager();
    }
    /**
     * Sizes the explosion to the current view before adding it with sound.
     */
    public void launchFireworks(Explosion explosion) {
        explosion.setScreenSize(getWidth(), getHeight());
        mFireworksManager.addExplosion(explosion, true);
    }
    /**
     * Writes the view's size into the caller's data object before creating the explosion; under
     * logging, a zero size throws instead.
     */
    public void launchFireworks(ExplosionData data) {
        final int width = getWidth();
        final int height = getHeight();
        if(Constants.LOGGING) {
            if(width == 0 || height == 0) {
                throw new UnsupportedOperationException("View not initialized yet!");
            }
        }
        data.width = width;
        data.height = height;
        mFireworksManager.createExplosion(data);
    }
    /**
     * hue is passed through to a FixedHueGenerator, and width and height come from the view.
     */
    public void launchRandomFireworks(int x, int y, int hue, boolean makeSound) {
        final int width = getWidth();
        final int height = getHeight();

        if(Constants.LOGGING) {
            if(width == 0 || height == 0) {
                throw new UnsupportedOperationException("View not initialized yet!");
            }
        }
        mFireworksManager.createRandomExplosion(x, y, width, height, hue, makeSound);
    }
    @SuppressLint("WrongCall")
    @Override
    public void onDraw(final Canvas canvas) {
        mFireworksManager.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mFireworksManager.onSizeChanged(w, h, oldw, oldh);
        // The pending listener fires once the view has its size and is then cleared, so a later
        // resize does not rebuild the show.
        if(null != viewLoadedListener && w != 0) {
            viewLoadedListener.onViewLoaded();
            viewLoadedListener = null;
        }
    }

    /**
     * Every down event launches one explosion at the touch point with a random hue in 0 to 359;
     * returning true for all events keeps the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            launchRandomFireworks((int) event.getX(), (int) event.getY(), MathCache.getRandom().nextInt(360), true);
        }
        return true;
    }

    /**
     * Applies only to explosions added afterwards, since addExplosion copies the flag at that
     * moment.
     */
    public void setDrawTrail(final boolean draw) {
        mFireworksManager.setDrawTrail(draw);
    }

    public void setExplosionTypes(ExplosionType[] explosionTypes) {
        mFireworksManager.setExplosionTypes(explosionTypes);
    }
    private ViewLoadedListener viewLoadedListener;

    /**
     * If a width is already known, the listener runs at once on the caller's thread; otherwise it
     * waits for the view's first size. Only the latest pending listener is kept.
     */
    public void setViewLoadedListener(ViewLoadedListener listener) {
        if(getWidth() != 0) {
            listener.onViewLoaded();
        } else {
            viewLoadedListener = listener;
        }
    }

    /**
     * Returns false when no explosions are live.
     */
    public boolean update(long elapsedTime) {
        return mFireworksManager.update(elapsedTime);
    }

    public interface ViewLoadedListener {
        void onViewLoaded();
    }
}

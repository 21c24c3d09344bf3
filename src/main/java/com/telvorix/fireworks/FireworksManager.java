/*
 * Holds the live explosions for one view and updates, draws and resizes them under a lock on
 * itself, so the render thread and the UI thread can share the list. Explosions report burnout
 * through onBurnout. Those reports are queued and taken out of the live list only after a full
 * update pass, so the list is not changed while it is being walked. Each new explosion may play a
 * sound.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;

import com.telvorix.fireworks.ExplosionFactory.ExplosionType;
import com.telvorix.solitaire.SoundSystem;

import java.util.ArrayList;

public class FireworksManager implements BurnoutListener {
    @SuppressWarnings("unused")
	private static final String TAG = "FireworksManagert";
    private final ArrayList<Explosion> explosions = new ArrayList<>();
    private final ArrayList<Explosion> burnedOutExplosions = new ArrayList<>();
    ExplosionType[] explosionTypes;
    boolean drawTrail;
    /**
     * Removes every queued burned-out explosion from the live list, then empties the queue.
     */
    private void ashCleaner() {
        synchronized (this) {
            final int size = burnedOutExplosions.size();
            Explosion boe;
            for (int i = 0; i < size; ++i) {
                boe = burnedOutExplosions.get(i);
                explosions.remove(boe);
            }
        }
        burnedOutExplosions.clear();
    }
    /**
     * Wires the listener, the owner and the trail flag before the explosion becomes visible to
     * update and onDraw.
     */
    public void addExplosion(final Explosion explosion, final boolean makeNoise) {
        explosion.setBurnoutListener(this);
        explosion.setFireworksManager(this);
        explosion.setDrawTrail(drawTrail);
        synchronized (this) {
            explosions.add(explosion);
        }
        playSound(makeNoise);
    }
    public void createExplosion(ExplosionData data) {
        Explosion explosion = ExplosionFactory.createExplosion(data.explosionType);
        explosion.setScreenSize(data.width, data.height);
        explosion.setLocation(data.x, data.y);
        explosion.setHueGenerator(data.hueGenerator);
        addExplosion(explosion, true);
    }
    /**
     * setExplosionTypes must have been called first, and an empty array makes this a no-op. The
     * hue stays fixed for the explosion's life.
     */
    public void createRandomExplosion(int x, int y, int width, int height, int hue, boolean makeNoise) {
        if (explosionTypes.length > 0) {
            Explosion explosion = ExplosionFactory.createExplosion(explosionTypes);
            explosion.setScreenSize(width, height);
            explosion.setLocation(x, y);
            explosion.setHueGenerator(new FixedHueGenerator(hue));
            addExplosion(explosion, makeNoise);
        }
    }
    @Override
    public void onBurnout(final Explosion explosion) {
        burnedOutExplosions.add(explosion);
    }
    public void onDraw(final Canvas canvas) {
        synchronized (this) {
            final int size = explosions.size();
            for (int i = 0; i < size; ++i) {
                explosions.get(i).ondraw(canvas);
            }
        }
    }
    /**
     * Only the new size is used; the old one is ignored.
     */
    public void onSizeChanged(final int w, final int h, @SuppressWarnings("unused") final int oldw, @SuppressWarnings("unused") final int oldh) {
        synchronized (this) {
            final int size = explosions.size();
            for (int i = 0; i < size; ++i) {
                final Explosion explosion = explosions.get(i);
                explosion.setScreenSize(w, h);
            }
        }
    }
    public void playSound(boolean makeNoise) {
        try {
            if (makeNoise) {
                int resId;
                // Picks sound 10 or 11 with equal odds; without noise, sound -1 is passed instead.
                if (MathCache.getRandom().nextInt(2) == 1) {
                    resId = 10;
                } else {
                    resId = 11;
                }
                SoundSystem.getSoundSystemInstance().play(resId);
            } else {
                SoundSystem.getSoundSystemInstance().play(-1);
            }
        } catch (UnsupportedOperationException uOE) {
        }
    }
    public void setDrawTrail(final boolean draw) {
        drawTrail = draw;
    }
    public void setExplosionTypes(final ExplosionType[] explosionTypes) {
        this.explosionTypes = explosionTypes;
    }
    /**
     * Returns false at once when nothing is live, and true after advancing each explosion and
     * removing the burned-out ones.
     */
    public boolean update(long elapsedTime) {
        synchronized (this) {
            final int size = explosions.size();
            if (size == 0) {
                return false;
            }
            for (int i = 0; i < size; ++i) {
                final Explosion ex = explosions.get(i);
                ex.update(elapsedTime);
            }
        }
        ashCleaner();
        return true;
    }
}

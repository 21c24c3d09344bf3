package com.telvorix.fireworks;

import android.graphics.Canvas;

/**
 * This class is an explosion model. Typically, you would update the model a given number of times per second by
 * providing the time elapsed since the last update. To draw the animation you should translate the canvas to the x and
 * y locations and scale the canvas to the screen size and then call ondraw.
 */
public interface Explosion {

    /**
     * Returns the number of Sparks currently active in this Explosion.
     * 
     * @return the number of Sparks currently active in this Explosion
     */
    public abstract int getSize();

    /**
     * Call to draw the explosion onto a given Canvas. Call after locating the explosion (x and y) and after specifying
     * the screen size.
     * 
     * @param canvas The canvas on which to draw the explosion.
     */
    public abstract void ondraw(Canvas canvas);

    /**
     * Registers a BurnoutListener for Explosion burnout callbacks.
     */
    public abstract void setBurnoutListener(BurnoutListener burnoutListener);

    /**
     * Set whether or not Sparks should have a trail.
     * 
     * @param drawTrail true to draw the Spark trail. False to only draw the Sparks.
     */
    void setDrawTrail(boolean drawTrail);

    /**
     * Sets the manager this explosion reports to.
     */
    public abstract void setFireworksManager(FireworksManager fireworksManager);

    /**
     * Supplies the hues used to colour this explosion's sparks.
     */
    public abstract void setHueGenerator(HueGenerator hueGenerator);

    /**
     * Set the location of the explosion in screen coordinates. Call before specifying the screen size and before
     * drawing. This is used to locate the burst.
     * 
     * @param x The x-location of the explosion
     * @param y The y-location of the explosion
     */
    public abstract void setLocation(float x, float y);

    /**
     * Sparks forward saturation to their SparkArtist.
     */
    public abstract void setSaturation(float saturation);

    /**
     * This should be called with the screen size before drawing the explosion.
     * 
     * @param screenWidth The width of the screen in pixels.
     * @param screenHeight The height of the screen in pixels.
     */
    public abstract void setScreenSize(int screenWidth, int screenHeight);

    /**
     * Sparks forward value to their SparkArtist, alongside hue and saturation.
     */
    public abstract void setValue(float value);

    /**
     * Updates every Spark giving it the time elapsed.
     * 
     * @param elapsed The time since the last call to update.
     */
    public abstract void update(long elapsed);
}

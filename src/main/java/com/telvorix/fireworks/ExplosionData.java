package com.telvorix.fireworks;

/**
 *         Used to encapsulated the information required to build an explosion.
 */
public class ExplosionData {
    /**
     * The X location of the explosion.
     */
    public float x;

    /**
     * The y location of the explosion.
     */
    public float y;

    /**
     * The width of the explosion.
     */
    public int width;

    /**
     * The height of the explosion.
     */
    public int height;

    /**
     * The hueGenerator of the explosion.
     */
    public HueGenerator hueGenerator;

    /**
     * The explosionType to use.
     */
    public ExplosionFactory.ExplosionType explosionType;
}

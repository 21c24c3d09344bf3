package com.telvorix.fireworks;

/**
 * This is a callback interface for finding out when an explosion is finished.
 */
public interface BurnoutListener {

    /**
     * Called by an explosion model when it is no longer drawing.
     * 
     * @param explosion The model that burned out.
     */
    void onBurnout(Explosion explosion);
}

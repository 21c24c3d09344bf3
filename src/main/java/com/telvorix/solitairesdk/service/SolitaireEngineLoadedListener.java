/*
 * A callback that receives a SolitaireGameEngine through its single method.
 */
package com.telvorix.solitairesdk.service;

import com.telvorix.solitairesdk.SolitaireGameEngine;

public interface SolitaireEngineLoadedListener {
    void onEngineLoaded(SolitaireGameEngine gameEngine);
}

/*
 * Supplies the solitaire framework's application with this pack's settings by returning a new
 * FreePackConfig from loadConfig.
 */
package com.telvorix.solitairefreepack;

import com.telvorix.solitairesdk.SolitaireConfig;
import com.telvorix.solitairesdk.activities.SolitaireApp;

public class FreePackApp extends SolitaireApp {
    @Override
    public SolitaireConfig loadConfig() {
        return new FreePackConfig(this);
    }
}

/*
 * Holds the options ControlStrip reads when it is constructed: screen size, strip thickness,
 * starting edge, auto-hide and speed-game modes, initial visibility and the bitmap source. Every
 * setter returns this, so calls chain. Fields default to zero, false or null, and ControlStrip
 * rejects zero width, height or thickness, so those three must be set first.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitaire.BitmapManager;

public class ControlStripSettings {

    private boolean landscape;
    /**
     * Unscaled value: ControlStrip sizes buttons from it directly and may enlarge the strip
     * itself.
     */
    private int thickness;
    private int height;
    private int width;
    private boolean autoHide;
    private boolean speedGame;
    /**
     * One of ControlStrip's edge codes; the default 0 is BOTTOM.
     */
    private int position;
    private boolean showControlStrip;
    private BitmapManager bitmapManager;

    public BitmapManager getBitmapManager() {
        return bitmapManager;
    }

    public int getPosition() {
        return position;
    }

    public int getScreenHeight() {
        return height;
    }

    public int getScreenWidth() {
        return width;
    }

    public int getThickness() {
        return thickness;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isShowControlStrip() {
        return showControlStrip;
    }

    public boolean isSpeedGame() {
        return speedGame;
    }

    public ControlStripSettings setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
        return this;
    }

    public ControlStripSettings setBitmapManager(BitmapManager bitmapManager) {
        this.bitmapManager = bitmapManager;
        return this;
    }

    public ControlStripSettings setLandscape(boolean landscape) {
        this.landscape = landscape;
        return this;
    }

    public ControlStripSettings setPosition(int position) {
        this.position = position;
        return this;
    }

    public ControlStripSettings setScreenHeight(int height) {
        this.height = height;
        return this;
    }

    public ControlStripSettings setScreenWidth(int width) {
        this.width = width;
        return this;
    }

    public ControlStripSettings setShowControlStrip(boolean showControlStrip) {
        this.showControlStrip = showControlStrip;
        return this;
    }

    public ControlStripSettings setSpeedGame(boolean speedGame) {
        this.speedGame = speedGame;
        return this;
    }

    public ControlStripSettings setThickness(int thickness) {
        this.thickness = thickness;
        return this;
    }
}

/*
 * Stores one screen's size, card type, ad and control-strip sizes and text metrics, and derives
 * placement values from them. Orientation comes from comparing width with height. Orientation, the
 * ad flag and the ad location together select one of six LAYOUT_ codes in getLayout. Scale factors
 * compare the screen with a 320 by 480 reference. getPortraitYArray turns the card height, a top
 * margin and an optional row height into the y coordinate of each row of piles. When the rows do
 * not fit, it may ask the game for a card type with ratio algorithm 0 and start again. A card type
 * must be set before any method that reads card size.
 */
package com.telvorix.solitairesdk.basegame;

public class SolitaireLayout implements GameLayout {
    /**
     * Portrait with no ads
     */
    public static final int LAYOUT_PORTRAIT = 2;
    /**
     * Portrait with ads on top
     */
    public static final int LAYOUT_PORTRAIT_ADS_TOP = 5;
    /**
     * Portrait with ads on bottom
     */
    public static final int LAYOUT_PORTRAIT_ADS_BOTTOM = 6;
    /**
     * Landscape no ads
     */
    public static final int LAYOUT_LANDSCAPE = 1;
    /**
     * Landscape with ads on top
     */
    public static final int LAYOUT_LANDSCAPE_ADS_TOP = 3;
    /**
     * Landscape with ads on bottom
     */
    public static final int LAYOUT_LANDSCAPE_ADS_BOTTOM = 4;
    public static final int LAYOUT_LANDSCAPE_ADS_TOP_STACKED = 18;
    public static final int LAYOUT_LANDSCAPE_ADS_BOTTOM_UPPER_CORNER = 17;

    /**
     * Placement codes for the score, time and moves display; each value is distinct, and none
     * equals a LAYOUT_ code.
     */
    public static final int SCORE_TIME_MOVES_LAYOUT_CENTER = 8;
    public static final int SCORE_TIME_MOVES_LAYOUT_CENTER_ADS_TOP = 25;
    public static final int SCORE_TIME_LAYOUT_LEFT_BOTTOM = 7;
    public static final int SCORE_TIME_LAYOUT_RIGHT_BOTTOM = 11;
    public static final int SCORE_TIME_MOVES_LAYOUT_LEFT_BOTTOM_INDENTED = 9;
    public static final int SCORE_TIME_MOVES_LAYOUT_COMPACT_INDENTED_BAKERS = 13;
    public static final int SCORE_TIME_MOVES_LAYOUT_LEFT_BOTTOM_INDENTED_GRAND_DUTCHESS = 14;
    public static final int SCORE_TIME_MOVES_LAYOUT_OPPOSITE_CONTROLSTRIP = 15;
    public static final int SCORE_TIME_MOVES_LAYOUT_LEFT_STACKED = 16;
    public static final int SCORE_TIME_MOVES_LAYOUT_RIGHT_STACKED = 20;
    public static final int SCORE_MOVES_LAYOUT_RIGHT_STACKED_TIME_LEFT_BOTTOM = 22;
    public static final int SCORE_MOVES_LAYOUT_RIGHT_STACKED_FLOWER_GARDEN_TOP = 23;
    public static final int SCORE_TIME_MOVES_LAYOUT_RIGHT_STACKED_FLOWER_GARDEN_BOTTOM = 29;
    public static final int SCORE_TIME_MOVES_LAYOUT_SPLIT = 21;
    public static final int SCORE_MOVES_TOP_STACKED_TIME_LEFT_BOTTOM = 27;
    public static final int SCORE_MOVES_TOP_STACKED_RIGHT_TIME_RIGHT_BOTTOM = 32;
    public static final int SCORE_TIME_MOVES_LAYOUT_RIGHT_STACKED_BOTTOM_ADS = 31;
    public static final int SCORE_TIME_MOVES_LAYOUT_RIGHT_STACKED_TOP = 28;
    public static final int SCORE_TIME_BOTTOM_RIGHT_TIME_LEFT_BOTTOM_ABOVE_ADS = 30;
    public static final int SCORE_TIME_MOVES_LAYOUT_COMPACT = 19;
    public static final int LAST_LAYOUT = 4;

    /**
     * Reference screen size in portrait pixels; the scale getters swap the two in landscape so the
     * longer side is compared with 480.
     */
    private static final int G1_WIDTH = 320;
    private static final int G1_HEIGHT = 480;
    /**
     * Sentinel meaning no row height was given; the float comparison in getPortraitYArray matches
     * it exactly because -32000 is representable as a float.
     */
    private static final int NO_ROW_HEIGHT = -32_000;
    private float textHeight;
    private float textAccent;
    private float textDescent;
    private int width;
    private int height;
    /**
     * Null until a card type is set; getCardHeight and getCardWidth read through it.
     */
    private CardType cardType;
    private int adHeight;
    private int controlStripThickness;
    private boolean mMirrorMode;
    private boolean mShortText;
    private boolean useAds;
    private int adLocation;
    private float mTextWidth;
    private SolitaireGame.LayoutStyle layoutStyle = SolitaireGame.LayoutStyle.NORMAL;


    /**
     * Only the size is set here; the card type, ad, strip and text values must be supplied through
     * setters before the layout is used.
     */
    public SolitaireLayout(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdLocation() {
        return adLocation;
    }

    public int getCardHeight() {
        return cardType.getCardHeight();
    }

    public CardType getCardType() {
        return cardType;
    }

    public int getCardWidth() {
        return cardType.getCardWidth();
    }

    public int getControlStripThickness() {
        return controlStripThickness;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Height divided by 320 in landscape or 480 otherwise; a portrait screen 1920 pixels high
     * gives 4.0.
     */
    public float getHeightScale() {
        return scale(height, width > height ? G1_WIDTH : G1_HEIGHT);
    }

    /**
     * Landscape when width exceeds height, so a square screen counts as portrait. With ads on,
     * location 0 means ads at the top and any other value means the bottom; for example, a
     * portrait screen with ads at location 1 gives LAYOUT_PORTRAIT_ADS_BOTTOM (6).
     */
    public int getLayout() {
        if (isLandscape()) {
            if (isUseAds()) {
                if (getAdLocation() == 0) {
                    return LAYOUT_LANDSCAPE_ADS_TOP;
                }
                return LAYOUT_LANDSCAPE_ADS_BOTTOM;
            }
            return LAYOUT_LANDSCAPE;
        }
        if (isUseAds()) {
            if (getAdLocation() == 0) {
                return LAYOUT_PORTRAIT_ADS_TOP;
            }
            return LAYOUT_PORTRAIT_ADS_BOTTOM;
        }
        return LAYOUT_PORTRAIT;
    }

    public SolitaireGame.LayoutStyle getLayoutStyle() {
        return layoutStyle;
    }

    /**
     * A fifth of a card height, used as the row step in the NORMAL, TOP_AND_BOTTOM and
     * TOP_TWO_TABLEAU styles and in the default top margin.
     */
    public float getPortraitFoundationMargin() {
        return getCardHeight() * 0.2f;
    }

    /**
     * Passes the sentinel row height, so only NORMAL, TOP_AND_BOTTOM and TOP_TWO_FOUND work
     * through this overload; the other handled styles throw UnsupportedOperationException.
     */
    public int[] getPortraitYArray(SolitaireGame game, int numFoundations, PortStyle style) {
        return getPortraitYArray(game, numFoundations, style, NO_ROW_HEIGHT);
    }

    /**
     * Computes a top margin, a row step and the y of the lowest row for the given style, then
     * fills one y per row. The three styles that need a row height move the lowest row down by
     * half the space left below it. If that space is too small and the card type uses a nonzero
     * ratio algorithm, the card type is switched to ratio algorithm 0 with the same card id and
     * the whole computation reruns.
     */
    public int[] getPortraitYArray(SolitaireGame game, int numFoundations, PortStyle style, float rowHeight) {
        float topMargin;
        float step;
        float tableauTop;
        switch (style) {
            case TOP_AND_BOTTOM:
            case NORMAL:
                topMargin = getPortraitTopMargin(getLayout());
                step = getPortraitFoundationMargin();
                // The bottom row sits so its cards end one and a half control strips above the
                // usable bottom; screen 1000, strip 40 and card 100 give 1000 - 60 - 100 = 840.
                tableauTop = getScreenHeight() - getControlStripThickness() * 1.5f - getCardHeight();
                break;
            case TOP_TWO_FOUND:
                topMargin = getPortraitTopMargin(getLayout());
                step = getCardHeight() * 0.1f;
                // Places the lowest row below two cards and a fifth of a card of space; card 100,
                // margin 60 and step 10 give 220 + 60 + 10 = 290.
                tableauTop = getCardHeight() * 2.2f + topMargin + step;
                break;
            case TOP_ONE_FOUND:
                topMargin = getPortraitTopMargin(getLayout());
                if (rowHeight == NO_ROW_HEIGHT) {
                    throw new UnsupportedOperationException("Must supply Row Height");
                }
                step = getCardHeight() * 0.1f;
                // Example: card 100, margin 60, step 10 and row 200 give 370; with screen 1000 and
                // strip 50 the slack is 380, and half of it (190) is at least one card height, so
                // the lowest row moves down to 560.
                tableauTop = (int) (getCardHeight() + topMargin + step + rowHeight);
                int slack = (int) (getScreenHeight() - tableauTop - rowHeight - getControlStripThickness());
                // Retries only while the ratio algorithm is nonzero, so once the card type reports
                // 0 the current size is kept whatever the slack.
                if ((getCardType().getRatioAlgorithm() != 0) && (slack / 2) < getCardHeight() * 1.0f) {
                    setCardType(game, getCardType().getCardType(), 0);
                    // The private setCardType also changes the game's card type, so the new size
                    // outlasts this call.
                    return getPortraitYArray(game, numFoundations, style, rowHeight);
                }
                tableauTop += slack / 2;
                break;
            case TOP_TWO_TABLEAU:
                topMargin = getPortraitTopMargin(getLayout());
                if (rowHeight == NO_ROW_HEIGHT) {
                    throw new UnsupportedOperationException("Must supply Row Height");
                }
                step = getPortraitFoundationMargin();
                tableauTop = (int) (getCardHeight() + topMargin + step + rowHeight);
                // Same shape as TOP_ONE_FOUND, but with a fifth-card step and a threshold of 0.8
                // card heights for half the slack.
                int slackFoundation = (int) (getScreenHeight() - tableauTop - rowHeight - getControlStripThickness());
                if ((getCardType().getRatioAlgorithm() != 0) && (slackFoundation / 2) < getCardHeight() * 0.8f) {
                    setCardType(game, getCardType().getCardType(), 0);
                    return getPortraitYArray(game, numFoundations, style, rowHeight);
                }
                tableauTop += slackFoundation / 2;
                break;
            case SPACED_TABLEAU:
                topMargin = getPortraitTopMargin(getLayout());
                if (rowHeight == NO_ROW_HEIGHT) {
                    throw new UnsupportedOperationException("Must supply Row Height");
                }
                step = getCardHeight() * 0.1f;
                tableauTop = (int) (getCardHeight() + topMargin + step + rowHeight);
                int slackTableau = (int) (getScreenHeight() - tableauTop - rowHeight - getControlStripThickness());
                // Here the whole slack, not half of it, must reach 1.3 card heights before the
                // current card size is kept.
                if ((getCardType().getRatioAlgorithm() != 0) && slackTableau < (getCardHeight() * 1.3f)) {
                    setCardType(game, getCardType().getCardType(), 0);
                    return getPortraitYArray(game, numFoundations, style, rowHeight);
                }
                // Integer division, so an odd slack loses half a pixel.
                tableauTop += slackTableau / 2;
                break;
            default:
                throw new UnsupportedOperationException("Unknown Style");
        }

        // A count of 0 gives an empty array, and a count above 4 gives an array of zeros, since no
        // case matches.
        int[] y = new int[numFoundations];
        switch (numFoundations) {
            case 4:
                y[3] = (int) tableauTop;
                // With card 100, margin 60 and step 20, the four rows are 60, 180, 300 and the
                // lowest row.
                y[2] = (int) (step * 2 + (getCardHeight() * 2 + topMargin));
                y[1] = (int) (getCardHeight() + topMargin + step);
                y[0] = (int) topMargin;
                break;
            case 3:
                // Falls through to case 2 and case 1, so three rows also get y[1] and y[0].
                y[2] = (int) tableauTop;
            case 2:
                // TOP_AND_BOTTOM puts the second row on the bottom line too, so with three rows
                // y[1] and y[2] coincide.
                if (style == PortStyle.TOP_AND_BOTTOM) {
                    y[1] = (int) tableauTop;
                } else {
                    y[1] = (int) (getCardHeight() + topMargin + step);
                }
            case 1:
                y[0] = (int) topMargin;
                break;
        }
        return y;
    }

    /**
     * Mean of the two axis scales; a 1080 by 1920 portrait screen gives (3.375 + 4.0) / 2 =
     * 3.6875.
     */
    @Override
    public float getScale() {
        return (getWidthScale() + getHeightScale()) / 2;
    }

    /**
     * Only ad location 1 removes the ad height from the usable height; ads at the top leave it
     * whole, and the portrait top margin makes room for them instead.
     */
    @Override
    public int getScreenHeight() {
        if (isUseAds() && getAdLocation() == 1) {
            return getHeight() - getAdHeight();
        }
        return getHeight();
    }

    @Override
    public int getScreenWidth() {
        return getWidth();
    }

    public float getTextAccent() {
        return textAccent;
    }

    public float getTextDescent() {
        return textDescent;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public float getTextWidth() {
        return mTextWidth;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Width divided by 480 in landscape or 320 otherwise; a portrait screen 1080 pixels wide gives
     * 3.375.
     */
    public float getWidthScale() {
        return scale(width, width > height ? G1_HEIGHT : G1_WIDTH);
    }

    /**
     * Rounds to the nearest pixel; 10 at a width scale of 3.375 gives 34.
     */
    public int getxScale(int value) {
        return Math.round(value * getWidthScale());
    }

    public int getyScale(int value) {
        return Math.round(value * getHeightScale());
    }

    public boolean isLandscape() {
        return width > height;
    }

    public boolean isMirrorMode() {
        return mMirrorMode;
    }

    public boolean isShortText() {
        return mShortText;
    }

    public boolean isUseAds() {
        return useAds;
    }

    public void setAdHeight(int adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdLocation(int adLocation) {
        this.adLocation = adLocation;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public void setControlStripThickness(int controlStripThickness) {
        this.controlStripThickness = controlStripThickness;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLayoutStyle(SolitaireGame.LayoutStyle layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setMirrorMode(boolean mirrorMode) {
        mMirrorMode = mirrorMode;
    }

    public void setShortText(boolean shortText) {
        mShortText = shortText;
    }

    public void setTextAccent(float textAccent) {
        this.textAccent = textAccent;
    }

    public void setTextDescent(float textDescent) {
        this.textDescent = textDescent;
    }

    public void setTextHeight(float textHeight) {
        this.textHeight = textHeight;
    }

    public void setTextWidth(float textWidth) {
        mTextWidth = textWidth;
    }

    public void setUseAds(boolean useAds) {
        this.useAds = useAds;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Asks the game to switch to the given card id and ratio algorithm for this layout, then reads
     * the game's resulting card type back so the layout and the game agree.
     */
    private void setCardType(SolitaireGame game, int cardTypeId, int ratioAlgorithim) {
        game.setCardType(cardTypeId, ratioAlgorithim, this);
        cardType = game.getCardType();
    }

    /**
     * Float division, so 1080 / 320 gives 3.375 rather than 3.
     */
    private float scale(int size, int staticSize) {
        return (float) size / staticSize;
    }


    /**
     * Text height alone when ads are on top, otherwise the control strip plus a tenth of a card;
     * strip 40 and card 100 give 50.
     */
    public float getTenPercentPortraitTopMargin(int layout) {
        return getTenPercentPortraitTopMargin(layout, 4);
    }

    /**
     * Ad height plus text height when ads are on top, otherwise a fifth of a card plus the control
     * strip; card 100 and strip 40 give 60.
     */
    public float getPortraitTopMargin(int layout) {
        return getPortraitTopMargin(layout, 3);
    }
    private float getTenPercentPortraitTopMargin(int layout, int scaleSize) {
        float retVal;
        switch (layout) {
            case LAYOUT_PORTRAIT_ADS_TOP:
                retVal = getTextHeight();
                break;
            default:
                retVal = getControlStripThickness();
                retVal += getCardHeight() * 0.1f;
                break;
        }

        return retVal;
    }

    private float getPortraitTopMargin(int layout, int scaleSize) {
        float retVal;
        switch (layout) {
            case LAYOUT_PORTRAIT_ADS_TOP:
                retVal = getAdHeight() + getTextHeight();
                break;
            default:
                retVal = getPortraitFoundationMargin() + getControlStripThickness();
                break;
        }
        return retVal;
    }

    /**
     * Row arrangements for getPortraitYArray; FIXED and GRID have no case there and make it throw.
     */
    public enum PortStyle {
        NORMAL,
        TOP_AND_BOTTOM,
        FIXED,
        TOP_ONE_FOUND,
        TOP_TWO_FOUND,
        TOP_TWO_TABLEAU,
        SPACED_TABLEAU,
        GRID
    }
}

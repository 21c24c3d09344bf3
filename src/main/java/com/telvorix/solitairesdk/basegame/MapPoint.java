/*
 * Holds a pile's layout origin and card spacing, and works out a vertical spacing that shrinks so
 * the pile stays within maxHeight. getYSpace gives the spacing between face-up cards and
 * getYDownSpace the spacing between locked cards. Each first consults a cache keyed by the pile's
 * visible and locked counts, and getYSpace calls getYDownSpace for its locked part. setMaxHeight
 * clears the cache, and mirror flips the point across the layout width.
 */
package com.telvorix.solitairesdk.basegame;

import android.util.SparseIntArray;

import java.io.Serializable;

/**
  Start and spacing info used to layout cards of a Pile<br><br>

 The downward Y spacing is used for locked (face down) cards.
 When a maximum height is set, the spacing of face up cards is given by getYSpace()
 and the spacing of locked cards by getYDownSpace(), both shrunk to fit.<br>
 */
public class MapPoint implements Serializable {
    private final static float MIN_PERCENT_Y_SPACE = 0.35f;
    private final static float MIN_PERCENT_DOWN_SPACE = 0.20f;
    private static final long serialVersionUID = -8094373427176796670L;
    /**
     * Sentinel meaning locked cards use the face-up spacing ySpace.
     */
    private static final int NO_DOWN_SPACE = Integer.MIN_VALUE;
    private static final int PILE_SIZE_SHIFT = 8;
    private static final int PILE_SIZE_SHIFT_DOWN = PILE_SIZE_SHIFT * 2;
    public static final int NO_MAX_HEIGHT = -1;
    private int X, Y, xSpace, ySpace;
    private int width;
    private int height;
    public int maxHeight = NO_MAX_HEIGHT;
    private int downYSpace = NO_DOWN_SPACE;
    private boolean useSpacing;
    /**
     * Shared by getYSpace (key visible<<8|locked) and getYDownSpace (key visible<<16|locked). A
     * stored 0 reads as missing, so a zero spacing is recomputed on each call.
     */
    private final SparseIntArray ySpaceCache = new SparseIntArray(52);

    public MapPoint(int X, int Y) {
        this.X = X;
        this.Y = Y;
    }

    public MapPoint(int X, int Y, int xSpace, int ySpace) {
        this(X, Y);
        this.xSpace = xSpace;
        this.ySpace = ySpace;
        useSpacing = true;
    }


    /**
     * Copies the origin, the raw spacing and maxHeight; width, height and the down spacing keep
     * their current values. Nonzero spacing turns spacing on and empties the cache.
     */
    public MapPoint copy(final MapPoint src) {
        setX(src.getX()).setY(src.getY());
        xSpace = src.getXSpace(null, null);
        ySpace = src.getYSpace(null, null);
        if (xSpace != 0 || ySpace != 0) {
            useSpacing = true;
            ySpaceCache.clear();
        }
        maxHeight = src.maxHeight;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getX() {
        return X;
    }

    /**
     * Support non-linear x spacing
     * @param pile pile to check
     * @param cardType size of the card
     * @return x spacing for card placement
     */
    public int getXSpace(final Pile pile, final CardType cardType) {
        return xSpace;
    }

    public int getY() {
        return Y;
    }

    public int getYDownSpace(final Pile pile, final CardType cardType) {
        if (pile == null || cardType == null) {
            // Without a pile or card size there is nothing to fit, so the raw down spacing is
            // returned, falling back to ySpace.
            return downYSpace == NO_DOWN_SPACE ? ySpace : downYSpace;
        }
        final int visibleSize = pile.visibleSize();
        final int faceDown = pile.lockedCardCount();
        final int key = (visibleSize << PILE_SIZE_SHIFT_DOWN) | faceDown;

        int ret = ySpaceCache.get(key);
        if (ret != 0) {
            return ret;
        }
        final int ySpace = downYSpace == NO_DOWN_SPACE ? this.ySpace : downYSpace;
        final int maxHeight = this.maxHeight;
        if (visibleSize > 0 && maxHeight != NO_MAX_HEIGHT && ySpace > 0) {
            final int totalHeight = (visibleSize - faceDown) * this.ySpace
                    + cardType.getCardHeight() + faceDown * ySpace;
            final int tailHeight = getY() + totalHeight - ySpace;
            // Example: Y=100, ySpace 30, down spacing 20, 10 visible cards with 4 locked, card
            // height 100 and maxHeight 400 give a total of 360 and a tail of 440. The delta of 40
            // spread over 4 locked cards takes 10 from each, giving 10, which is above the 20%
            // floor of 4.
            if (tailHeight > maxHeight && faceDown > 0) {
                //Figure out how much each pixel to subtract to make the whole card fit
                final int delta = tailHeight - maxHeight;
                final int minSpacing = Math.round(ySpace * MIN_PERCENT_DOWN_SPACE);
                final int change = (int) Math.ceil(delta / (float) faceDown);
                ret = Math.max(minSpacing, ySpace - change);
                ySpaceCache.put(key, ret);
                return ret;
            }
            ySpaceCache.put(key, ySpace);
            return ySpace;
        }
        ySpaceCache.put(key, ySpace);
        return ySpace;
    }

    public int getYSpace(final Pile pile, final CardType cardType) {
        if (pile == null || cardType == null || ySpace <= 0) {
            return ySpace;
        }
        final int visibleSize = pile.visibleSize();
        final int lockedCount = pile.lockedCardCount();
        final int key = (visibleSize << PILE_SIZE_SHIFT | lockedCount);
        int ret = ySpaceCache.get(key);
        if (ret != 0) {
            return ret;
        }
        final int ySpace = this.ySpace;
        final int maxHeight = this.maxHeight;
        if (visibleSize > 0 && maxHeight != NO_MAX_HEIGHT && ySpace > 0) {
            final int visible = visibleSize - lockedCount;
            final int totalHeight =
                    visible * ySpace + getYDownSpace(pile, cardType) * lockedCount +
                            cardType.getCardHeight();
            final int lastCardY = getY() + totalHeight - ySpace;
            // Example: Y=100, ySpace 30, 12 face-up cards with none locked, card height 100 and
            // maxHeight 400 give 530 and a delta of 130. The change is ceil(130/11)=12, so the
            // spacing is 18, above the 35% floor of 11.
            if (lastCardY > maxHeight) {
                final int delta = lastCardY - maxHeight;
                final int minSpacing = Math.round(ySpace * MIN_PERCENT_Y_SPACE);
                final int size = visible - 1;
                // With one face-up card the divisor is 0. The float division is then infinite, the
                // cast gives Integer.MAX_VALUE, and the result drops to the floor.
                final int change = (int) Math.ceil(delta / (float) size);
                ret = Math.max(minSpacing, ySpace - change);
                ySpaceCache.put(key, ret);
                return ret;
            }
            ySpaceCache.put(key, ySpace);
            return ySpace;
        }
        ySpaceCache.put(key, ySpace);
        return ySpace;
    }

    public void mirror(int layoutWidth, int cardWidth) {
        if (useSpacing) {
            setxSpace(-xSpace);
        }
        // Example: a layout width of 1000, X 50, no width set and a card width of 100 move X to
        // 850. The negated x spacing then fans the cards the other way.
        setX(width != 0 ? layoutWidth - X - width : layoutWidth - X - cardWidth);
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    /**
     * @param maxHeight lowest y coordinate the pile may reach, or NO_MAX_HEIGHT
     */
    public MapPoint setMaxHeight(final int maxHeight) {
        this.maxHeight = maxHeight;
        ySpaceCache.clear();
        return this;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public MapPoint setX(final int x) {
        this.X = x;
        return this;
    }

    public MapPoint setY(final int y) {
        this.Y = y;
        return this;
    }

    public MapPoint setxSpace(int xSpace) {
        this.xSpace = xSpace;
        useSpacing = true;
        return this;
    }

    public MapPoint setyDownSpace(int downYSpace) {
        this.downYSpace = downYSpace;
        return this;
    }

    public MapPoint setySpace(final int ySpace) {
        this.ySpace = ySpace;
        useSpacing = true;
        return this;
    }
}

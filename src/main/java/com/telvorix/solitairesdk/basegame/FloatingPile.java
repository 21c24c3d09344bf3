/*
 * A Pile subtype that marks itself FLOATING and asks to be drawn by the floating-pile artist. It
 * also carries an x/y position, the id of an earlier pile, a tap flag and debug text. The
 * two-argument constructor applies the floating setup. The no-argument constructor passes nulls to
 * Pile and skips both setup calls, so the type and lock-drawing flag keep whatever Pile gives them
 * by default.
 */
package com.telvorix.solitairesdk.basegame;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;

import java.util.concurrent.CopyOnWriteArrayList;

public class FloatingPile extends Pile {

    private static final long serialVersionUID = 5189481728664969485L;
    /**
     * Stays null until a valid id is set, and callers must handle that null.
     */
    private Integer lastPileId;
    private int X, Y;
    private boolean tapMove;
    private String debugText;

    public FloatingPile(final CopyOnWriteArrayList<Card> newPile,
                        final Integer ID) {
        super(newPile, ID);
        setDrawLockCards(true);
        setPileType(Pile.PileType.FLOATING);
    }

    public FloatingPile() {
        super(null, null);
    }

    @Override
    public int getSelectedCard() {
        // The card at index 0 counts as selected. An empty pile gives Integer.MIN_VALUE.
        if (size() > 0) {
            return getCardPile().get(0).getCardId();
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int getPileState() {
        // Always reports state 0, whatever the cards are.
        return 0;
    }

    public Integer getLastPileId() {
        return lastPileId;
    }

    public void setLastPileId(final Integer lastPileId) {
        // A null or negative id is ignored and the old value is kept. For example, with 3 stored,
        // setLastPileId(-1) leaves 3, while setLastPileId(0) stores 0.
        if (lastPileId != null && lastPileId >= 0) {
            this.lastPileId = lastPileId;
        }
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.FLOATING_PILE;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public void setX(final int x) {
        X = x;
    }

    public void setY(final int y) {
        Y = y;
    }

    public void setTapMove(final boolean tap) {
        tapMove = tap;
    }

    public boolean isTapMove() {
        return tapMove;
    }

    public String getDebugText() {
        return debugText;
    }

    public void setDebugText(final String text) {
        this.debugText = text;
    }
}

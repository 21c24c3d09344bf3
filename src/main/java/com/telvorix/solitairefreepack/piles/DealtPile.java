/*
 * Shows the top of a dealt pile as a fan of up to three cards, and only the topmost card can be
 * played. The visibleCards count sets how many cards createCanvas fans out and how wide the touch
 * area in touchedCard is, and addPile and removePile keep that count in step with moves.
 * removePile saves the previous count in lastVisibleCards and the first removed card in
 * lastRemovedCard. addPile restores that count when that same card object comes back. After each
 * add or remove, fixLocks relocks the pile so that only its top card is unlocked.
 */
package com.telvorix.solitairefreepack.piles;

import android.graphics.Canvas;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;

import java.util.concurrent.CopyOnWriteArrayList;

public class DealtPile extends Pile {

    private static final long serialVersionUID = -8297369684189535678L;
    /**
     * setVisibleCards keeps this between 1 and the pile size, except that an empty pile can hold
     * 0.
     */
    int visibleCards;
    /**
     * Count from before the last removal, used to undo the one-card shrink of the fan.
     */
    int lastVisibleCards;
    /**
     * Compared by reference, not by equality, in addPile and adjustVisableCards.
     */
    Card lastRemovedCard;

    public DealtPile(final CopyOnWriteArrayList<Card> newPile, final int height, final int width, final int xSt,
            final int ySt, final int xSp, final int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
        setVisibleCards(3);
        setLastVisibleCards(3);
        setAllowExpand(false);

    }

    @Override
    protected void createCanvas(final Canvas canvas, final SolitaireBitmapManager bitmapManager, final int xSt,
            final int ySt) {
        int i, xS, yS, x = 0;
        final int size = getCardPile().size();
        if (size > 0) {
            int cardsToDraw = getVisibleCards();
            if (cardsToDraw == 0) {
                // A count of 0 falls back to three, and the count is then cut to the pile size;
                // with 5 cards and a count of 3, the loop draws indices 2, 3 and 4 at offsets of
                // 0, 1 and 2 spacing steps.
                cardsToDraw = 3;
            }
            if (cardsToDraw > size) {
                cardsToDraw = size;
            }
            for (i = size - cardsToDraw; i < size; i++) {
                xS = xSt + (getXSpace() * x);
                yS = ySt + (getYSpace() * x);
                // State 2: the pile is selected, so the top card is highlighted
                if (getPileState() == 2) {
                    if (i == size - 1) {
                        // The glow is drawn before the card bitmap and the shade after it, so the
                        // glow sits behind the top card and the shade lies over it.
                        drawOuterGlow(canvas, xS, yS);
                    }
                }
                canvas.drawBitmap(bitmapManager.get(getCardPile().get(i).getCardNumber()), xS, yS, null);
                if (getPileState() == 2) {
                    if (i == size - 1) {
                        drawShade(canvas, xS, yS);
                    }
                }
                x++;
                // Stops after three cards even if the count is higher.
                if (x == 3) {
                    break;
                }
            }

        }
    }

    @Override
    public Card touchedCard(final int xTouch, final int yTouch) {
        Card card;
        if (getCardPile().size() > 0) {
            boolean xGood = false;
            boolean yGood = false;
            // The hit box covers the whole fan: with 3 visible cards it spans two spacing steps
            // plus one card width and height, yet any touch inside it returns the top card.
            final int pileSize = getVisibleCards() - 1;
            if ((xTouch >= getXStart()) && (xTouch <= getXStart() + (getXSpace() * pileSize) + getCardWidth())) {
                xGood = true;
            }
            if ((yTouch >= getYStart()) && (yTouch <= getYStart() + (getYSpace() * pileSize) + getCardHeight())) {
                yGood = true;
            }

            if (xGood && yGood) {
                card = getCardPile().get(getCardPile().size() - 1);
            } else {
                card = null;
            }
        } else {
            card = null;
        }
        return card;
    }

    private void fixLocks() {
        if (getCardPile().size() > 0) {
            // Lock every card, then open only the top one
            for (final Card c : getCardPile()) {
                c.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
        }
    }

    @Override
    public void addPile(final CopyOnWriteArrayList<Card> newPile) {
        super.addPile(newPile);
        fixLocks();
        if (newPile.size() > 0) {
            // If the first returned card is the same object as the last one removed, the count
            // saved before that removal comes back; any other addition resets the fan to three,
            // capped at the pile size.
            if ((lastRemovedCard != null) && (newPile.size() > 0) && (lastRemovedCard == newPile.get(0))) {
                setVisibleCards(getLastVisibleCards());
            } else {
                setVisibleCards(3);
                if (getVisibleCards() > getCardPile().size()) {
                    setVisibleCards(getCardPile().size());
                }
            }
        }
    }

    @Override
    public CopyOnWriteArrayList<Card> removePile(final Card firstCard) {
        final CopyOnWriteArrayList<Card> returnPile = super.removePile(firstCard);
        adjustVisableCards(returnPile);
        return returnPile;
    }

    private void adjustVisableCards(final CopyOnWriteArrayList<Card> returnPile) {
        // Runs after the base removal so the newly exposed top card is the one unlocked.
        fixLocks();
        setLastVisibleCards(getVisibleCards());
        // Removing one card shrinks the fan by one, for example from 3 to 2, and setVisibleCards
        // keeps it at 1 or more.
        setVisibleCards(getVisibleCards() - 1);
        if (returnPile.size() > 0) {
            // Removing several cards, or removing the same card object twice in a row, keeps the
            // previous count instead.
            if ((returnPile.size() > 1) || (lastRemovedCard == returnPile.get(0))) {
                setVisibleCards(getLastVisibleCards());
            }
            lastRemovedCard = returnPile.get(0);
        }
    }

    public int getVisibleCards() {
        return visibleCards;
    }

    public final void setVisibleCards(final int visCards) {
        if (visCards < 1) {
            visibleCards = 1;
        } else if (visCards > getCardPile().size()) {
            visibleCards = getCardPile().size();
        } else {
            visibleCards = visCards;
        }
    }

    public int getLastVisibleCards() {
        return lastVisibleCards;
    }

    public final void setLastVisibleCards(int lastVisibleCards) {
        this.lastVisibleCards = lastVisibleCards;
    }

    public Card getLastRemovedCard() {
        return lastRemovedCard;
    }

    public void setLastRemovedCard(Card lastRemovedCard) {
        this.lastRemovedCard = lastRemovedCard;
    }

    @Override
    public int getXStart(final Card card) {
        return getXStart();
    }

    @Override
    public int getYStart(final Card card) {
        return getYStart();
    }

    @Override
    public int getXSpace() {
        return xSpace;
    }

    @Override
    public int getYSpace() {
        return ySpace;
    }
}

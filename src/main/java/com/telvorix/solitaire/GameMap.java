package com.telvorix.solitaire;

import android.graphics.Rect;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.HashMap;

/**
 * Computes the positions of cards on the game map
 */
public class GameMap {

    /**
     * Return the x position of a card in a specific pile
     */
    public static int getX(HashMap<Integer, MapPoint> gameMap,
                           Pile pile, Card card, CardType cardType, int index) {
        // A pile with no map entry gives a null point, which yields 0.
        return getX(gameMap.get(pile.getPileID()), pile, card, cardType, index);
    }

    /**
     * Return the y position of a card in a specific pile
     */
    public static int getY(HashMap<Integer, MapPoint> gameMap, Pile pile,
                           Card card, CardType cardType, int index) {
        return getY(gameMap.get(pile.getPileID()), pile, card, cardType,
                index);
    }

    /**
     * Set the rect for a card in a specific pile
     */
    public static void setCardRect(final Rect cardRect, Card card, Pile pile,
                                   MapPoint point, CardType cardType) {
        // Index 0 places the rect exactly at the card's own slot.
        int left = getX(point, pile, card, cardType, 0);
        int top = getY(point, pile, card, cardType, 0);
        int right = left + cardType.getCardWidth();
        int bottom = top + cardType.getCardHeight();
        cardRect.set(left, top, right, bottom);
    }

    /**
     * Set the rect that a pile's visible cards cover
     */
    public static void setPileRect(final Rect pileRect, Pile pile, MapPoint point, CardType cardType) {
        pileRect.set(point.getX(), point.getY(),
                point.getX() + cardType.getCardWidth() + point.getXSpace(pile, cardType) * (pile.visibleSize() - 1),
                point.getY() + cardType.getCardHeight() + point.getYSpace(pile, cardType) * (pile.visibleSize() - 1));
    }

    /**
     * Return the x position of the card in a specific pile given the MapPoint
     */
    public static int getX(MapPoint point, Pile pile, Card card, CardType cardType, int index) {
        // Piles with no MapPoint are drawn at 0.
        if (point == null) {
            return 0;
        }
        int x = point.getX();
        int space = point.getXSpace(pile, cardType);
        int position = Pile.getCardPosition(pile, card);
        // A card not in the pile (-1) is placed one slot after the last visible card. Otherwise
        // the position is clamped to the last visible slot, then shifted by index.
        if (position == -1) {
            position = pile.visibleSize();
        } else {
            position = Math.min(position, pile.visibleSize() - 1) + index;
        }
        Pile.PileType pileType = pile.getPileType();
        // Staggered piles alternate between two columns. With x=10, space=20 and position 3,
        // staggered gives 30, and other piles give 70.
        if (pileType == Pile.PileType.STAGGERED) {
            x += (position % 2) * space;
        } else {
            x += position * space;
        }
        return x;
    }

    /**
     * Return the y position of the card in a specific pile given the MapPoint
     */
    public static int getY(MapPoint point, Pile pile, Card card, CardType cardType, int index) {
        if (point == null) {
            return 0;
        }
        int ySpace = point.getYSpace(pile, cardType);
        int yHiddenSpace = point.getYDownSpace(pile, cardType);
        int lockedCount = pile.lockedCardCount();
        int position = Pile.getCardPosition(pile, card);
        int size = pile.visibleSize();
        if (position == -1) {
            position = size;
        } else {
            position = Math.min(position, size - 1) + index;
        }
        int y = point.getY();
        // Slots up to lockedCount use the hidden spacing, and later slots use ySpace. With
        // lockedCount 2, position 4, ySpace 30 and hidden space 10, y grows by 2*30 + 2*10 = 80.
        // Position equal to lockedCount gives the same value in either branch.
        if (position <= lockedCount) {
            y += position * yHiddenSpace;
        } else {
            y += ((position - lockedCount) * ySpace) + (lockedCount * yHiddenSpace);
        }
        return y;
    }
}

/*
 * Base for artists that turn a game and layout into a map of pile positions and report which piles
 * and cards lie under a touch. A view calls updateLayout first; it records the table size, applies
 * the subclass's card type, builds the pile map through the game and marks the artist set up. The
 * hit tests then read the pile map and card type back from the owning view, so they work only once
 * that view holds the map updateLayout returned.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Rect;

import com.telvorix.solitaire.GameMap;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lays out and hit-tests a game for the legacy views (the smartwatch's).
 */
public abstract class BaseArtist implements CardRequestListener {

    protected BaseSolitaireView baseSolitaireView;
    private int width;
    private int height;
    private boolean setup;
    /**
     * Reused by both hit tests on every call instead of allocating new rectangles.
     */
    private final Rect touchArea = new Rect();
    private final Rect checkedRect = new Rect();

    public BaseArtist(BaseSolitaireView baseSolitaireView) {
        this.baseSolitaireView = baseSolitaireView;
    }

    /**
     * Order matters. The card type goes on the layout before createLayoutMap so the map is built
     * for it (createLayoutMap also mirrors it in mirror mode). setup becomes true only after
     * everything else.
     */
    public final HashMap<Integer, MapPoint> updateLayout(final SolitaireGame game, final SolitaireLayout layout) {
        setHeight(layout.getHeight());
        setWidth(layout.getWidth());
        layout.setCardType(loadCardType());

        final HashMap<Integer, MapPoint> gameMap = game.createLayoutMap(layout);
        getBitmapManager().setCardType(getCardType());

        setup = true;
        return gameMap;
    }

    protected SolitaireGame getSolitaireGame() {
        return baseSolitaireView.getSolitaireGame();
    }

    protected HashMap<Integer, MapPoint> getGameMap() {
        return baseSolitaireView.getGameMap();
    }

    /**
     * Supplies the card type that updateLayout writes onto the layout before the map is built.
     */
    protected abstract CardType loadCardType();

    protected final CardType getCardType() {
        return baseSolitaireView.getCardType();
    }

    /**
     * The touch area is a square of side radius centered on the point: x 100, y 200 and radius 20
     * give 90 to 110 by 190 to 210. Each pile's area is one card plus its fan spacing for each
     * visible card after the first, so three visible cards with a vertical spacing of 15 and a
     * card height of 80 reach 110 below the pile's top.
     */
    public ArrayList<Pile> getTouchedPiles(final int x, final int y, final int radius) {

        final ArrayList<Pile> touchedPiles = new ArrayList<Pile>();
        touchArea.set(x - radius / 2, y - radius / 2, radius / 2 + x,
                radius / 2 + y);

        final Rect pileArea = new Rect();
        for (Pile tPile : getSolitaireGame().pileList) {
            final MapPoint topPile = (MapPoint) getGameMap().get(
                    tPile.getPileID());
            int tPileLeft = topPile.getX();
            int tPileTop = topPile.getY();
            int tPileXSpace = topPile.getXSpace(tPile, baseSolitaireView.getCardType()) * (tPile.visibleSize() - 1);
            int tPileRight = tPileLeft + baseSolitaireView.getCardWidth() + tPileXSpace;
            int tPileYSpace = topPile.getYSpace(tPile, baseSolitaireView.getCardType()) * (tPile.visibleSize() - 1);
            int tPileBottom = tPileTop + baseSolitaireView.getCardHeight() + tPileYSpace;
            pileArea.set(tPileLeft, tPileTop, tPileRight, tPileBottom);
            // Rect.intersects needs a real overlap; rectangles that only share an edge do not
            // count.
            if (Rect.intersects(touchArea, pileArea)) {
                touchedPiles.add(tPile);
            }
        }
        return touchedPiles;
    }

    public ArrayList<Card> getTouchedCards(final ArrayList<Pile> touchedPiles, final int x, final int y, final int radius) {
        final ArrayList<Card> touchedCards = new ArrayList<Card>();
        touchArea.set(x - radius / 2, y - radius / 2, radius / 2 + x,
                radius / 2 + y);

        // Every card in each pile is tested, so overlapping fanned cards can all match; they are
        // returned in pile order, then card order.
        for (Pile tPile : touchedPiles) {
            for (Card tCard : tPile.getCardPile()) {
                GameMap.setCardRect(checkedRect, tCard, tPile, (MapPoint) getGameMap().get(tPile.getPileID()), getCardType());
                if (Rect.intersects(touchArea, checkedRect)) {
                    touchedCards.add(tCard);
                }
            }
        }
        return touchedCards;
    }

    /**
     * Set by updateLayout and never cleared.
     */
    public boolean isSetup() {
        return setup;
    }


    protected SolitaireBitmapManager getBitmapManager() {
        return SolitaireBitmapManager.getSolitaireBitmapManager();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

	/*
     * Mirror the piles across the width of the table.
	 */
    protected void mirror(final CardType cardType, final HashMap<Integer, MapPoint> gameMap) {
        if(cardType == null || gameMap == null) {
            return;
        }

        // Each pile needs an entry in the map; its point is flipped using the stored table width
        // and the card width.
        for (final Pile pile : getSolitaireGame().pileList) {
            final Integer pileID = pile.getPileID();
            final MapPoint mapPoint = gameMap.get(pileID);
            mapPoint.mirror(getWidth(), cardType.getCardWidth());
        }
    }

    /**
     * A no-op hook for subclasses to override with cleanup.
     */
    public void onDestroy() {
        return;
    }
}

/*
 * Sets up an Osmosis layout: four tableau rows of four cards fanned left to right, four target
 * rows beside them, and a three-card dealt pile above a stock on the left. Only the first target
 * starts with a card, and that card's rank becomes the base rank of all four targets. targetList
 * keeps the targets top to bottom with pile orders 0 to 3, and checkWinner walks that list.
 * Tapping the stock deals new cards while the stock or dealt pile has any left.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;
import com.telvorix.solitairefreepack.piles.OsmosisPile;
import com.telvorix.solitairefreepack.piles.OsmosisTabPile;

import java.util.ArrayList;

public class OsmosisGame extends SolitaireGame {

    private static final long serialVersionUID = -995261491129435724L;

    OsmosisPile pile1;
    OsmosisPile pile2;
    OsmosisPile pile3;
    OsmosisPile pile4;
    Pile dealtPile;
    Pile undealtPile;
    public ArrayList<Pile> targetList;

    public OsmosisGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();
        // A new list on each setup, so targets from an earlier deal are dropped.
        targetList = new ArrayList<Pile>();
        final int X[] = calculateX(getScreenWidth(), cardWidth, 8, 7 * getxScale(), 7 * getxScale());
        final int Y[] = calculateY(getScreenHeight(), cardHeight, 4, 10 * getyScale(),
                5 * getyScale());

        // Score and time are placed from the right edge by the measured width of sample strings.
        setScoreX((int) (getScreenWidth() - getTextPaint().measureText("Score: 10000000")));
        setScoreY((int) (getTextPaint().getTextSize() + 4));
        setTimeX((int) (getScreenWidth() - getTextPaint().measureText("Score: 1000000")));

        // Horizontal offset between overlapping cards in a row; targets use 5 scaled units more.
        final int cardXSpace = (int) (12 * getxScale());
        final int targetExtraSpace = (int) (5 * getxScale());

        final int fiveX = (int) (5 * getxScale());
        final int twentyfive = (int) (25 * getxScale());

        // tableau piles
        addPile(new OsmosisTabPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] - fiveX, Y[0],
                cardXSpace, 0));
        addPile(new OsmosisTabPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] - fiveX, Y[1],
                cardXSpace, 0));
        addPile(new OsmosisTabPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] - fiveX, Y[2],
                cardXSpace, 0));
        addPile(new OsmosisTabPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] - fiveX, Y[3],
                cardXSpace, 0));

        // The only target dealt a card at the start; its card sets the base rank below.
        pile1 = new OsmosisPile(cardDeck.deal(1), cardHeight, cardWidth, X[2] + twentyfive, Y[0],
                cardXSpace + targetExtraSpace, 0);
        addPile(pile1);
        // Index in targetList equals the pile order set next.
        targetList.add(0, pile1);
        pile1.setPileOrder(0);

        pile2 = new OsmosisPile(null, cardHeight, cardWidth, X[2] + twentyfive, Y[1], cardXSpace
                + targetExtraSpace, 0);
        addPile(pile2);
        targetList.add(1, pile2);
        pile2.setPileOrder(1);

        pile3 = new OsmosisPile(null, cardHeight, cardWidth, X[2] + twentyfive, Y[2], cardXSpace
                + targetExtraSpace, 0);
        addPile(pile3);
        targetList.add(2, pile3);
        pile3.setPileOrder(2);

        pile4 = new OsmosisPile(null, cardHeight, cardWidth, X[2] + twentyfive, Y[3], cardXSpace
                + targetExtraSpace, 0);
        addPile(pile4);
        targetList.add(3, pile4);
        pile4.setPileOrder(3);

        // Three cards fanned downward, placed 30 scaled units below the second row.
        dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth, X[0], (int) (Y[1] + 30
                * getyScale()), 0, (int) (15 * getyScale()));
        addPile(dealtPile);

        // Takes the cards left after the 16 tableau, 1 target and 3 dealt cards.
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[0],
                Y[3], 0, 0);
        addPile(undealtPile);

        // All four targets read pile1's first card, so this must follow pile1's deal; a seven
        // dealt to pile1 makes seven the base rank of every target.
        pile1.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile2.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile3.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile4.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
    }
    
    @Override
    protected int getDefaulControlStripPosition() {
    	return 3;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // With both stock and dealt pile empty, the tap falls through to the inherited handling.
        if (undealtPile.isTouched(X, Y)
                && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0)) {
            dealNewCards();
        } else {
            super.onActionDown(X, Y);
        }
    }

    @Override
    public boolean checkWinner() {
        boolean filled = false;
        // Returns false at the first target under 13 cards; true only when all four hold at least
        // 13.
        for (final Pile p : targetList) {
            if (p.size() < 13)
                return filled;
        }
        return true;
    }

    @Override
    public int helpPointer() {
        return R.string.osmosisinstructions;
    }

}

/*
 * Lays out four BridesmaidsEasyPile rows fanned rightward in column X[1], and in column X[0] a
 * DealtPile of three cards and a KlondikeUnDealtPile holding the stock. The single card dealt to
 * the first row sets the base rank shared by all four rows. Touching the stock calls
 * dealNewCards() while either the stock or the dealt pile has cards. The game is won when every
 * row holds at least 13 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.BridesmaidsEasyPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.KlondikeUnDealtPile;

import java.util.ArrayList;

public class BridesmaidsEasyGame extends SolitaireGame {
    private static final long serialVersionUID = -581306989451629706L;
    /**
     * Package-visible so BridesmaidsGame can change their rules after setup.
     */
    BridesmaidsEasyPile pile1;
    BridesmaidsEasyPile pile2;
    BridesmaidsEasyPile pile3;
    BridesmaidsEasyPile pile4;
    Pile dealtPile;
    Pile undealtPile;
    /**
     * The four rows in order, matching their setPileOrder values 0 to 3; checkWinner() reads only
     * this list.
     */
    public ArrayList<Pile> targetList;

    /**
     * Constructor
     * 
     * @param context
     */
    public BridesmaidsEasyGame(Context context) {
        super(context);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        targetList = new ArrayList<Pile>();
        int[] X = calculateX(getScreenWidth(), cardWidth, 8, 10 * getxScale(),
                10 * getxScale());
        int[] Y = calculateY(getScreenHeight(), cardHeight, 4,
                10 * getyScale(), 10 * getyScale());

        setTimeX(2);

        // Places the score far enough from the right screen edge for text as wide as the sample
        // string to fit.
        setScoreX((int)(getScreenWidth() - getTextPaint().measureText(
                "Score: 100000000")));

        // horizontal card spacing
        int cardXSpace = (int)(20 * getxScale());

        pile1 = new BridesmaidsEasyPile(cardDeck.deal(1), cardHeight, cardWidth, X[1], Y[0], cardXSpace, 0);
        addPile(pile1);
        targetList.add(0, pile1);
        pile1.setPileOrder(0);
        
        // Rows 2 to 4 start empty.
        pile2 = new BridesmaidsEasyPile(null, cardHeight, cardWidth, X[1], Y[1], cardXSpace, 0);
        addPile(pile2);
        targetList.add(1, pile2);
        pile2.setPileOrder(1);

        pile3 = new BridesmaidsEasyPile(null, cardHeight, cardWidth, X[1], Y[2], cardXSpace, 0);
        addPile(pile3);
        targetList.add(2, pile3);
        pile3.setPileOrder(2);

        pile4 = new BridesmaidsEasyPile(null, cardHeight, cardWidth, X[1], Y[3], cardXSpace, 0);
        addPile(pile4);
        targetList.add(3, pile4);
        pile4.setPileOrder(3);
        
        //Set up the base rank based upon the "ace" in the first pile
        pile1.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile2.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile3.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());
        pile4.setBaseCardRank(pile1.getCardPile().get(0).getCardRank());

        dealtPile = new DealtPile(cardDeck.deal(3), cardHeight, cardWidth, X[0], Y[2], 0, (int)(15 * getyScale()));
        addPile(dealtPile);

        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), cardHeight,
                                              cardWidth, X[0], Y[1], 0, 0);
        addPile(undealtPile);
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 3;
    }

    @Override
    public void onActionDown(int X, int Y) {
        // When both the stock and the dealt pile are empty, a touch on the stock falls through to
        // normal handling instead of dealing.
        if (undealtPile.isTouched(X, Y) && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0)) {
            dealNewCards();
        } else {
            super.onActionDown(X, Y);
        }
    }

    @Override
    public boolean checkWinner() {
    	boolean check = true;
        for (Pile p : targetList) {
            // Any row under 13 cards makes the result false; the loop does not stop early.
            if (p.size() < 13) {
                check = false;                
            }
        }
        return check;
    }

    @Override
    public int helpPointer() {
        return R.string.bridesmaidseasyinstructions;
    }
}

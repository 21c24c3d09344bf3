/*
 * Lays out seven five-card piles across the top, with a single finish pile and a draw pile on the
 * bottom row, and plays the game from raw touch events. userTouch acts only on the initial press.
 * Tapping the finish pile undoes, tapping the draw pile plays its top card onto the finish pile,
 * and tapping any other pile plays its top card there if the finish pile's rules allow it. The
 * game is won once every pile except the finish and draw piles is empty, and userTouch reports
 * that result after each event.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.GolfTargetPile;
import com.telvorix.solitairefreepack.piles.GolfUnDealtPile;
import com.telvorix.solitairefreepack.piles.HoleInOneTargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.VortexPile;

public class HoleInOneGame extends SolitaireGame {

    private static final long serialVersionUID = 7642349137114603342L;
    GolfTargetPile golfTargetPile;
    UnDealtPile unDealtPile;

    public HoleInOneGame(final Context context) {
        super(context);
        setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        super.setupPiles();

        // Seven columns with 40-unit margins and four rows. The card piles use the top row, and
        // the finish and draw piles share the bottom row.
        final int[] X = this.calculateX(getScreenWidth(), cardWidth, 7, getxScale() * 40, getxScale() * 40);
        final int[] Y = this.calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 20, getyScale() * 20);

        final int cardYSpace = (int) (25 * this.getyScale());

        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[0], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[1], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[2], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[3], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[4], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[5], Y[0], 0,
                cardYSpace));
        this.addPile(new VortexPile(this.cardDeck.deal(5), this.cardHeight, this.cardWidth, X[6], Y[0], 0,
                cardYSpace));

        // The finish pile sits in column 4 and the draw pile in column 2 of the bottom row. Both
        // are kept in fields so userTouch can tell them apart from the tableau piles.
        this.golfTargetPile = new HoleInOneTargetPile(null, this.cardHeight, this.cardWidth, X[4], Y[3], 0, 0);
        addPile(this.golfTargetPile);

        this.unDealtPile = new GolfUnDealtPile(this.cardDeck.deal(50), this.cardHeight, this.cardWidth, X[2], Y[3], 3,
                2);
        this.unDealtPile.setDeckDisplayRatio(3);
        addPile(this.unDealtPile);
    }

    @Override
    protected int getDefaulControlStripPosition() {
        return 2;
    }

    @Override
    public boolean userTouch(final MotionEvent event) {
        final int eventAction = event.getAction();
        final int X = (int) event.getX();
        final int Y = (int) event.getY();

        // Only ACTION_DOWN triggers a move; moves and releases go straight to the win check.
        if (eventAction == MotionEvent.ACTION_DOWN) {
            for (final Pile p : this.pileList) {
                if (p.isTouched(X, Y)) {
                    if (p == this.golfTargetPile) {
                        this.undo();
                    } else if (p == this.unDealtPile && this.unDealtPile.getCardPile().size() > 0) {
                        this.makeMove(this.golfTargetPile, this.unDealtPile, this.unDealtPile.getLastCard(), true,
                                false, true).setEndSound(4);
                    } else if (p.getCardPile().size() > 0
                            && this.golfTargetPile.checkRules(p.getCardPile().get(p.getCardPile().size() - 1))) {
                        this.makeMove(this.golfTargetPile, p, p.getLastCard(), true, false, true);
                    }
                }
            }
        }

        // The win check runs on every event, including those that are not presses.
        return this.checkWinner();
    }

    @Override
    public boolean checkWinner() {

        // game ends when all piles except target and undealt are empty
        for (final Pile p : pileList) {
            // instanceof also matches the subclasses created in setupPiles, so the finish and draw
            // piles are skipped however many cards they hold. A board with no other cards returns
            // true.
            if (!(p instanceof GolfTargetPile) && !(p instanceof UnDealtPile) && p.getCardPile().size() > 0)
                return false;
        }
        return true;
    }

    @Override
    public int helpPointer() {
        return R.string.holeinoneinstructions;
    }
}

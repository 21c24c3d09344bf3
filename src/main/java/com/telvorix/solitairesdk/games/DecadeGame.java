/*
 * Plays a pairing game on the AccordionGame pile setup and screen maps, with one extra discard
 * pile at id 53. A move between two piles is allowed only when the top cards of every pile from
 * the lower id to the higher one, inclusive, add up to 10, 20 or 30, with ranks above ten counted
 * as ten. DecadeMoveGenerator supplies the moves and AccordionGame.compressPiles adds the forced
 * ones. The game is won when all 52 cards reach the discard pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.DecadeMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;

import java.util.HashMap;
import java.util.List;

public class DecadeGame extends SolitaireGame {

    /**
     * Id of the discard pile, used by the win test, both screen maps and setupPiles.
     */
    public static final int DISCARD_PILE_ID = 53;

    public DecadeGame() {
        super();
        setMoveGenerator(new DecadeMoveGenerator());
    }

    public DecadeGame(DecadeGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new DecadeGame(this);
    }

    @Override
    public boolean checkRules(Pile source, Pile destination, final List<Card> theCards) {
        // The moved cards are not examined; only the run of top cards between the two piles
        // decides.
        return isValueCorrect(getValue(source, destination));
    }

    /**
     * Example: with tops 7, King and 3 on piles 3, 4 and 5, a move from pile 5 to pile 3 sums 7 +
     * 10 + 3 = 20, which is accepted. An empty source or destination returns 0, which
     * isValueCorrect rejects.
     */
    private int getValue(Pile source, Pile destination) {
        if (source.size() == 0 || destination.size() == 0) {
            return 0;
        }
        final Pile left;
        final Pile right;
        // Orders the ids so the loop runs upward whichever pile the move starts from.
        if (source.getPileID() < destination.getPileID()) {
            left = source;
            right = destination;
        } else {
            left = destination;
            right = source;
        }
        int total = 0;
        for (int i = left.getPileID(); i <= right.getPileID(); ++i) {
            total += Math.min(10, getPile(i).getLastCard().getCardRank());
        }
        return total;
    }

    private boolean isValueCorrect(int value) {
        return value == 10 || value == 20 || value == 30;
    }

    @Override
    public boolean checkWinner() {
        // Only the discard pile is counted, so every card of the deck must have been discarded.
        return getPile(DISCARD_PILE_ID).size() == 52;
    }

    @Override
    public int helpPointer() {
        return 2130903136;
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        AccordionGame.compressPiles(this, moves);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = AccordionGame.createLandscapeMap(layout);
        // The discard pile is centred vertically and placed one card width left of x = 0, off the
        // left edge of the screen.
        int y = layout.getScreenHeight() / 2 - layout.getCardHeight() / 2;
        int x = -layout.getCardWidth();
        map.put(DISCARD_PILE_ID, new MapPoint(x, y));
        if (layout.getLayout() == 1) {
            setScoreTimeLayout(19);
        }
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, 0, layout);
        HashMap<Integer, MapPoint> map = AccordionGame.createPortraitMap(layout);
        int y = layout.getScreenHeight() / 2 - layout.getCardHeight() / 2;
        int x = -layout.getCardWidth();
        map.put(DISCARD_PILE_ID, new MapPoint(x, y));
        return map;
    }

    @Override
    public void setupPiles() {
        AccordionGame.createInitialPiles(this);
        // Add the empty discard pile.
        addPile(new DiscardPile(null, DISCARD_PILE_ID));
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean getDefaultOneTapRule() { return false; }
}

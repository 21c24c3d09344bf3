/*
 * Sets up and lays out a two-deck FreeCell variant. setupPiles deals the cards into ten tableau
 * piles and adds eight empty foundations and eight empty free cells, and the two map methods place
 * each pile id on screen. Move legality, handling of rejected moves and the auto-play choice are
 * delegated to shared helpers in FreeCellGame and AutoPlay. This class therefore fixes only the
 * pile counts, the ids and the positions. The ids given in setupPiles are the keys both layout
 * maps must use, so adding or renumbering a pile means editing all three methods.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoubleFreeCellEasyGame extends SolitaireGame {


    /**
     * The value 2 is handed to SolitaireGame unchanged; no pile exists until setupPiles runs.
     */
    public DoubleFreeCellEasyGame() {
        super(2);
    }

    /**
     * Constructor for copy()
     *
     * @param game game to copy
     */
    public DoubleFreeCellEasyGame(DoubleFreeCellEasyGame game) {
        // All copying is done by SolitaireGame; this class declares no fields of its own, so there
        // is nothing extra to copy here.
        super(game);
    }

    @Override
    public void setupPiles() {
        // Ids 1–10 are the tableau: the first four piles take 11 cards and the next six take 10,
        // so 4 × 11 + 6 × 10 = 104 cards are dealt. The eight foundations that follow (ids 11–18)
        // start empty and get setUniqueSuit(false); addPile's result is cast back to
        // FoundationPile to reach that setter.
        addPile(new FreeCellStackPile(cardDeck.deal(11), 1));
        addPile(new FreeCellStackPile(cardDeck.deal(11), 2));
        addPile(new FreeCellStackPile(cardDeck.deal(11), 3));
        addPile(new FreeCellStackPile(cardDeck.deal(11), 4));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 5));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 6));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 7));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 8));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 9));
        addPile(new FreeCellStackPile(cardDeck.deal(10), 10));

        ((FoundationPile) addPile(new FoundationPile(null, 11))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 12))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 13))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 14))).setUniqueSuit(false);

        ((FoundationPile) addPile(new FoundationPile(null, 15))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 16))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 17))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 18))).setUniqueSuit(false);

        // Ids 19–26 are eight empty free cells. Both layout maps put 19–22 on the first row and
        // 23–26 on the second, in columns 0–3.
        addPile(new FreeCellPile(null, 19));
        addPile(new FreeCellPile(null, 20));
        addPile(new FreeCellPile(null, 21));
        addPile(new FreeCellPile(null, 22));

        addPile(new FreeCellPile(null, 23));
        addPile(new FreeCellPile(null, 24));
        addPile(new FreeCellPile(null, 25));
        addPile(new FreeCellPile(null, 26));
    }

    @Override
    public SolitaireGame copy() {
        // Going through the copy constructor gives the copy this class's rule and layout
        // overrides, not just the base game's.
        return new DoubleFreeCellEasyGame(this);
    }

    @Override
    public boolean checkRules(Pile bottomCardPile, Pile topCardPile, List<Card> selectedCards) {
        // Every attempted move is judged by the shared FreeCell rule check, with this game passed
        // in alongside the two piles and the dragged cards.
        return FreeCellGame.checkFreecellRules(this, bottomCardPile, topCardPile, selectedCards);
    }

    @Override
    public void onMoveRejected(Pile bottomCardPile, Pile topCardPile, List<Card> cards) {
        FreeCellGame.moveRejected(this, bottomCardPile, topCardPile, cards);
    }

    @Override
    public boolean checkWinner() {
        // Winning is exactly what fullTargetCheck reports for the piles built above; this variant
        // adds no condition of its own.
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return 2130903148;
    }

    @Override
    public void autoPlay(ArrayList<Move> autoMoves) {
        // Auto-play is handled by AutoPlay, restricted to the pile types listed in
        // FreeCellGame.AUTOPLAY_PILE_TYPES and given autoMoves to work with.
        AutoPlay.autoPlay(this, autoMoves, FreeCellGame.AUTOPLAY_PILE_TYPES);
    }


    @Override
    public boolean isCardNeeded(Card card) {
        // Whether a card counts as needed is left to AutoPlay's shared test, called with this game
        // and the constant 4.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses three rows from getPortraitYArray. Free cells fill columns 0–3 and
        // foundations fill columns 6–9 on rows 0 and 1, leaving columns 4–5 of those rows empty,
        // and the ten tableau piles take row 2.
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float excessX;

        excessX = layout.getxScale(0);
        // Ten columns span the screen width, with the same margin from getxScale(0) passed for
        // both sides.
        int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, excessX, excessX);
        int y[] = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
        // size goes only into tableau MapPoints; every other pile gets 0 in that slot.
        int size = layout.getyScale(16);

        map.put(1, new MapPoint(x[0], y[2], 0, size));
        map.put(2, new MapPoint(x[1], y[2], 0, size));
        map.put(3, new MapPoint(x[2], y[2], 0, size));
        map.put(4, new MapPoint(x[3], y[2], 0, size));
        map.put(5, new MapPoint(x[4], y[2], 0, size));
        map.put(6, new MapPoint(x[5], y[2], 0, size));
        map.put(7, new MapPoint(x[6], y[2], 0, size));
        map.put(8, new MapPoint(x[7], y[2], 0, size));
        map.put(9, new MapPoint(x[8], y[2], 0, size));
        map.put(10, new MapPoint(x[9], y[2], 0, size));

        map.put(11, new MapPoint(x[6], y[0], 0, 0));
        map.put(12, new MapPoint(x[7], y[0], 0, 0));
        map.put(13, new MapPoint(x[8], y[0], 0, 0));
        map.put(14, new MapPoint(x[9], y[0], 0, 0));

        map.put(15, new MapPoint(x[6], y[1], 0, 0));
        map.put(16, new MapPoint(x[7], y[1], 0, 0));
        map.put(17, new MapPoint(x[8], y[1], 0, 0));
        map.put(18, new MapPoint(x[9], y[1], 0, 0));

        map.put(19, new MapPoint(x[0], y[0], 0, 0));
        map.put(20, new MapPoint(x[1], y[0], 0, 0));
        map.put(21, new MapPoint(x[2], y[0], 0, 0));
        map.put(22, new MapPoint(x[3], y[0], 0, 0));

        map.put(23, new MapPoint(x[0], y[1], 0, 0));
        map.put(24, new MapPoint(x[1], y[1], 0, 0));
        map.put(25, new MapPoint(x[2], y[1], 0, 0));
        map.put(26, new MapPoint(x[3], y[1], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Tableau on the bottom row; free cells on the left and foundations on the right of the top two rows
        float excessX = layout.getxScale(20);
        // The vertical parameters for calculateY are scaled from the layout: 5 units for excessY
        // and 45 units for rightParameterY.
        float excessY = layout.getyScale(5);
        float rightParameterY = layout.getyScale(45);

        int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, excessX, excessX);
        int y[] = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 5, excessY, rightParameterY);
        int gap;
        int size;
        // The score/time layout is set here only when ads are off; with ads on, this method makes
        // no such call.
        if (!layout.isUseAds()) {
            setScoreTimeLayout(8);
        }

        // Tableau piles start gap below y[2], which adds a little room under the two upper rows.
        // For example, if getyScale(3) returns 12, every tableau pile begins 12 units below y[2].
        gap = layout.getyScale(3);
        size = layout.getyScale(13);

        map.put(1, new MapPoint(x[0], y[2] + gap, 0, size));
        map.put(2, new MapPoint(x[1], y[2] + gap, 0, size));
        map.put(3, new MapPoint(x[2], y[2] + gap, 0, size));
        map.put(4, new MapPoint(x[3], y[2] + gap, 0, size));
        map.put(5, new MapPoint(x[4], y[2] + gap, 0, size));
        map.put(6, new MapPoint(x[5], y[2] + gap, 0, size));
        map.put(7, new MapPoint(x[6], y[2] + gap, 0, size));
        map.put(8, new MapPoint(x[7], y[2] + gap, 0, size));
        map.put(9, new MapPoint(x[8], y[2] + gap, 0, size));
        map.put(10, new MapPoint(x[9], y[2] + gap, 0, size));

        map.put(11, new MapPoint(x[6], y[0], 0, 0));
        map.put(12, new MapPoint(x[7], y[0], 0, 0));
        map.put(13, new MapPoint(x[8], y[0], 0, 0));
        map.put(14, new MapPoint(x[9], y[0], 0, 0));

        map.put(15, new MapPoint(x[6], y[1], 0, 0));
        map.put(16, new MapPoint(x[7], y[1], 0, 0));
        map.put(17, new MapPoint(x[8], y[1], 0, 0));
        map.put(18, new MapPoint(x[9], y[1], 0, 0));

        map.put(19, new MapPoint(x[0], y[0], 0, 0));
        map.put(20, new MapPoint(x[1], y[0], 0, 0));
        map.put(21, new MapPoint(x[2], y[0], 0, 0));
        map.put(22, new MapPoint(x[3], y[0], 0, 0));

        map.put(23, new MapPoint(x[0], y[1], 0, 0));
        map.put(24, new MapPoint(x[1], y[1], 0, 0));
        map.put(25, new MapPoint(x[2], y[1], 0, 0));
        map.put(26, new MapPoint(x[3], y[1], 0, 0));

        return map;
    }
}

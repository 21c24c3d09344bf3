/*
 * Plays Scorpion with three decks: setupPiles deals thirteen Scorpion piles of twelve cards each
 * (13 × 12 = 156 = 3 × 52), and there is no foundation or stock pile. checkWinner counts piles
 * holding a complete King-to-Ace run and needs twelve of them. Hint weighting is handed to static
 * helpers of ScorpionGame. The two layout methods map the same pile ids 1–13 to screen positions:
 * one row of thirteen in landscape, and two rows in portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveWeight;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SuiteScoreManager;
import com.telvorix.solitairesdk.piles.ScorpionPile;

import java.util.HashMap;
import java.util.List;

public class TripleScorpionGame  extends SolitaireGame {
    public TripleScorpionGame() {
        // DECKS is a static constant, so it can be used here even though it is declared further
        // down.
        super(DECKS);
    }


    public TripleScorpionGame(TripleScorpionGame source) {
        super(source);
    }

    /**
     * Looks up both piles and the first card moved, then takes the source's card list for that
     * card. These go to the shared ScorpionGame helpers, and the open-card helper also receives
     * the move's weight to adjust.
     */
    @Override
    public void adjustHintWeight(final Move move) {
        MoveWeight weight = move.getMoveWeight();
        Pile source = getPile(move.getSourcePileId());
        Pile dest = getPile(move.getDestinationPileId());
        Card card = move.getSourceFirstCard(this);
        List<Card> cardPile = source.getCardPile(card);

        ScorpionGame.isScorpionRunUtility(move, source, dest, cardPile, card);
        ScorpionGame.isOpenCardUtility(source, cardPile, weight);
    }

    @Override
    public boolean checkWinner() {
        // A pile counts as won only at exactly 13 cards whose ranks run from 13 at index 0 down to
        // 1 at index 12; for example, index 3 must hold rank 10. Any mismatch clears ok, but the
        // loop still checks the remaining cards.
        int won = 0;
        for (Pile pile : pileList) {
            if (pile.size() == 13) {
                boolean ok = true;
                for (int i=0;i<13;i++){
                    if (pile.get(i).getCardRank() != 13 - i){
                        ok = false;
                    }
                }
                if (ok){
                    ++won;
                }
            }
        }
        // 156 cards allow at most twelve such piles, so this holds only when every card sits in a
        // completed run.
        return won == 12;
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SuiteScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout l) {
        setCardType(8, l);
        HashMap<Integer, MapPoint> cardList = new HashMap<>();

        float VERT_OFFSET = l.getTextHeight();
        float MARGIN = l.getyScale(35);
        int TOP_MAX = l.getyScale(18);

        // Thirteen equal columns with no side margins, one per pile. y is laid out for three rows,
        // but every pile sits on the first row, y[0], with TOP_MAX passed to each point.
        int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 13, 0, 0);
        int[] y = calculateY(l, l.getScreenHeight(), l.getCardHeight(), 3, VERT_OFFSET, MARGIN);

        int yIndex1 = 0;
        cardList.put(1, new MapPoint(x[0], y[yIndex1], 0, TOP_MAX));
        cardList.put(2, new MapPoint(x[1], y[yIndex1], 0, TOP_MAX));
        cardList.put(3, new MapPoint(x[2], y[yIndex1], 0, TOP_MAX));
        cardList.put(4, new MapPoint(x[3], y[yIndex1], 0, TOP_MAX));
        cardList.put(5, new MapPoint(x[4], y[yIndex1], 0, TOP_MAX));
        cardList.put(6, new MapPoint(x[5], y[yIndex1], 0, TOP_MAX));
        cardList.put(7, new MapPoint(x[6], y[yIndex1], 0, TOP_MAX));
        cardList.put(8, new MapPoint(x[7], y[yIndex1], 0, TOP_MAX));
        cardList.put(9, new MapPoint(x[8], y[yIndex1], 0, TOP_MAX));
        cardList.put(10, new MapPoint(x[9], y[yIndex1], 0, TOP_MAX));
        cardList.put(11, new MapPoint(x[10], y[yIndex1], 0, TOP_MAX));
        cardList.put(12, new MapPoint(x[11], y[yIndex1], 0, TOP_MAX));
        cardList.put(13, new MapPoint(x[12], y[yIndex1], 0, TOP_MAX));
        return cardList;
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout l) {
        setCardType(8, l);
        HashMap<Integer, MapPoint> cardList = new HashMap<>();

        // The seven-pile top row uses small scaled side margins, while the six-pile lower row is
        // inset by the control strip thickness on both sides.
        final float lMargin = l.getxScale(5);
        final float rMargin = l.getxScale(5);
        final float lMargin2 = l.getControlStripThickness();
        final float rMargin2 = l.getControlStripThickness();
        final int yFactor2 = l.getyScale(11);
        final float portraitTopMargin =  l.getPortraitTopMargin(l.getLayout());

        int[] y = c_2.h(2).setTotalSize(l.getScreenHeight()).setDefaultObjectSize(l.getCardHeight()).setLeftOrTopPadding(portraitTopMargin).setRightOrBottomPadding(0).get();
        int[] x1 = calculateX(l.getScreenWidth(), l.getCardWidth(), 7, lMargin, rMargin);
        int[] x2 = calculateX(l.getScreenWidth(), l.getCardWidth(), 6, lMargin2, rMargin2);

        // The lower row's top edge also serves as the height limit for the piles above it.
        final int START_Y = y[1];
        int pile = 1;
        // Ids 1–6 go on the lower row (y[1]) across the six-column grid, which leaves the counter
        // at 7 for the top row.
        cardList.put(pile++, new MapPoint(x2[0], y[1], 0, yFactor2));
        cardList.put(pile++, new MapPoint(x2[1], y[1], 0, yFactor2));
        cardList.put(pile++, new MapPoint(x2[2], y[1], 0, yFactor2));
        cardList.put(pile++, new MapPoint(x2[3], y[1], 0, yFactor2));
        cardList.put(pile++, new MapPoint(x2[4], y[1], 0, yFactor2));
        cardList.put(pile++, new MapPoint(x2[5], y[1], 0, yFactor2));

        // top row of seven piles, limited to the height above the lower row
        MapPoint m1 = new MapPoint(x1[0], y[0], 0, yFactor2);
        MapPoint m2 = new MapPoint(x1[1], y[0], 0, yFactor2);
        MapPoint m3 = new MapPoint(x1[2], y[0], 0, yFactor2);
        MapPoint m4 = new MapPoint(x1[3], y[0], 0, yFactor2);
        MapPoint m5 = new MapPoint(x1[4], y[0], 0, yFactor2);
        MapPoint m6 = new MapPoint(x1[5], y[0], 0, yFactor2);
        MapPoint m7 = new MapPoint(x1[6], y[0], 0, yFactor2);


        // The running pile counter is passed into each call and replaced by its result, with 8–13
        // given alongside. The last result becomes the key for the seventh top-row point, capped
        // at START_Y.
        pile = c_2.k(m1, START_Y, cardList, pile, 8);
        pile = c_2.k(m2, START_Y, cardList, pile, 9);
        pile = c_2.k(m3, START_Y, cardList, pile, 10);
        pile = c_2.k(m4, START_Y, cardList, pile, 11);
        pile = c_2.k(m5, START_Y, cardList, pile, 12);
        cardList.put(c_2.k(m6, START_Y, cardList, pile, 13), m7.setMaxHeight(START_Y));

        return cardList;
    }

    @Override
    public void setupPiles() {
        // Each pile is added before the calls that index it by list position, so pileList.get(0)
        // here is pile 1. The card at position 4 is then locked.
        addPile(new ScorpionPile(cardDeck.deal(12), 1));
        c_2.r(pileList, 0, 0);
        c_2.r(pileList, 0, 1);
        c_2.r(pileList, 0, 2);
        c_2.r(pileList, 0, 3);
        pileList.get(0).get(4).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(12), 2));
        c_2.r(pileList, 1, 0);
        c_2.r(pileList, 1, 1);
        c_2.r(pileList, 1, 2);
        c_2.r(pileList, 1, 3);
        pileList.get(1).get(4).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(12), 3));
        c_2.r(pileList, 2, 0);
        c_2.r(pileList, 2, 1);
        c_2.r(pileList, 2, 2);
        c_2.r(pileList, 2, 3);
        pileList.get(2).get(4).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(12), 4));
        c_2.r(pileList, 3, 0);
        c_2.r(pileList, 3, 1);
        c_2.r(pileList, 3, 2);
        c_2.r(pileList, 3, 3);
        pileList.get(3).get(4).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(12), 5));
        c_2.r(pileList, 4, 0);
        c_2.r(pileList, 4, 1);
        c_2.r(pileList, 4, 2);
        c_2.r(pileList, 4, 3);
        pileList.get(4).get(4).lockCard();

        addPile(new ScorpionPile(cardDeck.deal(12), 6));
        c_2.r(pileList, 5, 0);
        c_2.r(pileList, 5, 1);
        c_2.r(pileList, 5, 2);
        c_2.r(pileList, 5, 3);
        pileList.get(5).get(4).lockCard();

        // Piles 7–13 receive their twelve cards with no extra per-card calls and no locking.
        addPile(new ScorpionPile(cardDeck.deal(12), 7));
        addPile(new ScorpionPile(cardDeck.deal(12), 8));
        addPile(new ScorpionPile(cardDeck.deal(12), 9));
        addPile(new ScorpionPile(cardDeck.deal(12), 10));
        addPile(new ScorpionPile(cardDeck.deal(12), 11));
        addPile(new ScorpionPile(cardDeck.deal(12), 12));
        addPile(new ScorpionPile(cardDeck.deal(12), 13));
    }

    @Override
    public int helpPointer() {
        return 2130903367;
    }

    /**
     * Three decks give the 156 cards that thirteen piles of twelve need.
     */
    private static final int DECKS = 3;

    /**
     * Goes through the copy constructor, so the copy keeps this game's type.
     */
    @Override
    public SolitaireGame copy() {
        return new TripleScorpionGame(this);
    }
}

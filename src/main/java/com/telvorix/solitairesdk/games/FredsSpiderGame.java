/*
 * Sets up and lays out a Spider-style game. setupPiles creates eight empty foundations (ids 1–8),
 * ten five-card tableau piles (ids 9–18) and an undealt pile (id 19) tagged with the DEAL action,
 * and the constructor routes that action to a SpiderDealer bound to the same id. The landscape and
 * portrait maps place cards by these same ids, so the ids in setupPiles and in both maps must stay
 * in step. isCardNeeded guides autoplay by looking in the foundations for cards one rank below the
 * given card.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SpiderDealer;
import com.telvorix.solitairesdk.piles.BeetlePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class FredsSpiderGame extends SolitaireGame {

    /**
     * Shared by the constructor's SpiderDealer and setupPiles, so the DEAL handler works on the
     * pile that carries the DEAL action. Both maps use the literal 19, which must equal this
     * value.
     */
    public static final int UNDEALT_PILE_ID = 19;

    public FredsSpiderGame() {
        super(2);
        // A DEAL action, such as the one setupPiles attaches to pile 19, is handled by this
        // SpiderDealer for that pile id.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SpiderDealer(UNDEALT_PILE_ID));
    }

    public FredsSpiderGame(FredsSpiderGame fredsSpiderGame) {
        super(fredsSpiderGame);
    }

    @Override
    public void autoPlay(ArrayList<Move> m) {
        // Reuses MilliganHarpGame's autoplay pile-type list instead of defining one here, so a
        // change to that list also changes this game.
        AutoPlay.autoPlay(this, m, MilliganHarpGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new FredsSpiderGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Called before the card width and height are read from the layout below.
        setCardType(12, layout);
        HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();
        final float topPadding;
        final float bottomPadding;
        float hPadding = layout.getControlStripThickness();
        float leftPadding = hPadding;
        float rightPadding = hPadding;
        // Layout code 3 adds no vertical padding, and 4 adds only a scaled top margin of 5. Any
        // other value reserves 1.1 text heights at the top and one control-strip thickness at the
        // bottom.
        switch (layout.getLayout()) {
            case 3:
                topPadding = 0;
                bottomPadding = 0;
                break;
            case 4:
                topPadding = layout.getyScale(5);
                bottomPadding = 0;
                break;
            default:
                topPadding = 1.1f * layout.getTextHeight();
                bottomPadding = layout.getControlStripThickness();
                break;
        }
        // Ten columns cover the ten tableau piles. On the top row, columns 2–9 hold the
        // foundations and column 0 holds the undealt pile, so column 1 stays empty there.
        final int GRID_WIDTH = 10;
        final int GRID_HEIGHT = 2;
        final int[] xPos = c_2.i(c_2.h(GRID_WIDTH).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                leftPadding, rightPadding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Two rows are built: row 0 for the foundations and the undealt pile, row 1 for the
        // tableau. Space 0 is fixed at 0.3 of a card height.
        final int[] yPos = c_2.i(c_2.h(GRID_HEIGHT).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topPadding, bottomPadding).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .3f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();


        //foundation
        points.put(1, new MapPoint(xPos[2], yPos[0]));
        points.put(2, new MapPoint(xPos[3], yPos[0]));
        points.put(3, new MapPoint(xPos[4], yPos[0]));
        points.put(4, new MapPoint(xPos[5], yPos[0]));
        points.put(5, new MapPoint(xPos[6], yPos[0]));
        points.put(6, new MapPoint(xPos[7], yPos[0]));
        points.put(7, new MapPoint(xPos[8], yPos[0]));
        points.put(8, new MapPoint(xPos[9], yPos[0]));
        //top row
        int y_step = layout.getyScale(16);
        points.put(9, new MapPoint(xPos[0], yPos[1], 0, y_step));
        points.put(10, new MapPoint(xPos[1], yPos[1], 0, y_step));
        points.put(11, new MapPoint(xPos[2], yPos[1], 0, y_step));
        points.put(12, new MapPoint(xPos[3], yPos[1], 0, y_step));
        points.put(13, new MapPoint(xPos[4], yPos[1], 0, y_step));
        points.put(14, new MapPoint(xPos[5], yPos[1], 0, y_step));
        points.put(15, new MapPoint(xPos[6], yPos[1], 0, y_step));
        points.put(16, new MapPoint(xPos[7], yPos[1], 0, y_step));
        points.put(17, new MapPoint(xPos[8], yPos[1], 0, y_step));
        points.put(18, new MapPoint(xPos[9], yPos[1], 0, y_step));
        //undealt
        points.put(19, new MapPoint(xPos[0], yPos[0]));
        return points;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

        // Foundations use their own eight-column grid while the tableau uses ten columns, so in
        // portrait the two rows do not line up column for column.
        final float w_padding = .1f * layout.getControlStripThickness();
        final float padding_left = .1f * layout.getControlStripThickness();
        final float t_padding = layout.getControlStripThickness();
        final float b_padding = 1.5f * layout.getControlStripThickness();

        final int y_step = layout.getyScale(16);
        final int n_piles = 8;
        final int n_across = 10;
        final int[] f_xPos = c_2.i(c_2.h(n_piles).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), padding_left, w_padding).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        final int[] xPos = c_2.z(c_2.h(n_across).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), padding_left, w_padding, Grid.GridSpaceModifier.ALL_OBJECTS);
        // Three rows are produced. The puts below use row 0 for foundations, row 1 for the tableau
        // and row 2 for the undealt pile.
        final int[] yPos = c_2.A(c_2.j(c_2.h(3).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()), 1, (y_step * 4) + (layout.getCardHeight()), t_padding, b_padding).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .5f), 1, Grid.MODIFIER.MULTIPLIER, 2.0f, Grid.GridSpaceModifier.ALL_OBJECTS);
        // Sits 10% of a card height above the third row; e.g. yPos[2] = 900 and a card height of
        // 120 give 900 − 12 = 888.
        final int clickThreshold = (int) (yPos[2] - (.1f * layout.getCardHeight()));
        //foundation
        points.put(1, new MapPoint(f_xPos[0], yPos[0]));
        points.put(2, new MapPoint(f_xPos[1], yPos[0]));
        points.put(3, new MapPoint(f_xPos[2], yPos[0]));
        points.put(4, new MapPoint(f_xPos[3], yPos[0]));
        points.put(5, new MapPoint(f_xPos[4], yPos[0]));
        points.put(6, new MapPoint(f_xPos[5], yPos[0]));
        points.put(7, new MapPoint(f_xPos[6], yPos[0]));
        points.put(8, new MapPoint(f_xPos[7], yPos[0]));
        //top row  
        points.put(c_2.k(new MapPoint(xPos[0], yPos[1], 0, y_step), clickThreshold, points, 9, 10), new MapPoint(xPos[1], yPos[1], 0, y_step));
        points.put(11, new MapPoint(xPos[2], yPos[1], 0, y_step));
        points.put(12, new MapPoint(xPos[3], yPos[1], 0, y_step));
        points.put(13, new MapPoint(xPos[4], yPos[1], 0, y_step));
        points.put(14, new MapPoint(xPos[5], yPos[1], 0, y_step));
        points.put(15, new MapPoint(xPos[6], yPos[1], 0, y_step));
        points.put(16, new MapPoint(xPos[7], yPos[1], 0, y_step));
        points.put(17, new MapPoint(xPos[8], yPos[1], 0, y_step));
        points.put(18, new MapPoint(xPos[9], yPos[1], 0, y_step));
        //undealt
        points.put(19, new MapPoint(f_xPos[0], yPos[2]));

        return points;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Aces and twos are always treated as needed.
        if (card.getCardRank() == 1 || card.getCardRank() == 2) {
            return true;
        }
        // Counts foundation cards of the same suit and one rank lower, checking every card in each
        // foundation, not only the top one.
        int n_needed = 0;
        for (Pile p : pileList) {
            if (p.getPileClass() == Pile.PileClass.FOUNDATION) {
                for (Card c : p.getCardPile()) {
                    if (c.getCardRank() + 1 == card.getCardRank() && c.getCardSuit() == card.getCardSuit()) {
                        n_needed++;
                    }
                }
            }
        }
        // Needed only when exactly two such cards exist; e.g. a 7 of spades counts as needed once
        // two 6s of spades are in the foundations, but not with one, and not with three.
        return n_needed == 2;
    }

    @Override
    public void setupPiles() {
        // Foundations start empty (null card list), with ids 1–8 matching the map keys.
        addPile(new FoundationPile(null, 1).setUniqueSuit(false));
        addPile(new FoundationPile(null, 2).setUniqueSuit(false));
        addPile(new FoundationPile(null, 3).setUniqueSuit(false));
        addPile(new FoundationPile(null, 4).setUniqueSuit(false));
        addPile(new FoundationPile(null, 5).setUniqueSuit(false));
        addPile(new FoundationPile(null, 6).setUniqueSuit(false));
        addPile(new FoundationPile(null, 7).setUniqueSuit(false));
        addPile(new FoundationPile(null, 8).setUniqueSuit(false));

        // Each of the ten tableau piles takes the next five cards from the deck in turn.
        addPile(new BeetlePile(cardDeck.deal(5), 9));
        addPile(new BeetlePile(cardDeck.deal(5), 10));
        addPile(new BeetlePile(cardDeck.deal(5), 11));
        addPile(new BeetlePile(cardDeck.deal(5), 12));
        addPile(new BeetlePile(cardDeck.deal(5), 13));
        addPile(new BeetlePile(cardDeck.deal(5), 14));
        addPile(new BeetlePile(cardDeck.deal(5), 15));
        addPile(new BeetlePile(cardDeck.deal(5), 16));
        addPile(new BeetlePile(cardDeck.deal(5), 17));
        addPile(new BeetlePile(cardDeck.deal(5), 18));

        // Created after the tableau, so it receives its cards only after the tableau piles have
        // been dealt.
        UnDealtPile p = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);

        // The DEAL action ties this pile to the SpiderDealer registered in the constructor.
        addPile(p).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public int helpPointer() {
        return 2130903187;
    }
}

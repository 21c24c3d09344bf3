/*
 * Sets up and runs a Rouge et Noir solitaire game. setupPiles builds four same-colour foundations
 * (ids 1–4), four discard piles (5–8), ten tableau columns (9–18) and an undealt stock (19), and
 * both map methods place each of those ids on a ten-column, two-row grid. checkRules adds only a
 * colour limit on empty foundations. createCompulsiveMoves queues moving a long alternating-colour
 * run to an empty discard pile, and checkWinner counts the foundation and discard piles that hold
 * 13 cards. The DEAL action registered in the constructor relies on the pile ids matching the ones
 * setupPiles assigns.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.SpiderScoreManager;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.RougeTableauPile;
import com.telvorix.solitairesdk.piles.SameColorTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class RougeEtNoirGame extends SolitaireGame {
    /**
     * Tableau ids form the contiguous range 9–18. The dealer, setupPiles and both layout maps all
     * use piles 10–17 as the columns between these two.
     */
    public static final int FIRST_TABLEAU_ID = 9;
    public static final int LAST_TABLEAU_ID = 18;
    /**
     * Foundation ids 1–4. checkRules looks these up directly with getPile(1..4), so they must stay
     * the foundation ids.
     */
    private static final int TARGET_1 = 1;
    private static final int TARGET_2 = 2;
    private static final int TARGET_3 = 3;
    private static final int TARGET_4 = 4;
    /**
     * Stock id shared by the dealer registration, setupPiles and both layout maps.
     */
    public static final int UNDEALT_PILE_ID = 19;

    public RougeEtNoirGame() {
        super(2);
        // DEAL on the stock is routed to this dealer, which is given stock 19 and the tableau
        // range 9 to 18.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID));
    }

    @Override
    public boolean checkRules(Pile source, Pile target, List<Card> cardsToMove) {
        // Only a move into an empty foundation is restricted here; every other target gets true
        // from this method.
        if (target.getPileClass() == Pile.PileClass.FOUNDATION
                && target.size() == 0) {
            // score counts the foundations whose top card already colour-matches the first moving
            // card.
            int score = 0;
            for (int i = 1; i <= 4; i++) {
                Pile pile = getPile(i);
                if (pile.size() > 0) {
                    if (pile.getLastCard().colorMatch(cardsToMove.get(0))) {
                        score++;
                    }
                }
            }
            // Example: if foundations 1 and 3 both top a card matching the moving card, then
            // moving it to empty foundation 2 gives score 2 and is refused. With only one matching
            // foundation, score is 1 and the move is allowed.
            if (score > 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkWinner() {

        // Only foundation and discard piles are counted, and a pile counts only at exactly 13
        // cards.
        int full = 0;
        for (Pile pile : pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION
                    || pile.getPileClass() == Pile.PileClass.DISCARD) {
                if (pile.size() == 13) {
                    full++;
                }
            }
        }
        // Eight full piles means all four foundations and all four discard piles created in
        // setupPiles are complete.
        if (full == 8) {
            return true;
        }
        return false;
    }

    @Override
    public SolitaireGame copy() {
        // Builds the copy through the copy constructor at the end of the class.
        return new RougeEtNoirGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Only SPIDER-type piles are scanned. The first move added ends the whole method, so at
        // most one move is added per call.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.SPIDER) {
                int size = pile.size();
                // A pile with 0 or 1 card has no pair to compare.
                if (size <= 1) {
                    continue;
                }
                // Once twelve descending alternating-colour pairs are counted, send the cards to an empty discard pile
                int OK = 0;
                // Pairs are checked from the top of the pile downward. A failing pair does not
                // reset OK, so the counted pairs need not be adjacent. Trace: with 13 face-up,
                // unlocked, alternating, descending cards on top, the twelfth pair is found at i =
                // size - 13, so card is the deepest card of that run.
                for (int i = size - 2; i >= 0; i--) {
                    Card card = pile.get(i);
                    Card next = pile.get(i + 1);
                    // Locked cards never count, so the cards locked in setupPiles cannot start a
                    // pair.
                    if (card.isFaceUp() && card.isUnLocked() && !card.colorMatch(next)
                            && card.getCardRank() == next.getCardRank() + 1) {
                        OK++;
                        // The test is == 12 rather than >= 12. Once a pile passes 12 without
                        // finding an empty discard pile, it gets no further attempt in this call.
                        if (OK == 12) {
                            // The first empty discard pile in pileList order is chosen. If none is
                            // empty, the scan of this pile simply continues.
                            for (Pile dpile : pileList) {
                                if (dpile.getPileClass() == Pile.PileClass.DISCARD) {
                                    if (dpile.size() == 0) {
                                        // The move starts at card, the deepest card reached when
                                        // the count hit twelve.
                                        moves.add(Move.MoveBuilder
                                                .makeMove(this, dpile, pile,
                                                        card, false, true, 2)
                                                .setEndSound(3));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public int helpPointer() {
        return R.array.standard_help;
    }

    @Override
    public ScoreManager createScoreManager() {
        return new SpiderScoreManager();
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout settings) {

        // The card type passed depends on whether ads are shown; the portrait map always passes
        // 14.
        if(settings.isUseAds()) {
            setCardType(8, settings);
        }
        else {
            setCardType(12,settings);
        }
        final HashMap<Integer, MapPoint> result = new HashMap<>();
        // yScale is passed only to the tableau row, as the fourth MapPoint argument; the top-row
        // piles get 0 there.
        int yScale = settings.getyScale(15);

        // These are the defaults. Layouts 3 and 4 replace all four gutters below, and any other
        // layout keeps them.
        float gutter1 = 1.1f * settings.getTextHeight();
        float gutter2 = 0.3f * settings.getControlStripThickness();
        float gutter3 = 0.3f * settings.getControlStripThickness();
        float gutter4 = 0.3f * settings.getControlStripThickness();


        switch (settings.getLayout()) {
            case 3:
                gutter1 = settings.getAdHeight() + settings.getCardHeight() * 0.1f;
                gutter2 = 1.5f * settings.getControlStripThickness();
                gutter3 = 1.2f * settings.getControlStripThickness();
                gutter4 = 0.2f * settings.getControlStripThickness();
                break;
            case 4:
                gutter1 = 0.3f * settings.getControlStripThickness();
                gutter2 = 0.3f * settings.getControlStripThickness();
                gutter3 = 1.2f * settings.getControlStripThickness();
                gutter4 = 0.2f * settings.getControlStripThickness();
                break;
        }


        // ix gives ten column positions across the screen width, with gutter3 and gutter4 as the
        // horizontal gutters. iy gives two row positions, with row 0's spacing fixed at 0.3 card
        // heights.
        int[] ix = c_2.i(c_2.h(10).setTotalSize(settings.getScreenWidth()),
                        settings.getCardWidth(), gutter3, gutter4)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] iy = c_2.i(c_2.h(2).setTotalSize(settings.getScreenHeight()),
                        settings.getCardHeight(), gutter1, gutter2)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, settings.getCardHeight() * 0.3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        result.put(TARGET_1, new MapPoint(ix[0], iy[0], 0, 0));
        result.put(TARGET_2, new MapPoint(ix[1], iy[0], 0, 0));
        result.put(TARGET_3, new MapPoint(ix[2], iy[0], 0, 0));
        result.put(TARGET_4, new MapPoint(ix[3], iy[0], 0, 0));

        // Discard piles 5–8 continue the top row in columns 4–7, leaving column 8 of the top row
        // empty.
        result.put(5, new MapPoint(ix[4], iy[0], 0, 0));
        result.put(6, new MapPoint(ix[5], iy[0], 0, 0));
        result.put(7, new MapPoint(ix[6], iy[0], 0, 0));
        result.put(8, new MapPoint(ix[7], iy[0], 0, 0));

        // The stock takes the last column, above tableau 18.
        result.put(UNDEALT_PILE_ID, new MapPoint(ix[9], iy[0], 0, 0));

        // Tableau piles fill all ten columns of the second row in id order.
        result.put(FIRST_TABLEAU_ID, new MapPoint(ix[0], iy[1], 0, yScale));
        result.put(10, new MapPoint(ix[1], iy[1], 0, yScale));
        result.put(11, new MapPoint(ix[2], iy[1], 0, yScale));
        result.put(12, new MapPoint(ix[3], iy[1], 0, yScale));
        result.put(13, new MapPoint(ix[4], iy[1], 0, yScale));
        result.put(14, new MapPoint(ix[5], iy[1], 0, yScale));
        result.put(15, new MapPoint(ix[6], iy[1], 0, yScale));
        result.put(16, new MapPoint(ix[7], iy[1], 0, yScale));
        result.put(17, new MapPoint(ix[8], iy[1], 0, yScale));
        result.put(LAST_TABLEAU_ID, new MapPoint(ix[9], iy[1], 0, yScale));
        return result;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout settings) {

        // Called before getCardWidth and getCardHeight are read below, the same order as in the
        // landscape map.
        setCardType(14, settings);

        final HashMap<Integer, MapPoint> result = new HashMap<>();

        // In portrait, the small gutters are horizontal and the layout-dependent ones vertical,
        // the reverse of the landscape map.
        float gutter1 = 0.1f * settings.getControlStripThickness();
        float gutter2 = 0.1f * settings.getControlStripThickness();

        int yScale = settings.getyScale(13);

        float gutter3;
        float gutter4;
        // Layouts 5 and 6 widen the vertical gutters; every other layout takes the default case.
        switch (settings.getLayout()) {
            case 6:
                gutter3 = 1.3f * settings.getControlStripThickness();
                gutter4 = 1.5f * settings.getControlStripThickness();
                break;
            case 5:
                gutter3 = 2.2f * settings.getControlStripThickness();
                gutter4 = 2.5f * settings.getControlStripThickness();
                break;
            default:
                gutter3 = 1.0f * settings.getControlStripThickness();
                gutter4 = 1.5f * settings.getControlStripThickness();
                break;
        }


        int[] ix = c_2.i(c_2.h(10).setTotalSize(settings.getScreenWidth()),
                        settings.getCardWidth(), gutter1, gutter2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int[] iy = c_2.i(c_2.h(2).setTotalSize(settings.getScreenHeight()),
                        settings.getCardHeight(), gutter3, gutter4)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, settings.getCardHeight() * 0.3f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        result.put(TARGET_1, new MapPoint(ix[0], iy[0], 0, 0));
        result.put(TARGET_2, new MapPoint(ix[1], iy[0], 0, 0));
        result.put(TARGET_3, new MapPoint(ix[2], iy[0], 0, 0));
        result.put(TARGET_4, new MapPoint(ix[3], iy[0], 0, 0));

        result.put(5, new MapPoint(ix[4], iy[0], 0, 0));
        result.put(6, new MapPoint(ix[5], iy[0], 0, 0));
        result.put(7, new MapPoint(ix[6], iy[0], 0, 0));
        result.put(8, new MapPoint(ix[7], iy[0], 0, 0));
        // Same ids and cells as the landscape map, so only the card type, yScale and gutters
        // differ between orientations.
        result.put(UNDEALT_PILE_ID, new MapPoint(ix[9], iy[0], 0, 0));


        result.put(FIRST_TABLEAU_ID, new MapPoint(ix[0], iy[1], 0, yScale));
        result.put(10, new MapPoint(ix[1], iy[1], 0, yScale));
        result.put(11, new MapPoint(ix[2], iy[1], 0, yScale));
        result.put(12, new MapPoint(ix[3], iy[1], 0, yScale));
        result.put(13, new MapPoint(ix[4], iy[1], 0, yScale));
        result.put(14, new MapPoint(ix[5], iy[1], 0, yScale));
        result.put(15, new MapPoint(ix[6], iy[1], 0, yScale));
        result.put(16, new MapPoint(ix[7], iy[1], 0, yScale));
        result.put(17, new MapPoint(ix[8], iy[1], 0, yScale));
        result.put(LAST_TABLEAU_ID, new MapPoint(ix[9], iy[1], 0, yScale));
        return result;
    }

    @Override
    public void setupPiles() {
        Pile pile;
        // Foundations are created with the ids 1–4 that checkRules and both layout maps expect.
        addPile(new SameColorTargetPile(null,TARGET_1));
        addPile(new SameColorTargetPile(null,TARGET_2));
        addPile(new SameColorTargetPile(null,TARGET_3));
        addPile(new SameColorTargetPile(null,TARGET_4));
        pile = new DiscardPile(null,5);
        addPile(pile);
        ((DiscardPile) pile).setCardValue(10);
        ((DiscardPile) pile).setShowTopCard(false);
        pile = new DiscardPile(null,6);
        addPile(pile);
        ((DiscardPile) pile).setCardValue(10);
        ((DiscardPile) pile).setShowTopCard(false);
        pile = new DiscardPile(null,7);
        addPile(pile);
        ((DiscardPile) pile).setCardValue(10);
        ((DiscardPile) pile).setShowTopCard(false);
        pile = new DiscardPile(null,8);
        addPile(pile);
        ((DiscardPile) pile).setCardValue(10);
        ((DiscardPile) pile).setShowTopCard(false);

        // Column 9 gets 8 cards with all but the top one locked. Each following column gets one
        // card fewer, again with only its top card unlocked. Locked cards are skipped by
        // createCompulsiveMoves.
        pile =  new RougeTableauPile(cardDeck.deal(8),FIRST_TABLEAU_ID);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(7),10);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(6),11);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(5),12);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(4),13);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(3),14);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile =  new RougeTableauPile(cardDeck.deal(2),15);
        addPile(pile);
        pile.get(0).lockCard();
        // Columns 16 and 17 each hold a single unlocked card, and column 18 starts empty.
        pile =  new RougeTableauPile(cardDeck.deal(1),16);
        addPile(pile);
        pile =  new RougeTableauPile(cardDeck.deal(1),17);
        addPile(pile);
        pile = new RougeTableauPile(null,18);
        addPile(pile);

        // The DEAL action is set on the pile returned by addPile, tying the stock to the
        // TableauDealer registered in the constructor.
        pile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        pile = addPile(pile);
        pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Copy constructor used by copy(); it only forwards to the SolitaireGame copy constructor.
     */
    public RougeEtNoirGame(RougeEtNoirGame game) {
        super(game);
    }

}

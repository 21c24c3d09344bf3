/*
 * Runs Aces Up: four tableau piles are dealt from an undealt stock by a TableauDealer, and a
 * tableau card may go to the discard pile only when another tableau pile shows a higher card of
 * the same suit. The game is won when the discard pile holds 48 cards, leaving four. Scoring goes
 * to an AcesUpSequenceScoreManager, and both maps place the stock, the four tableau piles and the
 * discard pile on a single row in landscape or across the top in portrait.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.scoring.AcesUpSequenceScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;

import java.util.HashMap;
import java.util.List;

public class AcesUpGame extends SolitaireGame {

    /**
     * Pile IDs used by the dealer, rule checks, setupPiles and the layout maps; piles 1 to 4 are
     * the tableau.
     */
    public final static int UNDEALT_PILE_ID = 6;
    public final static int FIRST_TABLEAU_ID = 1;
    public final static int LAST_TABLEAU_ID = 4;
    public final static int DISCARD_PILE_ID = 5;

    public AcesUpGame() {
        super();
        setDealer(new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID));
    }

    @SuppressWarnings("WeakerAccess")
    public AcesUpGame(AcesUpGame game) {
        super(game);
    }

    @Override
    public boolean checkWinner() {
        // The null check keeps this call from failing when the discard pile has not been added
        // yet.
        return getPile(DISCARD_PILE_ID) != null
                && getPile(DISCARD_PILE_ID).size() == 48;
    }

    @Override
    public SolitaireGame copy() {
        return new AcesUpGame(this);
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile destPile, List<Card> fromCards) {
        // Only moves to the discard pile use the suit and rank test; all other moves fall back to
        // the base rules.
        if (destPile.getPileClass() == Pile.PileClass.DISCARD) {
            // The first moved card is the one tested, so fromCards must not be empty, and the pile
            // passed as fromPile is excluded from the comparison.
            return checkRules(fromPile, fromCards.get(0));
        } else {
            return super.checkRules(fromPile, destPile, fromCards);
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        return new AcesUpSequenceScoreManager();
    }

    public boolean checkRules(Pile p1, Card card) {
        for (Pile pile : pileList) {
            if (pile != p1) {
                // Only tableau piles are compared; the stock and the discard pile are skipped
                // along with p1.
                if (pile != getPile(UNDEALT_PILE_ID) && pile != getPile(DISCARD_PILE_ID)) {
                    if (pile.size() > 0) {
                        Card compCard = pile.get(pile.size() - 1);
                        if (card.getCardSuit() == compCard.getCardSuit()) {
                            int rank1 = card.getCardRank();
                            int rank2 = compCard.getCardRank();
                            // Aces are ranked 14 so they beat a king and can never be discarded;
                            // e.g. a king of spades can go when another pile shows the ace of
                            // spades, since 13 < 14.
                            if (rank1 == 1) {
                                rank1 = 14;
                            }
                            if (rank2 == 1) {
                                rank2 = 14;
                            }
                            // One higher card of the same suit on any other tableau pile is enough
                            // to allow the discard.
                            if (rank1 < rank2) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public int helpPointer() {
        return 2130903042;
    }

    @Override
    public void setupPiles() {
        for (int i = 1; i <= LAST_TABLEAU_ID; ++i) {
            // Piles 1 to 4 each get one card, matching the tableau range given to the dealer.
            addPile(Pile.PileType.ACES_UP_PILE, cardDeck.deal(1), i);
        }
        // The discard pile starts empty and is added before the stock so IDs follow the constants.
        addPile(Pile.PileType.DISCARD, null, DISCARD_PILE_ID)
                .setRuleSet(-1).setEmptyRuleSet(-1).setEmptyImage(111);
        // Asking for 50 cards gives the stock what remains of the deck after the four tableau
        // cards.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), UNDEALT_PILE_ID)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        final float leftIndent1 = solitaireLayout.getControlStripThickness() * .8f;
        final float leftIndent2 = solitaireLayout.getControlStripThickness() * .8f;
        final int smallSpace = solitaireLayout.getyScale(20);

        float row1 = solitaireLayout.getControlStripThickness() * .5f;

        float row2;
        // Layout 3 alone adds the ad height above the row; the other two branches give the same
        // padding.
        if (solitaireLayout.getLayout() != 3
                && solitaireLayout.getLayout() != 4) {
            row2 = solitaireLayout.getTextHeight() * 1.1f;
        } else if (solitaireLayout.getLayout() != 3) {
            row2 = solitaireLayout.getTextHeight() * 1.1f;
        } else {
            row2 = solitaireLayout.getAdHeight()
                    + solitaireLayout.getTextHeight() * 1.1f;
        }

        Grid cols = new Grid();
        // Column 0 holds the stock, columns 1 to 4 the tableau and column 5 the discard pile, and
        // space modifiers 0 and 4 are doubled.
        cols.setNumberOfObjects(6)
                .setTotalSize(solitaireLayout.getScreenWidth())
                .setDefaultObjectSize(solitaireLayout.getCardWidth())
                .setLeftOrTopPadding(leftIndent1)
                .setRightOrBottomPadding(leftIndent2)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);

        Grid row = new Grid();
        // The single row is padded by text height at the top and half the control strip at the
        // bottom.
        row.setNumberOfObjects(1)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(row2)
                .setRightOrBottomPadding(row1)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        int col[] = cols.get();
        int row1Array[] = row.get();
        if (solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(15);
        }

        // Tableau piles fan downward by smallSpace so that all their cards stay visible.
        mapPoints.put(1, new MapPoint(col[1], row1Array[0], 0, smallSpace));
        mapPoints.put(2, new MapPoint(col[2], row1Array[0], 0, smallSpace));
        mapPoints.put(3, new MapPoint(col[3], row1Array[0], 0, smallSpace));
        mapPoints.put(4, new MapPoint(col[4], row1Array[0], 0, smallSpace));

        mapPoints.put(5, new MapPoint(col[5], row1Array[0], 0, 0));
        // The stock is drawn with small offsets of 3 and 2 between stacked cards.
        mapPoints.put(6, new MapPoint(col[0], row1Array[0], 3, 2));

        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        int leftIndent1 = solitaireLayout.getxScale(10);
        int smallSpace = solitaireLayout.getyScale(20);
        int row1, col[], row[];
        // Layout 6 gets a larger top margin of 50 scaled units instead of 40.
        row1 = solitaireLayout.getyScale(solitaireLayout.getLayout() == 6 ? 50 : 40);
        // Five columns: column 0 holds the stock and the discard pile, and columns 1 to 4 the
        // tableau.
        col = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 5,
                solitaireLayout.getxScale(15), solitaireLayout.getxScale(5));
        row = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(), solitaireLayout.getCardHeight(), 8,
                row1, solitaireLayout.getyScale(50));

        mapPoints.put(1, new MapPoint(col[1], row[0], 0, smallSpace));
        mapPoints.put(2, new MapPoint(col[2], row[0], 0, smallSpace));
        mapPoints.put(3, new MapPoint(col[3], row[0], 0, smallSpace));
        mapPoints.put(4, new MapPoint(col[4], row[0], 0, smallSpace));

        // The discard pile sits in the last of eight rows, and like the stock is shifted left by
        // leftIndent1 from column 0.
        mapPoints.put(5, new MapPoint(col[0] - leftIndent1, row[7], 0, 0));
        mapPoints.put(6, new MapPoint(col[0] - leftIndent1, row[0], 2, 2));

        return mapPoints;
    }


}

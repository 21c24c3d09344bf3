/*
 * Sets up and lays out Aces and Kings solitaire with 16 piles: two reserves of 13 cards, four ace
 * foundations, four king foundations, four single-card tableau piles, and an undealt and a dealt
 * pile handled by a SimpleDealer. createCompulsiveMoves refills an empty tableau pile from the
 * undealt stock, falling back to the dealt pile, one pile per call. The landscape map uses a
 * 9-column, 3-row grid, and the portrait map uses six columns and four rows from getPortYArray,
 * switching to a smaller card type once when the rows do not leave room for a fanned reserve. The
 * pile IDs set in setupPiles are the keys each map uses.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.ReservePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class AcesAndKingsGame extends SolitaireGame{

    /**
     * Pile IDs shared by the constructor's dealer, setupPiles, createCompulsiveMoves and both
     * maps; they must match the order in which piles are added.
     */
    private static final int DEALT_PILE_ID = 16;
    private static final int UNDEALT_PILE_ID = 15;

    @SuppressWarnings("WeakerAccess")
    public AcesAndKingsGame() {
        // Unlike the other games shown, this one passes 2 to the base constructor.
        super(2);
        setDealer(new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @SuppressWarnings("WeakerAccess")
    public AcesAndKingsGame(AcesAndKingsGame game) {
        super(game);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AcesAndKingsGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveStorage) {
        // Only the first empty tableau pile found in pileList order is refilled, and the break
        // stops after one move, so several empty piles are refilled over several calls.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.ACES_KINGS_PILE && pile.size() == 0) {
                // The undealt stock is preferred; the dealt pile is used only when the stock is
                // empty, and if both are empty no move is recorded.
                if (getPile(UNDEALT_PILE_ID).size() > 0) {
                    moveStorage.add(Move.MoveBuilder.makeMove(this, pile, getPile(UNDEALT_PILE_ID),
                            getPile(UNDEALT_PILE_ID).getLastCard(), true, true, 2));
                    break;
                } else if (getPile(DEALT_PILE_ID).size() > 0) {
                    moveStorage.add(Move.MoveBuilder.makeMove(this, pile, getPile(DEALT_PILE_ID),
                            getPile(DEALT_PILE_ID).getLastCard(), false, true, 2));
                    break;
                }
            }
        }
    }

    @Override
    public int helpPointer() {
        return 2130903041;
    }

    @Override
    public void setupPiles() {
        // Reserves 1 and 2 take 13 cards each before any other pile is dealt.
        addPile(new ReservePile(cardDeck.deal(13), 1));
        addPile(new ReservePile(cardDeck.deal(13), 2));

        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_ACE_FOUNDATION, null, 3));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_ACE_FOUNDATION, null, 4));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_ACE_FOUNDATION, null, 5));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_ACE_FOUNDATION, null, 6));

        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_KING_FOUNDATION, null, 7));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_KING_FOUNDATION, null, 8));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_KING_FOUNDATION, null, 9));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_KING_FOUNDATION, null, 10));

        // Piles 11 to 14 are the tableau piles, one card each, and are the only piles
        // createCompulsiveMoves refills.
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_PILE, cardDeck.deal(1), 11));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_PILE, cardDeck.deal(1), 12));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_PILE, cardDeck.deal(1), 13));
        addPile(PileFactory.get(Pile.PileType.ACES_KINGS_PILE, cardDeck.deal(1), 14));

        // Asking for 100 cards gives the stock whatever is left of the deck after the earlier
        // piles.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The dealt pile starts with one card and shows only its top card.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID))
                .setMaxVisibleCards(1).setEmptyRuleSet(0).setRuleSet(0);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);

        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();

        final float leftIndent1 = solitaireLayout.getxScale(10);
        final float leftIndent2 = solitaireLayout.getxScale(10);

        final float row1 = solitaireLayout.getyScale(35);
        final float row2 = solitaireLayout.getyScale(35);
        // Horizontal offset between cards in each reserve, so their 13 cards fan sideways.
        final int space = solitaireLayout.getxScale(13);

        // Nine columns: the ace foundations take columns 0 to 3 and the kings 5 to 8, leaving
        // column 4 as a gap between the two groups.
        final int[] col = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 9,
                leftIndent1, leftIndent2);

        final int[] row = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(),
                solitaireLayout.getCardHeight(), 3, row1, row2);

        // The two reserves start at columns 0 and 5, above the two foundation groups.
        mapPoints.put(1, new MapPoint(col[0], row[0], space, 0));
        mapPoints.put(2, new MapPoint(col[5], row[0], space, 0));

        mapPoints.put(3, new MapPoint(col[0], row[1]));
        mapPoints.put(4, new MapPoint(col[1], row[1]));
        mapPoints.put(5, new MapPoint(col[2], row[1]));
        mapPoints.put(6, new MapPoint(col[3], row[1]));

        mapPoints.put(7, new MapPoint(col[5], row[1]));
        mapPoints.put(8, new MapPoint(col[6], row[1]));
        mapPoints.put(9, new MapPoint(col[7], row[1]));
        mapPoints.put(10, new MapPoint(col[8], row[1]));

        // Tableau piles sit under the king foundations, and the undealt and dealt piles under the
        // first two ace columns.
        mapPoints.put(11, new MapPoint(col[5], row[2]));
        mapPoints.put(12, new MapPoint(col[6], row[2]));
        mapPoints.put(13, new MapPoint(col[7], row[2]));
        mapPoints.put(14, new MapPoint(col[8], row[2]));


        mapPoints.put(15, new MapPoint(col[0], row[2]));
        mapPoints.put(16, new MapPoint(col[1], row[2]));

        return mapPoints;
    }


    private int[] getPortYArray(SolitaireLayout solitaireLayout, final int numberOfYs,
                                final SolitaireLayout.PortStyle portStyle, float highestStack) {
        // Rows 1 to 3 are stacked down from the top margin while row 4 is fixed from the screen
        // bottom; e.g. with card height 100 and top margin 50, rows 1 to 3 are 80, 190 and 340.
        int startY = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
        int row1 = (int) (solitaireLayout.getCardHeight() * .3f + startY);
        int row4 = (int) (solitaireLayout.getScreenHeight()
                - solitaireLayout.getCardHeight()
                - solitaireLayout.getControlStripThickness() * 2.5f);
        int row2 = (int) (solitaireLayout.getCardHeight() * .1f) + solitaireLayout.getCardHeight() + row1;
        int row3 = (int) (solitaireLayout.getCardHeight() * 1.5f) + row2;

        // numberOfYs must be at least 4 or the assignments below go out of bounds; any entries
        // past the fourth stay 0.
        int[] rows = new int[numberOfYs];
        rows[0] = row1;
        rows[1] = row2;
        rows[2] = row3;
        rows[3] = row4;
        return rows;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(7, solitaireLayout);

        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        final int SMALL_OVERLAP = 2;
        float leftIndent1 = solitaireLayout.getxScale(SMALL_OVERLAP);
        float leftIndent2 = solitaireLayout.getxScale(SMALL_OVERLAP);
        final int pileOverlap = solitaireLayout.getxScale(16);

        // Height of a reserve fanned downward: 12 offsets plus one full card for its 13 starting
        // cards.
        final int overlap = pileOverlap * 12 + solitaireLayout.getCardHeight();

        final SolitaireLayout.PortStyle PortStyleFirst = SolitaireLayout.PortStyle.NORMAL;
        int[] row = getPortYArray(solitaireLayout, 4, PortStyleFirst, overlap);

        // fall back to the normal card style when the rows do not fit
        if ((row[1] - row[0] <= solitaireLayout.getCardHeight() * 1.05f || row[3] - row[0] <= overlap)
                && getCardType().getCardType() != 0) {
            setCardType(7, 0, solitaireLayout);
            row = getPortYArray(solitaireLayout, 4, PortStyleFirst, overlap);
        }
        int[] col = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 6,
                leftIndent1, leftIndent2);

        // Portrait reserves fan downward in the outer columns 0 and 5, and ace foundations fill
        // columns 1 to 4 between them.
        mapPoints.put(1, new MapPoint(col[0], row[0], 0, pileOverlap));
        mapPoints.put(2, new MapPoint(col[5], row[0], 0, pileOverlap));
        mapPoints.put(3, new MapPoint(col[1], row[0]));
        mapPoints.put(4, new MapPoint(col[2], row[0]));
        mapPoints.put(5, new MapPoint(col[3], row[0]));
        mapPoints.put(6, new MapPoint(col[4], row[0]));


        // King foundations and then tableau piles take columns 1 to 4 in the next two rows.
        mapPoints.put(7, new MapPoint(col[1], row[1]));
        mapPoints.put(8, new MapPoint(col[2], row[1]));
        mapPoints.put(9, new MapPoint(col[3], row[1]));
        mapPoints.put(10, new MapPoint(col[4], row[1]));


        mapPoints.put(11, new MapPoint(col[1], row[2]));
        mapPoints.put(12, new MapPoint(col[2], row[2]));
        mapPoints.put(13, new MapPoint(col[3], row[2]));
        mapPoints.put(14, new MapPoint(col[4], row[2]));


        // The undealt and dealt piles go on the bottom row, whose height comes from the screen
        // bottom.
        mapPoints.put(15, new MapPoint(col[1], row[3]));
        mapPoints.put(16, new MapPoint(col[2], row[3]));


        return mapPoints;
    }



}

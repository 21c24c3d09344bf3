/*
 * Runs a pairing solitaire game on a five-by-five grid of single-card piles (ids and space numbers
 * 1 to 25), plus a stock pile (26) and a discard pile (27). The constructor wires a pairing move
 * generator that is given the discard pile id, and routes the DEAL action to MonteCarloDealer.
 * setupPiles deals one card into each grid space and then fills the stock. checkRules limits
 * grid-to-grid moves to touching spaces and leaves every other move to the base class. The
 * landscape and portrait maps place the same pile ids on screen with the same row and column
 * arithmetic, and checkWinner reports a win once the discard pile holds 52 cards.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.MonteCarloDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.MonteCarloDiscardPile;
import com.telvorix.solitairesdk.piles.MonteCarloPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class MonteCarloGame extends SolitaireGame {

    /**
     * Both ids follow the 25 grid ids, so the three kinds of pile never share a key in setupPiles
     * or in the layout maps.
     */
    public static final int DISCARD_PILE_ID = 27;
    public static final int UNDEALT_PILE_ID = 26;

    public MonteCarloGame() {
        super();
        // The generator is given the discard pile id, which ties its pairing moves to the pile
        // checkWinner counts.
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
        // A tap reaches this handler through the stock, because setupPiles gives the UnDealtPile
        // the DEAL action.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new MonteCarloDealer());
    }
    /**
     *
     * @return true if all cards are in the discard pile
     */
    public boolean checkWinner()
    {
        // 52 is a full deck; the test looks only at the discard size, so a single card left in the
        // grid or the stock gives false.
        if(getPile(DISCARD_PILE_ID).size() == 52)
        {
            return true;
        }
        return false;
    }

    /**
     *
     * @param sourcePile the source pile, or pile being moved from
     * @param destPile the destination pile, or pile being moved to
     * @param cards the cards that are to be moved
     * @return true if the move is valid
     */
    public boolean checkRules(Pile sourcePile, Pile destPile, List<Card> cards) {
        //check monte carlo to monte carlo transfers
        if (destPile.getPileType() == Pile.PileType.MONTECARLO && sourcePile.getPileType() == Pile.PileType.MONTECARLO) {
            // Both pile types were checked above, so these casts only run on MonteCarloPiles,
            // whose space numbers setupPiles sets from 1 to 25.
            int sourceSpaceNumber = ((MonteCarloPile) sourcePile).getSpaceNumber();
            int destSpaceNumber = ((MonteCarloPile) destPile).getSpaceNumber();

            // Space numbers start at 1, so one is subtracted to get an index from 0 to 24, with
            // row index/5 and column index%5; for example, space 7 gives index 6, which is row 1,
            // column 1.
            final int spaceNumber1 = destSpaceNumber - 1;
            final int column1 = spaceNumber1 % 5;

            final int spaceNumber2 = sourceSpaceNumber - 1;
            final int column2 = spaceNumber2 % 5;
            final int row1 = spaceNumber1 / 5;
            final int row2 = spaceNumber2 / 5;
            boolean isSameColumn = (column1 == column2);
            // The row test comes first, so spaces 5 and 6 (rows 0 and 1) never pass on their
            // difference of one.
            if (row1 == row2) //same row
            {
                return Math.abs(destSpaceNumber - sourceSpaceNumber) == 1;  //if adjacent, true else its a false
            }
            // In the same column and a different row, a difference of 5 means the next row; 3 and
            // 8 pass, while 3 and 13 are two rows apart and fail.
            if (isSameColumn) {
                return Math.abs(destSpaceNumber - sourceSpaceNumber) == 5;  //if adjacent, true else its a false
            }
            // Any other pair must differ by exactly one in both row and column to be diagonal
            // neighbours; 7 (row 1, col 1) and 13 (row 2, col 2) pass, while 7 and 15 (col 4)
            // fail.
            return Math.abs(column1 - column2) == 1 && Math.abs(row1 - row2) == 1;  //if adjacent, true else its a false
        }
        // Moves that do not go between two grid piles, such as into the discard pile, follow the
        // base rules.
        return super.checkRules(sourcePile, destPile, cards);

    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout settings) {
        // Landscape mirror mode overrides the layout: it gives 3 with ads and 2 without. Otherwise
        // the layout number picks the position, and any layout not listed gets 3.
        int layout = settings.getLayout();
        if (settings.isLandscape() && settings.isMirrorMode() && settings.isUseAds()) {
            return 3;
        } else if (settings.isLandscape() && settings.isMirrorMode() && !settings.isUseAds()) {
            return 2;
        } else {
            switch (layout) {
                case 2:
                    return 0;
                case 3:
                case 4:
                    return 2;
                case 5:
                    return 0;
                case 6:
                    return 1;
                default:
                    return 3;
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout settings) {
        // The card type is set before any card width or height is read for the position arrays
        // below.
        setCardType(7, settings);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        final int UNDEALT_WIDTH_MULT = 40;
        float xscale = settings.getxScale(UNDEALT_WIDTH_MULT);
        float foundationScale = settings.getxScale(UNDEALT_WIDTH_MULT);
        float yscale = settings.getyScale(5);
        float f = settings.getyScale(5);
        if (settings.isMirrorMode()) {
            // The score and time layout code depends only on mirror mode.
            setScoreTimeLayout(20);
        } else {
            setScoreTimeLayout(16);
        }
        // The landscape grid uses seven columns: column 0 for the stock, 1 to 5 for the grid and 6
        // for the discard pile, over five rows.
        int[] xlocations = calculateX(settings.getScreenWidth(),
                settings.getCardWidth(), 7, xscale, foundationScale);
        int[] ylocations = calculateY(settings, settings.getScreenHeight(),
                settings.getCardHeight(), 5, yscale, f);

        // Grid id n sits at column (n-1)%5+1 and row (n-1)/5, the same arithmetic checkRules uses,
        // so pile 13 lands at xlocations[3], ylocations[2] and screen neighbours are rule
        // neighbours.
        map.put(1, new MapPoint(xlocations[1], ylocations[0], 0, 0));
        map.put(2, new MapPoint(xlocations[2], ylocations[0], 0, 0));
        map.put(3, new MapPoint(xlocations[3], ylocations[0], 0, 0));
        map.put(4, new MapPoint(xlocations[4], ylocations[0], 0, 0));
        map.put(5, new MapPoint(xlocations[5], ylocations[0], 0, 0));

        map.put(6, new MapPoint(xlocations[1], ylocations[1], 0, 0));
        map.put(7, new MapPoint(xlocations[2], ylocations[1], 0, 0));
        map.put(8, new MapPoint(xlocations[3], ylocations[1], 0, 0));
        map.put(9, new MapPoint(xlocations[4], ylocations[1], 0, 0));
        map.put(10, new MapPoint(xlocations[5], ylocations[1], 0, 0));

        map.put(11, new MapPoint(xlocations[1], ylocations[2], 0, 0));
        map.put(12, new MapPoint(xlocations[2], ylocations[2], 0, 0));
        map.put(13, new MapPoint(xlocations[3], ylocations[2], 0, 0));
        map.put(14, new MapPoint(xlocations[4], ylocations[2], 0, 0));
        map.put(15, new MapPoint(xlocations[5], ylocations[2], 0, 0));

        map.put(16, new MapPoint(xlocations[1], ylocations[3], 0, 0));
        map.put(17, new MapPoint(xlocations[2], ylocations[3], 0, 0));
        map.put(18, new MapPoint(xlocations[3], ylocations[3], 0, 0));
        map.put(19, new MapPoint(xlocations[4], ylocations[3], 0, 0));
        map.put(20, new MapPoint(xlocations[5], ylocations[3], 0, 0));

        map.put(21, new MapPoint(xlocations[1], ylocations[4], 0, 0));
        map.put(22, new MapPoint(xlocations[2], ylocations[4], 0, 0));
        map.put(23, new MapPoint(xlocations[3], ylocations[4], 0, 0));
        map.put(24, new MapPoint(xlocations[4], ylocations[4], 0, 0));
        map.put(25, new MapPoint(xlocations[5], ylocations[4], 0, 0));

        // The stock and the discard pile sit on the middle row, one on each side of the grid.
        map.put(UNDEALT_PILE_ID, new MapPoint(xlocations[0], ylocations[2], 0, 0));
        map.put(DISCARD_PILE_ID, new MapPoint(xlocations[6], ylocations[2], 0, 0));



        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout settings) {
        setCardType(7, settings);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Portrait uses five columns with no side columns. The top margin comes from the layout,
        // and f adds 1.5 control strip thicknesses to 1.2 card heights before it goes to
        // calculateY.
        float xscale = settings.getxScale(20);
        float foundationScale = settings.getxScale(20);
        float yscale = settings.getTenPercentPortraitTopMargin(settings.getLayout());
        float f = 1.5f * settings.getControlStripThickness();
        f += 1.2f * settings.getCardHeight();

        final int[] xlocations = calculateX(settings.getScreenWidth(),
                settings.getCardWidth(), 5, xscale, foundationScale);
        int[] ylocations = calculateY(settings, settings.getScreenHeight(),
                settings.getCardHeight(), 5, yscale, f);
        // This row for the stock and discard pile sits one card height plus 1.5 strip thicknesses
        // above the screen bottom.
        int bottom = (int) (settings.getScreenHeight() - 1.5f * settings.getControlStripThickness() - settings.getCardHeight());

        int top = ylocations[0];
        // Fall back to the smaller card size when the rows do not fit
        if(top + settings.getCardHeight() > ylocations[1] || ylocations[4] <= settings.getCardHeight()*1.1f) {
            if (getCardType().getCardType() != 0) {
                setCardType(7, 0, settings);
                ylocations = calculateY(settings, settings.getScreenHeight(),
                        settings.getCardHeight(), 5, yscale, f);
            }
        }

        // Grid id n sits at xlocations[(n-1)%5], ylocations[(n-1)/5], matching the checkRules
        // arithmetic without the landscape side column.
        map.put(1, new MapPoint(xlocations[0], ylocations[0], 0, 0));
        map.put(2, new MapPoint(xlocations[1], ylocations[0], 0, 0));
        map.put(3, new MapPoint(xlocations[2], ylocations[0], 0, 0));
        map.put(4, new MapPoint(xlocations[3], ylocations[0], 0, 0));
        map.put(5, new MapPoint(xlocations[4], ylocations[0], 0, 0));

        map.put(6, new MapPoint(xlocations[0], ylocations[1], 0, 0));
        map.put(7, new MapPoint(xlocations[1], ylocations[1], 0, 0));
        map.put(8, new MapPoint(xlocations[2], ylocations[1], 0, 0));
        map.put(9, new MapPoint(xlocations[3], ylocations[1], 0, 0));
        map.put(10, new MapPoint(xlocations[4], ylocations[1], 0, 0));

        map.put(11, new MapPoint(xlocations[0], ylocations[2], 0, 0));
        map.put(12, new MapPoint(xlocations[1], ylocations[2], 0, 0));
        map.put(13, new MapPoint(xlocations[2], ylocations[2], 0, 0));
        map.put(14, new MapPoint(xlocations[3], ylocations[2], 0, 0));
        map.put(15, new MapPoint(xlocations[4], ylocations[2], 0, 0));

        map.put(16, new MapPoint(xlocations[0], ylocations[3], 0, 0));
        map.put(17, new MapPoint(xlocations[1], ylocations[3], 0, 0));
        map.put(18, new MapPoint(xlocations[2], ylocations[3], 0, 0));
        map.put(19, new MapPoint(xlocations[3], ylocations[3], 0, 0));
        map.put(20, new MapPoint(xlocations[4], ylocations[3], 0, 0));

        map.put(21, new MapPoint(xlocations[0], ylocations[4], 0, 0));
        map.put(22, new MapPoint(xlocations[1], ylocations[4], 0, 0));
        map.put(23, new MapPoint(xlocations[2], ylocations[4], 0, 0));
        map.put(24, new MapPoint(xlocations[3], ylocations[4], 0, 0));
        map.put(25, new MapPoint(xlocations[4], ylocations[4], 0, 0));

        // The keys 26 and 27 equal UNDEALT_PILE_ID and DISCARD_PILE_ID, so the stock goes under
        // the first column and the discard pile under the last.
        map.put(26, new MapPoint(xlocations[0], bottom, 0, 0));
        map.put(27, new MapPoint(xlocations[4], bottom, 0, 0));

        return map;
    }

    /**
     * copy() calls this constructor, so a copy keeps the MonteCarloGame class and all state is
     * copied by the base class.
     */
    public MonteCarloGame(MonteCarloGame source) {
        super(source);
    }
    @Override
    public SolitaireGame copy() {
        return new MonteCarloGame(this);
    }

    @Override
    public void setupPiles() {
        // Each grid pile gets one card, and its id equals its space number. checkRules and both
        // maps rely on this, so changing the order or numbering moves cards away from their screen
        // spots.
        addPile(new MonteCarloPile(cardDeck.deal(1), 1, 1));
        addPile(new MonteCarloPile(cardDeck.deal(1), 2, 2));
        addPile(new MonteCarloPile(cardDeck.deal(1), 3, 3));
        addPile(new MonteCarloPile(cardDeck.deal(1), 4, 4));
        addPile(new MonteCarloPile(cardDeck.deal(1), 5, 5));
        addPile(new MonteCarloPile(cardDeck.deal(1), 6, 6));
        addPile(new MonteCarloPile(cardDeck.deal(1), 7, 7));
        addPile(new MonteCarloPile(cardDeck.deal(1), 8, 8));
        addPile(new MonteCarloPile(cardDeck.deal(1), 9, 9));
        addPile(new MonteCarloPile(cardDeck.deal(1), 10, 10));
        addPile(new MonteCarloPile(cardDeck.deal(1), 11, 11));
        addPile(new MonteCarloPile(cardDeck.deal(1), 12, 12));
        addPile(new MonteCarloPile(cardDeck.deal(1), 13, 13));
        addPile(new MonteCarloPile(cardDeck.deal(1), 14, 14));
        addPile(new MonteCarloPile(cardDeck.deal(1), 15, 15));
        addPile(new MonteCarloPile(cardDeck.deal(1), 16, 16));
        addPile(new MonteCarloPile(cardDeck.deal(1), 17, 17));
        addPile(new MonteCarloPile(cardDeck.deal(1), 18, 18));
        addPile(new MonteCarloPile(cardDeck.deal(1), 19, 19));
        addPile(new MonteCarloPile(cardDeck.deal(1), 20, 20));
        addPile(new MonteCarloPile(cardDeck.deal(1), 21, 21));
        addPile(new MonteCarloPile(cardDeck.deal(1), 22, 22));
        addPile(new MonteCarloPile(cardDeck.deal(1), 23, 23));
        addPile(new MonteCarloPile(cardDeck.deal(1), 24, 24));
        addPile(new MonteCarloPile(cardDeck.deal(1), 25, 25));
        // The stock is added after the grid is dealt and gets the DEAL action that the
        // constructor's MonteCarloDealer handles.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The discard pile starts with no card list, so checkWinner begins counting from it at
        // zero.
        addPile(new MonteCarloDiscardPile(null, DISCARD_PILE_ID)).setCardValue(10);

    }

    /**
     * The game reports itself as a pairing game, which agrees with the PairingMoveGenerator set in
     * the constructor.
     */
    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public int helpPointer() {
        // This points to the help text array for this game.
        return R.array.montecarlo;
    }
}

/*
 * Builds, lays out and judges a solitaire game of 24 target piles in three rows of eight, eight
 * tableau piles, an undealt stock and an ace pile, each found by the integer ids declared at the
 * top. setupPiles deals one card to every target and tableau pile, adds the stock and the empty
 * ace pile, then sends any uncovered aces to the ace pile. During play, createCompulsiveMoves
 * offers the same ace transfer as a move, and the DEAL action registered in the constructor
 * refills the tableau from the stock. Landscape and portrait maps place every id on screen, and
 * portrait switches to card type 0 when its rows do not fit.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PictureGalleryMoveGenerator;
import com.telvorix.solitairesdk.piles.PictureGalleryAcePile;
import com.telvorix.solitairesdk.piles.PictureGalleryPile;
import com.telvorix.solitairesdk.piles.PictureGalleryTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class PictureGalleryGame extends SolitaireGame {

    /**
     * Ids 1 to 24 are the target piles made by setupPiles; the layout maps use the same numbers as
     * literals, so changing a range here means changing both maps as well.
     */
    public static final int FIRST_FOUNDATION_ID = 1;
    public static final int LAST_FOUNDATION_ID = 24;
    public static final int FIRST_TABLEAU_ID = 25;
    public static final int LAST_TABLEAU_ID = 32;
    public static final int UNDEALT_PILE_ID = 33;
    public static final int ACE_PILE_ID = 34;


    public PictureGalleryGame() {
        super(2);

        // Tapping the undealt pile fires DEAL (see setupPiles), which this dealer serves from pile
        // 33 into tableau ids 25 to 32.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new TableauDealer(UNDEALT_PILE_ID, FIRST_TABLEAU_ID, LAST_TABLEAU_ID));

        setMoveGenerator(new PictureGalleryMoveGenerator());
    }

    /**
     * Clone a picture gallery game
     *
     * @param game game to clone
     */
    public PictureGalleryGame(PictureGalleryGame game) {
        super(game);
    }

    /**
     * @param ySlayout - SolitaireLayout
     * @param count    - number of rows
     * @param style    - portrait style (unused)
     * @return - array of yPortrait values for the rows
     */
    private int[] getPortYArray(SolitaireLayout ySlayout, int count, SolitaireLayout.PortStyle style) {
        // Rows are stacked from the top: row 1 sits one card height plus 0.2 of a card below the
        // top margin, row 2 the same step again, and row 3 one more card height plus 0.3 of a card
        // plus yScale(12). For example, with card height 100, margin 40 and yScale(12) = 30, rows
        // 0 to 3 are 40, 160, 280 and 440.
        int yScale = ySlayout.getyScale(12);
        int y0 = (int) (ySlayout.getCardHeight() * 0.2f);
        int portraitTopMargin = (int) ySlayout.getPortraitTopMargin(ySlayout.getLayout());
        int yB = (int) (ySlayout.getCardHeight() * 0.3f);
        int yA = y0 + portraitTopMargin + ySlayout.getCardHeight();
        int yC = yA + y0 + ySlayout.getCardHeight();
        int yD = yC + yB + yScale + ySlayout.getCardHeight();

        // Only the bottom row is anchored to the screen's lower edge, one card height plus 1.5
        // control strips up, so it does not move with the rows above.
        int yE = (int) (ySlayout.getScreenHeight() - ySlayout.getControlStripThickness() * 1.5f - ySlayout.getCardHeight());

        // Indices 0 to 4 are always written, so count must be at least 5 or the array writes
        // throw.
        final int[] yPortrait = new int[count];
        yPortrait[4] = yE;
        yPortrait[3] = yD;
        yPortrait[2] = yC;
        yPortrait[1] = yA;
        yPortrait[0] = portraitTopMargin;
        return yPortrait;
    }

    @Override
    public boolean checkWinner() {
        // Counts foundation-class piles holding exactly four cards; the game is won only when all
        // 24 do.
        int count = 0;
        for (final Pile pile : pileList) {
            if ((pile.getPileClass() == Pile.PileClass.FOUNDATION) && (pile.size() == 4)) {
                count++;
            }
        }
        return count == 24;
    }

    @Override
    public SolitaireGame copy() {
        return new PictureGalleryGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        for (Pile pile : pileList) {
            // Only the top card of a non-empty picture-gallery or foundation pile is looked at.
            if (((pile.getPileType() == Pile.PileType.PICTURE_GALLERY || pile.getPileClass() == Pile.PileClass.FOUNDATION) && pile.size() > 0)) {
                //Add ace move if needed
                Card card = pile.getLastCard();
                if (card.getCardRank() == 1) {
                    Pile aceTargetPile = getPile(ACE_PILE_ID);
                    moves.add(Move.MoveBuilder.makeMove(this, aceTargetPile, pile, card, true, true, 2));
                    // The loop stops at the first ace found, so each call adds at most one ace
                    // move even when several piles show an ace.
                    break;
                }
            }
        }
    }

    @Override
    public int getCardCount(Pile.PileClass pc) {
        // For foundations the total is the sum of each pile's end-state score multiplier rather
        // than a card count; every other class uses the base count.
        if (pc == Pile.PileClass.FOUNDATION) {
            int count = 0;
            for (final Pile aPileList : pileList) {
                if (aPileList.getPileClass() == pc)
                    count += aPileList.getScoreMultiplier(GameState.END);
            }
            return count;
        }
        return super.getCardCount(pc);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Mirror mode in landscape takes priority; layout code 1 is only checked after that.
        if (layout.isMirrorMode()
                && layout.isLandscape()) {
            return 3;
        }
        if (layout.getLayout() == 1) {
            return 2;
        } else {
            return super.getDefaultStripPosition(layout);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Selects card type 8 before any sizes are read, so the card width and height used below
        // belong to that type.
        setCardType(8, layout);

        final HashMap<Integer, MapPoint> pileLocation = new HashMap<>();

        float widthPixel = layout.getControlStripThickness() * 0.8f;
        float minimumTableauSpacing = layout.getControlStripThickness() * 0.6f;

        float heightPixel;
        float bottomHeightPixel;

        int tableauCardSpace = layout.getyScale(12);
        int foundationTableauSpace = layout.getyScale(6);

        // Layout codes 3 and 4 use small scaled top margins (code 3 also adds the ad height) and a
        // fixed scaled bottom gap; every other code reserves text height on top and two control
        // strips at the bottom.
        switch (layout.getLayout()) {
            case 3:
                heightPixel = layout.getAdHeight() + layout.getyScale(3);
                bottomHeightPixel = layout.getyScale(13);
                break;
            case 4:
                heightPixel = layout.getyScale(3);
                bottomHeightPixel = layout.getyScale(13);
                break;
            default:
                heightPixel = layout.getTextHeight() * 1.1f;
                bottomHeightPixel = layout.getControlStripThickness() * 2f;
                break;
        }

        // Indices 0 to 9 of this array are read below: 1 to 8 for the eight pile columns, 0 for
        // the ace pile and 9 for the stock.
        int[] xHorizontal = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), widthPixel, minimumTableauSpacing)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Indices 0 to 3 are read: rows 0 to 2 hold target piles and row 3 holds the tableau,
        // stock and ace pile.
        int[] yLandscape = c_2.i(c_2.h(4).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), heightPixel, bottomHeightPixel)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Target ids run left to right and then down, eight per row, starting at column 1 so
        // column 0 stays free for the ace pile below.
        pileLocation.put(1, new MapPoint(xHorizontal[1], yLandscape[0], 0, 0));
        pileLocation.put(2, new MapPoint(xHorizontal[2], yLandscape[0], 0, 0));
        pileLocation.put(3, new MapPoint(xHorizontal[3], yLandscape[0], 0, 0));
        pileLocation.put(4, new MapPoint(xHorizontal[4], yLandscape[0], 0, 0));
        pileLocation.put(5, new MapPoint(xHorizontal[5], yLandscape[0], 0, 0));
        pileLocation.put(6, new MapPoint(xHorizontal[6], yLandscape[0], 0, 0));
        pileLocation.put(7, new MapPoint(xHorizontal[7], yLandscape[0], 0, 0));
        pileLocation.put(8, new MapPoint(xHorizontal[8], yLandscape[0], 0, 0));
        pileLocation.put(9, new MapPoint(xHorizontal[1], yLandscape[1], 0, 0));
        pileLocation.put(10, new MapPoint(xHorizontal[2], yLandscape[1], 0, 0));
        pileLocation.put(11, new MapPoint(xHorizontal[3], yLandscape[1], 0, 0));
        pileLocation.put(12, new MapPoint(xHorizontal[4], yLandscape[1], 0, 0));
        pileLocation.put(13, new MapPoint(xHorizontal[5], yLandscape[1], 0, 0));
        pileLocation.put(14, new MapPoint(xHorizontal[6], yLandscape[1], 0, 0));
        pileLocation.put(15, new MapPoint(xHorizontal[7], yLandscape[1], 0, 0));
        pileLocation.put(16, new MapPoint(xHorizontal[8], yLandscape[1], 0, 0));
        pileLocation.put(17, new MapPoint(xHorizontal[1], yLandscape[2], 0, 0));
        pileLocation.put(18, new MapPoint(xHorizontal[2], yLandscape[2], 0, 0));
        pileLocation.put(19, new MapPoint(xHorizontal[3], yLandscape[2], 0, 0));
        pileLocation.put(20, new MapPoint(xHorizontal[4], yLandscape[2], 0, 0));
        pileLocation.put(21, new MapPoint(xHorizontal[5], yLandscape[2], 0, 0));
        pileLocation.put(22, new MapPoint(xHorizontal[6], yLandscape[2], 0, 0));
        pileLocation.put(23, new MapPoint(xHorizontal[7], yLandscape[2], 0, 0));
        pileLocation.put(24, new MapPoint(xHorizontal[8], yLandscape[2], 0, 0));
        // Only tableau piles and the ace pile get a nonzero last MapPoint value; target piles and
        // the stock get 0.
        pileLocation.put(25, new MapPoint(xHorizontal[1], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(26, new MapPoint(xHorizontal[2], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(27, new MapPoint(xHorizontal[3], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(28, new MapPoint(xHorizontal[4], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(29, new MapPoint(xHorizontal[5], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(30, new MapPoint(xHorizontal[6], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(31, new MapPoint(xHorizontal[7], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(32, new MapPoint(xHorizontal[8], yLandscape[3], 0, tableauCardSpace));
        pileLocation.put(33, new MapPoint(xHorizontal[9], yLandscape[3], 0, 0));
        pileLocation.put(34, new MapPoint(xHorizontal[0], yLandscape[3], 0, foundationTableauSpace));

        return pileLocation;
    }

    /**
     * Calculates the position of the piles for portrait mode.
     *
     * @param layout - SolitaireLayout
     * @return - HashMap representing the positioning of the piles
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {

        // Same card type as landscape; it may be replaced below if the rows do not fit.
        setCardType(8, layout);

        final HashMap<Integer, MapPoint> pileLocation = new HashMap<Integer, MapPoint>();

        float xFoundationMargin = layout.getxScale(2);
        float xTableauMargin = layout.getxScale(2);

        int foundationTableauSpacing = layout.getyScale(12);


        //First see if we have enough space to spread out the piles.
        SolitaireLayout.PortStyle portStyle = SolitaireLayout.PortStyle.NORMAL;

        int[] yPortrait = getPortYArray(layout, 5, portStyle);

        // Each value is the gap between neighbouring rows; the last one also subtracts nine steps
        // of foundationTableauSpacing and one card height from the space above the bottom row.
        int foundationSubtracted = yPortrait[1] - yPortrait[0];
        int tableauRows = yPortrait[2] - yPortrait[1];
        int tableauNone = yPortrait[3] - yPortrait[2];
        int tableauAll = yPortrait[4] - yPortrait[3] - foundationTableauSpacing * 9;
        tableauAll -= layout.getCardHeight();

        // A gap no more than 5% of a card height counts as too tight; for a 100-pixel card, any
        // gap of 5 pixels or less triggers the fallback.
        boolean notEnoughSpace = foundationSubtracted <= layout.getCardHeight() * .05f || tableauRows <= layout.getCardHeight() * .05f ||
                tableauNone <= layout.getCardHeight() * .05f || tableauAll <= layout.getCardHeight() * .05f;

        // The fallback runs only if card type 0 is not already in use; the rows must be recomputed
        // because getPortYArray reads the new card height, and the fit is not tested a second
        // time.
        if (notEnoughSpace && getCardType().getCardType() != 0) {
            setCardType(8, 0, layout);
            portStyle = SolitaireLayout.PortStyle.NORMAL;
            yPortrait = getPortYArray(layout, 5, portStyle);
        }


        // Eight columns only: unlike landscape, target piles start at column 0, and the stock and
        // ace pile share columns 7 and 0 with the tableau.
        final int[] xHorizontal = calculateX(layout.getScreenWidth(),
                layout.getCardWidth(),
                8,
                xFoundationMargin,
                xTableauMargin);

        // This value sits yScale(20) below the bottom row and is passed to each tableau placement
        // call.
        int y0 = yPortrait[4] + layout.getyScale(20);

        pileLocation.put(1, new MapPoint(xHorizontal[0], yPortrait[0], 0, 0));
        pileLocation.put(2, new MapPoint(xHorizontal[1], yPortrait[0], 0, 0));
        pileLocation.put(3, new MapPoint(xHorizontal[2], yPortrait[0], 0, 0));
        pileLocation.put(4, new MapPoint(xHorizontal[3], yPortrait[0], 0, 0));
        pileLocation.put(5, new MapPoint(xHorizontal[4], yPortrait[0], 0, 0));
        pileLocation.put(6, new MapPoint(xHorizontal[5], yPortrait[0], 0, 0));
        pileLocation.put(7, new MapPoint(xHorizontal[6], yPortrait[0], 0, 0));
        pileLocation.put(8, new MapPoint(xHorizontal[7], yPortrait[0], 0, 0));

        pileLocation.put(9, new MapPoint(xHorizontal[0], yPortrait[1], 0, 0));
        pileLocation.put(10, new MapPoint(xHorizontal[1], yPortrait[1], 0, 0));
        pileLocation.put(11, new MapPoint(xHorizontal[2], yPortrait[1], 0, 0));
        pileLocation.put(12, new MapPoint(xHorizontal[3], yPortrait[1], 0, 0));
        pileLocation.put(13, new MapPoint(xHorizontal[4], yPortrait[1], 0, 0));
        pileLocation.put(14, new MapPoint(xHorizontal[5], yPortrait[1], 0, 0));
        pileLocation.put(15, new MapPoint(xHorizontal[6], yPortrait[1], 0, 0));
        pileLocation.put(16, new MapPoint(xHorizontal[7], yPortrait[1], 0, 0));

        pileLocation.put(17, new MapPoint(xHorizontal[0], yPortrait[2], 0, 0));
        pileLocation.put(18, new MapPoint(xHorizontal[1], yPortrait[2], 0, 0));
        pileLocation.put(19, new MapPoint(xHorizontal[2], yPortrait[2], 0, 0));
        pileLocation.put(20, new MapPoint(xHorizontal[3], yPortrait[2], 0, 0));
        pileLocation.put(21, new MapPoint(xHorizontal[4], yPortrait[2], 0, 0));
        pileLocation.put(22, new MapPoint(xHorizontal[5], yPortrait[2], 0, 0));
        pileLocation.put(23, new MapPoint(xHorizontal[6], yPortrait[2], 0, 0));
        pileLocation.put(24, new MapPoint(xHorizontal[7], yPortrait[2], 0, 0));

        // Place the tableau piles; each call yields the key used by the next one
        Integer pileId = 25;
        pileId = c_2.k(new MapPoint(xHorizontal[0], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 26);
        pileId = c_2.k(new MapPoint(xHorizontal[1], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 27);
        pileId = c_2.k(new MapPoint(xHorizontal[2], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 28);
        pileId = c_2.k(new MapPoint(xHorizontal[3], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 29);
        pileId = c_2.k(new MapPoint(xHorizontal[4], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 30);
        pileId = c_2.k(new MapPoint(xHorizontal[5], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 31);
        pileId = c_2.k(new MapPoint(xHorizontal[6], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, 32);
        // The key returned by the last placement call receives the stock's location in the bottom
        // row under column 7.
        pileLocation.put(c_2.k(new MapPoint(xHorizontal[7], yPortrait[3], 0, foundationTableauSpacing), y0, pileLocation, pileId, UNDEALT_PILE_ID),
                new MapPoint(xHorizontal[7], yPortrait[4], 0, 0));
        // The ace pile takes the bottom row under column 0, so it shares that column with target
        // ids 1, 9, 17 and tableau id 25.
        pileLocation.put(ACE_PILE_ID, new MapPoint(xHorizontal[0], yPortrait[4], 0, 0));
        return pileLocation;
    }

    public void moveAcesToAcePile() {
        for (Pile pile : pileList) {
            // Uses the same pile filter as createCompulsiveMoves but keeps looping, so every pile
            // with an ace on top loses that ace in one pass. Each pile is checked once, so an ace
            // left showing underneath stays where it is.
            if (((pile.getPileType() == Pile.PileType.PICTURE_GALLERY || pile.getPileClass() == Pile.PileClass.FOUNDATION) && pile.size() > 0)) {
                Card card = pile.getLastCard();
                if (card.getCardRank() == 1) {
                    // The ace pile is looked up by id, so it must already be added; setupPiles
                    // adds it before calling this method.
                    Pile acePile = getPile(ACE_PILE_ID);
                    acePile.addPile(pile.removeLastCard());
                }
            }
        }
    }

    @Override
    public void setupPiles() {
        for (int row = 2; row <= 4; row++) {
            // Rows 2, 3 and 4 give bases 0, 8 and 16, so the column values passed as ids are 1 to
            // 8, 9 to 16 and 17 to 24, matching the foundation id range.
            int pileBase = (row - 2) * 8;
            for (int col = pileBase + 1; col <= pileBase + 8; col++) {
                addPile(new PictureGalleryTargetPile(cardDeck.deal(1), row, col));
            }
        }
        // Here the loop variable is the tableau id itself, 25 to 32, each pile starting with one
        // card.
        for (int row = FIRST_TABLEAU_ID; row <= LAST_TABLEAU_ID; row++) {
            addPile(new PictureGalleryPile(cardDeck.deal(1), row));
        }
        // Linking the stock to DEAL is what lets the constructor's TableauDealer act when the
        // stock is used.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // The ace pile starts with no cards; it is filled only by moving aces.
        addPile(new PictureGalleryAcePile(null, ACE_PILE_ID));

        // Runs last, after all 34 piles exist, so the first deal already has uncovered aces
        // cleared into the ace pile.
        moveAcesToAcePile();
    }

    @Override
    public int helpPointer() {
        return 2130903279;
    }

    @Override
    public boolean allowLegalTargetMoves()
    {
        return true;
    }
}

/*
 * Sets up and lays out a solitaire game with thirteen layout piles (ids 1–13), foundations 14–17,
 * kings targets 18–21, a stock (22), a button pile (23) and twenty workspaces (24–43). setupPiles
 * creates the piles in that order, puts 104 dealt cards on the button pile and then calls
 * dealCards, which spreads them over the layout piles and diverts some to the stock. The
 * constructor registers GrandmasDealer for the DEAL action that both the stock and the button pile
 * carry, and GrandmasMoveGenerator for moves. checkRules and adjustHintWeight both single out the
 * workspaces. The two map methods place every pile id on screen for landscape and portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.GrandmasDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.GrandmasMoveGenerator;
import com.telvorix.solitairesdk.piles.ButtonPile;

import java.util.HashMap;
import java.util.List;

public class GrandmasGame extends SolitaireGame {

    public static final int STOCK_PILE_ID = 22 ;
    public static final int BUTTON_PILE_ID = 23 ;
    /**
     * The workspace ids run contiguously from 24 to 43 inclusive. setupPiles loops over exactly
     * that range, and adjustHintWeight treats any id below 24 as a non-workspace pile.
     */
    public static final int FIRST_WORKSPACE_ID = 24 ;
    public static final int LAST_WORKSPACE_ID = 43 ;

    public GrandmasGame() {
        super(2);

        // setupPiles tags both the stock and the button pile with DEAL, so either one triggers
        // this dealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new GrandmasDealer());

        setMoveGenerator(new GrandmasMoveGenerator());
    }

    // Deals the button pile's cards round the thirteen layout piles, sending some cards to the stock
    private void dealCards() {
        Pile buttons = getPile(BUTTON_PILE_ID);
        Pile stock = getPile(STOCK_PILE_ID);
        // t is the pileList index of the layout pile that gets the next card, cycling 0..12. It
        // relies on setupPiles adding layout piles 1–13 before any other pile.
        int t = 0;
        // Cards are taken from the highest index downward. Each extra i-- below steps past a card
        // sent to the stock, so the next pass resumes at the new top.
        for (int i = buttons.size() - 1; i >= 0; i--) {

            // The rank is read before the move, because the card leaves the button pile on the
            // next line.
            int cardRank = buttons.get(i).getCardRank();


            moveCards(pileList.get(t), buttons, buttons.get(i));

            // a card whose rank matches its pile's number sends the next card to the stock
            if ((cardRank == t + 1) && (i > 0)) {
                i--;
                moveCards(stock, buttons, buttons.get(i));
            }

            // a King sends the next card to the stock
            if ((cardRank == 13) && (i > 0)) {
                i--;
                moveCards(stock, buttons, buttons.get(i));
            }

            // the fifth, ninth and thirteenth piles also send the next card to the stock
            if (((t == 4) || (t == 8) || (t == 12)) && (i > 0)) {
                i--;
                moveCards(stock, buttons, buttons.get(i));
            }

            // After pile 13 the deal wraps back to pile 1.
            if (t == 12) {
                t = 0;
            } else {
                t++;
            }

        }
    }

    // This method moves a specified pile of cards from a source to a destination
    private void moveCards(Pile destination, Pile source, Card targetCard) {
        destination.addPile(source.removePile(targetCard));
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Moves that touch a workspace pile prefer the foundation
        if (move.getDestinationPileId() < FIRST_WORKSPACE_ID && move.getSourcePileId() < FIRST_WORKSPACE_ID) {
            // Both ids are below 24, e.g. layout pile 3 to foundation 14, so the generator's
            // weights are kept as they are.
            return;
        }
        // Any move touching a workspace, e.g. workspace 30 to foundation 15 or pile 3 to workspace
        // 24, drops the empty-pile and same-suit preferences and favours the foundation.
        move.getMoveWeight().setEmptyPileOpen(false);
        move.getMoveWeight().setSameSuit(false);
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public boolean checkRules(Pile pile, Pile target, List<Card> cards) {
        // Only workspace piles may be moved onto a workspace
        if (target.getPileType() == Pile.PileType.WORKSPACE && pile.getPileType() != Pile.PileType.WORKSPACE) {
            // For example, a card from layout pile 7 or from the stock is refused a workspace
            // here. Workspace-to-workspace moves and every move to a non-workspace target fall
            // through to the base rules.
            return false;
        }
        return super.checkRules(pile, target, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Copy constructor used by copy(). The class holds only static constants, so it adds no state
     * of its own.
     */
    public GrandmasGame(GrandmasGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new GrandmasGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // The card type is set before the card width and height are read below, and ad-supported
        // layouts pick a different one.
        if (layout.isUseAds()) {
            setCardType(21, layout);
        } else {
            setCardType(8, layout);
        }

        float topPadding;
        float bottomPadding;
        float rightPadding;
        float leftPadding;
        final int screenWidth = layout.getScreenWidth();
        final int cardWidth = layout.getCardWidth();
        //and the height of the screen...
        final int screenHeight = layout.getScreenHeight();
        final float workspaceStartTextScale = layout.getTextHeight();
        final int controlStripThickness = layout.getControlStripThickness();
        final int cardHeight = layout.getCardHeight();
        final int discountGap = layout.getxScale(30);
        final int buttonOffset = layout.getxScale(13);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Layout modes 3 and 4 take top space from the ad height and put most of the control strip
        // on the left. Every other mode uses the text height top and bottom and splits the strip
        // evenly.
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getAdHeight() * 1.1F ;
                bottomPadding = workspaceStartTextScale * 1.1F ;
                leftPadding = controlStripThickness * 1.1F;
                rightPadding = controlStripThickness * 0.1F;
                break;
            case 4:
                topPadding = layout.getAdHeight() * 0.1F ;
                bottomPadding = workspaceStartTextScale * 0.9F ;
                leftPadding = controlStripThickness * 1.1F;
                rightPadding = controlStripThickness * 0.1F;
                break;
            default:
                topPadding = workspaceStartTextScale * 1.1F ;
                bottomPadding = topPadding ;
                //each side of screen gets half the control strip
                leftPadding = controlStripThickness * 0.5F;
                rightPadding = leftPadding;
                break;
        }

        //COLUMNS
        final int[] columns = new Grid()
                .setNumberOfObjects(9)
                .setTotalSize(screenWidth)
                .setDefaultObjectSize(cardWidth)
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(rightPadding)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 2F, 4)
                .setObjectSize(4, cardWidth * 2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Row2 is for the workspace piles
        final int row2spacing = 10;

        // Ten columns, one per workspace in each workspace row. They are inset by an extra
        // xScale(30) on each side beyond the side padding.
        final int[] row2 = new Grid()
                .setNumberOfObjects(row2spacing)
                .setTotalSize(screenWidth)
                .setDefaultObjectSize(cardWidth)
                .setLeftOrTopPadding(leftPadding + layout.getxScale(30))
                .setRightOrBottomPadding(rightPadding + layout.getxScale(30))
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();


        //rows return Y value of all objects
        final int[] rows = new Grid()
                .setNumberOfObjects(5)
                .setTotalSize(screenHeight)
                .setDefaultObjectSize(cardHeight)
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Five row slots: topRow and middleTopRow carry the first ten layout piles beside the
        // target piles, bottomRow holds piles 11–13, and the last two hold the workspaces.
        final int topRow = rows[0];
        final int middleTopRow = rows[1];
        final int middleBottomRow = middleTopRow + cardHeight;
        final int bottomRow = rows[2];
        final int workSpaceRow = rows[3];
        final int secondWorkSpaceRow = rows[4];
        // stock pile centered between the layout and the workspaces
        final int middleRow = middleBottomRow + (int)((workSpaceRow - middleBottomRow - cardHeight) * 0.5f);
        // button pile centered in the same gap
        final int workSpaceDiscountRow = middleBottomRow + (int)((workSpaceRow - middleBottomRow - discountGap) * 0.5f);

        // Layout piles 1–5 and 6–10 fill columns 0–4 on the two upper rows. Piles 11–13 use the
        // middle columns 1–3 on bottomRow.
        map.put(1, new MapPoint(columns[0], topRow, 0, 0));
        map.put(2, new MapPoint(columns[1], topRow, 0, 0));
        map.put(3, new MapPoint(columns[2], topRow, 0, 0));
        map.put(4, new MapPoint(columns[3], topRow, 0, 0));
        map.put(5, new MapPoint(columns[4], topRow, 0, 0));

        map.put(6, new MapPoint(columns[0], middleTopRow, 0, 0));
        map.put(7, new MapPoint(columns[1], middleTopRow, 0, 0));
        map.put(8, new MapPoint(columns[2], middleTopRow, 0, 0));
        map.put(9, new MapPoint(columns[3], middleTopRow, 0, 0));
        map.put(10, new MapPoint(columns[4], middleTopRow, 0, 0));

        map.put(11, new MapPoint(columns[1], bottomRow, 0, 0));
        map.put(12, new MapPoint(columns[2], bottomRow, 0, 0));
        map.put(13, new MapPoint(columns[3], bottomRow, 0, 0));

        // Foundations 14–17 and kings targets 18–21 take columns 5–8 on the same two rows as the
        // first ten layout piles.
        map.put(14, new MapPoint(columns[5], topRow, 0, 0));
        map.put(15, new MapPoint(columns[6], topRow, 0, 0));
        map.put(16, new MapPoint(columns[7], topRow, 0, 0));
        map.put(17, new MapPoint(columns[8], topRow, 0, 0));

        map.put(18, new MapPoint(columns[5], middleTopRow, 0, 0));
        map.put(19, new MapPoint(columns[6], middleTopRow, 0, 0));
        map.put(20, new MapPoint(columns[7], middleTopRow, 0, 0));
        map.put(21, new MapPoint(columns[8], middleTopRow, 0, 0));

        map.put(22, new MapPoint(columns[6], middleRow, 0, 0));

        // The button pile gets an explicit size rather than a card's size: xScale(52) wide and
        // discountGap tall. It is shifted right of column 7 by buttonOffset, while the stock sits
        // in column 6.
        MapPoint pw = new MapPoint(columns[7] + buttonOffset, workSpaceDiscountRow, 0, 0);
        pw.setWidth(layout.getxScale(52));
        pw.setHeight(discountGap);
        map.put(BUTTON_PILE_ID, pw);

        //bottom row
        map.put(24, new MapPoint(row2[0], workSpaceRow, 0, 0));
        map.put(25, new MapPoint(row2[1], workSpaceRow, 0, 0));
        map.put(26, new MapPoint(row2[2], workSpaceRow, 0, 0));
        map.put(27, new MapPoint(row2[3], workSpaceRow, 0, 0));
        map.put(28, new MapPoint(row2[4], workSpaceRow, 0, 0));
        map.put(29, new MapPoint(row2[5], workSpaceRow, 0, 0));
        map.put(30, new MapPoint(row2[6], workSpaceRow, 0, 0));
        map.put(31, new MapPoint(row2[7], workSpaceRow, 0, 0));
        map.put(32, new MapPoint(row2[8], workSpaceRow, 0, 0));
        map.put(33, new MapPoint(row2[9], workSpaceRow, 0, 0));

        //second bottom row
        map.put(34, new MapPoint(row2[0], secondWorkSpaceRow, 0, 0));
        map.put(35, new MapPoint(row2[1], secondWorkSpaceRow, 0, 0));
        map.put(36, new MapPoint(row2[2], secondWorkSpaceRow, 0, 0));
        map.put(37, new MapPoint(row2[3], secondWorkSpaceRow, 0, 0));
        map.put(38, new MapPoint(row2[4], secondWorkSpaceRow, 0, 0));
        map.put(39, new MapPoint(row2[5], secondWorkSpaceRow, 0, 0));
        map.put(40, new MapPoint(row2[6], secondWorkSpaceRow, 0, 0));
        map.put(41, new MapPoint(row2[7], secondWorkSpaceRow, 0, 0));
        map.put(42, new MapPoint(row2[8], secondWorkSpaceRow, 0, 0));
        map.put(43, new MapPoint(row2[9], secondWorkSpaceRow, 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        //side padding of the five layout columns
        final float top1 = layout.getCardWidth() * 2.2F ;
        float topPadding;
        float bottomPadding;

        // Layout modes 5 and 6 use their own top and bottom padding. Every other mode uses 1.9
        // text heights on top and 1.4 control strips below.
        switch (layout.getLayout()) {
            case 5:
                topPadding =  c_2.a(layout, 1.1F, layout.getAdHeight());
                bottomPadding = layout.getControlStripThickness() * 1.1F ;
                break;
            case 6:
                topPadding = layout.getControlStripThickness() * 1.1f;
                bottomPadding = layout.getTextHeight() * 1.1F ;
                break;
            default:
                topPadding = layout.getTextHeight() * 1.9f;
                bottomPadding = layout.getControlStripThickness() * 1.4F ;
                break;
        }


        //rows
        final int[] rows = new Grid().setNumberOfObjects(7)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setObjectSize(0, layout.getCardHeight() * 1.2f)
                .setObjectSize(1, layout.getCardHeight() * 1.1f)
                .setObjectSize(2, layout.getCardHeight() * 1.1f)
                .setObjectSize(3, layout.getCardHeight() * 1.2f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 14f, 4)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.5F, 5)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.8F, 6)
                .get();

        //Y positions of the rows
        final int row0 = rows[0];
        // rows[0] holds the target piles, rows 1–3 the layout piles, rows[4] the stock and button,
        // and rows 5 and 6 the two workspace rows.
        final int row1 = rows[1];
        final int row2 = rows[2];
        final int row3 = rows[3];
        final int row4 = rows[4];
        final int row5 = rows[5];
        // These are the distances between the tops of consecutive rows, i.e. how much height a
        // workspace row has before the next one starts.
        final int row5Difference = row5 - row4;
        final int row6Difference = rows[6] - row5;
        final int row6 = rows[6];

        //if the rows are cramped, change the card type
        if ((row6Difference <= layout.getCardHeight() * 1.05f || row5Difference <= layout.getCardHeight() * 1.1f)
                && getCardType().getCardType() != 0) {
            // Example: with cardHeight 100, a row6 starting 104 below row5 counts as cramped (104
            // ≤ 105) and switches the card type. The guard skips this once type 0 is in use. The
            // row and column positions here are computed without regard to the switch.
            setCardType(14, 0, layout);
        }

        //get workspace columns for X values
        final int[] columns = new Grid().setNumberOfObjects(10)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(0.0F)
                .setRightOrBottomPadding(0.0F)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Five columns with 2.2 card widths of padding on each side. The layout piles therefore
        // use a narrower block than the ten full-width columns shared by the targets and
        // workspaces.
        final int[] tempColumns = new Grid().setNumberOfObjects(5)
                .setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(top1)
                .setRightOrBottomPadding(top1)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();


        map.put(1, new MapPoint(tempColumns[0], row1, 0, 0));
        map.put(2, new MapPoint(tempColumns[1], row1, 0, 0));
        map.put(3, new MapPoint(tempColumns[2], row1, 0, 0));
        map.put(4, new MapPoint(tempColumns[3], row1, 0, 0));
        map.put(5, new MapPoint(tempColumns[4], row1, 0, 0));

        map.put(6, new MapPoint(tempColumns[0], row2, 0, 0));
        map.put(7, new MapPoint(tempColumns[1], row2, 0, 0));
        map.put(8, new MapPoint(tempColumns[2], row2, 0, 0));
        map.put(9, new MapPoint(tempColumns[3], row2, 0, 0));
        map.put(10, new MapPoint(tempColumns[4], row2, 0, 0));

        map.put(11, new MapPoint(tempColumns[1], row3, 0, 0));
        map.put(12, new MapPoint(tempColumns[2], row3, 0, 0));
        map.put(13, new MapPoint(tempColumns[3], row3, 0, 0));

        //foundation and kings target piles
        map.put(14, new MapPoint(columns[0], row0, 0, 0));
        map.put(15, new MapPoint(columns[1], row0, 0, 0));
        map.put(16, new MapPoint(columns[2], row0, 0, 0));
        map.put(17, new MapPoint(columns[3], row0, 0, 0));

        // Columns 4 and 5 stay free on the target row, separating foundations 14–17 on the left
        // from kings targets 18–21 on the right.
        map.put(18, new MapPoint(columns[6], row0, 0, 0));
        map.put(19, new MapPoint(columns[7], row0, 0, 0));
        map.put(20, new MapPoint(columns[8], row0, 0, 0));
        map.put(21, new MapPoint(columns[9], row0, 0, 0));

        // The stock shares row 4 with the button pile at column 2 and lines up with the fifth
        // layout column.
        map.put(22, new MapPoint(tempColumns[4], row4, 0, 0));

        //workspaces
        map.put(24, new MapPoint(columns[0], row5, 0, 0));
        map.put(25, new MapPoint(columns[1], row5, 0, 0));
        map.put(26, new MapPoint(columns[2], row5, 0, 0));
        map.put(27, new MapPoint(columns[3], row5, 0, 0));
        map.put(28, new MapPoint(columns[4], row5, 0, 0));
        map.put(29, new MapPoint(columns[5], row5, 0, 0));
        map.put(30, new MapPoint(columns[6], row5, 0, 0));
        map.put(31, new MapPoint(columns[7], row5, 0, 0));
        map.put(32, new MapPoint(columns[8], row5, 0, 0));
        map.put(33, new MapPoint(columns[9], row5, 0, 0));

        //second workspace row
        map.put(34, new MapPoint(columns[0], row6, 0, 0));
        map.put(35, new MapPoint(columns[1], row6, 0, 0));
        map.put(36, new MapPoint(columns[2], row6, 0, 0));
        map.put(37, new MapPoint(columns[3], row6, 0, 0));
        map.put(38, new MapPoint(columns[4], row6, 0, 0));
        map.put(39, new MapPoint(columns[5], row6, 0, 0));
        map.put(40, new MapPoint(columns[6], row6, 0, 0));
        map.put(41, new MapPoint(columns[7], row6, 0, 0));
        map.put(42, new MapPoint(columns[8], row6, 0, 0));
        map.put(43, new MapPoint(columns[9], row6, 0, 0));

        // Here the button is sized with yScale, unlike the xScale width used in landscape.
        MapPoint pw = new MapPoint(columns[2], row4, 0, 0);
        pw.setWidth(layout.getyScale(52));
        pw.setHeight(layout.getyScale(30));
        map.put(BUTTON_PILE_ID, pw);

        return map;
    }

    @Override
    public void setupPiles() {

        //the thirteen layout piles
        for (int i = 1; i <= 13; i++) {

            // Layout piles 1–13 start empty and are filled by dealCards at the end. They must be
            // added first so that they are the piles dealCards reaches at pileList indices 0–12.
            Pile p = new Pile(null, i);

            addPile(p);

        }

        addPile(Pile.PileType.FOUNDATION_PILE, 0, 14, 15, 16, 17);
        addPile(Pile.PileType.KINGS_TARGET, 0, 18, 19, 20, 21);

        Pile pile = addPile(PileFactory.get(Pile.PileType.UNDEALT, null, STOCK_PILE_ID));
        // Tagging the stock with DEAL routes it to the GrandmasDealer registered in the
        // constructor.
        pile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // The button pile receives 104 cards from the deck. dealCards draws every opening card
        // from here, so this must come before the deal.
        Pile pileB = addPile(new ButtonPile(cardDeck.deal(104), BUTTON_PILE_ID));
        pileB.setEmptyImage(123);
        pileB.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Twenty empty workspaces, ids 24 to 43.
        for (int i = FIRST_WORKSPACE_ID; i <= LAST_WORKSPACE_ID; i++) {

            addPile(Pile.PileType.WORKSPACE,
                    null, i);

        }

        //deal the opening layout

        dealCards();
    }

    //Help section
    @Override
    public int helpPointer() {
        return 2130903200;
    }
}

/*
 * Sets up a solitaire variant with four foundation piles, four KINGS_TARGET piles, twenty spaced
 * waste piles with one card each, a dealt pile that holds one card, and an undealt pile for the
 * rest of the deck. The constructor registers a LockedDealer between the undealt and dealt piles.
 * createCompulsiveMoves runs that dealer as a forced move whenever it allows a deal. Moves follow
 * the base rules, except that waste-to-waste moves are refused, and a win is the base full target
 * check. Two maps place all thirty pile ids on screen, one for landscape and one for portrait.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.LockedDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.SpacedWastePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

public class DenverGame extends SolitaireGame {
    /**
     * Ids 29 and 30 follow the twenty-eight numbered piles, and setupPiles, the dealer and both
     * layout maps all key on them, so they must stay distinct from 1 to 28.
     */
    public static final int DEALT_PILE_ID = 29;
    public static final int UNDEALT_PILE_ID = 30;

    /**
     * Default Constructor
     */
    public DenverGame() {
        // The value 2 goes to the base constructor unchanged; the cardDeck used in setupPiles is
        // inherited from the base class.
        super(2);
        // Registering under DEAL lets createCompulsiveMoves and the undealt pile's DEAL action
        // reach this same handler, which gets the undealt id first and the dealt id second.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new LockedDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public boolean checkRules(Pile fromPile, Pile toPile, List<Card> cards) {
        // The waste-to-waste check runs first, so the base rules never see that pair; every other
        // pile pair is judged by the base class alone.
        if(fromPile.getPileType() == Pile.PileType.WASTE && toPile.getPileType() == Pile.PileType.WASTE){
            return false;
        }
        return super.checkRules(fromPile, toPile, cards);
    }

    @Override
    public boolean checkWinner() {
        // Winning is decided entirely by the base full target check; no pile is tested here.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Goes through the copy constructor, which only calls the base copy constructor, because
        // this class has no instance fields of its own.
        return new DenverGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // deal automatically whenever the dealer allows it
        ActionHandler dealer = getActionHandler(SolitaireAction.GameAction.DEAL);
        // Null is passed both to the permission check and to the handler; when the dealer refuses,
        // moves is left unchanged.
        if (dealer.allowAction(this, null)) {
            // Afterwards moves.get(0) is marked as a group of two, which relies on the list
            // holding at least one entry once handleAction returns; index 0 is whatever entry was
            // first in the list passed in.
            dealer.handleAction(this, null, moves);
            // group the dealt moves together
            moves.get(0).setMovesInGroup(2);
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layout) {
        // This runs before the card width and height are read below, so those reads see what this
        // call sets.
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        // The two column spacings are 0.3 of the control strip thickness and the row spacing is
        // twice it, so a thickness of 40 gives 12, 12 and 80.
        float spc0 = layout.getControlStripThickness() * 0.30f;
        float spc1 = layout.getControlStripThickness() * 0.30f;
        float spc9 = layout.getControlStripThickness() * 2;
        int drawYOffset = layout.getyScale(12);
        float topOffset = 0;
        // Layout mode 3 starts the rows at the ad height plus a scaled 5; any other mode leaves
        // 1.1 text heights, so a text height of 20 gives 22.
        if (layout.getLayout() != 3) {
            topOffset = layout.getTextHeight() * 1.1f;
        } else {
            topOffset = layout.getAdHeight() + layout.getyScale(5);
        }
        // Ten columns span the screen width: x[0] and x[1] hold the undealt and dealt piles, and
        // x[2] to x[9] hold piles 1 to 8 in the top row.
        int[] x = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), spc0, spc1)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Three rows span the screen height; space 0 is fixed at 0.3 of a card height and space 1
        // has a 2.0 multiplier.
        int[] y = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(), topOffset, spc9)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3f)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // This is half a card above the third row, so y[2]=600 with card height 100 gives 550; it
        // is passed to every second-row c_2.k call.
        int cardOffset = (int) ((float) y[2] - layout.getCardHeight() * 0.5f);
        // Foundations 1 to 4, then KINGS_TARGET piles 5 to 8, fill columns 2 to 9 of the top row.
        map.put(1, new MapPoint(x[2], y[0], 0, 0));
        map.put(2, new MapPoint(x[3], y[0], 0, 0));
        map.put(3, new MapPoint(x[4], y[0], 0, 0));
        map.put(4, new MapPoint(x[5], y[0], 0, 0));
        map.put(5, new MapPoint(x[6], y[0], 0, 0));
        map.put(6, new MapPoint(x[7], y[0], 0, 0));
        map.put(7, new MapPoint(x[8], y[0], 0, 0));
        map.put(8, new MapPoint(x[9], y[0], 0, 0));

        // Each c_2.k result becomes the id handed to the next call, starting from 9, across the
        // ten second-row columns.
        int nextID = 9;
        nextID = c_2.k(new MapPoint(x[0], y[1], 0, drawYOffset), cardOffset, map, nextID, 10);
        nextID = c_2.k(new MapPoint(x[1], y[1], 0, drawYOffset), cardOffset, map, nextID, 11);
        nextID = c_2.k(new MapPoint(x[2], y[1], 0, drawYOffset), cardOffset, map, nextID, 12);
        nextID = c_2.k(new MapPoint(x[3], y[1], 0, drawYOffset), cardOffset, map, nextID, 13);
        nextID = c_2.k(new MapPoint(x[4], y[1], 0, drawYOffset), cardOffset, map, nextID, 14);
        nextID = c_2.k(new MapPoint(x[5], y[1], 0, drawYOffset), cardOffset, map, nextID, 15);
        nextID = c_2.k(new MapPoint(x[6], y[1], 0, drawYOffset), cardOffset, map, nextID, 16);
        nextID = c_2.k(new MapPoint(x[7], y[1], 0, drawYOffset), cardOffset, map, nextID, 17);
        nextID = c_2.k(new MapPoint(x[8], y[1], 0, drawYOffset), cardOffset, map, nextID, 18);
        // The last second-row result is the key for column 0 of the third row, and ids 20 to 28
        // fill columns 1 to 9 of that row.
        map.put(c_2.k(new MapPoint(x[9], y[1], 0, drawYOffset), cardOffset, map, nextID, 19), new MapPoint(x[0], y[2], 0, drawYOffset));
        map.put(20, new MapPoint(x[1], y[2], 0, drawYOffset));
        map.put(21, new MapPoint(x[2], y[2], 0, drawYOffset));
        map.put(22, new MapPoint(x[3], y[2], 0, drawYOffset));
        map.put(23, new MapPoint(x[4], y[2], 0, drawYOffset));
        map.put(24, new MapPoint(x[5], y[2], 0, drawYOffset));
        map.put(25, new MapPoint(x[6], y[2], 0, drawYOffset));
        map.put(26, new MapPoint(x[7], y[2], 0, drawYOffset));
        map.put(27, new MapPoint(x[8], y[2], 0, drawYOffset));
        map.put(28, new MapPoint(x[9], y[2], 0, drawYOffset));
        // The dealt and undealt piles sit left of the numbered top piles: undealt in column 0,
        // dealt in column 1.
        map.put(DEALT_PILE_ID, new MapPoint(x[1], y[0], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout layout) {
        setCardType(8, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();
        // vertical offset between cards in the waste piles
        int drawYOffset = layout.getyScale(12);

        //bottom padding of the waste pile rows
        float spc0 = layout.getControlStripThickness() * 1.5f;

        // This is eighty percent of a card height and is used only to drop the dealt and undealt
        // piles below the last waste row.
        int cardOffset = (int) (layout.getCardHeight() * 0.80f);

        int topOfScreen = (int) layout.getPortraitTopMargin(layout.getLayout());
        // Eight unpadded columns, shared by the top piles and every waste row.
        int x[] = c_2.i(c_2.h(8).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), 0, 0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        int y[] = new int[4];
        y[0] = topOfScreen;
        // waste pile rows start below the foundation row
        Grid grid = c_2.h(3).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(layout.getTextHeight() / 2.0f + (layout.getCardHeight() + y[0]))
                .setRightOrBottomPadding(spc0)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        // The top padding is half a text height plus a card height plus y[0], so text 20, card 100
        // and y[0]=50 start the grid at 160, clear of the top row.
        y[1] = (int) grid.get(0);
        y[2] = (int) grid.get(1);
        y[3] = (int) grid.get(2);


        // Each offset sits half a card above a lower row, so card 100 with y[2]=400 and y[3]=600
        // gives 350 and 550; the first goes to second-row calls, the second to third-row calls.
        int columnCardOffset = (int) ((float) y[2] - layout.getCardHeight() * 0.5f);
        int wasteCardOffset = (int) ((float) y[3] - layout.getCardHeight() * 0.5f);

        // Ids 1 to 8 fill all eight columns of the top row.
        map.put(1, new MapPoint(x[0], y[0], 0, 0));
        map.put(2, new MapPoint(x[1], y[0], 0, 0));
        map.put(3, new MapPoint(x[2], y[0], 0, 0));
        map.put(4, new MapPoint(x[3], y[0], 0, 0));
        map.put(5, new MapPoint(x[4], y[0], 0, 0));
        map.put(6, new MapPoint(x[5], y[0], 0, 0));
        map.put(7, new MapPoint(x[6], y[0], 0, 0));
        map.put(8, new MapPoint(x[7], y[0], 0, 0));

        // Ids chain from 9 through eight second-row calls, then eight third-row calls.
        int nextID = 9;
        nextID = c_2.k(new MapPoint(x[0], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 10);
        nextID = c_2.k(new MapPoint(x[1], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 11);
        nextID = c_2.k(new MapPoint(x[2], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 12);
        nextID = c_2.k(new MapPoint(x[3], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 13);
        nextID = c_2.k(new MapPoint(x[4], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 14);
        nextID = c_2.k(new MapPoint(x[5], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 15);
        nextID = c_2.k(new MapPoint(x[6], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 16);
        nextID = c_2.k(new MapPoint(x[7], y[1], 0, drawYOffset), columnCardOffset, map, nextID, 17);

        nextID = c_2.k(new MapPoint(x[0], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 18);
        nextID = c_2.k(new MapPoint(x[1], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 19);
        nextID = c_2.k(new MapPoint(x[2], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 20);
        nextID = c_2.k(new MapPoint(x[3], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 21);
        nextID = c_2.k(new MapPoint(x[4], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 22);
        nextID = c_2.k(new MapPoint(x[5], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 23);
        nextID = c_2.k(new MapPoint(x[6], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 24);
        // The final result keys column 0 of the fourth row, with ids 26 to 28 in columns 1 to 3.
        map.put(c_2.k(new MapPoint(x[7], y[2], 0, drawYOffset), wasteCardOffset, map, nextID, 25), new MapPoint(x[0], y[3], 0, drawYOffset));
        map.put(26, new MapPoint(x[1], y[3], 0, drawYOffset));
        map.put(27, new MapPoint(x[2], y[3], 0, drawYOffset));
        map.put(28, new MapPoint(x[3], y[3], 0, drawYOffset));

        // Both piles sit cardOffset below the fourth row, dealt in column 5 and undealt in column
        // 6, clear of the waste piles in columns 0 to 3.
        map.put(DEALT_PILE_ID, new MapPoint(x[5], y[3] + cardOffset, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(x[6], y[3] + cardOffset, 0, 0));

        return map;
    }

    /**
     * Piles are added in id order 1 to 30, matching the keys in both layout maps; foundation and
     * KINGS_TARGET piles get null instead of cards.
     */
    @Override
    public void setupPiles() {
        //foundations
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        //target piles
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 5));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 6));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 7));
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, null, 8));
        //waste piles
        addPile(new SpacedWastePile(cardDeck.deal(1), 9));
        // Each waste pile takes one card from cardDeck in turn, so pile 9 gets the first card
        // dealt and pile 28 the twentieth.
        addPile(new SpacedWastePile(cardDeck.deal(1), 10));
        addPile(new SpacedWastePile(cardDeck.deal(1), 11));
        addPile(new SpacedWastePile(cardDeck.deal(1), 12));
        addPile(new SpacedWastePile(cardDeck.deal(1), 13));
        addPile(new SpacedWastePile(cardDeck.deal(1), 14));
        addPile(new SpacedWastePile(cardDeck.deal(1), 15));
        addPile(new SpacedWastePile(cardDeck.deal(1), 16));
        addPile(new SpacedWastePile(cardDeck.deal(1), 17));
        addPile(new SpacedWastePile(cardDeck.deal(1), 18));
        addPile(new SpacedWastePile(cardDeck.deal(1), 19));
        addPile(new SpacedWastePile(cardDeck.deal(1), 20));
        addPile(new SpacedWastePile(cardDeck.deal(1), 21));
        addPile(new SpacedWastePile(cardDeck.deal(1), 22));
        addPile(new SpacedWastePile(cardDeck.deal(1), 23));
        addPile(new SpacedWastePile(cardDeck.deal(1), 24));
        addPile(new SpacedWastePile(cardDeck.deal(1), 25));
        addPile(new SpacedWastePile(cardDeck.deal(1), 26));
        addPile(new SpacedWastePile(cardDeck.deal(1), 27));
        // After this card, the dealt pile takes the next card and is capped at one card with one
        // visible, and the undealt pile asks cardDeck for 100 cards and carries the DEAL action
        // that reaches the constructor's dealer.
        addPile(new SpacedWastePile(cardDeck.deal(1), 28));
        // dealt pile
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID))
                .setMaxSize(1)
                .setMaxVisibleCards(1);
        // undealt pile for remainder of cards
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Only copy() calls this; it defers wholly to the base class.
     */
    public DenverGame(DenverGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        // Every instance returns this same fixed int.
        return 2130903139;
    }
}

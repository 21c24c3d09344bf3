/*
 * Sets up a four-argument Klondike variant with sixteen tableau piles (IDs 1–16), a dealt pile
 * (17), an undealt pile (18) and sixteen foundations (19–34). The constructor registers a
 * BaseDealer that moves up to getMaxCardsPerDeal cards from pile 18 to pile 17, and the score
 * manager is built from that dealer's controller. setupPiles deals the cards, and getPortraitMap
 * and getLandscapeMap place the same pile IDs on screen. Subclasses change only the deal size, the
 * gap after the dealt pile and the grid modifier.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class QuadrupleKlondikeGame extends SolitaireGame {

    /**
     * The base game deals three cards per turn. Subclasses override getMaxCardsPerDeal instead of
     * changing this field.
     */
    public static final int MAX_CARDS_PER_DEAL = 3;
    /**
     * This ID must match the DealtPile added in setupPiles and the dealer's target.
     */
    public static final int DEAL_PILE_ID = 17;
    /**
     * This ID must match the UnDealtPile that setupPiles wires to the DEAL action.
     */
    public static final int UNDEALT_PILE_ID = 18;

    public QuadrupleKlondikeGame() {
        super(4);
        // getMaxCardsPerDeal is called here, during construction, before any subclass fields are
        // set up. Overrides must therefore return a constant and must not read instance state.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(-1),
                UNDEALT_PILE_ID, DEAL_PILE_ID, getMaxCardsPerDeal()));
    }

    @Override
    public int helpPointer() {
        return 2130903293;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the DEAL handler being the BaseDealer that the constructor
        // registered, so the score manager and the dealer work from the same deal controller.
        final BaseDealer baseDealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(baseDealer.getDealController());
    }

    @Override
    public void autoPlay(final ArrayList<Move> moves) {
        // Uses the same set of pile types as plain Klondike to decide which piles auto-play may
        // use.
        AutoPlay.autoPlay(this, moves, KlondikeGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // The shared AutoPlay helper decides whether the card is needed, with 8 passed as its
        // numeric argument.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 8);
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Hints for this game always rank foundation moves higher.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // The card type is chosen before any size is read, because every later call asks the
        // layout for card width and height.
        setCardType(14, 0, solitaireLayout);
        HashMap<Integer, MapPoint> hashMap = new HashMap<>();
        float cardH = solitaireLayout.getCardHeight() * 0.4f;
        int ySpaceUp = solitaireLayout.getyScale(12);
        int xSpaceUp = solitaireLayout.getxScale(12);
        // The gap between face-down cards is half the gap between face-up cards. For example, if
        // getyScale(12) returns 24, the gap is 12.
        int ySpaceDown = ySpaceUp / 2;
        // Layouts 5 and 6 use the full portrait top margin. Other layouts raise the first row by
        // 0.4 of a card height, so a margin of 300 with a card height of 200 gives a padding of
        // 220.
        int screenHeight = (solitaireLayout.getLayout() == 5 || solitaireLayout.getLayout() == 6) ? (int) (solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout()) + 0.0f) : (int) (solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout()) - cardH);
        // The grid has ten rows down the screen. The gap after row 7 is doubled, which leaves
        // extra room above rows 8 and 9, where the stock sits.
        Grid grid = c_2.h(10)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight())
                .setLeftOrTopPadding(screenHeight)
                .setRightOrBottomPadding((solitaireLayout.getLayout() == 5 || solitaireLayout.getLayout() == 6) ? (int) (solitaireLayout.getControlStripThickness() * 1.3f) : (int) (1.5f * solitaireLayout.getControlStripThickness()))
                .setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] gridSpace = grid.get();
        // There are ten columns across the width. Columns 0–1 hold foundations and columns 2–9
        // hold tableau piles.
        int[] gridSpaceX = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 10, 0.0f, 0.0f);
        // This checks whether the last row starts too low. For example, with a screen height of
        // 2000, a control strip of 150 and a card height of 200, the limit is 1650, so a row start
        // of 1700 triggers the smaller layout.
        if (gridSpace[9] >= (solitaireLayout.getScreenHeight() - solitaireLayout.getControlStripThickness()) - solitaireLayout.getCardHeight()) {
            setCardType(15, 0, solitaireLayout);
            // grid2 refers to the same Grid object, so the smaller object size and the cleared
            // row-7 modifier change grid itself before the grid is recomputed.
            Grid grid2 = grid;
            grid2.setDefaultObjectSize(solitaireLayout.getCardHeight() * 0.8f)
                    .setSpaceModifier(7, null, 0.0f);
            gridSpace = grid2.get();
        }
        // This value is the start of row 5 minus a tenth of a card height. For example, 1000 − 0.1
        // × 200 = 980. It is applied only to piles 1–8, whose columns begin at row 0 above the
        // second tableau row.
        int maxCardHeight = (int) (gridSpace[5] - (solitaireLayout.getCardHeight() * 0.1f));
        // Tableau piles 1–8 sit on row 0 across columns 2–9 and stack down by ySpaceUp for face-up
        // cards and ySpaceDown for face-down cards.
        hashMap.put(1, new MapPoint(gridSpaceX[2], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(2, new MapPoint(gridSpaceX[3], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(3, new MapPoint(gridSpaceX[4], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(4, new MapPoint(gridSpaceX[5], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(5, new MapPoint(gridSpaceX[6], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(6, new MapPoint(gridSpaceX[7], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(7, new MapPoint(gridSpaceX[8], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        hashMap.put(8, new MapPoint(gridSpaceX[9], gridSpace[0], 0, ySpaceUp).setMaxHeight(maxCardHeight).setyDownSpace(ySpaceDown));
        // The second tableau row uses row 5. Each c_2.D call returns an Integer that is passed
        // into the next call, so these calls must stay in this order.
        Integer num = c_2.D(new MapPoint(gridSpaceX[2], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, 9, 10);
        num = c_2.D(new MapPoint(gridSpaceX[3], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 11);
        num = c_2.D(new MapPoint(gridSpaceX[4], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 12);
        num = c_2.D(new MapPoint(gridSpaceX[5], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 13);
        num = c_2.D(new MapPoint(gridSpaceX[6], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 14);
        num = c_2.D(new MapPoint(gridSpaceX[7], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 15);
        num = c_2.D(new MapPoint(gridSpaceX[8], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 16);
        // The last c_2.D result becomes the key for the point at column 0, row 8. This is the only
        // portrait point that spreads sideways by xSpaceUp.
        hashMap.put(c_2.D(new MapPoint(gridSpaceX[9], gridSpace[5], 0, ySpaceUp), ySpaceDown, hashMap, num, 17), new MapPoint(gridSpaceX[0], gridSpace[8], xSpaceUp, 0));
        // Pile 18, the undealt pile, sits alone in the last row of column 0.
        hashMap.put(18, new MapPoint(gridSpaceX[0], gridSpace[9], 0, 0));
        // Foundations 19–34 fill columns 0 and 1 in pairs across rows 0–7, two per row.
        hashMap.put(19, new MapPoint(gridSpaceX[0], gridSpace[0], 0, 0));
        hashMap.put(20, new MapPoint(gridSpaceX[1], gridSpace[0], 0, 0));
        hashMap.put(21, new MapPoint(gridSpaceX[0], gridSpace[1], 0, 0));
        hashMap.put(22, new MapPoint(gridSpaceX[1], gridSpace[1], 0, 0));
        hashMap.put(23, new MapPoint(gridSpaceX[0], gridSpace[2], 0, 0));
        hashMap.put(24, new MapPoint(gridSpaceX[1], gridSpace[2], 0, 0));
        hashMap.put(25, new MapPoint(gridSpaceX[0], gridSpace[3], 0, 0));
        hashMap.put(26, new MapPoint(gridSpaceX[1], gridSpace[3], 0, 0));
        hashMap.put(27, new MapPoint(gridSpaceX[0], gridSpace[4], 0, 0));
        hashMap.put(28, new MapPoint(gridSpaceX[1], gridSpace[4], 0, 0));
        hashMap.put(29, new MapPoint(gridSpaceX[0], gridSpace[5], 0, 0));
        hashMap.put(30, new MapPoint(gridSpaceX[1], gridSpace[5], 0, 0));
        hashMap.put(31, new MapPoint(gridSpaceX[0], gridSpace[6], 0, 0));
        hashMap.put(32, new MapPoint(gridSpaceX[1], gridSpace[6], 0, 0));
        hashMap.put(33, new MapPoint(gridSpaceX[0], gridSpace[7], 0, 0));
        hashMap.put(34, new MapPoint(gridSpaceX[1], gridSpace[7], 0, 0));
        return hashMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Landscape mode always uses card type 15 and this two-argument setCardType overload.
        setCardType(15, solitaireLayout);
        HashMap<Integer, MapPoint> hashMap = new HashMap<>();
        // cardW and cardH are both a fifth of the control-strip thickness. They are passed as the
        // two edge paddings of the 16-column grid.
        float cardW = solitaireLayout.getControlStripThickness() * 0.2f;
        float cardH = solitaireLayout.getControlStripThickness() * 0.2f;
        float controlStripThickness = solitaireLayout.getControlStripThickness() * 0.5f;
        int ySpaceUp = solitaireLayout.getyScale(12);
        int xSpaceUp = solitaireLayout.getxScale(10);
        int ySpaceDown = ySpaceUp / 2;
        // Layout 3 leaves room for the ad height, layout 4 leaves a tenth of the control strip,
        // and every other layout leaves 1.1 text heights.
        float topOffset = solitaireLayout.getLayout() == 3 ? (float) solitaireLayout.getAdHeight() : solitaireLayout.getLayout() == 4 ? solitaireLayout.getControlStripThickness() * 0.1f : solitaireLayout.getTextHeight() * 1.1f;
        // There are sixteen columns across the width, one for each tableau pile.
        int[] spaceTB = c_2.i(c_2.h(16)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), cardW, cardH)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();
        // There are two rows down the screen. Row 0 holds the stock and foundations, and row 1
        // holds the tableau. The fixed space after row 0 is a tenth of a card height.
        int[] spaceTB2 = c_2.i(c_2.h(2)
                .setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), topOffset, controlStripThickness)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.1f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // This is an 18-column grid. The c_2.A call takes index 1 together with getModifier and
        // getSpaceBtwDealtAndFoundation, which lets subclasses widen or narrow the spacing around
        // column 1.
        int[] spaceLR = c_2.A(c_2.i(c_2.h(18)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), 0.0f, 0.0f), 1, getModifier(), getSpaceBtwDealtAndFoundation(solitaireLayout), Grid.GridSpaceModifier.ALL_OBJECTS);
        // All sixteen tableau piles share row 1, one per column of spaceTB. The Integer from each
        // c_2.D call is passed into the next call.
        Integer num = c_2.D(new MapPoint(spaceTB[0], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, 1, 2);
        num = c_2.D(new MapPoint(spaceTB[1], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 3);
        num = c_2.D(new MapPoint(spaceTB[2], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 4);
        num = c_2.D(new MapPoint(spaceTB[3], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 5);
        num = c_2.D(new MapPoint(spaceTB[4], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 6);
        num = c_2.D(new MapPoint(spaceTB[5], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 7);
        num = c_2.D(new MapPoint(spaceTB[6], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 8);
        num = c_2.D(new MapPoint(spaceTB[7], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 9);
        num = c_2.D(new MapPoint(spaceTB[8], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 10);
        num = c_2.D(new MapPoint(spaceTB[9], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 11);
        num = c_2.D(new MapPoint(spaceTB[10], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 12);
        num = c_2.D(new MapPoint(spaceTB[11], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 13);
        num = c_2.D(new MapPoint(spaceTB[12], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 14);
        num = c_2.D(new MapPoint(spaceTB[13], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 15);
        num = c_2.D(new MapPoint(spaceTB[14], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 16);
        // The last c_2.D result becomes the key for the point at spaceLR column 1 on row 0. This
        // point spreads sideways by xSpaceUp.
        hashMap.put(c_2.D(new MapPoint(spaceTB[15], spaceTB2[1], 0, ySpaceUp), ySpaceDown, hashMap, num, 17), new MapPoint(spaceLR[1], spaceTB2[0], xSpaceUp, 0));
        // Pile 18 takes the leftmost column. Foundations 19–34 then take columns 2–17, so 18
        // columns are used in all.
        hashMap.put(18, new MapPoint(spaceLR[0], spaceTB2[0], 0, 0));
        hashMap.put(19, new MapPoint(spaceLR[2], spaceTB2[0], 0, 0));
        hashMap.put(20, new MapPoint(spaceLR[3], spaceTB2[0], 0, 0));
        hashMap.put(21, new MapPoint(spaceLR[4], spaceTB2[0], 0, 0));
        hashMap.put(22, new MapPoint(spaceLR[5], spaceTB2[0], 0, 0));
        hashMap.put(23, new MapPoint(spaceLR[6], spaceTB2[0], 0, 0));
        hashMap.put(24, new MapPoint(spaceLR[7], spaceTB2[0], 0, 0));
        hashMap.put(25, new MapPoint(spaceLR[8], spaceTB2[0], 0, 0));
        hashMap.put(26, new MapPoint(spaceLR[9], spaceTB2[0], 0, 0));
        hashMap.put(27, new MapPoint(spaceLR[10], spaceTB2[0], 0, 0));
        hashMap.put(28, new MapPoint(spaceLR[11], spaceTB2[0], 0, 0));
        hashMap.put(29, new MapPoint(spaceLR[12], spaceTB2[0], 0, 0));
        hashMap.put(30, new MapPoint(spaceLR[13], spaceTB2[0], 0, 0));
        hashMap.put(31, new MapPoint(spaceLR[14], spaceTB2[0], 0, 0));
        hashMap.put(32, new MapPoint(spaceLR[15], spaceTB2[0], 0, 0));
        hashMap.put(33, new MapPoint(spaceLR[16], spaceTB2[0], 0, 0));
        hashMap.put(34, new MapPoint(spaceLR[17], spaceTB2[0], 0, 0));
        return hashMap;
    }

    /**
     * This is the Grid modifier passed to the landscape 18-column grid at index 1. The base game
     * returns FIXED.
     */
    public Grid.MODIFIER getModifier() {
        return Grid.MODIFIER.FIXED;
    }

    /**
     * This is the spacing value for index 1 of the landscape grid. For example, a card width of
     * 100 gives 130.
     */
    public float getSpaceBtwDealtAndFoundation(SolitaireLayout solitaireLayout) {
        return solitaireLayout.getCardWidth() * 1.3f;
    }


    @Override
    public void setupPiles() {
        // The piles must be added in this order because each cardDeck.deal call takes the next
        // cards. Pile N receives N cards, so the sixteen tableau piles hold 1 + 2 + … + 16 = 136
        // cards.
        Integer num = 1;
        addPile(new KlondikePile(cardDeck.deal(num), num));
        Integer num2 = 2;
        Pile addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        // Pile 1 holds one card and needs no lock. From pile 2 onward, every card except the top
        // one stays locked.
        addPile.lockAllButLastCard();
        num2 = 3;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 4;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 5;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 6;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 7;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 8;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 9;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 10;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 11;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 12;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 13;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 14;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 15;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = 16;
        addPile = addPile(new KlondikePile(cardDeck.deal(num2), num2));
        addPile.lockAllButLastCard();
        num2 = DEAL_PILE_ID;
        // The dealt pile starts with one deal's worth of cards and shows only that many, so the
        // deal size and the visible count stay equal.
        addPile = addPile(new DealtPile(cardDeck.deal(getMaxCardsPerDeal()), num2));
        addPile.setMaxVisibleCards(getMaxCardsPerDeal());
        // The undealt pile asks the deck for 200 cards and is bound to the DEAL action, which the
        // BaseDealer from the constructor handles.
        addPile(new UnDealtPile(cardDeck.deal(200), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Sixteen foundations start empty. Their IDs 19–34 must match the keys in both screen
        // maps.
        addPile(new FoundationPile(null, Integer.valueOf(19)));
        addPile(new FoundationPile(null, Integer.valueOf(20)));
        addPile(new FoundationPile(null, Integer.valueOf(21)));
        addPile(new FoundationPile(null, Integer.valueOf(22)));
        addPile(new FoundationPile(null, Integer.valueOf(23)));
        addPile(new FoundationPile(null, Integer.valueOf(24)));
        addPile(new FoundationPile(null, Integer.valueOf(25)));
        addPile(new FoundationPile(null, Integer.valueOf(26)));
        addPile(new FoundationPile(null, Integer.valueOf(27)));
        addPile(new FoundationPile(null, Integer.valueOf(28)));
        addPile(new FoundationPile(null, Integer.valueOf(29)));
        addPile(new FoundationPile(null, Integer.valueOf(30)));
        addPile(new FoundationPile(null, Integer.valueOf(31)));
        addPile(new FoundationPile(null, Integer.valueOf(32)));
        addPile(new FoundationPile(null, Integer.valueOf(33)));
        addPile(new FoundationPile(null, Integer.valueOf(34)));
        // This loop runs after every pile has been added, so it reaches each foundation and turns
        // off the unique-suit setting on each one.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) pile).setUniqueSuit(false);
            }
        }
    }

    @Override
    public SolitaireGame copy() {
        return new QuadrupleKlondikeGame(this);
    }

    public QuadrupleKlondikeGame(final QuadrupleKlondikeGame quadrupleKlondikeGame) {
        super(quadrupleKlondikeGame);
    }

    /**
     * This value feeds the dealer, the starting size of the dealt pile and the pile's visible-card
     * limit. Overrides must return a constant, because the constructor calls this method.
     */
    public int getMaxCardsPerDeal() {
        return MAX_CARDS_PER_DEAL;
    }
}

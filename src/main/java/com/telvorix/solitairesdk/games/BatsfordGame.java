/*
 * Sets up and lays out a solitaire game with ten Klondike-style tableau piles, a dealt pile fed
 * from an undealt stock, a kings corner pile and eight foundations. The constructor installs a
 * BaseDealer whose DealController is sized by maxDealCount(). setupPiles then deals cardDeck into
 * the piles in a fixed order. The landscape and portrait maps place every pile id on a grid built
 * with calculateX and calculateY. Scoring reads the dealer's controller, while autoplay and
 * needed-card checks are handed to AutoPlay.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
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
import com.telvorix.solitairesdk.piles.BatsfordKingsCornerPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pile ids are shared by setupPiles and both maps: 1–10 tableau, 11 dealt, 12 undealt, 13 kings
 * corner and 14–21 foundations. Every id that setupPiles adds also gets a position in each map.
 */
public class BatsfordGame extends SolitaireGame {

    /**
     * What constitutes a "deal" in this game
     */
    private static final int CARDS_TO_DEAL = 1;
    /**
     * Maximum deal count handed to the deal controller
     */
    private static final int MAX_DEAL_COUNT = 1;

    /**
     * Index of the dealt pile
     */
    public static final int DEALT_PILE_ID = 11;
    /**
     * Index of the undealt pile
     */
    public static final int UNDEALT_PILE_ID = 12;

    public BatsfordGame() {
        super(2);
        // maxDealCount() is a virtual call made during construction, so BatsfordIIGame's override
        // (2) reaches the DealController. This works before the subclass's fields are set only
        // because that override returns a compile-time constant. The dealer is given undealt id
        // 12, dealt id 11 and CARDS_TO_DEAL of 1.
        setDealer(new BaseDealer(new DealController(maxDealCount()),
                UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));
    }

    /**
     * @see SolitaireGame#autoPlay(ArrayList)
     */
    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Autoplay uses the same pile-type list as KlondikeGame.
        AutoPlay.autoPlay(this, moves, KlondikeGame.AUTOPLAY_PILE_TYPES);
    }

    /**
     * @see SolitaireGame#checkWinner()
     */
    @Override
    public boolean checkWinner() {
        // The win test is delegated entirely to fullTargetCheck.
        return fullTargetCheck();
    }


    /**
     * Make a copy of the game.
     */
    public BatsfordGame(final BatsfordGame rhs) {
        // This constructor sets no dealer itself, so any dealer a copy holds comes from the
        // SolitaireGame copy constructor.
        super(rhs);
    }

    /**
     * @see SolitaireGame#copy()
     */
    @Override
    public SolitaireGame copy() {
        // BatsfordIIGame overrides copy, so a copy keeps the runtime class and its deal limit.
        return new BatsfordGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast holds for a game built by the no-argument constructor, which installs a
        // BaseDealer. Scoring is tied to that dealer's controller and therefore to its deal limit.
        return new BaseScoreManager(((BaseDealer) getDealer()).getDealController());
    }

    /**
     * @see SolitaireGame#getLandscapeMap(SolitaireLayout)
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout mapping) {
        setCardType(8, mapping);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        // This is the vertical drop for pile 13 in the ads layout, taken from card height. For
        // example, a card height of 100 gives (int)(140.0f) = 140.
        final int tableau_open = (int) (mapping.getCardHeight() * 1.4f);
        final int foundations = mapping.getyScale(16);
        final int undealt_down = mapping.getyScale(10);

        float leftEdge, rightEdge, top, bottom;

        // Layouts 3 and 4 share identical margins. Every other layout keeps the same side margins
        // but uses a much larger top and bottom (30 and 35 instead of 5 and 25).
        switch (mapping.getLayout()) {
            case 3:
                leftEdge = mapping.getxScale(5);
                rightEdge = mapping.getxScale(5);
                top = mapping.getyScale(5);
                bottom = mapping.getyScale(25);
                break;
            case 4:
                leftEdge = mapping.getxScale(5);
                rightEdge = mapping.getxScale(5);
                top = mapping.getyScale(5);
                bottom = mapping.getyScale(25);
                break;
            default:
                leftEdge = mapping.getxScale(5);
                rightEdge = mapping.getxScale(5);
                top = mapping.getyScale(30);
                bottom = mapping.getyScale(35);
                break;
        }

        // This builds a 12-column by 4-row grid, of which only rows 0 and 1 are used. Tableau
        // piles 1–10 fill columns 2–11 of row 1, all with the same two spacing values.
        final int[] cardsX = calculateX(mapping.getScreenWidth(), mapping.getCardWidth(), 12, leftEdge, rightEdge);
        final int[] cardsY = calculateY(mapping, mapping.getScreenHeight(), mapping.getCardHeight(), 4, top, bottom);

        // The two branches place the tableau and foundations identically and differ only in where
        // piles 11, 12 and 13 go.
        if (mapping.isUseAds()) {
            //Tableau
            map.put(1, new MapPoint(cardsX[2], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(2, new MapPoint(cardsX[3], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(3, new MapPoint(cardsX[4], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(4, new MapPoint(cardsX[5], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(5, new MapPoint(cardsX[6], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(6, new MapPoint(cardsX[7], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(7, new MapPoint(cardsX[8], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(8, new MapPoint(cardsX[9], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(9, new MapPoint(cardsX[10], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(10, new MapPoint(cardsX[11], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            // The kings corner sits in column 1, left of tableau pile 1, and is lowered by
            // tableau_open below row 1 rather than aligned with it.
            map.put(13, new MapPoint(cardsX[1], cardsY[1] + tableau_open, 0, 0));

            //Foundations
            map.put(14, new MapPoint(cardsX[0], cardsY[0]));
            // Foundations 14–21 fill columns 0–7 of row 0. With ads, the dealt pile takes column 9
            // and the undealt pile column 11, leaving columns 8 and 10 empty.
            map.put(15, new MapPoint(cardsX[1], cardsY[0]));
            map.put(16, new MapPoint(cardsX[2], cardsY[0]));
            map.put(17, new MapPoint(cardsX[3], cardsY[0]));
            map.put(18, new MapPoint(cardsX[4], cardsY[0]));
            map.put(19, new MapPoint(cardsX[5], cardsY[0]));
            map.put(20, new MapPoint(cardsX[6], cardsY[0]));
            map.put(21, new MapPoint(cardsX[7], cardsY[0]));

            //DealtPile
            map.put(DEALT_PILE_ID, new MapPoint(cardsX[9], cardsY[0]));

            //Undealt

            map.put(UNDEALT_PILE_ID, new MapPoint(cardsX[11], cardsY[0]));
        } else {
            //Tableau
            map.put(1, new MapPoint(cardsX[2], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(2, new MapPoint(cardsX[3], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(3, new MapPoint(cardsX[4], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(4, new MapPoint(cardsX[5], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(5, new MapPoint(cardsX[6], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(6, new MapPoint(cardsX[7], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(7, new MapPoint(cardsX[8], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(8, new MapPoint(cardsX[9], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(9, new MapPoint(cardsX[10], cardsY[1], 0, foundations).setyDownSpace(undealt_down));
            map.put(10, new MapPoint(cardsX[11], cardsY[1], 0, foundations).setyDownSpace(undealt_down));

            // Without ads, pile 13 sits in column 0 level with the tableau, leaving column 1 of
            // row 1 empty. Further down, dealt and undealt shift left to columns 8 and 10.
            map.put(13, new MapPoint(cardsX[0], cardsY[1]));

            //Foundations
            map.put(14, new MapPoint(cardsX[0], cardsY[0]));
            map.put(15, new MapPoint(cardsX[1], cardsY[0]));
            map.put(16, new MapPoint(cardsX[2], cardsY[0]));
            map.put(17, new MapPoint(cardsX[3], cardsY[0]));
            map.put(18, new MapPoint(cardsX[4], cardsY[0]));
            map.put(19, new MapPoint(cardsX[5], cardsY[0]));
            map.put(20, new MapPoint(cardsX[6], cardsY[0]));
            map.put(21, new MapPoint(cardsX[7], cardsY[0]));

            //Dealt
            map.put(DEALT_PILE_ID, new MapPoint(cardsX[8], cardsY[0]));

            //UndealtPile
            map.put(UNDEALT_PILE_ID, new MapPoint(cardsX[10], cardsY[0]));
        }

        // Keys 1–21 are all filled in either branch.
        return map;
    }

    /**
     * @see SolitaireGame#getPortraitMap(SolitaireLayout)
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout mapping) {

        // Portrait uses its own card type and a different grid from landscape.
        setCardType(14, mapping);

        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final float offset_x = mapping.getxScale(2);
        final float goalGap_y = mapping.getyScale(50);

        int holeSize = mapping.getyScale(12);
        // Layout 6 gets a larger top margin (yScale 35 versus 30).
        int verticalSpacing = mapping.getLayout() == 6 ? mapping.getyScale(35) : mapping.getyScale(30);

        final int card_height = mapping.getCardHeight();
        final int card_width = mapping.getCardWidth();

        // Tableau columns use ten slots while foundations use eight slots across the same width
        // and margins, so foundations are spaced wider. Of the six rows, only 0, 1 and 5 receive
        // piles.
        final int[] multiX = calculateX(mapping.getScreenWidth(), card_width, 10, offset_x, offset_x);
        final int[] multiY = calculateY(mapping, mapping.getScreenHeight(), card_height, 6, verticalSpacing, goalGap_y);
        final int[] goalX = calculateX(mapping.getScreenWidth(), card_width, 8, offset_x, offset_x);

        //row 2
        map.put(1, new MapPoint(multiX[0], multiY[1], 0, holeSize));
        // Every tableau pile in row 1 uses holeSize (yScale 12) as its spacing value.
        map.put(2, new MapPoint(multiX[1], multiY[1], 0, holeSize));
        map.put(3, new MapPoint(multiX[2], multiY[1], 0, holeSize));
        map.put(4, new MapPoint(multiX[3], multiY[1], 0, holeSize));
        map.put(5, new MapPoint(multiX[4], multiY[1], 0, holeSize));
        map.put(6, new MapPoint(multiX[5], multiY[1], 0, holeSize));
        map.put(7, new MapPoint(multiX[6], multiY[1], 0, holeSize));
        map.put(8, new MapPoint(multiX[7], multiY[1], 0, holeSize));
        map.put(9, new MapPoint(multiX[8], multiY[1], 0, holeSize));
        map.put(10, new MapPoint(multiX[9], multiY[1], 0, holeSize));

        // Row 5 holds the dealt pile in column 6, the undealt pile in column 8 and the kings
        // corner (13) in column 1.
        map.put(11, new MapPoint(multiX[6], multiY[5]));
        map.put(12, new MapPoint(multiX[8], multiY[5]));
        map.put(13, new MapPoint(multiX[1], multiY[5]));

        //row 1
        map.put(14, new MapPoint(goalX[0], multiY[0]));
        map.put(15, new MapPoint(goalX[1], multiY[0]));
        map.put(16, new MapPoint(goalX[2], multiY[0]));
        map.put(17, new MapPoint(goalX[3], multiY[0]));
        map.put(18, new MapPoint(goalX[4], multiY[0]));
        map.put(19, new MapPoint(goalX[5], multiY[0]));
        map.put(20, new MapPoint(goalX[6], multiY[0]));
        map.put(21, new MapPoint(goalX[7], multiY[0]));

        return map;
    }

    /**
     * @see SolitaireGame#isCardNeeded(Card)
     */
    @Override
    public boolean isCardNeeded(final Card card) {
        // The needed-card test is delegated to AutoPlay with this game and a fixed argument of 4.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    /**
     * Tableau piles 1 - 10, dealt and undealt piles, kings corner pile 13 and foundations 14 - 21
     */
    @Override
    public void setupPiles() {

        // Piles draw from cardDeck in addPile order, so reordering these calls changes which cards
        // land in the tableau, dealt and undealt piles.
        addPile(new KlondikePile(cardDeck.deal(1), 1).setEmptyImage(111));

        Pile pile = addPile(new KlondikePile(cardDeck.deal(2), 2).setEmptyImage(111));
        // Tableau pile n receives n cards and locks every card except the last one dealt (indices
        // 0 to n−2). Across piles 1–10 that is 55 cards dealt and 0+1+…+9 = 45 locked.
        pile.get(0).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(3), 3).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(4), 4).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(5), 5).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(6), 6).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(7), 7).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(8), 8).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(9), 9).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile.get(7).lockCard();

        pile = addPile(new KlondikePile(cardDeck.deal(10), 10).setEmptyImage(111));
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        pile.get(6).lockCard();
        pile.get(7).lockCard();
        pile.get(8).lockCard();

        // The dealt pile starts with one card, taken after the 55 tableau cards.
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));

        // The undealt pile requests 100 cards, and whatever deal returns becomes the stock. It is
        // tagged with the DEAL game action.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
            .setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // The kings corner and all eight foundations start with no cards.
        addPile(new BatsfordKingsCornerPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        addPile(new FoundationPile(null, 16));
        addPile(new FoundationPile(null, 17));
        addPile(new FoundationPile(null, 18));
        addPile(new FoundationPile(null, 19));
        addPile(new FoundationPile(null, 20));
        addPile(new FoundationPile(null, 21));

        // Every foundation has the unique-suit setting switched off. This runs after all addPile
        // calls so that it reaches all eight foundations.
        for (final Pile target : pileList) {
            if (target.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                FoundationPile foundationPile = (FoundationPile) target;
                foundationPile.setUniqueSuit(false);
            }
        }
    }

    /**
     * The constructor reads this through a virtual call, which is how BatsfordIIGame's override
     * changes the deal limit.
     */
    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }

    /**
     * @see SolitaireGame#helpPointer()
     */
    @Override
    public int helpPointer() {
        // This returns a fixed help value, and BatsfordIIGame overrides it with a different one.
        return 2130903073;
    }
}

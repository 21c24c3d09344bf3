/*
 * Sets up, rules and lays out an American Toad game with eight foundations (ids 1–8), eight
 * tableau piles (9–16), a 20-card reserve (17) and a dealt/undealt pair (18/19) driven by a
 * BaseDealer. setupPiles assigns those ids, and both screen maps use the same ids as keys, so a
 * pile id changed in one place must change in all three. checkRules adds one limit on empty
 * tableau piles before handing over to the base rules. createCompulsiveMoves refills an empty
 * tableau pile from the reserve. createScoreManager reads the DealController held by the dealer
 * set in the no-argument constructor.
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
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmericanToadGame extends SolitaireGame {

    /**
     * Max times to deal from undealt pile back to deal
     */
    private static final int MAX_DEAL_COUNT = 2;
    /**
     * The id of the reserve pile containing 20 cards
     */
    private static final int RESERVE_PILE_ID = 17;
    /**
     * The id for the dealt pile
     */
    public static final int DEALT_PILE_ID = 18;
    /**
     * The id of the undealt pile
     */
    public static final int UNDEALT_PILE_ID = 19;
    /**
     * Number of cards to deal at a time.
     */
    private static final int CARDS_TO_DEAL = 1;
    /**
     * These pile types will be considered when autoplay is triggered
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.AMERICAN_TOAD,
            Pile.PileType.DEALT_PILE,
            Pile.PileType.CANFIELD_RESERVE
    };

    /**
     * Create a new American Toad game
     */
    public AmericanToadGame() {
        // The value 2 goes to the base constructor before the dealer is installed; the dealer has
        // to be present before createScoreManager casts it to BaseDealer.
        super(2);

        // The dealer is given, in order, a DealController capped at MAX_DEAL_COUNT, the undealt
        // pile id (19), the dealt pile id (18) and a count of 1. createScoreManager later shares
        // this same controller.
        setDealer(new BaseDealer(
                new DealController(MAX_DEAL_COUNT),
                UNDEALT_PILE_ID,
                DEALT_PILE_ID,
                CARDS_TO_DEAL
        ));
    }

    /**
     * Used by copy(). This constructor calls no setDealer, so copies keep only what super(game)
     * carries over.
     */
    public AmericanToadGame(AmericanToadGame game) {
        super(game);
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        // Autoplay only takes cards from tableau, dealt and reserve piles, as listed in
        // AUTOPLAY_PILE_TYPES; foundations and the undealt pile are never sources.
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkRules(final Pile srcPile, final Pile destPile, List<Card> cards) {
        // An empty tableau pile accepts cards only from the dealt pile. For example, a card from
        // the reserve or from another tableau pile onto an empty tableau pile is rejected here.
        // Every other move, including one onto a non-empty tableau pile, falls through to the base
        // rules.
        if (destPile.getPileType() == Pile.PileType.AMERICAN_TOAD && destPile.size() == 0 && srcPile.getPileType() != Pile.PileType.DEALT_PILE) {
            return false;
        }
        return super.checkRules(srcPile, destPile, cards);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AmericanToadGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Piles are scanned in pileList order, and the break stops after the first empty tableau
        // pile found while the reserve still holds cards. So each call adds at most one move, and
        // any other empty piles wait for later calls.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.AMERICAN_TOAD) {
                if (p.size() == 0 && getPile(RESERVE_PILE_ID).size() > 0) {
                    // Builds a move between the empty pile p and the reserve, carrying the
                    // reserve's last card.
                    Move m = Move.MoveBuilder.makeMove(this, p, getPile(RESERVE_PILE_ID), getPile(RESERVE_PILE_ID).getLastCard(), true, true, 2);
                    moves.add(m);
                    break;
                }
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the BaseDealer installed in the no-argument constructor. Scoring and
        // dealing then share one DealController.
        return new BaseScoreManager(((BaseDealer) getDealer()).getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        this.setCardType(8, solitaireLayout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final int yStack = solitaireLayout.getyScale(14);
        final int yReserveStack = solitaireLayout.getyScale(3);
        final int deckStack = solitaireLayout.getyScale(10);

        final float paddingLeft, paddingRight, paddingTop, paddingBottom;

        // Layouts 3 and 4 use fixed scaled paddings, and only layout 3 adds the ad height to the
        // top padding. Every other layout derives its padding from the control strip thickness and
        // the text height.
        switch (solitaireLayout.getLayout()) {
            case 3: {
                paddingLeft = solitaireLayout.getxScale(33);
                paddingRight = solitaireLayout.getxScale(43);
                paddingTop = solitaireLayout.getAdHeight() + solitaireLayout.getyScale(12);
                paddingBottom = solitaireLayout.getyScale(5);
                break;
            }
            case 4: {
                paddingLeft = solitaireLayout.getxScale(33);
                paddingRight = solitaireLayout.getxScale(43);
                paddingTop = solitaireLayout.getyScale(22);
                paddingBottom = solitaireLayout.getyScale(-20);
                break;
            }
            default: {
                paddingLeft = 0.5f * solitaireLayout.getControlStripThickness();
                paddingRight = 0.5f * solitaireLayout.getControlStripThickness();
                paddingTop = 1.1f * solitaireLayout.getTextHeight();
                paddingBottom = 2.0f * solitaireLayout.getControlStripThickness();
            }
        }

        // Nine columns: 0–7 hold the foundation and tableau columns, and 8 holds the reserve and
        // both deck piles. The space at index 7 is scaled by 2.
        final Grid xGrid = c_2.i(c_2.h(9)
                .setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), paddingLeft, paddingRight)
                .setSpaceModifier(7, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);


        // Four rows: row 0 holds the foundations and the reserve, row 1 holds the tableau, and
        // rows 2 and 3 hold the dealt and undealt piles.
        final Grid yGrid = c_2.i(c_2.h(4)
                .setTotalSize(solitaireLayout.getScreenHeight()), solitaireLayout.getCardHeight(), paddingTop, paddingBottom)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);


        final int[] xLoc = xGrid.get();
        final int[] yLoc = yGrid.get();


        //first row foundation piles
        map.put(1, new MapPoint(xLoc[0], yLoc[0], 0, 0));
        map.put(2, new MapPoint(xLoc[1], yLoc[0], 0, 0));
        map.put(3, new MapPoint(xLoc[2], yLoc[0], 0, 0));
        map.put(4, new MapPoint(xLoc[3], yLoc[0], 0, 0));
        map.put(5, new MapPoint(xLoc[4], yLoc[0], 0, 0));
        map.put(6, new MapPoint(xLoc[5], yLoc[0], 0, 0));
        map.put(7, new MapPoint(xLoc[6], yLoc[0], 0, 0));
        map.put(8, new MapPoint(xLoc[7], yLoc[0], 0, 0));

        //second row tableau piles
        map.put(9, new MapPoint(xLoc[0], yLoc[1], 0, yStack));
        // Tableau piles fan downward by yStack, while the foundations above use no offset.
        map.put(10, new MapPoint(xLoc[1], yLoc[1], 0, yStack));
        map.put(11, new MapPoint(xLoc[2], yLoc[1], 0, yStack));
        map.put(12, new MapPoint(xLoc[3], yLoc[1], 0, yStack));
        map.put(13, new MapPoint(xLoc[4], yLoc[1], 0, yStack));
        map.put(14, new MapPoint(xLoc[5], yLoc[1], 0, yStack));
        map.put(15, new MapPoint(xLoc[6], yLoc[1], 0, yStack));
        map.put(16, new MapPoint(xLoc[7], yLoc[1], 0, yStack));

        //reserve pile
        map.put(RESERVE_PILE_ID, new MapPoint(xLoc[8], yLoc[0], 0, yReserveStack));

        //undealt/dealt
        map.put(DEALT_PILE_ID, new MapPoint(xLoc[8], yLoc[2] + deckStack, 0, 0));
        // Both deck piles are pushed down by the same deckStack amount, so their vertical spacing
        // stays that of rows 2 and 3.
        map.put(UNDEALT_PILE_ID, new MapPoint(xLoc[8], yLoc[3] + deckStack, 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        this.setCardType(8, solitaireLayout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float paddingLeft = solitaireLayout.getxScale(33);
        final float paddingRight = solitaireLayout.getxScale(37);
        final int yPartialStack = solitaireLayout.getyScale(14);
        final int yReserveStack = solitaireLayout.getyScale(3);

        final int cardHeight = solitaireLayout.getCardHeight();
        // Height reserved for one partially fanned tableau column. For example, with
        // getyScale(14)=28, getyScale(1)=2 and a card height of 100, this gives 28*2+100 = 156.
        final int spaceHeight = (yPartialStack * solitaireLayout.getyScale(1)) + cardHeight;

        final int[] yloc = solitaireLayout.getPortraitYArray(this, 4, SolitaireLayout.PortStyle.SPACED_TABLEAU, spaceHeight);
        // Five columns: 0–3 hold the pile grid, and 4, shifted right by xLeft, holds the reserve
        // and deck piles.
        final int[] xloc = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 5, paddingLeft, paddingRight);

        final int xLeft = solitaireLayout.getxScale(5);
        final int yDeckStack = (int) (solitaireLayout.getCardHeight() * 0.75f);
        final int controlStripHeight = yloc[3];

        //top row foundation piles
        map.put(1, new MapPoint(xloc[0], yloc[0], 0, 0));
        map.put(2, new MapPoint(xloc[1], yloc[0], 0, 0));
        map.put(3, new MapPoint(xloc[2], yloc[0], 0, 0));
        map.put(4, new MapPoint(xloc[3], yloc[0], 0, 0));

        //second row foundation piles
        map.put(5, new MapPoint(xloc[0], yloc[1], 0, 0));
        map.put(6, new MapPoint(xloc[1], yloc[1], 0, 0));
        map.put(7, new MapPoint(xloc[2], yloc[1], 0, 0));
        map.put(8, new MapPoint(xloc[3], yloc[1], 0, 0));

        //third row
        int newId = c_2.k(new MapPoint(xloc[0], yloc[2], 0, yPartialStack), controlStripHeight, map, 9, 10);
        newId = c_2.k(new MapPoint(xloc[1], yloc[2], 0, yPartialStack), controlStripHeight, map, newId, 11);
        newId = c_2.k(new MapPoint(xloc[2], yloc[2], 0, yPartialStack), controlStripHeight, map, newId, 12);

        //fourth row
        map.put(c_2.k(new MapPoint(xloc[3], yloc[2], 0, yPartialStack), controlStripHeight, map, newId, 13),
                new MapPoint(xloc[0], yloc[3], 0, yPartialStack));
        map.put(14, new MapPoint(xloc[1], yloc[3], 0, yPartialStack));
        map.put(15, new MapPoint(xloc[2], yloc[3], 0, yPartialStack));
        map.put(16, new MapPoint(xloc[3], yloc[3], 0, yPartialStack));

        //reserve pile
        map.put(RESERVE_PILE_ID, new MapPoint(xLeft + xloc[4], yloc[0], 0, yReserveStack));

        //undealt/dealt
        map.put(DEALT_PILE_ID, new MapPoint(xLeft + xloc[4], yloc[3] - yDeckStack, 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xLeft + xloc[4], yloc[3] + yDeckStack, 0, 0));

        return map;
    }


    @Override
    public int helpPointer() {
        return 2130903058;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        // Pile 1 gets one dealt card and must be added before the loop, because its last card's
        // rank becomes the base rank of foundations 2–8. For example, if it is a 7, all seven
        // other foundations also start at 7. Each of those foundations is capped at 13 cards.
        addPile(Pile.PileType.CANFIELD_TARGET, cardDeck.deal(1), 1);
        for (int i = 2; i <= 8; i++) {
            ((FoundationPile) addPile(Pile.PileType.CANFIELD_TARGET, null, i))
                    .setBaseTargetRank(getPile(1).getLastCard().getCardRank())
                    .setMaxSize(13);

        }
        //Build the 8 tableau piles
        for (int i = 9; i <= 16; i++) {
            // CARDS_TO_DEAL is reused here, so each tableau pile starts with exactly one card.
            addPile(Pile.PileType.AMERICAN_TOAD, cardDeck.deal(CARDS_TO_DEAL), i);
        }

        //reserve pile
        addPile(Pile.PileType.CANFIELD_RESERVE, cardDeck.deal(20), RESERVE_PILE_ID);

        //undealt/dealt pile
        addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID)
                .setMaxVisibleCards(1);

        // The undealt pile asks the deck for 100 cards. Its DEAL action routes taps to the dealer
        // set in the constructor.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(100), UNDEALT_PILE_ID)
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }
}

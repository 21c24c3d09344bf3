/*
 * Deals and lays out a solitaire game built around two backbone piles and one base pile.
 * setupPiles creates eight one-card tableau piles (IDs 1-8), two eleven-card backbone piles (9 and
 * 10), eight empty foundations (11-18), a one-card base pile (19), a one-card dealt pile (20) and
 * the undealt stock (21). The landscape and portrait maps place those same IDs on screen. The
 * constructor wires a BaseDealer between piles 21 and 20, and createScoreManager reuses that
 * dealer's DealController. onMoveCompleted locks or unlocks the backbone piles when a move touches
 * the base pile, so basePile must refer to this game's own pile.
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
import com.telvorix.solitairesdk.piles.BackbonePile;
import com.telvorix.solitairesdk.piles.BackboneTableauPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class BackboneGame extends SolitaireGame {
    /**
     * These pile IDs are used by the dealer in the constructor and by setupPiles. The landscape
     * map writes keys 20 and 21 as literals, and the portrait map writes 20 as a literal, so
     * changing these values means changing those keys too.
     */
    public static final int DEALT_PILE_ID = 20;
    public static final int UNDEALT_PILE_ID = 21;
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.BACKBONE_TABLEAU_PILE, Pile.PileType.BACKBONE_PILE, Pile.PileType.DEALT_PILE,
            Pile.PileType.NORMAL
    };
    private static final int CARDS_TO_DEAL = 1;
    /**
     * This field is static and not final, so every instance shares it. It is read only when the
     * constructor builds the DealController, so a change affects only games created afterwards.
     */
    private static int MAX_DEAL_COUNT = 2;
    /**
     * Holds pile 19. onMoveCompleted compares a move's piles to it by identity, which is why both
     * setupPiles and the copy constructor assign it.
     */
    Pile basePile;
    public BackboneGame() {
        super(2);
        // The dealer gets the undealt and dealt IDs, CARDS_TO_DEAL, and a DealController built
        // with MAX_DEAL_COUNT, so setupPiles must create piles with exactly these two IDs.
        setDealer(
                new BaseDealer(new DealController(MAX_DEAL_COUNT), UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));
    }

    @Override
    public void autoPlay(ArrayList<Move> aList) {
        AutoPlay.autoPlay(this, aList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BackboneGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903065;
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast assumes the constructor set a BaseDealer; any other dealer type here would
        // throw ClassCastException. The score manager receives the same DealController object the
        // dealer uses.
        return new BaseScoreManager(((BaseDealer) getDealer())
                .getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float leftPadding;
        float rightPadding;
        float topY;
        float spacing;
        leftPadding = layout.getControlStripThickness() * 1.1f;
        rightPadding = layout.getControlStripThickness() * 1.1f;
        switch (layout.getLayout()) {
            case 3:
                topY = 1.1f * layout.getAdHeight();
                spacing = layout.getyScale(5);
                break;
            case 4:
                topY = layout.getyScale(5);
                spacing = layout.getyScale(5);
                break;
            default:
                topY = layout.getyScale(20);
                spacing = layout.getyScale(40);
                break;
        }
        
        // Nine columns: 0-1 and 7-8 hold the foundations, 2 and 6 the tableau, 3 and 5 the
        // backbones and 4 the base pile, while 7-8 also hold the stock and the dealt pile. Columns
        // 3 and 4 are half a card wide, the space at 3 and 4 is multiplied by 0.5, and the space
        // at 1 and 6 is multiplied by 7.
        Grid rh = c_2.h(9).setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth())
                .setLeftOrTopPadding(leftPadding)
                .setRightOrBottomPadding(rightPadding)
                .setObjectSize(3, layout.getCardWidth() * .5f)
                .setObjectSize(4, layout.getCardWidth() * .5f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, .5f, 3, 4)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 7, 1, 6)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        // Five rows: 0-1 carry the foundations and upper tableau, 2 and 4 the lower tableau, and 3
        // the base, stock and dealt piles. Row 3 is given zero size, and the space at index 2 is
        // multiplied by 0.
        Grid m = c_2
                .i(c_2.h(5).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), topY, spacing)
                .setObjectSize(3, 0)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0, 2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] xArray = rh.get();
        int[] yArray = m.get();
        // Passed as the last MapPoint argument only for backbone piles 9 and 10; every other pile
        // gets 0 there.
        int offset = layout.getyScale(16);
        map.put(1, new MapPoint(xArray[2], yArray[0], 0, 0));
        map.put(2, new MapPoint(xArray[2], yArray[1], 0, 0));
        map.put(3, new MapPoint(xArray[2], yArray[2], 0, 0));
        map.put(4, new MapPoint(xArray[2], yArray[4], 0, 0));
        map.put(5, new MapPoint(xArray[6], yArray[0], 0, 0));
        map.put(6, new MapPoint(xArray[6], yArray[1], 0, 0));
        map.put(7, new MapPoint(xArray[6], yArray[2], 0, 0));
        map.put(8, new MapPoint(xArray[6], yArray[4], 0, 0));
        map.put(9, new MapPoint(xArray[3], yArray[0], 0, offset));
        map.put(10, new MapPoint(xArray[5], yArray[0], 0, offset));
        map.put(11, new MapPoint(xArray[0], yArray[0], 0, 0));
        map.put(12, new MapPoint(xArray[1], yArray[0], 0, 0));
        map.put(13, new MapPoint(xArray[0], yArray[1], 0, 0));
        map.put(14, new MapPoint(xArray[1], yArray[1], 0, 0));
        map.put(15, new MapPoint(xArray[7], yArray[0], 0, 0));
        map.put(16, new MapPoint(xArray[8], yArray[0], 0, 0));
        map.put(17, new MapPoint(xArray[7], yArray[1], 0, 0));
        map.put(18, new MapPoint(xArray[8], yArray[1], 0, 0));
        map.put(19, new MapPoint(xArray[4], yArray[3], 0, 0));
        map.put(20, new MapPoint(xArray[8], yArray[3], 0, 0));
        map.put(21, new MapPoint(xArray[7], yArray[3], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses eight rows and seven columns. Foundations sit in rows 0-1 of columns 0-1
        // and 5-6, tableau in rows 2-5 of columns 1 and 5, and backbones in columns 2 and 4 from
        // row 2. The base pile sits in row 6, and the dealt and undealt piles in row 7.
        setCardType(14, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float leftPadding = layout.getxScale(25);
        float rightPadding = layout.getxScale(25);
        float topY;
        float spacing;
        switch (layout.getLayout()) {
            case 5:
                topY = c_2.a(layout, 1.1f, layout.getAdHeight());
                spacing = layout.getControlStripThickness();
                break;
            case 6:
                topY = layout.getControlStripThickness();
                spacing = layout.getTextHeight() * 0.8f;
                break;
            default:
                topY = layout.getyScale(28);
                spacing = layout.getControlStripThickness() * 1.8f;
                break;
        }
        // Row 5 shrinks to 0.6 of a card height and row 6 grows to 1.15 of it. The space at index
        // 1 is multiplied by 1.8 and the space at index 5 by 0.
        Grid m = c_2
                .i(c_2.h(8).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), topY, spacing)
                .setObjectSize(5, layout.getCardHeight() * .6f)
                .setObjectSize(6, layout.getCardHeight() * 1.15f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 1.8f, 1)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0f, 5);
        Grid rh = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), leftPadding,
                        rightPadding)
                .setObjectSize(2, layout.getCardWidth() * 0.5f)
                .setObjectSize(3, layout.getCardWidth() * 0.5f)
                .setSpaceModifier(Grid.MODIFIER.MULTIPLIER, 0.5f, 2, 3)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
        int[] yArray = m.get();
        int[] xArray = rh.get();
        int offset = layout.getyScale(16);
        map.put(1, new MapPoint(xArray[1], yArray[2], 0, 0));
        map.put(2, new MapPoint(xArray[1], yArray[3], 0, 0));
        map.put(3, new MapPoint(xArray[1], yArray[4], 0, 0));
        map.put(4, new MapPoint(xArray[1], yArray[5], 0, 0));
        map.put(5, new MapPoint(xArray[5], yArray[2], 0, 0));
        map.put(6, new MapPoint(xArray[5], yArray[3], 0, 0));
        map.put(7, new MapPoint(xArray[5], yArray[4], 0, 0));
        map.put(8, new MapPoint(xArray[5], yArray[5], 0, 0));
        map.put(9, new MapPoint(xArray[2], yArray[2], 0, offset));
        map.put(10, new MapPoint(xArray[4], yArray[2], 0, offset));
        map.put(11, new MapPoint(xArray[0], yArray[0], 0, 0));
        map.put(12, new MapPoint(xArray[1], yArray[0], 0, 0));
        map.put(13, new MapPoint(xArray[0], yArray[1], 0, 0));
        map.put(14, new MapPoint(xArray[1], yArray[1], 0, 0));
        map.put(15, new MapPoint(xArray[5], yArray[0], 0, 0));
        map.put(16, new MapPoint(xArray[6], yArray[0], 0, 0));
        map.put(17, new MapPoint(xArray[5], yArray[1], 0, 0));
        map.put(18, new MapPoint(xArray[6], yArray[1], 0, 0));
        map.put(19, new MapPoint(xArray[3], yArray[6], 0, 0));
        map.put(20, new MapPoint(xArray[4], yArray[7], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xArray[2], yArray[7], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveAceOrTwoRankUpSuitEqual(this, card, 2);
    }

    @Override
    public void onMoveCompleted(Move move) {
        // A move out of the base pile unlocks every backbone pile, and a move into it, checked
        // second, locks them all. Moves that touch neither pile leave the lock state unchanged,
        // and super runs only after the locks are updated.
        if (move.getOriginalPile(this) == basePile) {
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.BACKBONE_PILE) {
                    ((BackbonePile) pile).setBackboneLocked(false);
                }
            }
        }

        if (move.getDestinationPile(this) == basePile) {
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.BACKBONE_PILE) {
                    ((BackbonePile) pile).setBackboneLocked(true);
                }
            }
        }
        super.onMoveCompleted(move);
    }


    /**
     * Cards come off cardDeck in the order piles are added, so reordering these calls changes
     * which cards each pile receives. The stock's request for 100 is made last, after 32 cards
     * have gone to the other piles.
     */
    @Override
    public void setupPiles() {

        // deal tableau
        addPile(new BackboneTableauPile(cardDeck.deal(1), 1));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 2));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 3));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 4));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 5));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 6));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 7));
        addPile(new BackboneTableauPile(cardDeck.deal(1), 8));

        // backbone
        addPile(new BackbonePile(cardDeck.deal(11), 9));
        addPile(new BackbonePile(cardDeck.deal(11), 10));

        // foundations
        ((FoundationPile) addPile(new FoundationPile(null, 11))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 12))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 13))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 14))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 15))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 16))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 17))).setUniqueSuit(false);
        ((FoundationPile) addPile(new FoundationPile(null, 18))).setUniqueSuit(false);

        // Base pile
        basePile = addPile(new Pile(cardDeck.deal(1), 19));
        basePile.setPileClass(Pile.PileClass.RESERVE);

        // deal pile
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        // The stock gets the DEAL action and the same UNDEALT_PILE_ID the dealer uses.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Copy constructor
     *
     * @param other
     */
    public BackboneGame(BackboneGame other) {
        super(other);
        // Resolved by ID among this game's piles, so the identity checks in onMoveCompleted match
        // this copy's pile rather than the source game's.
        basePile = getPile(other.basePile.getPileID());
    }

}

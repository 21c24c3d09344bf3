/*
 * Sets up and runs a game with eight foundations (IDs 1-8), eight one-card tableau piles (9-16), a
 * dealt pile (17) and an undealt stock (18). setupPiles creates the piles under these IDs, and
 * both map methods place each ID on screen, so a change of ID has to be made in all three places.
 * checkRules limits only moves onto a foundation, relying on the fixed offset of 8 between each
 * tableau pile and the foundation in its column. The copy constructor relinks the two stock fields
 * by ID to this game's own piles.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.ColeopterPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class ColeopterGame extends SolitaireGame {

    /**
     * Set in setupPiles and kept so the copy constructor can find the matching piles by their IDs.
     */
    private KlondikeUnDealtPile undealtPile;
    private DealtPile dealtPile;

    public ColeopterGame() {
        super(2);
        // The dealer is given the undealt (18) and dealt (17) IDs that setupPiles assigns, so
        // changing either ID means changing it here too.
        setDealer(new SimpleDealer(18, 17));
    }

    public ColeopterGame(ColeopterGame other) {
        super(other);
        // Looks the pile up by ID in this game, so the field points at the pile this game holds
        // under that ID rather than at other's object; if other's field is null this throws a
        // NullPointerException.
        dealtPile = (DealtPile) getPile(other.dealtPile.getPileID());
        undealtPile = (KlondikeUnDealtPile) getPile(other.undealtPile.getPileID());
    }

    @Override
    public boolean checkRules(Pile from, Pile to, List<Card> cards) {
        Pile.PileType fromType = from.getPileType();
        if (fromType == Pile.PileType.SPIDER || fromType == Pile.PileType.DEALT_PILE) {
            if (to.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                int fromID = from.getPileID(), toID = to.getPileID();
                // Tableau IDs 9-16 sit exactly 8 above foundations 1-8, so a tableau pile may
                // always play onto the foundation in its own column: moving pile 12 onto
                // foundation 4 gives 12 - 8 == 4 and returns true.
                if (fromID - 8 == toID) {
                    return true;
                }
                // otherwise the pile below the target foundation decides
                if (getPile(toID + 8).checkRules(cards)) {
                    // Reached for a tableau pile outside its column or for the dealt pile: moving
                    // 17 onto foundation 3 gives 17 - 8 = 9, not 3, so pile 11's checkRules
                    // decides; toID + 8 falls in 9-16 only while foundation IDs stay 1-8.
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new ColeopterGame(this);
    }

    /**
     * Lays out nine columns and four rows: column 0 holds the dealt and undealt piles in rows 2
     * and 3, and columns 1-8 hold foundations in row 0 with their tableau piles in row 1.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout layoutInfo) {
        setCardType(8, layoutInfo);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float left = 0.9f * layoutInfo.getControlStripThickness();
        float right = 0.9f * layoutInfo.getControlStripThickness();
        // SPACING_Y goes only to the tableau MapPoints (9-16); foundations and the two stock piles
        // use the constructor without spacing.
        final int SPACING_X = 0, SPACING_Y = layoutInfo.getyScale(13);
        float top = 0, bottom = 0;
        switch (layoutInfo.getLayout()) {
            // Layout 3 reserves the ad height plus a margin at the top, layout 4 a fixed top
            // margin and no bottom margin, and other layouts room for text above and the control
            // strip below.
            case 3:
                top = layoutInfo.getAdHeight() + layoutInfo.getyScale(20);
                bottom = layoutInfo.getyScale(10);
                break;
            case 4:
                top = layoutInfo.getyScale(40);
                bottom = layoutInfo.getyScale(0);
                break;
            default:
                top = 1.1f * layoutInfo.getTextHeight();
                bottom = 1.2f * layoutInfo.getControlStripThickness();
                break;
        }

        final int[] xZones = c_2.i(c_2.h(9).setTotalSize(layoutInfo.getScreenWidth()), layoutInfo.getCardWidth(), left, right).
                setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        final int[] yZones = c_2.i(c_2.h(4).setTotalSize(layoutInfo.getScreenHeight()), layoutInfo.getCardHeight(), top, bottom).
                setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        //foundations
        map.put(1, new MapPoint(xZones[1], yZones[0]));
        map.put(2, new MapPoint(xZones[2], yZones[0]));
        map.put(3, new MapPoint(xZones[3], yZones[0]));
        map.put(4, new MapPoint(xZones[4], yZones[0]));
        map.put(5, new MapPoint(xZones[5], yZones[0]));
        map.put(6, new MapPoint(xZones[6], yZones[0]));
        map.put(7, new MapPoint(xZones[7], yZones[0]));
        map.put(8, new MapPoint(xZones[8], yZones[0]));
        //other piles
        map.put(9, new MapPoint(xZones[1], yZones[1], SPACING_X, SPACING_Y));
        map.put(10, new MapPoint(xZones[2], yZones[1], SPACING_X, SPACING_Y));
        map.put(11, new MapPoint(xZones[3], yZones[1], SPACING_X, SPACING_Y));
        map.put(12, new MapPoint(xZones[4], yZones[1], SPACING_X, SPACING_Y));
        map.put(13, new MapPoint(xZones[5], yZones[1], SPACING_X, SPACING_Y));
        map.put(14, new MapPoint(xZones[6], yZones[1], SPACING_X, SPACING_Y));
        map.put(15, new MapPoint(xZones[7], yZones[1], SPACING_X, SPACING_Y));
        map.put(16, new MapPoint(xZones[8], yZones[1], SPACING_X, SPACING_Y));
        map.put(17, new MapPoint(xZones[0], yZones[2]));
        map.put(18, new MapPoint(xZones[0], yZones[3]));

        return map;
    }

    /**
     * Lays out eight columns and three rows: foundations in row 0, tableau piles under them in row
     * 1, and the undealt (column 1) and dealt (column 3) piles in row 2.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layoutInfo) {
        setCardType(8, layoutInfo);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float left = layoutInfo.getxScale(2);
        float right = layoutInfo.getxScale(2);
        final int SPACING_X = 0, SPACING_Y = layoutInfo.getyScale(13);
        int[] yZones = layoutInfo.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        int zone1sz = yZones[1] - yZones[0];
        // If rows 0 and 1 are at most 1.05 card heights apart, card type 0 is set and the rows are
        // recomputed; with card height 100 and rows at 40 and 140 the gap is 100 <= 105, so the
        // retry runs. It is skipped when type 0 is already in use.
        if (zone1sz <= 1.05F * layoutInfo.getCardHeight() && getCardType().getCardType() != 0) {
            setCardType(8, 0, layoutInfo);
            yZones = layoutInfo.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        }

        int xP = layoutInfo.getScreenWidth();
        int cardWidth = layoutInfo.getCardWidth();
        int[] xZones = calculateX(xP, cardWidth, 8, left, right);

        //foundations
        map.put(1, new MapPoint(xZones[0], yZones[0]));
        map.put(2, new MapPoint(xZones[1], yZones[0]));
        map.put(3, new MapPoint(xZones[2], yZones[0]));
        map.put(4, new MapPoint(xZones[3], yZones[0]));
        map.put(5, new MapPoint(xZones[4], yZones[0]));
        map.put(6, new MapPoint(xZones[5], yZones[0]));
        map.put(7, new MapPoint(xZones[6], yZones[0]));
        map.put(8, new MapPoint(xZones[7], yZones[0]));
        //other piles
        map.put(9, new MapPoint(xZones[0], yZones[1], SPACING_X, SPACING_Y));
        map.put(10, new MapPoint(xZones[1], yZones[1], SPACING_X, SPACING_Y));
        map.put(11, new MapPoint(xZones[2], yZones[1], SPACING_X, SPACING_Y));
        map.put(12, new MapPoint(xZones[3], yZones[1], SPACING_X, SPACING_Y));
        map.put(13, new MapPoint(xZones[4], yZones[1], SPACING_X, SPACING_Y));
        map.put(14, new MapPoint(xZones[5], yZones[1], SPACING_X, SPACING_Y));
        map.put(15, new MapPoint(xZones[6], yZones[1], SPACING_X, SPACING_Y));
        map.put(16, new MapPoint(xZones[7], yZones[1], SPACING_X, SPACING_Y));
        map.put(17, new MapPoint(xZones[3], yZones[2]));
        map.put(18, new MapPoint(xZones[1], yZones[2]));

        return map;
    }

    @Override
    public void setupPiles() {
        // Foundations 5-8 reuse the same four (1, k) cards as 1-4, giving two matching sets of
        // four.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 4));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 5));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 6));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 7));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 8));
        //other piles
        addPile(new ColeopterPile(cardDeck.deal(1), 9));
        addPile(new ColeopterPile(cardDeck.deal(1), 10));
        addPile(new ColeopterPile(cardDeck.deal(1), 11));
        addPile(new ColeopterPile(cardDeck.deal(1), 12));
        addPile(new ColeopterPile(cardDeck.deal(1), 13));
        addPile(new ColeopterPile(cardDeck.deal(1), 14));
        addPile(new ColeopterPile(cardDeck.deal(1), 15));
        addPile(new ColeopterPile(cardDeck.deal(1), 16));
        //dealt pile
        dealtPile = new DealtOnePile(cardDeck.deal(1), 17);
        addPile(dealtPile);
        //undealt pile
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 18);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    @Override
    public int helpPointer() {
        return 2130903119;
    }

}

/*
 * Builds a windmill-shaped game. Piles 1 to 4 are empty king targets, pile 5 is a center target
 * seeded with an ace, and piles 6 to 13 are single-card windmill arms. Pile 14 is a dealt pile and
 * pile 15 is a stock that triggers the DEAL action. The constructor registers a BaseDealer that
 * moves cards from 15 to 14 under a DealController capped by maxDealCount(), and
 * createScoreManager reuses that controller. playCompulsiveMoves refills one empty windmill pile
 * per call, taking the card from the dealt pile first and the stock second.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.BaseDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.WindMillCenterTarget;
import com.telvorix.solitairesdk.piles.WindmillKingTargetPile;
import com.telvorix.solitairesdk.piles.WindmillPile;

import java.util.HashMap;

@SuppressWarnings("unused")
public class WindmillGame extends SolitaireGame {

    /**
     * Returned by maxDealCount(); subclasses change the limit by overriding that method.
     */
    public static final int MAX_DEAL_COUNT = 1;


    /**
     * Must match the ids given in setupPiles, because fillEmptySpaces casts the piles found here
     * to DealtOnePile and KlondikeUnDealtPile.
     */
    public static final int DEALT_PILE_ID = 14;
    public static final int UNDEALT_PILE_ID = 15;

    public WindmillGame() {
        super(2);
        // maxDealCount() is a virtual call made during construction, so an override sees its
        // subclass's static fields but not instance fields, which are not yet set.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(
                new DealController(maxDealCount()), UNDEALT_PILE_ID,
                DEALT_PILE_ID, 1));
    }

    public WindmillGame(WindmillGame original) {
        super(original);
    }

    public int maxDealCount() {
        return MAX_DEAL_COUNT;
    }

    @Override
    public int helpPointer() {
        return 2130903382;
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new WindmillGame(this);
    }

    /**
     * Casts the registered DEAL handler to BaseDealer so scoring shares its DealController. Any
     * other handler type there would throw ClassCastException.
     */
    @Override
    public ScoreManager createScoreManager() {
        return new BaseScoreManager(
                ((BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL))
                        .getDealController());
    }

    /**
     * Fills at most one empty pile per call and returns true only when it added a move. It returns
     * false when no windmill pile is empty, or when the dealt pile and stock are both empty.
     */
    public boolean fillEmptySpaces() {
        for (Pile src : pileList) {
            // Only the first empty windmill pile in pileList order is considered; later empty
            // piles wait for the next call.
            if (src.getPileType() == Pile.PileType.WINDMILL && src.size() == 0) {
                DealtOnePile dPile = (DealtOnePile) getPile(DEALT_PILE_ID);
                KlondikeUnDealtPile uPile = (KlondikeUnDealtPile) getPile(UNDEALT_PILE_ID);
                // The top card of the dealt pile is preferred; the stock's last card is used only
                // when the dealt pile is empty.
                if (dPile.size() > 0) {
                    addMove(src, dPile, dPile.getLastCard(), true, true,
                            2);
                    return true;
                } else if (uPile.size() > 0) {
                    addMove(src, uPile, uPile.getLastCard(), true, true,
                            2);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The mirror-mode landscape check comes first, so it wins even when the layout is 1.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        if (solitaireLayout.isMirrorMode() && solitaireLayout.isLandscape()) {
            return 3;
        }
        if (solitaireLayout.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(solitaireLayout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(
            SolitaireLayout solitaireLayout) {
        // Uses a grid of 8 columns by 5 rows. Columns 1 to 5 hold the windmill around center
        // column 3, and column 7 holds the dealt pile and stock.
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> newMap = new HashMap<Integer, MapPoint>();

        float w = solitaireLayout.getxScale(40);
        float h = solitaireLayout.getxScale(45);
        int yStep = solitaireLayout.getyScale(17);
        int xStep = solitaireLayout.getxScale(12);

        float tm;
        // Layouts 3 and 4 get a small top and bottom margin; all others use a larger one.
        if (solitaireLayout.getLayout() == 3
                || solitaireLayout.getLayout() == 4) {
            tm = solitaireLayout.getyScale(2);
        } else {
            tm = solitaireLayout.getyScale(20);
        }
        float bm = tm;

        int[] xPos = calculateX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(), 8, w, h);
        int[] yPos = calculateY(solitaireLayout, solitaireLayout.getScreenHeight(),
                solitaireLayout.getCardHeight(), 5, tm, bm);
        if (solitaireLayout.getLayout() == 1) {
            setScoreTimeLayout(20);
        }

        int pileId = 1;
        // The four king targets sit diagonally off the windmill, shifted outward by xStep and
        // yStep from columns 2 and 4 and rows 1 and 3.
        newMap.put(pileId, new MapPoint(xPos[2] - xStep, yPos[1] - yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4] + xStep, yPos[1] - yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[2] - xStep, yPos[3] + yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4] + xStep, yPos[3] + yStep, 0, 0));
        pileId++;
        // The center target sits at column 3, row 2, where the arms meet.
        newMap.put(pileId, new MapPoint(xPos[3], yPos[2], 0, 0));
        pileId++;
        // The windmill arms are ids 6, 7, 12 and 13 on column 3 (rows 0, 1, 3, 4) and ids 8 to 11
        // on row 2 (columns 1, 2, 4, 5).
        newMap.put(pileId, new MapPoint(xPos[3], yPos[0], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[1], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[1], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[2], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[5], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[3], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[4], 0, 0));
        pileId++;
        // The dealt pile sits in column 7, pushed down by yStep below row 1.
        newMap.put(pileId, new MapPoint(xPos[7], yPos[1] + yStep, 0, 0));

        pileId++;
        // pile #15 is the undealt pile
        newMap.put(pileId++, new MapPoint(xPos[7], yPos[0], 2, 1));
        return newMap;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout solitaireLayout) {

        setCardType(8, 0, solitaireLayout);

        HashMap<Integer, MapPoint> newMap = new HashMap<Integer, MapPoint>();

        float lp = solitaireLayout.getxScale(2);
        float rp = solitaireLayout.getxScale(2);
        int yStep = solitaireLayout.getyScale(17);
        int xStep = solitaireLayout.getxScale(12);

        int tm;
        int bm;
        int bygap = yStep;

        float cardHeight = solitaireLayout.getCardHeight();
        // Default layouts pull the grid up by 30% of a card height; layouts 5 and 6 use the full
        // top margin.
        float overlap = .3f * cardHeight;
        // Layouts 5 and 6 also use a smaller or zero bottom margin and a larger bygap of 40 scaled
        // units. Every case sets tm, bm and bygap, so the initial bygap is always replaced.
        switch (solitaireLayout.getLayout()) {
            default:
                tm = (int) (solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout()) - overlap);
                bm = (int) (solitaireLayout.getControlStripThickness() * 1.5f);
                bygap = solitaireLayout.getyScale(17);
                break;
            case 5:
                tm = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
                bm = (int) (solitaireLayout.getControlStripThickness() * .5f);
                bygap = solitaireLayout.getyScale(40);
                break;
            case 6:
                tm = (int) solitaireLayout.getPortraitTopMargin(solitaireLayout.getLayout());
                bm = (int) (0);
                bygap = solitaireLayout.getyScale(40);
                break;
        }

        // Six rows: five for the windmill and a sixth for the dealt pile and stock. Row 4's
        // spacing is modified by a factor of 5.0 and the rest are spaced evenly.
        int[] yPos = c_2.h(6)
                .setTotalSize(solitaireLayout.getScreenHeight())
                .setDefaultObjectSize(solitaireLayout.getCardHeight()).setLeftOrTopPadding(tm).setRightOrBottomPadding(bm)
                .setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 5.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Seven columns with small side padding; the windmill uses columns 1 to 5 exactly as in
        // landscape.
        int[] xPos = calculateX(solitaireLayout.getScreenWidth(),
                solitaireLayout.getCardWidth(), 7, lp, rp);

        int pileId = 1;

        newMap.put(pileId, new MapPoint(xPos[2] - xStep, yPos[1] - yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4] + xStep, yPos[1] - yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[2] - xStep, yPos[3] + yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4] + xStep, yPos[3] + yStep, 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[0], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[1], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[1], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[2], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[4], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[5], yPos[2], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[3], 0, 0));
        pileId++;
        newMap.put(pileId, new MapPoint(xPos[3], yPos[4], 0, 0));
        pileId++;
        // Unlike landscape, the dealt pile and stock sit under the windmill. They are shifted
        // outward from columns 2 and 4 and raised by bygap from the last row.
        newMap.put(pileId, new MapPoint(xPos[2] - xStep, yPos[5] - bygap, 0, 0));
        pileId++;
        // pile #15 is the undealt pile
        newMap.put(pileId++, new MapPoint(xPos[4] + xStep, yPos[5] - bygap, 2, 1));
        return newMap;
    }

    /**
     * Returns whether fillEmptySpaces added a move, so a true result means one empty windmill pile
     * was just refilled.
     */
    @Override
    public boolean playCompulsiveMoves() {
        return fillEmptySpaces();
    }

    /**
     * Pile ids must match the layout map keys and the DEALT_PILE_ID and UNDEALT_PILE_ID constants.
     */
    @Override
    public void setupPiles() {
        addPile(new WindmillKingTargetPile(null, 1));
        addPile(new WindmillKingTargetPile(null, 2));
        addPile(new WindmillKingTargetPile(null, 3));
        addPile(new WindmillKingTargetPile(null, 4));
        // The center target starts with an ace taken from the deck, before any cards are dealt to
        // the arms.
        addPile(new WindMillCenterTarget(cardDeck.getAceInList(1), 5));

        addPile(new WindmillPile(cardDeck.deal(1), 6));
        addPile(new WindmillPile(cardDeck.deal(1), 7));
        addPile(new WindmillPile(cardDeck.deal(1), 8));
        addPile(new WindmillPile(cardDeck.deal(1), 9));
        addPile(new WindmillPile(cardDeck.deal(1), 10));
        addPile(new WindmillPile(cardDeck.deal(1), 11));
        addPile(new WindmillPile(cardDeck.deal(1), 12));
        addPile(new WindmillPile(cardDeck.deal(1), 13));

        // The dealt pile starts with one face card, so fillEmptySpaces can draw from it at once.
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        // The stock takes up to 200 cards from the deck and is tied to the DEAL action handled by
        // the BaseDealer.
        Pile undealt = addPile(new KlondikeUnDealtPile(cardDeck.deal(200),
                UNDEALT_PILE_ID));
        undealt.setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }
}

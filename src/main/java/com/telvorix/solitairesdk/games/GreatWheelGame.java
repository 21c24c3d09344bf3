/*
 * Sets up and runs Great Wheel on 27 piles: even foundations (ids 1–8), odd foundations (9–16), an
 * empty pile 17, eight four-card wheel piles (18–25), a dealt pile and an undealt stock.
 * setupPiles fills them from cardDeck, and the landscape and portrait maps place each id on
 * screen. createCompulsiveMoves keeps the wheel topped up, drawing from the dealt pile before the
 * undealt pile. checkRules blocks drops onto a non-empty wheel pile while the stock still has
 * cards, and the game is won once every wheel pile is empty. The DEAL handler's DealController is
 * shared with the score manager.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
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
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.GreatWheelAcePile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class GreatWheelGame extends SolitaireGame {

    /**
     * These ids are also keys in both screen maps and the piles the refill moves read, so all of
     * them must change together.
     */
    public static final int UNDEALT_PILE_ID = 26;
    public static final int DEALT_PILE_ID = 27;
    /**
     * Even-target foundations take ids 1–8 and odd-target ones 9–16; setupPiles starts its loops
     * here, but the upper bounds 8 and 16 are literals.
     */
    public static final int FIRST_EVEN_FOUNDATION = 1;
    public static final int FIRST_ODD_FOUNDATION = 9;

    /**
     * Reaches the DealController through getDealMaxCount, which subclasses override to change it.
     */
    private static final int MAX_DEAL_COUNT = 1;

    public GreatWheelGame() {
        super(2);
        // getDealMaxCount is dispatched virtually, so a subclass override decides the value handed
        // to the DealController.
        int incDeal = getDealMaxCount();
        // The undealt pile is flagged with DEAL in setupPiles, which links it to this BaseDealer
        // working between piles 26 and 27; createScoreManager reads the same DealController back
        // through getActionHandler.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(incDeal), UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
    }

    /**
     * Copy constructor used by copy(); it registers no DEAL handler of its own.
     */
    public GreatWheelGame(GreatWheelGame game) {
        super(game);
    }

    @Override
    public boolean checkRules(Pile source, Pile target, List <Card> group) {
        // Example: a drop onto wheel pile 20 holding 2 cards while the undealt pile holds 10 is
        // refused; if pile 20 is empty, or the undealt pile is, the base rules decide.
        if (target.getPileType() == Pile.PileType.GREAT_WHEEL && target.size() > 0 &&
                getPile(UNDEALT_PILE_ID).size() > 0)
            return false;
        return super.checkRules(source, target, group);
    }

    @Override
    public boolean checkWinner() {
        // Only GREAT_WHEEL piles count: cards left on the dealt or undealt piles do not block a
        // win, and with no wheel piles the result is true.
        for (Pile pile: pileList) {
            if (pile.getPileType()== Pile.PileType.GREAT_WHEEL) {
                if (pile.size()>0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public SolitaireGame copy() {
        return new GreatWheelGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMoves) {
        // Refill the first empty wheel pile from the dealt pile, then from the undealt pile
        for (Pile pile : pileList) {
            // Non-wheel and non-empty piles are skipped, so only the first empty wheel pile in
            // pileList order is handled.
            if (pile.getPileType() != Pile.PileType.GREAT_WHEEL || pile.size() != 0) {
                continue;
            }
            int numDealt = getPile(DEALT_PILE_ID).size();
            // The pile is refilled to four cards: up to four from the top of the dealt pile, the
            // shortfall from the undealt pile. Example: dealt holds 1 card, so numToGet is 1 and
            // numLeft 3; with 10 undealt cards the second move names the card at index 7, the
            // lowest of the top three.
            int numToGet = Math.min(4, numDealt);
            int numLeft = 4 - numToGet;
            if (numToGet > 0) {
                // Both flags are true only when the dealt pile alone supplies all four cards, so
                // no undealt move follows.
                boolean flipNextCard = numLeft <= 0;
                // The card at numDealt - numToGet is the lowest of the numToGet topmost dealt
                // cards.
                Move dealtMove = Move.MoveBuilder.makeMove(this, pile,
                        getPile(DEALT_PILE_ID), getPile(DEALT_PILE_ID).get(numDealt - numToGet),
                        flipNextCard,
                        flipNextCard,
                        2);
                compulsiveMoves.add(dealtMove);
            }
            if (numLeft > 0) {
                int undealtPileSize = getPile(UNDEALT_PILE_ID).size();
                numToGet = Math.min(numLeft, undealtPileSize);
                if (numToGet > 0) {
                    Move undealt = Move.MoveBuilder.makeMove(this, pile,
                            getPile(UNDEALT_PILE_ID), getPile(UNDEALT_PILE_ID).get(undealtPileSize - numToGet),
                            true,
                            true,
                            2);
                    compulsiveMoves.add(undealt);
                }
            }
            // Returning here limits each call to one empty wheel pile and skips the dealt-pile
            // refill below, even when both source piles were empty and no move was added.
            return;
        }
        // Reached only when no wheel pile is empty: an empty dealt pile receives the top card of a
        // non-empty undealt pile.
        if (getPile(DEALT_PILE_ID).size()==0 && getPile(UNDEALT_PILE_ID).size()>0) {
            Move move = new Move(DEALT_PILE_ID, UNDEALT_PILE_ID, getPile(UNDEALT_PILE_ID).getLastCard().getCardId());
            move.setMovesInGroup(2);
            compulsiveMoves.add(move);
        }
    }

    @Override
    public ScoreManager createScoreManager() {
            // The cast depends on the constructor having registered a BaseDealer for DEAL; the
            // score manager then shares its DealController.
            BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
            return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int layoutId = layout.getLayout();
        // Landscape mirror mode is checked first and chooses by ads alone, overriding the layout
        // id; e.g. a mirrored landscape layout with id 1 and no ads gets 2, not 3. Otherwise id 1
        // gives 3, ids 3 and 4 give 2, and any other id gives 0.
        if (layout.isLandscape() && layout.isMirrorMode() && layout.isUseAds()) {
            return 3;
        }

        if (layout.isLandscape() && layout.isMirrorMode() && !layout.isUseAds()) {
            return 2;
        }

        if (layoutId == 1) {
            return 3;
        }

        if (layoutId == 3 || layoutId == 4) {
            return 2;
        }

        return 0;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        float extraSpaceX = layout.getxScale(15);
        float extraSpaceBetweenCol = layout.getxScale(5);
        int px = 0, py = 0, ox = 0;
        float buffer = 1f;
        float dealedCardBuffer = 0.5f ;
        // ox moves pile 17 right of column 4 into the middle of the foundation ring; px shifts the
        // stock piles one card width right of column 0, and py drops the wheel and stock piles
        // half a card height below their rows.
        ox = layout.getxScale(19);

        px = (int) (layout.getCardWidth() * buffer);
        py = (int) (layout.getCardHeight() * dealedCardBuffer);

        float extraSpace = 0, extraSpaceBetweenRow = 0;

        int layoutId = layout.getLayout();
        // Layout 3 adds no extra space, 4 adds a small top margin, and any other id adds scaled
        // space at the top and between rows.
        switch (layoutId) {
            case 3:
                break;
            case 4:
                extraSpace = layout.getyScale(5);
                break;
            default:
                extraSpace = layout.getyScale(15);
                extraSpaceBetweenRow = layout.getyScale(15);
                break;
        }

        // Twelve column and five row positions; only columns 0, 2–7, 9 and 10 are placed below.
        int[] screenLimits = calculateX(layout.getScreenWidth(), layout.getCardWidth(),
                12, extraSpaceX, extraSpaceBetweenCol);
        int[] rowYPosition = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 5, extraSpace,
                extraSpaceBetweenRow);

        if (layout.getLayout() == 1) {
            setScoreTimeLayout(16);
        }

        // Even foundations 1–8 form a ring on rows 0, 2 and 4 (two on top, four across the middle,
        // two at the bottom), while odd foundations 9–16 fill rows 1 and 3 between them.
        map.put(1, new MapPoint(screenLimits[4], rowYPosition[0]));
        map.put(2, new MapPoint(screenLimits[5], rowYPosition[0]));
        map.put(3, new MapPoint(screenLimits[2], rowYPosition[2]));
        map.put(4, new MapPoint(screenLimits[3], rowYPosition[2]));
        map.put(5, new MapPoint(screenLimits[6], rowYPosition[2]));
        map.put(6, new MapPoint(screenLimits[7], rowYPosition[2]));
        map.put(7, new MapPoint(screenLimits[4], rowYPosition[4]));
        map.put(8, new MapPoint(screenLimits[5], rowYPosition[4]));

        map.put(9, new MapPoint(screenLimits[3], rowYPosition[1]));
        map.put(10, new MapPoint(screenLimits[4], rowYPosition[1]));
        map.put(11, new MapPoint(screenLimits[5], rowYPosition[1]));
        map.put(12, new MapPoint(screenLimits[6], rowYPosition[1]));
        map.put(13, new MapPoint(screenLimits[3], rowYPosition[3]));
        map.put(14, new MapPoint(screenLimits[4], rowYPosition[3]));
        map.put(15, new MapPoint(screenLimits[5], rowYPosition[3]));
        map.put(16, new MapPoint(screenLimits[6], rowYPosition[3]));

        map.put(17, new MapPoint(screenLimits[4] + ox, rowYPosition[2]));
        // Wheel piles 18–25 stand in two columns, 9 and 10, across rows 0–3.
        map.put(18, new MapPoint(screenLimits[9], rowYPosition[0] + py));
        map.put(19, new MapPoint(screenLimits[10], rowYPosition[0] + py));
        map.put(20, new MapPoint(screenLimits[9], rowYPosition[1] + py));
        map.put(21, new MapPoint(screenLimits[10], rowYPosition[1] + py));
        map.put(22, new MapPoint(screenLimits[9], rowYPosition[2] + py));
        map.put(23, new MapPoint(screenLimits[10], rowYPosition[2] + py));
        map.put(24, new MapPoint(screenLimits[9], rowYPosition[3] + py));
        map.put(25, new MapPoint(screenLimits[10], rowYPosition[3] + py));
        // Undealt pile 26 sits above dealt pile 27 at the left edge.
        map.put(26, new MapPoint(screenLimits[0] + px, rowYPosition[0] + py));
        map.put(27, new MapPoint(screenLimits[0] + px, rowYPosition[1] + py));

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903203;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, 0, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        int gutter = layout.getControlStripThickness();
        int layoutID = layout.getLayout();

        float topPadding;
        float bottomPadding;

        // Layout 5 adds the ad height to the top padding; layout 6 pads both ends by the control
        // strip thickness, less at the bottom.
        switch (layoutID) {
            case 5:
                topPadding = layout.getTextHeight() + layout.getAdHeight();
                bottomPadding = gutter * 1.4f;
                break;
            case 6:
                topPadding = gutter * 1.1f;
                bottomPadding = 0.5f * gutter;
                break;
            default:
                topPadding = layout.getTextHeight();
                bottomPadding = gutter * 1.4f;
                break;
        }

        // Eight columns across the screen width with a small gutter-based margin on each side.
        Grid horizontalGrid = new Grid();
        horizontalGrid.setNumberOfObjects(8);
        horizontalGrid.setTotalSize(layout.getScreenWidth());
        horizontalGrid.setDefaultObjectSize(layout.getCardWidth());
        horizontalGrid.setLeftOrTopPadding(gutter * 0.1f);
        horizontalGrid.setRightOrBottomPadding(gutter * 0.1f);
        horizontalGrid.setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        int[] screenLimits = horizontalGrid.get();

        int spaceBetweenCol;
        // Half the gap between columns 3 and 4, so pile 17 lands midway between them, in the
        // middle of the foundation ring.
        spaceBetweenCol = (screenLimits[4] - screenLimits[3]) / 2;

        // Seven rows: 0–4 hold the foundations, 5 the wheel piles and 6 the stock piles.
        Grid verticalGrid = new Grid();
        verticalGrid.setNumberOfObjects(7);
        verticalGrid.setTotalSize(layout.getScreenHeight());
        verticalGrid.setDefaultObjectSize(layout.getCardHeight());
        verticalGrid.setLeftOrTopPadding(topPadding);
        verticalGrid.setRightOrBottomPadding(bottomPadding);
        verticalGrid.setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        verticalGrid.setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 3.0f);
        verticalGrid.setSpaceModifier(5, Grid.MODIFIER.MULTIPLIER, 3.0f);

        int[] rowYPosition = verticalGrid.get();

        // Same ring and block arrangement as in landscape, shifted to columns 1–6.
        map.put(1, new MapPoint(screenLimits[3], rowYPosition[0]));
        map.put(2, new MapPoint(screenLimits[4], rowYPosition[0]));
        map.put(3, new MapPoint(screenLimits[1], rowYPosition[2]));

        map.put(4, new MapPoint(screenLimits[2], rowYPosition[2]));
        map.put(5, new MapPoint(screenLimits[5], rowYPosition[2]));
        map.put(6, new MapPoint(screenLimits[6], rowYPosition[2]));

        map.put(7, new MapPoint(screenLimits[3], rowYPosition[4]));
        map.put(8, new MapPoint(screenLimits[4], rowYPosition[4]));
        map.put(9, new MapPoint(screenLimits[2], rowYPosition[1]));
        map.put(10, new MapPoint(screenLimits[3], rowYPosition[1]));
        map.put(11, new MapPoint(screenLimits[4], rowYPosition[1]));
        map.put(12, new MapPoint(screenLimits[5], rowYPosition[1]));
        map.put(13, new MapPoint(screenLimits[2], rowYPosition[3]));
        map.put(14, new MapPoint(screenLimits[3], rowYPosition[3]));
        map.put(15, new MapPoint(screenLimits[4], rowYPosition[3]));
        map.put(16, new MapPoint(screenLimits[5], rowYPosition[3]));
        map.put(17, new MapPoint(screenLimits[3] + spaceBetweenCol, rowYPosition[2]));
        // All eight wheel piles share row 5, one per column.
        map.put(18, new MapPoint(screenLimits[0], rowYPosition[5]));
        map.put(19, new MapPoint(screenLimits[1], rowYPosition[5]));
        map.put(20, new MapPoint(screenLimits[2], rowYPosition[5]));
        map.put(21, new MapPoint(screenLimits[3], rowYPosition[5]));
        map.put(22, new MapPoint(screenLimits[4], rowYPosition[5]));
        map.put(23, new MapPoint(screenLimits[5], rowYPosition[5]));
        map.put(24, new MapPoint(screenLimits[6], rowYPosition[5]));
        map.put(25, new MapPoint(screenLimits[7], rowYPosition[5]));
        // Undealt pile 26 in column 1 and dealt pile 27 in column 3, on the bottom row.
        map.put(26, new MapPoint(screenLimits[1], rowYPosition[6]));
        map.put(27, new MapPoint(screenLimits[3], rowYPosition[6]));

        return map;
    }

    @Override
    public void setupPiles() {
        // Pile ids must match the map keys and the constants, and pileList order follows these
        // addPile calls.
        for (int i = FIRST_EVEN_FOUNDATION; i <= 8; i++) {
            FoundationPile foundationPile = (FoundationPile) addPile(Pile.PileType.EVEN_TARGET, null, i);
            // Each foundation holds at most six cards, with no ace-king wrap and no unique-suit
            // rule.
            foundationPile.setAceKingWrap(false).setMaxSize(6);
            foundationPile.setUniqueSuit(false);
        }

        for (int i = FIRST_ODD_FOUNDATION; i <= 16; i++) {
            FoundationPile foundationPile = (FoundationPile) addPile(Pile.PileType.ODD_TARGET, null, i);
            foundationPile.setAceKingWrap(false).setMaxSize(6);
            foundationPile.setUniqueSuit(false);
            // Only the odd foundations set a base target rank.
            foundationPile.setBaseTargetRank(3);
        }
        // Pile 17 starts empty.
        addPile(new GreatWheelAcePile(null, 17));
        // Cards are dealt in call order: the eight wheel piles take four each (32 cards) before
        // the dealt pile gets one and the undealt pile is asked for 100.
        for (int i = 18; i <= 25; i++) {
            addPile(Pile.PileType.GREAT_WHEEL, cardDeck.deal(4), i);
        }
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

    }

    /**
     * Read in the constructor to size the DealController; GreatWheelIIGame overrides it.
     */
    public int getDealMaxCount() {
        return MAX_DEAL_COUNT;
    }
}

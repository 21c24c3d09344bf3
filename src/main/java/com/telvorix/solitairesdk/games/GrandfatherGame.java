/*
 * Sets up and lays out a one-deck game with four foundation piles (IDs 1–4), four kings-target
 * piles (5–8), twenty spaced waste piles (9–28) that hold at most two cards each, and a
 * dealt/undealt pair (29, 30) run by a BaseDealer. The constructor registers the deal handler, and
 * createScoreManager later fetches it and casts it back, so scoring shares the dealer's
 * DealController. createCompulsiveMoves adds at most one forced move per call, which refills an
 * empty waste pile or the empty dealt pile. Both screen maps key every pile ID to a MapPoint, and
 * the portrait map may shrink the cards and rebuild its rows when the screen is too short.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.R;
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
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class GrandfatherGame extends SolitaireGame {

    /**
     * ID 29 sits just above the waste IDs 9–28, and the dealer, the forced moves and both map
     * builders all find the dealt pile by this value.
     */
    public static final int DEALT_PILE_ID = 29;

    public static final int MAX_CARDS_PER_DEAL = 1;
    /**
     * This is the source pile for the dealer and for the forced moves that refill the dealt pile
     * or an empty waste pile.
     */
    public static final int UNDEALT_PILE_ID = 30;
    /**
     * Passed both to the superclass and to the dealer's own DealController, so the two deal limits
     * stay the same.
     */
    private static final int MAX_DEAL_COUNT = 2;

    public static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.SPACED_WASTE,
            Pile.PileType.DEALT_PILE};

    /**
     * createScoreManager casts this handler back to BaseDealer, so registering another handler
     * type for DEAL would make that cast throw ClassCastException.
     */
    public GrandfatherGame() {
        super(MAX_DEAL_COUNT);
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(MAX_DEAL_COUNT),
                        UNDEALT_PILE_ID,
                        DEALT_PILE_ID,
                        MAX_CARDS_PER_DEAL));

    }

    @Override
    public void adjustHintWeight(Move wm) {
        // Every hint move is marked as preferring the foundation, whatever its source and
        // destination.
        wm.getMoveWeight().setPreferFoundation(true);
    }
    @Override
    public boolean checkRules(Pile destPile, Pile sourcePile, List<Card> list) {
        //cards may not move from one waste pile to another
        if (destPile.getPileClass() == Pile.PileClass.WASTE && sourcePile.getPileClass() == Pile.PileClass.WASTE) {
            return false;
        }
        // Any move that is not waste-to-waste falls through to the base rules.
        return super.checkRules(destPile, sourcePile, list);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new GrandfatherGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> listOutput) {

        // Each branch below adds one move and then returns or breaks, so a call adds at most one
        // compulsive move.
        for(Pile p : pileList){
            if(p.getPileType() == Pile.PileType.SPACED_WASTE){
                // An empty waste pile takes the dealt pile's top card first; the undealt pile's
                // top card is used only when the dealt pile is empty.
                if(p.size() == 0 && getPile(DEALT_PILE_ID).size() > 0 ) {
                    listOutput.add(Move.MoveBuilder.makeMove(this, p, getPile(DEALT_PILE_ID), getPile(DEALT_PILE_ID).getLastCard(), true, true, 2));
                    return;
                }else if(p.size() == 0 && getPile(DEALT_PILE_ID).size() == 0 && getPile(UNDEALT_PILE_ID).size() > 0){
                    listOutput.add(Move.MoveBuilder.makeMove(this, p, getPile(UNDEALT_PILE_ID), getPile(UNDEALT_PILE_ID).getLastCard(), true, true, 2));
                    return;
                }
            }
            // This test does not depend on p, and nothing changes inside the loop, so if it holds
            // it fires on the first pile visited; if that first pile is itself an empty spaced
            // waste, the branch above wins and that waste pile is filled straight from the undealt
            // pile.
            if(getPile(DEALT_PILE_ID).size() == 0 && getPile(UNDEALT_PILE_ID).size() > 0){
                listOutput.add(Move.MoveBuilder.makeMove(this, getPile(DEALT_PILE_ID), getPile(UNDEALT_PILE_ID), getPile(UNDEALT_PILE_ID).getLastCard(), true, true, 2));
                break;
            }
        }

    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the constructor having registered a BaseDealer for DEAL; the score
        // manager then reads the same DealController the dealer counts deals with.
        BaseDealer actionHandler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(actionHandler.getDealController());
    }


    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // The mirrored-landscape check runs first, so a mirrored landscape layout 1 gets 3, not 2.
        if(layout.isMirrorMode() && layout.isLandscape())
            return 3;
        else if(layout.getLayout() == 1)
            return 2;
        else
            return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float xLMargin = layout.getxScale(20);
        float xRMargin = layout.getxScale(20);
        float tHeight = layout.getyScale(25);
        float bHeight = layout.getyScale(25);
        int yNudge = layout.getyScale(13);

        // Of the ten computed columns, the piles use only the eight inner ones, xi[1] to xi[8].
        int[] xi = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, xLMargin, xRMargin);
        int[] yi = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 4, tHeight, bHeight);
        // The top row is raised by pilesY and the dealt/undealt pair lowered by the same amount,
        // which opens extra space around the three waste rows.
        int pilesY = layout.getyScale(7);
        map.put(1, new MapPoint(xi[1], yi[0] - pilesY, 0,0));
        map.put(2, new MapPoint(xi[2], yi[0] - pilesY, 0,0));
        map.put(3, new MapPoint(xi[3], yi[0] - pilesY, 0,0));
        map.put(4, new MapPoint(xi[4], yi[0] - pilesY, 0,0));
        map.put(5, new MapPoint(xi[5], yi[0] - pilesY, 0,0));
        map.put(6, new MapPoint(xi[6], yi[0] - pilesY, 0,0));
        map.put(7, new MapPoint(xi[7], yi[0] - pilesY, 0,0));
        map.put(8, new MapPoint(xi[8], yi[0] - pilesY, 0,0));
        // Waste piles fan vertically by yNudge, while piles 1–8 and the dealt/undealt pair get a
        // zero offset.
        map.put(9, new MapPoint(xi[1], yi[1], 0, yNudge));
        map.put(10, new MapPoint(xi[2], yi[1], 0, yNudge));
        map.put(11, new MapPoint(xi[3], yi[1], 0, yNudge));
        map.put(12, new MapPoint(xi[4], yi[1], 0, yNudge));
        map.put(13, new MapPoint(xi[5], yi[1], 0, yNudge));
        map.put(14, new MapPoint(xi[6], yi[1], 0, yNudge));
        map.put(15, new MapPoint(xi[7], yi[1], 0, yNudge));
        map.put(16, new MapPoint(xi[8], yi[1], 0, yNudge));

        map.put(17, new MapPoint(xi[1], yi[2], 0, yNudge));
        map.put(18, new MapPoint(xi[2], yi[2], 0, yNudge));
        map.put(19, new MapPoint(xi[3], yi[2], 0, yNudge));
        map.put(20, new MapPoint(xi[4], yi[2], 0, yNudge));
        map.put(21, new MapPoint(xi[5], yi[2], 0, yNudge));
        map.put(22, new MapPoint(xi[6], yi[2], 0, yNudge));
        map.put(23, new MapPoint(xi[7], yi[2], 0, yNudge));
        map.put(24, new MapPoint(xi[8], yi[2], 0, yNudge));

        // The last waste row has only four piles (25–28), which leaves columns 7 and 8 of that row
        // for the dealt and undealt piles just below.
        map.put(25, new MapPoint(xi[1], yi[3], 0, yNudge));
        map.put(26, new MapPoint(xi[2], yi[3], 0, yNudge));
        map.put(27, new MapPoint(xi[3], yi[3], 0, yNudge));
        map.put(28, new MapPoint(xi[4], yi[3], 0, yNudge));
        //dealt and undealt
        map.put(DEALT_PILE_ID, new MapPoint(xi[7], yi[3] + pilesY, 0,0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xi[8], yi[3] + pilesY, 0,0));


        return map;
    }

    /**
     * Builds five portrait row tops from the card height: with a margin of 50 and a card height of
     * 100, pSpace1 is 160 and pSpace2 150, giving 50, 210, 360 and 510, and on a 1000-pixel screen
     * yPos4 = 1000 − 200 − 100 = 700. dimension must be at least 5, or the write to yi[4] throws
     * ArrayIndexOutOfBoundsException.
     */
    public int[] getPortYArray(SolitaireLayout layout, int dimension, SolitaireLayout.PortStyle style){
        int pMargin = (int) layout.getPortraitTopMargin(layout.getLayout());
        int pTitle = (int) (layout.getCardHeight() * 2.0f);
        int pSpace1 = (int) (layout.getCardHeight() * 0.6f + layout.getCardHeight());
        int pSpace2 = (int) (layout.getCardHeight() * 0.5f + layout.getCardHeight());

        int yPos1 = pMargin + pSpace1;
        int yPos2 = yPos1 + pSpace2;
        int yPos3 = yPos2 + pSpace2;

        // The bottom row is measured up from the screen bottom, not down from yPos3, so on short
        // screens it can land on or above the waste rows.
        int yPos4 = layout.getScreenHeight() - pTitle - layout.getCardHeight();
        // Zero makes yi[4] − yi[3] negative, which getPortraitMap treats as too little room, and
        // it then shrinks the cards.
        if(yPos4 <= layout.getCardHeight()){
            //adjustment if screen too small to keep proper distance from others
            yPos4 = 0;
        }

        int[] yi = new int[dimension];
        yi[0] = pMargin;
        yi[1] = yPos1;
        yi[2] = yPos2;
        yi[3] = yPos3;
        yi[4] = yPos4;

        return yi;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(8, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        float xLMargin = layout.getxScale(2);
        float xRMargin = layout.getxScale(2);
        int yNudge = layout.getyScale(14);


        SolitaireLayout.PortStyle pStyle = SolitaireLayout.PortStyle.NORMAL;
        int[] yi = getPortYArray(layout, 5, pStyle);

        // With a positive card height, the first three gaps are about 1.6, 1.5 and 1.5 card
        // heights, well above the 0.1 and 0.05 thresholds, so the resize is triggered mainly by
        // the last gap, the one to the dealt/undealt row.
        int pDistance1 = yi[1] - yi[0];
        int pDistance2 = yi[2] - yi[1];
        int pDistance3 = yi[3] - yi[2];
        int pDistance4 = yi[4] - yi[3];

        //if screen is not sufficient to place all cards the adjust card size and get yi array again.
        if(pDistance1 <=  layout.getCardHeight() * 0.1f || pDistance2 <= layout.getCardHeight() * 0.05f
                || pDistance3 <= layout.getCardHeight() * 0.05f || pDistance4 <= layout.getCardHeight() * 0.05f ){

            // yi is rebuilt after the three-argument setCardType call because getPortYArray reads
            // the card height from the layout again.
            setCardType(8, 0, layout);
            yi = getPortYArray(layout, 5, pStyle);
        }

        // Portrait uses eight columns with no spare ones, so the waste rows start at xi[0].
        int[] xi = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 8, xLMargin, xRMargin);


        map.put(1, new MapPoint(xi[0], yi[0], 0,0));
        map.put(2, new MapPoint(xi[1], yi[0], 0,0));
        map.put(3, new MapPoint(xi[2], yi[0], 0,0));
        map.put(4, new MapPoint(xi[3], yi[0], 0,0));
        map.put(5, new MapPoint(xi[4], yi[0], 0,0));
        map.put(6, new MapPoint(xi[5], yi[0], 0,0));
        map.put(7, new MapPoint(xi[6], yi[0], 0,0));
        map.put(8, new MapPoint(xi[7], yi[0], 0,0));
        map.put(9, new MapPoint(xi[0], yi[1], 0, yNudge));
        map.put(10, new MapPoint(xi[1], yi[1], 0, yNudge));
        map.put(11, new MapPoint(xi[2], yi[1], 0, yNudge));
        map.put(12, new MapPoint(xi[3], yi[1], 0, yNudge));
        map.put(13, new MapPoint(xi[4], yi[1], 0, yNudge));
        map.put(14, new MapPoint(xi[5], yi[1], 0, yNudge));
        map.put(15, new MapPoint(xi[6], yi[1], 0, yNudge));
        map.put(16, new MapPoint(xi[7], yi[1], 0, yNudge));

        map.put(17, new MapPoint(xi[0], yi[2], 0, yNudge));
        map.put(18, new MapPoint(xi[1], yi[2], 0, yNudge));
        map.put(19, new MapPoint(xi[2], yi[2], 0, yNudge));
        map.put(20, new MapPoint(xi[3], yi[2], 0, yNudge));
        map.put(21, new MapPoint(xi[4], yi[2], 0, yNudge));
        map.put(22, new MapPoint(xi[5], yi[2], 0, yNudge));
        map.put(23, new MapPoint(xi[6], yi[2], 0, yNudge));
        map.put(24, new MapPoint(xi[7], yi[2], 0, yNudge));

        map.put(25, new MapPoint(xi[0], yi[3], 0, yNudge));
        map.put(26, new MapPoint(xi[1], yi[3], 0, yNudge));
        map.put(27, new MapPoint(xi[2], yi[3], 0, yNudge));
        map.put(28, new MapPoint(xi[3], yi[3], 0, yNudge));
        // The dealt and undealt piles share the bottom row yi[4], in columns 5 and 6.
        map.put(DEALT_PILE_ID, new MapPoint(xi[5], yi[4], 0,0));
        map.put(UNDEALT_PILE_ID, new MapPoint(xi[6], yi[4], 0,0));


        return map;


    }

    @Override
    public void setupPiles() {
        // IDs 1–4 and 5–8 match the top row of piles in both screen maps.
        addPile(Pile.PileType.FOUNDATION_PILE, 0, 1, 2, 3, 4);
        addPile(Pile.PileType.KINGS_TARGET, 0, 5,6,7,8);
        // Each of the twenty waste piles starts with one card, and setMaxSize(2) lets it take
        // exactly one more.
        for (int i = 9; i <= 28; i++) {
            addPile(Pile.PileType.SPACED_WASTE,  cardDeck.deal(1),i).setMaxSize(2);
        }
        // The dealt pile also starts with one card and shows only its top card.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(1);
        // Tapping this pile runs the DEAL action, which is the BaseDealer registered in the
        // constructor.
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean isUseExpandPiles() {
        return false;
    }

    /**
     * Adds no state beyond the superclass copy; copy() calls it.
     */
    public GrandfatherGame(GrandfatherGame copy) {
        super(copy);
    }

    @Override
    public int helpPointer() {
        return R.array.help_grandfather;
    }
}

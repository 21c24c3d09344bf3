/*
 * Sets up and lays out a solitaire game with eight foundation piles (ids 1–8), ten Number10Pile
 * tableau piles (ids 9–18), a dealt pile (19) and an undealt stock (20). setupPiles creates the
 * piles and deals the opening cards. The landscape and portrait map methods each return a screen
 * position for all twenty ids. The SimpleDealer registered in the constructor is bound to the same
 * DEAL action that setupPiles attaches to the stock. Auto-play, the win check and the card-needed
 * test are handed to shared helpers in the base game package.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.Number10Pile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class Number10Game extends SolitaireGame {

    /**
     * Both ids are keys in each screen map and are also passed to the SimpleDealer, so a change
     * here reaches setupPiles, both maps and the dealer together.
     */
    public static final int UNDEALT_PILE_ID = 20;
    public static final int DEALT_PILE_ID = 19;
    /**
     * Only these pile types are passed to AutoPlay.autoPlay; foundation and undealt types are not
     * in the list.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.SPIDER, Pile.PileType.DEALT_PILE};

    public Number10Game() {
        super(2);
        // setupPiles gives the undealt pile the same DEAL action, which ties the stock pile to
        // this handler.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public void autoPlay(ArrayList<Move> moveBuffer) {
        AutoPlay.autoPlay(this, moveBuffer,  AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new Number10Game(this);
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout solitaireLayout) {
        // The control strip is hidden only when the layout is landscape and ads are in use; every
        // other combination shows it.
        return !(solitaireLayout.isLandscape() && solitaireLayout.isUseAds());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // The card type is set before any card width or height is read from the layout below.
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> locs = new HashMap<>();

        // Computed once and passed as the fourth MapPoint argument for all ten tableau piles.
        final int extraSpace = solitaireLayout.getyScale(15);

        final int layout = solitaireLayout.getLayout();
        float topMargin;
        float bottomMargin;
        float leftMargin;
        // Layouts 4 and 3 share the same bottom and left margins, and layout 3 also adds the ad
        // height to its top margin. Any other layout takes its margins from text height and
        // control strip thickness, with no left margin.
        switch (layout) {
            case 4:
                topMargin = solitaireLayout.getyScale(15);
                bottomMargin = solitaireLayout.getyScale(35);
                leftMargin = solitaireLayout.getxScale(35);
                break;
            case 3:
                final int adHeight = solitaireLayout.getAdHeight();
                topMargin = adHeight + solitaireLayout.getyScale(5);
                bottomMargin = solitaireLayout.getyScale(35);
                leftMargin = solitaireLayout.getxScale(35);
                break;
            default:
                topMargin = 1.1f * solitaireLayout.getTextHeight();
                bottomMargin = 0.5f * solitaireLayout.getControlStripThickness();
                leftMargin = 0;
        }

        // Vertical shift for the stock and dealt piles relative to the foundation row. Example: a
        // strip thickness of 60 and a top margin of 20 give 40, so those two piles sit 40 below
        // the foundations. When the top margin exceeds the strip thickness, as it can with a large
        // ad height in layout 3, the value is negative and they sit higher.
        final int UPPER_ROW_OFFSET = (int) (solitaireLayout.getControlStripThickness() - topMargin);

        // Ten x positions, read below as indexes 0–9, from a grid given the full screen width, the
        // card width, the left margin and 0f.
        int[] XVALUES = c_2.i(c_2.h(10).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(),
                leftMargin, 0f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Two y positions: index 0 for the foundation row and index 1 for the tableau row.
        int[] YVALUES = c_2.i(c_2.h(2).setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), topMargin, bottomMargin)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * 0.5f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Foundations take columns 2–9 of the top row, leaving columns 0 and 1 free for the
        // undealt and dealt piles placed at the end.
        locs.put(1, new MapPoint(XVALUES[2], YVALUES[0]));
        locs.put(2, new MapPoint(XVALUES[3], YVALUES[0]));
        locs.put(3, new MapPoint(XVALUES[4], YVALUES[0]));
        locs.put(4, new MapPoint(XVALUES[5], YVALUES[0]));
        locs.put(5, new MapPoint(XVALUES[6], YVALUES[0]));
        locs.put(6, new MapPoint(XVALUES[7], YVALUES[0]));
        locs.put(7, new MapPoint(XVALUES[8], YVALUES[0]));
        locs.put(8, new MapPoint(XVALUES[9], YVALUES[0]));
        //// LOWER
        int Y = 1;
        // Each tableau pile gets its own column. Unlike the foundation points, these carry the
        // extra 0 and extraSpace arguments.
        locs.put(9, new MapPoint(XVALUES[0], YVALUES[Y], 0, extraSpace));
        locs.put(10, new MapPoint(XVALUES[1], YVALUES[Y], 0, extraSpace));
        locs.put(11, new MapPoint(XVALUES[2], YVALUES[Y], 0, extraSpace));
        locs.put(12, new MapPoint(XVALUES[3], YVALUES[Y], 0, extraSpace));
        locs.put(13, new MapPoint(XVALUES[4], YVALUES[Y], 0, extraSpace));
        locs.put(14, new MapPoint(XVALUES[5], YVALUES[Y], 0, extraSpace));
        locs.put(15, new MapPoint(XVALUES[6], YVALUES[Y], 0, extraSpace));
        locs.put(16, new MapPoint(XVALUES[7], YVALUES[Y], 0, extraSpace));
        locs.put(17, new MapPoint(XVALUES[8], YVALUES[Y], 0, extraSpace));
        locs.put(18, new MapPoint(XVALUES[9], YVALUES[Y], 0, extraSpace));
        /////  Special Piles
        locs.put(DEALT_PILE_ID, new MapPoint(XVALUES[1], YVALUES[0] + UPPER_ROW_OFFSET));
        locs.put(UNDEALT_PILE_ID, new MapPoint(XVALUES[0], YVALUES[0] + UPPER_ROW_OFFSET));

        return locs;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Card type 14 is set before any sizes are read; it may be replaced just below.
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> locs = new HashMap<>();
        float leftMargin = solitaireLayout.getxScale(5);
        float rightMargin = solitaireLayout.getxScale(5);
        int OFFSET = solitaireLayout.getyScale(13);
        // Three rows: foundations on row 0, tableau on row 1, and the stock and dealt piles on row
        // 2.
        int YVALUES[] = solitaireLayout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);

        // Fall back to card type 0 when the rows do not have enough vertical room
        if (YVALUES[1] - YVALUES[0] <= (int) (solitaireLayout.getCardHeight() * 1.05f) && getCardType().getCardType() != 0) {
            // Example: a card height of 100 gives a limit of 105, so rows whose tops are 100 apart
            // trigger the switch. The getCardType check skips this when type 0 is already set, and
            // the y array is then requested again after the change.
            setCardType(14, 0, solitaireLayout);
            YVALUES = solitaireLayout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        }

        // Tableau piles use ten-column spacing, while the foundations use the eight-column array
        // below, so the two rows do not line up column for column.
        int[] XVALUES = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 10,
                leftMargin, rightMargin);

        int[] xvaluesFou = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 8,
                leftMargin, rightMargin);

        locs.put(1, new MapPoint(xvaluesFou[0], YVALUES[0]));
        locs.put(2, new MapPoint(xvaluesFou[1], YVALUES[0]));
        locs.put(3, new MapPoint(xvaluesFou[2], YVALUES[0]));
        locs.put(4, new MapPoint(xvaluesFou[3], YVALUES[0]));
        locs.put(5, new MapPoint(xvaluesFou[4], YVALUES[0]));
        locs.put(6, new MapPoint(xvaluesFou[5], YVALUES[0]));
        locs.put(7, new MapPoint(xvaluesFou[6], YVALUES[0]));
        locs.put(8, new MapPoint(xvaluesFou[7], YVALUES[0]));

        int Y = 1;
        locs.put(9, new MapPoint(XVALUES[0], YVALUES[Y], 0, OFFSET));
        locs.put(10, new MapPoint(XVALUES[1], YVALUES[Y], 0, OFFSET));
        locs.put(11, new MapPoint(XVALUES[2], YVALUES[Y], 0, OFFSET));
        locs.put(12, new MapPoint(XVALUES[3], YVALUES[Y], 0, OFFSET));
        locs.put(13, new MapPoint(XVALUES[4], YVALUES[Y], 0, OFFSET));
        locs.put(14, new MapPoint(XVALUES[5], YVALUES[Y], 0, OFFSET));
        locs.put(15, new MapPoint(XVALUES[6], YVALUES[Y], 0, OFFSET));
        locs.put(16, new MapPoint(XVALUES[7], YVALUES[Y], 0, OFFSET));
        locs.put(17, new MapPoint(XVALUES[8], YVALUES[Y], 0, OFFSET));
        locs.put(18, new MapPoint(XVALUES[9], YVALUES[Y], 0, OFFSET));

        ////// Special Piles

        Y = 2;

        // The stock sits at column 1 and the dealt pile at column 3 of the ten-column array on the
        // bottom row, leaving column 2 empty between them.
        locs.put(DEALT_PILE_ID, new MapPoint(XVALUES[3], YVALUES[Y]));
        locs.put(UNDEALT_PILE_ID, new MapPoint(XVALUES[1], YVALUES[Y]));

        return locs;
    }

    @Override
    public boolean isCardNeeded(Card targetCard) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, targetCard, 4);
    }

    @Override
    public int helpPointer() {
        return 2130903259;
    }

    @Override
    public void setupPiles() {
        // Eight foundation piles, ids 1–8, are created with no cards.
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));
        // Every FOUNDATION_PILE in pileList gets setUniqueSuit(false). Placing the loop here,
        // before the tableau and stock are added, means it only walks the piles added so far.
        for(Pile pile: pileList) {
            if(pile.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                FoundationPile fp = (FoundationPile)pile;
                fp.setUniqueSuit(false);
            }
        }
        // Each of the ten tableau piles (ids 9–18) takes four cards from the deck, 40 in all.
        // Cards at indexes 0 and 1 of each are locked after the pile is added, and the other two
        // are left as dealt.
        Pile dealRow1 = new Number10Pile(cardDeck.deal(4), 9);
        addPile(dealRow1);
        dealRow1.get(0).lockCard();
        dealRow1.get(1).lockCard();
        Pile dealRow2 = new Number10Pile(cardDeck.deal(4), 10);
        addPile(dealRow2);
        dealRow2.get(0).lockCard();
        dealRow2.get(1).lockCard();
        Pile dealRow3 = new Number10Pile(cardDeck.deal(4), 11);
        addPile(dealRow3);
        dealRow3.get(0).lockCard();
        dealRow3.get(1).lockCard();
        Pile dealRow4 = new Number10Pile(cardDeck.deal(4), 12);
        addPile(dealRow4);
        dealRow4.get(0).lockCard();
        dealRow4.get(1).lockCard();
        Pile dealRow5 = new Number10Pile(cardDeck.deal(4), 13);
        addPile(dealRow5);
        dealRow5.get(0).lockCard();
        dealRow5.get(1).lockCard();
        Pile dealRow6 = new Number10Pile(cardDeck.deal(4), 14);
        addPile(dealRow6);
        dealRow6.get(0).lockCard();
        dealRow6.get(1).lockCard();
        Pile dealRow7 = new Number10Pile(cardDeck.deal(4), 15);
        addPile(dealRow7);
        dealRow7.get(0).lockCard();
        dealRow7.get(1).lockCard();
        Pile dealRow8 = new Number10Pile(cardDeck.deal(4), 16);
        addPile(dealRow8);
        dealRow8.get(0).lockCard();
        dealRow8.get(1).lockCard();
        Pile dealRow9 = new Number10Pile(cardDeck.deal(4), 17);
        addPile(dealRow9);
        dealRow9.get(0).lockCard();
        dealRow9.get(1).lockCard();
        Pile dealRow10 = new Number10Pile(cardDeck.deal(4), 18);
        addPile(dealRow10);
        dealRow10.get(0).lockCard();
        dealRow10.get(1).lockCard();
        // The dealt pile starts empty. The undealt pile receives deal(100) and is marked with the
        // DEAL action, linking it to the registered SimpleDealer.
        addPile(new DealtOnePile(null, DEALT_PILE_ID));
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    /**
     * Copy constructor used by copy(); all copying is left to the base class constructor.
     */
    public Number10Game(Number10Game copy) {
        super(copy);
    }
}

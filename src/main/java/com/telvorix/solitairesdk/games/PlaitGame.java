/*
 * Sets up, plays and lays out a solitaire variant with eight plait piles of four cards, a 13-card
 * staggered reserve, eight target piles, a one-card dealt pile and an undealt stock. The
 * constructor registers a dealer that moves cards from the stock to the dealt pile.
 * createScoreManager later reuses that dealer's deal controller. setupPiles fills pileList by pile
 * ID, and checkPileLocks, autoPlay, the copy constructor and both position maps all look piles up
 * by those same IDs.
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
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.PlaitPile;
import com.telvorix.solitairesdk.piles.PlaitTargetPile;
import com.telvorix.solitairesdk.piles.StaggeredReservePile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlaitGame extends SolitaireGame {
    /**
     * Both IDs are passed to the dealer and used as map keys, so they must match the IDs given in
     * setupPiles; IDs 1 to 17 are taken by the other piles.
     */
    public final static int DEALT_PILE_ID = 19;
    public final static int UNDEALT_PILE_ID = 18;
    protected StaggeredReservePile reservePile;
    public DealtPile dealtPile;
    public KlondikeUnDealtPile unDealtPile;
    /**
     * Target piles are left out, so autoplay moves cards only from plait, staggered reserve and
     * dealt piles.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.PLAIT, Pile.PileType.STAGGERED,
            Pile.PileType.DEALT_PILE};
    /**
     * One deal limit is handed to the DealController through getDealMaxCount.
     */
    private static final int MAX_DEAL_COUNT = 1;

    public PlaitGame() {
        super(2);
        // createScoreManager casts this handler to BaseDealer, so registering a handler of another
        // type here would make that cast fail.
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new BaseDealer(new DealController(getDealMaxCount()), UNDEALT_PILE_ID, DEALT_PILE_ID, 1));
    }

    public PlaitGame(PlaitGame game) {
        super(game);
        // Each field is looked up by ID in this game rather than copied from the source, so it
        // points at this game's own pile; the source must already have run setupPiles or these
        // calls dereference null.
        reservePile = (StaggeredReservePile) getPile(game.reservePile.getPileID());
        unDealtPile = (KlondikeUnDealtPile) getPile(game.unDealtPile.getPileID());
        dealtPile = (DealtPile) getPile(game.dealtPile.getPileID());
    }
    @Override
    public int helpPointer() {
        return 2130903282;
    }

    @Override
    public void autoPlay(ArrayList<Move> movement) {
        AutoPlay.autoPlay(this, movement, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public void checkPileLocks(Move move) {
        // Ace-king wrap is switched on for every PLAIT pile on each call, before the base lock
        // check runs, so piles in copied games get the same rule.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.PLAIT) {
                pile.setAceKingWrap(true);
            }
        }
        super.checkPileLocks(move);
    }

    @Override
    public boolean checkWinner() {
        // The game counts as won only when fullTargetCheck reports every target complete.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new PlaitGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // Scoring shares the dealer's controller, so both see the same deal count.
        BaseDealer dealer = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(dealer.getDealController());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape uses two rows: row 0 holds the stock, dealt pile and targets, and row 1 holds
        // the reserve and plait piles.
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float xPad = layout.getxScale(5);
        float rPad = layout.getxScale(5);
        int tableauOffsetX = (int) (layout.getCardWidth() * 0.5f);
        int tableauOffsetY = layout.getyScale(10);
        float bPad;
        float topPad;
        int gap;
        int tOffs;
        int divisions = 2;

        // Layout codes 3 and 4 get fixed paddings, and code 3 also leaves room for the ad height;
        // any other code pads by text height and half the control strip.
        switch (layout.getLayout()) {
            case 3:
                topPad = layout.getAdHeight() + layout.getyScale(5);
                bPad = layout.getyScale(10);
                gap = layout.getyScale(13);
                tOffs = layout.getyScale(13);
                break;
            case 4:
                topPad = layout.getyScale(10);
                bPad = layout.getyScale(0);
                gap = layout.getyScale(13);
                tOffs = layout.getyScale(13);
                break;
            default:
                topPad = layout.getTextHeight() * 1.1f;
                bPad = layout.getControlStripThickness() * 0.5f;
                gap = layout.getyScale(15);
                tOffs = layout.getyScale(15);
                break;
        }

        //Calculate x positions
        int[] x = c_2.i(c_2.h(10).
                setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xPad, rPad)
                .setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        //Calculate y positions
        int[] y = c_2.j(c_2.h(divisions).
                        setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()),
                1, layout.getCardHeight() + (tOffs * 12), topPad, bPad)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .10f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        // Plait piles 1 to 8 take columns 2 to 9 of row 1 and fan down by tOffs; the y grid sized
        // the row as one card height plus twelve such offsets.
        map.put((1), new MapPoint(x[2], y[1], 0, tOffs));
        map.put((2), new MapPoint(x[3], y[1], 0, tOffs));
        map.put((3), new MapPoint(x[4], y[1], 0, tOffs));
        map.put((4), new MapPoint(x[5], y[1], 0, tOffs));
        map.put((5), new MapPoint(x[6], y[1], 0, tOffs));
        map.put((6), new MapPoint(x[7], y[1], 0, tOffs));
        map.put((7), new MapPoint(x[8], y[1], 0, tOffs));
        map.put((8), new MapPoint(x[9], y[1], 0, tOffs));
        // The reserve sits half a card width right of column 0 on the plait row.
        map.put((9), new MapPoint(x[0] + tableauOffsetX, y[1], tableauOffsetY, gap));
        // Targets 10 to 17 sit in columns 2 to 9 of row 0, each above the plait pile with an ID
        // seven lower.
        map.put((10), new MapPoint(x[2], y[0]));
        map.put((11), new MapPoint(x[3], y[0]));
        map.put((12), new MapPoint(x[4], y[0]));
        map.put((13), new MapPoint(x[5], y[0]));
        map.put((14), new MapPoint(x[6], y[0]));
        map.put((15), new MapPoint(x[7], y[0]));
        map.put((16), new MapPoint(x[8], y[0]));
        map.put((17), new MapPoint(x[9], y[0]));
        // The dealt pile takes column 1 and the stock column 0 of the top row.
        map.put((DEALT_PILE_ID), new MapPoint(x[1], y[0]));
        map.put((UNDEALT_PILE_ID), new MapPoint(x[0], y[0]));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Portrait uses three rows: row 0 for the reserve and targets, row 1 for plait piles, and
        // row 2 for the stock and dealt pile.
        setCardType(14, 0, layout);
        float xPad = layout.getxScale(5);
        float rPad = layout.getxScale(5);
        int topyPad = 1;
        int bottomyPad = 2;
        int gap = layout.getyScale(15);
        int tableauXGap = layout.getxScale(10);
        int deckOffsetX = layout.getxScale(15);
        int deckOffsetY = layout.getyScale(15);

        int divisions = 3;
        SolitaireLayout.PortStyle style = SolitaireLayout.PortStyle.NORMAL;
        int[] y = layout.getPortraitYArray(this, divisions, style);

        // When rows 0 and 1 are no more than 1.05 card heights apart and the card type is not 0,
        // the card type is set again and the rows recomputed; with a 100-pixel card, rows 104
        // pixels apart qualify because 104 <= 105.
        if (y[topyPad] - y[0] <= layout.getCardHeight() * 1.05f) {
            if (getCardType().getCardType() != 0) {
                setCardType(14, 0, layout);
                y = layout.getPortraitYArray(this, divisions, style);
            }
        }
        // Ten columns are spread over the screen width with equal side paddings.
        int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, xPad, rPad);

        map.put((1), new MapPoint(x[2], y[topyPad], 0, deckOffsetY));
        map.put((2), new MapPoint(x[3], y[topyPad], 0, deckOffsetY));
        map.put((3), new MapPoint(x[4], y[topyPad], 0, deckOffsetY));
        map.put((4), new MapPoint(x[5], y[topyPad], 0, deckOffsetY));
        map.put((5), new MapPoint(x[6], y[topyPad], 0, deckOffsetY));
        map.put((6), new MapPoint(x[7], y[topyPad], 0, deckOffsetY));
        map.put((7), new MapPoint(x[8], y[topyPad], 0, deckOffsetY));
        map.put((8), new MapPoint(x[9], y[topyPad], 0, deckOffsetY));
        // The reserve starts at column 0 on the target row, offset by tableauXGap and gap.
        map.put((9), new MapPoint(x[0], y[0], tableauXGap, gap));
        map.put((10), new MapPoint(x[2], y[0]));
        map.put((11), new MapPoint(x[3], y[0]));
        map.put((12), new MapPoint(x[4], y[0]));
        map.put((13), new MapPoint(x[5], y[0]));
        map.put((14), new MapPoint(x[6], y[0]));
        map.put((15), new MapPoint(x[7], y[0]));
        map.put((16), new MapPoint(x[8], y[0]));
        map.put((17), new MapPoint(x[9], y[0]));
        // The dealt pile sits in column 2 of the bottom row and the stock in column 0, shifted
        // right by deckOffsetX.
        map.put((DEALT_PILE_ID), new MapPoint(x[2], y[bottomyPad]));
        map.put((UNDEALT_PILE_ID), new MapPoint(x[0] + deckOffsetX, y[bottomyPad]));
        return map;
    }

    public int getDealMaxCount() {
        // It is read in the constructor, before any piles exist.
        return MAX_DEAL_COUNT;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Whether autoplay treats a card as needed is decided by goodMoveDoubleCanfield with the
        // argument 4.
        return AutoPlay.goodMoveDoubleCanfield(this, card, 4);
    }

    @Override
    public void setupPiles() {
        // Deal order fixes which cards land where: 32 plait cards, then 13 reserve cards, one
        // target card, one dealt card, and a request for 100 cards for the stock.
        List<Card> temp = null;

        // plait piles
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (1)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (2)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (3)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (4)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (5)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (6)));
        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (7)));

        temp = cardDeck.deal(4);
        addPile(new PlaitPile(temp, (8)));

        // reserve
        temp = cardDeck.deal(13);
        // The reserve is kept in a field so the copy constructor can find it by ID.
        reservePile = new StaggeredReservePile(temp, (9));
        addPile(reservePile);

        // first target pile gets one card, which sets the base rank of all targets
        temp = cardDeck.deal(1);
        // Only the first target starts with a card; its rank sets the base for all eight targets.
        PlaitTargetPile pile10 = new PlaitTargetPile(temp, (10));
        addPile(pile10);

        // The remaining targets start empty with a null card list.
        PlaitTargetPile pile11 = new PlaitTargetPile(null, (11));
        addPile(pile11);

        PlaitTargetPile pile12 = new PlaitTargetPile(null, (12));
        addPile(pile12);

        PlaitTargetPile pile13 = new PlaitTargetPile(null, (13));
        addPile(pile13);

        PlaitTargetPile pile14 = new PlaitTargetPile(null, (14));
        addPile(pile14);

        PlaitTargetPile pile15 = new PlaitTargetPile(null, (15));
        addPile(pile15);

        PlaitTargetPile pile16 = new PlaitTargetPile(null, (16));
        addPile(pile16);

        PlaitTargetPile pile17 = new PlaitTargetPile(null, (17));
        addPile(pile17);

        // All eight targets take the rank of pile 10's card, so if that card is a five, every
        // target builds up from five; this needs pile 10 to hold a card.
        pile10.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile11.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile12.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile13.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile14.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile15.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile16.setBaseTargetRank(pile10.getLastCard().getCardRank());
        pile17.setBaseTargetRank(pile10.getLastCard().getCardRank());

        temp = cardDeck.deal(1);
        // The dealt pile starts with one card face up.
        dealtPile = new DealtOnePile(temp, DEALT_PILE_ID);
        addPile(dealtPile);

        temp = cardDeck.deal(100);
        unDealtPile = new KlondikeUnDealtPile(temp, UNDEALT_PILE_ID);
        // Tagging the stock with DEAL ties taps on it to the dealer registered in the constructor.
        unDealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(unDealtPile);
    }

}

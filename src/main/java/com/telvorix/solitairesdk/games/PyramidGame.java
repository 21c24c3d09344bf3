/*
 * Sets up and positions a Pyramid solitaire game: 28 pyramid piles in seven rows, an undealt deck,
 * dealt and waste piles, and a discard pile. The constructor installs a pairing move generator and
 * two action handlers. DEAL uses a WasteDealer over the deck, dealt and waste piles, limited by
 * getMaxDeals. PLAY uses a RankToPileHandler tied to the discard pile. setupPiles depends on the
 * order piles are added, because the PLAY action is assigned by looping over the piles added so
 * far. The portrait and landscape maps place every pile id with getPeakX and getPeakY, and
 * checkWinner reports a win once no PYRAMID-type pile holds a card.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.RankToPileHandler;
import com.telvorix.solitairesdk.basegame.dealers.WasteDealer;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.PyramidPile;

import java.util.HashMap;

public class PyramidGame extends PyramidSolitaireGame {

    /**
     * This is the id of the untouched deck pile.
     */
    public static final int ID_DECK = 40;

    /**
     * This is the id of the dealt pile.
     */
    public static final int DEALT_PILE_ID = 41;

    /**
     * This is the id of the discard pile.
     */
    public static final int DISCARD_PILE_ID = 43;

    /**
     * This is the id of the waste pile.
     */
    public static final int WASTE_PILE_ID = 42;

    /**
     * Pairing moves found by the generator go to the discard pile, the same target the PLAY
     * handler uses.
     */
    public PyramidGame() {
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));

        // getMaxDeals is called here, while the object is still being built, so a subclass
        // override decides the deal limit given to the DealController.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new WasteDealer(new DealController(getMaxDeals()), ID_DECK, DEALT_PILE_ID, WASTE_PILE_ID));

        registerActionHandler(SolitaireAction.GameAction.PLAY, new RankToPileHandler(13, DISCARD_PILE_ID));
    }

    /**
     * @return The number of times the waste pile may be dealt
     */
    public int getMaxDeals() {
        // A single pass means the deck can be dealt through once.
        return 1;
    }

    /**
     * Set up the piles for the pyramid layout.
     */
    @Override
    public void setupPiles() {

        //1st and 2nd rows..
        addPile(new PyramidPile(cardDeck.deal(1), 1)).addTouchedPile(2,3);
        // Pile k in row r lists piles k+r and k+r+1 from the row below. For example, pile 5 in row
        // 3 lists 8 and 9, and pile 1 in row 1 lists 2 and 3. Changing a pile id means updating
        // these pairs too. The bottom row, piles 22 to 28, lists none.
        addPile(new PyramidPile(cardDeck.deal(1), 2)).addTouchedPile(4,5);
        addPile(new PyramidPile(cardDeck.deal(1), 3)).addTouchedPile(5,6);

        //3rd row...
        addPile(new PyramidPile(cardDeck.deal(1), 4)).addTouchedPile(7,8);
        addPile(new PyramidPile(cardDeck.deal(1), 5)).addTouchedPile(8,9);
        addPile(new PyramidPile(cardDeck.deal(1), 6)).addTouchedPile(9,10);

        //4th row...
        addPile(new PyramidPile(cardDeck.deal(1), 7)).addTouchedPile(11,12);
        addPile(new PyramidPile(cardDeck.deal(1), 8)).addTouchedPile(12,13);
        addPile(new PyramidPile(cardDeck.deal(1), 9)).addTouchedPile(13,14);
        addPile(new PyramidPile(cardDeck.deal(1), 10)).addTouchedPile(14,15);

        //5th row ...
        addPile(new PyramidPile(cardDeck.deal(1), 11)).addTouchedPile(16,17);
        addPile(new PyramidPile(cardDeck.deal(1), 12)).addTouchedPile(17,18);
        addPile(new PyramidPile(cardDeck.deal(1), 13)).addTouchedPile(18,19);
        addPile(new PyramidPile(cardDeck.deal(1), 14)).addTouchedPile(19,20);
        addPile(new PyramidPile(cardDeck.deal(1), 15)).addTouchedPile(20,21);

        //6th row ...
        addPile(new PyramidPile(cardDeck.deal(1), 16)).addTouchedPile(22,23);
        addPile(new PyramidPile(cardDeck.deal(1), 17)).addTouchedPile(23,24);
        addPile(new PyramidPile(cardDeck.deal(1), 18)).addTouchedPile(24,25);
        addPile(new PyramidPile(cardDeck.deal(1), 19)).addTouchedPile(25,26);
        addPile(new PyramidPile(cardDeck.deal(1), 20)).addTouchedPile(26,27);
        addPile(new PyramidPile(cardDeck.deal(1), 21)).addTouchedPile(27,28);

        //last row...
        addPile(new PyramidPile(cardDeck.deal(1), 22));
        addPile(new PyramidPile(cardDeck.deal(1), 23));
        addPile(new PyramidPile(cardDeck.deal(1), 24));
        addPile(new PyramidPile(cardDeck.deal(1), 25));
        addPile(new PyramidPile(cardDeck.deal(1), 26));
        addPile(new PyramidPile(cardDeck.deal(1), 27));
        addPile(new PyramidPile(cardDeck.deal(1), 28));

        //dealt pile...
        addPile(Pile.PileType.PYRAMID_DEALT, null, DEALT_PILE_ID);

        //waste pile...
        addPile(Pile.PileType.PYRAMID_DEALT, null, WASTE_PILE_ID);


        // At this point pileList holds the 28 pyramid piles plus the dealt and waste piles, so
        // those 30 piles get PLAY. The deck and discard pile are added after the loop, so this
        // loop does not give them PLAY. Moving their addPile calls above it would.
        for(Pile p : pileList){
            p.setSolitaireAction(SolitaireAction.GameAction.PLAY);
        }

        //untouched deck...
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(30), ID_DECK).
                setSolitaireAction(SolitaireAction.GameAction.DEAL);

        //discard pile...
        addPile(Pile.PileType.PYRAMID_DISCARD, null, DISCARD_PILE_ID).setCardValue(10);
    }

    /**
     * @return a map containing the relative space for every pile
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Card type 4 is tried first. The check below can replace it with the three-argument form
        // if the lowest row does not fit.
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int centerX = c_2.c(layout,2,layout.getScreenWidth() / 2);

        // topY is not final, because it is read again after the card size may change.
        int topY = (int) layout.getPortraitTopMargin(layout.getLayout());
        final int scl3 = layout.getxScale(1);
        final int scl4;
        // Layouts 5 and 6 use a different vertical scale. Because getPeakY subtracts this value,
        // it changes the spacing between rows.
        switch(layout.getLayout()) {
            case 5:
            case 6:
                scl4 = layout.getyScale(2);
                break;
            default:
                scl4 = layout.getyScale(-1);
        }

        // Row 11 is the lowest row used, where the waste pile sits. It is measured first to test
        // whether the layout fits on screen.
        final int row4 = getPeakY(topY, layout, 11, scl4);
        // The fit test compares the row's bottom edge with the top of the control strip, less 10%
        // of a card height. For example, a screen 1000 high, a strip 100 thick and cards 200 high
        // give a limit of 1000 - 100 - 20 = 880. A row starting at 700 ends at 900 and triggers
        // the smaller setting.
        if(row4 + layout.getCardHeight() >= layout.getScreenHeight() - layout.getControlStripThickness() - layout.getCardHeight()*.10f) {
            setCardType(4, 0, layout);
            // Only topY is read again. centerX, scl3 and scl4 keep the values computed before the
            // switch.
            topY = (int) layout.getPortraitTopMargin(layout.getLayout());
        }

        final int row11x = layout.getxScale(12);

        // The apex sits at the center column. Each lower row steps one unit down and one unit out
        // per card, so neighbouring cards in a row are two columns apart.
        map.put(1, new MapPoint(centerX, topY, 0, 0));

        final int row2 = getPeakY(topY, layout, 1, scl4);
        map.put(2, new MapPoint(getPeakX(centerX, layout, -1, scl3), row2, 0, 0));
        map.put(3, new MapPoint(getPeakX(centerX, layout, 1, scl3), row2, 0, 0));

        final int row3 = getPeakY(topY, layout, 2, scl4);
        map.put(4, new MapPoint(getPeakX(centerX, layout, -2, scl3), row3, 0, 0));
        map.put(5, new MapPoint(getPeakX(centerX, layout, 0, scl3), row3, 0, 0));
        map.put(6, new MapPoint(getPeakX(centerX, layout, 2, scl3), row3, 0, 0));

        final int row4Piles = getPeakY(topY, layout, 3, scl4);
        map.put(7, new MapPoint(getPeakX(centerX, layout, -3, scl3), row4Piles, 0, 0));
        map.put(8, new MapPoint(getPeakX(centerX, layout, -1, scl3), row4Piles, 0, 0));
        map.put(9, new MapPoint(getPeakX(centerX, layout, 1, scl3), row4Piles, 0, 0));
        map.put(10, new MapPoint(getPeakX(centerX, layout, 3, scl3), row4Piles, 0, 0));

        final int row5 = getPeakY(topY, layout, 4, scl4);
        map.put(11, new MapPoint(getPeakX(centerX, layout, -4, scl3), row5, 0, 0));
        map.put(12, new MapPoint(getPeakX(centerX, layout, -2, scl3), row5, 0, 0));
        map.put(13, new MapPoint(getPeakX(centerX, layout, 0, scl3), row5, 0, 0));
        map.put(14, new MapPoint(getPeakX(centerX, layout, 2, scl3), row5, 0, 0));
        map.put(15, new MapPoint(getPeakX(centerX, layout, 4, scl3), row5, 0, 0));

        final int row6 = getPeakY(topY, layout, 5, scl4);
        map.put(16, new MapPoint(getPeakX(centerX, layout, -5, scl3), row6, 0, 0));
        map.put(17, new MapPoint(getPeakX(centerX, layout, -3, scl3), row6, 0, 0));
        map.put(18, new MapPoint(getPeakX(centerX, layout, -1, scl3), row6, 0, 0));
        map.put(19, new MapPoint(getPeakX(centerX, layout, 1, scl3), row6, 0, 0));
        map.put(20, new MapPoint(getPeakX(centerX, layout, 3, scl3), row6, 0, 0));
        map.put(21, new MapPoint(getPeakX(centerX, layout, 5, scl3), row6, 0, 0));

        final int row7 = getPeakY(topY, layout, 6, scl4);
        map.put(22, new MapPoint(getPeakX(centerX, layout, -6, scl3), row7, 0, 0));
        map.put(23, new MapPoint(getPeakX(centerX, layout, -4, scl3), row7, 0, 0));
        map.put(24, new MapPoint(getPeakX(centerX, layout, -2, scl3), row7, 0, 0));
        map.put(25, new MapPoint(getPeakX(centerX, layout, 0, scl3), row7, 0, 0));
        map.put(26, new MapPoint(getPeakX(centerX, layout, 2, scl3), row7, 0, 0));
        map.put(27, new MapPoint(getPeakX(centerX, layout, 4, scl3), row7, 0, 0));
        map.put(28, new MapPoint(getPeakX(centerX, layout, 6, scl3), row7, 0, 0));

        // The deck and dealt pile sit two rows below the pyramid's last row, 6, at row 9, raised
        // by a quarter of a card height. They sit at columns -2 and 2, one on each side of the
        // center.
        final int row9 = getPeakY(topY, layout, 9, scl4);
        map.put(ID_DECK, new MapPoint(getPeakX(centerX, layout, -2, scl3), row9 - layout.getCardHeight()/4, 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(getPeakX(centerX, layout, 2, scl3), row9 - layout.getCardHeight()/4, 0, 0));

        final int row11 = getPeakY(topY, layout, 11, scl4);
        // The waste pile shares the far left column, -6, with the bottom row. It receives row11x
        // as its third MapPoint argument, which no other portrait pile uses.
        map.put(WASTE_PILE_ID, new MapPoint(getPeakX(centerX, layout, -6, scl3), row11, row11x, 0));

        // The discard pile lines up with the apex vertically and with column -6 horizontally, so
        // it fills the empty upper-left corner.
        map.put(DISCARD_PILE_ID, new MapPoint(getPeakX(centerX, layout, -6, scl3), topY, 0, 0));

        return map;
    }

    /**
     * @return a map containing the relative space for every pile
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // In landscape the pyramid uses fixed scales and card type 7, with no fit check.
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int centerX = c_2.c(layout,2,layout.getScreenWidth() / 2);

        // The top margin leaves 10% more than the text height. A banner ad at location 0 pushes
        // everything down by its height.
        int topY = (int) (layout.getTextHeight()*1.10f);
        final int scl1 = layout.getxScale(5);
        final int scl2 = layout.getyScale(5);
        if(layout.isUseAds() && layout.getAdLocation() == 0) {
            topY += layout.getAdHeight();
        }

        map.put(1, new MapPoint(centerX, topY, 0, 0));


        //row 2...
        map.put(2, new MapPoint(getPeakX(centerX, layout, -1, scl1), getPeakY(topY, layout, 1, scl2), 0, 0));
        map.put(3, new MapPoint(getPeakX(centerX, layout, 1, scl1), getPeakY(topY, layout, 1, scl2), 0, 0));

        //row 3...
        map.put(4, new MapPoint(getPeakX(centerX, layout, -2, scl1), getPeakY(topY, layout, 2, scl2), 0, 0));
        map.put(5, new MapPoint(getPeakX(centerX, layout, 0, scl1), getPeakY(topY, layout, 2, scl2), 0, 0));
        map.put(6, new MapPoint(getPeakX(centerX, layout, 2, scl1), getPeakY(topY, layout, 2, scl2), 0, 0));

        //row 4 ...
        map.put(7, new MapPoint(getPeakX(centerX, layout, -3, scl1), getPeakY(topY, layout, 3, scl2), 0, 0));
        map.put(8, new MapPoint(getPeakX(centerX, layout, -1, scl1), getPeakY(topY, layout, 3, scl2), 0, 0));
        map.put(9, new MapPoint(getPeakX(centerX, layout, 1, scl1), getPeakY(topY, layout, 3, scl2), 0, 0));
        map.put(10, new MapPoint(getPeakX(centerX, layout, 3, scl1), getPeakY(topY, layout, 3, scl2), 0, 0));

        //row 5 ...
        map.put(11, new MapPoint(getPeakX(centerX, layout, -4, scl1), getPeakY(topY, layout, 4, scl2), 0, 0));
        map.put(12, new MapPoint(getPeakX(centerX, layout, -2, scl1), getPeakY(topY, layout, 4, scl2), 0, 0));
        map.put(13, new MapPoint(getPeakX(centerX, layout, 0, scl1), getPeakY(topY, layout, 4, scl2), 0, 0));
        map.put(14, new MapPoint(getPeakX(centerX, layout, 2, scl1), getPeakY(topY, layout, 4, scl2), 0, 0));
        map.put(15, new MapPoint(getPeakX(centerX, layout, 4, scl1), getPeakY(topY, layout, 4, scl2), 0, 0));

        //row 6 ...
        map.put(16, new MapPoint(getPeakX(centerX, layout, -5, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));
        map.put(17, new MapPoint(getPeakX(centerX, layout, -3, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));
        map.put(18, new MapPoint(getPeakX(centerX, layout, -1, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));
        map.put(19, new MapPoint(getPeakX(centerX, layout, 1, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));
        map.put(20, new MapPoint(getPeakX(centerX, layout, 3, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));
        map.put(21, new MapPoint(getPeakX(centerX, layout, 5, scl1), getPeakY(topY, layout, 5, scl2), 0, 0));

        //row 7 ...
        map.put(22, new MapPoint(getPeakX(centerX, layout, -6, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(23, new MapPoint(getPeakX(centerX, layout, -4, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(24, new MapPoint(getPeakX(centerX, layout, -2, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(25, new MapPoint(getPeakX(centerX, layout, 0, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(26, new MapPoint(getPeakX(centerX, layout, 2, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(27, new MapPoint(getPeakX(centerX, layout, 4, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));
        map.put(28, new MapPoint(getPeakX(centerX, layout, 6, scl1), getPeakY(topY, layout, 6, scl2), 0, 0));


        // The deck, dealt pile and waste pile sit at fixed scaled x positions to the right of
        // center. The discard pile sits at the left edge, and all of them line up with the apex
        // row.
        map.put(ID_DECK, new MapPoint(layout.getxScale(370), topY, 0, 0));
        map.put(DEALT_PILE_ID, new MapPoint(layout.getCardWidth() + layout.getxScale(380), topY, 0, 0));
        // The waste pile goes one card height plus a small gap below the dealt pile. Unlike in
        // portrait, it gets a fourth MapPoint argument.
        map.put(WASTE_PILE_ID, new MapPoint(layout.getCardWidth() + layout.getxScale(380), topY + layout.getCardHeight() + layout.getyScale(15), 0, layout.getyScale(10)));
        map.put(DISCARD_PILE_ID, new MapPoint(layout.getxScale(10), topY, 0, 0));

        return map;
    }

    /**
     * @return the x position of a card col half-card steps away from centerX
     */
    public int getPeakX(int centerX, SolitaireLayout layout, int col, int scl1) {
        // Each column step is half a card width plus scl1, and col may be negative. For example, a
        // card width of 100, scl1 of 10 and col of -2 give centerX - 120.
        return centerX + (layout.getCardWidth() / 2 + scl1) * col;
    }

    /**
     * @return the y position of a card row half-card steps below topY
     */
    public int getPeakY(int topY, SolitaireLayout layout, int row, int scl2) {
        // Each row step is half a card height minus scl2. For example, a card height of 140, scl2
        // of 20 and row 3 give topY + 150.
        return topY + (layout.getCardHeight() / 2 - scl2) * row;
    }


    /**
     * @return a copy of this game
     */
    @Override
    public SolitaireGame copy() {
        // The copy keeps the runtime type PyramidGame, so a later copy() call on it still produces
        // this class.
        return new PyramidGame(this);
    }

    /**
     * Copy constructor.
     */
    public PyramidGame(PyramidGame g) {
        // Unlike the no-argument constructor, this does not register handlers or a move generator
        // itself. All copied state comes from the superclass copy constructor.
        super(g);
    }

    /**
     * @return true if there are no more cards on the pyramid piles.
     */
    @Override
    public boolean checkWinner() {
        // Piles of any type other than PYRAMID are skipped, so the deck, waste and discard
        // contents never block a win.
        for(Pile p : pileList) {
            if(p.getPileType() != Pile.PileType.PYRAMID) {
                continue;
            }
            // The dealt and waste piles are excluded by id as well as by type, so they cannot stop
            // a win even if their type changes.
            if(p == getPile(DEALT_PILE_ID) || p == getPile(WASTE_PILE_ID)) {
                continue;
            }
            // Any remaining card in a pyramid pile means the game is not yet won. With no PYRAMID
            // piles at all, the method returns true.
            if(p.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Utility method for getting the deal controller of the deal handler.
     */
    public DealController getDealController() {
        // The cast assumes the DEAL handler is still the WasteDealer registered in the
        // constructor. Any other handler type makes this throw a ClassCastException.
        return ((WasteDealer)getActionHandler(SolitaireAction.GameAction.DEAL)).getDealController();
    }

    /**
     * @return the resource id of the help page
     */
    @Override
    public int helpPointer() {
        return 2130903290;
    }


}

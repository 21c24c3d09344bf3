/*
 * Sets up a game with seven tableau piles of one to seven cards, four empty foundations, a waste
 * pile that starts with one card, and a stock. The constructor gives the stock and waste ids to a
 * SimpleDealer. setupPiles assigns the pile ids that getLandscapeMap and getPortraitMap use as
 * keys for screen positions. autoPlay works only on the pile types listed here, and winning and
 * card-need checks go to the base class and AutoPlay.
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
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.WhiteheadPile;

import java.util.ArrayList;
import java.util.HashMap;

public class WhiteheadGame extends SolitaireGame {

    /**
     * Waste 12 and stock 13 are used by the dealer, setupPiles and both maps, and the ids must
     * agree in each.
     */
    private static final int DEALT_PILE_ID = 12;
    private static final int UNDEALT_PILE_ID = 13;
    /**
     * Only the tableau and waste pile types are passed to AutoPlay.autoPlay.
     */
    private static final Pile.PileType [] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.WHITEHEAD,
            Pile.PileType.DEALT_PILE
    };

    public WhiteheadGame(){
        // Stock and waste ids must match the KlondikeUnDealtPile and DealtOnePile created in
        // setupPiles.
        setDealer(new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new WhiteheadGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        final float xPadding1 = layout.getControlStripThickness()*0.6f;
        final float xPadding2 = layout.getControlStripThickness()*0.6f;
        final float yPadStart;
        final float yPadding = layout.getControlStripThickness()*.8f;
        final int yPeek = layout.getyScale(19);

        final int infoOffset;
        // Layout 3 pushes the rows down by the ad height and sets score/time layout 27. Layout 4
        // sets layout 30 with no ad offset. Other layouts start below 1.1 text heights and leave
        // the score/time layout unchanged.
        switch (layout.getLayout()){
            case 3:
                infoOffset = layout.getAdHeight();
                yPadStart = layout.getyScale(12) + infoOffset;
                setScoreTimeLayout(27);
                break;
            case 4:
                yPadStart = layout.getyScale(12);
                setScoreTimeLayout(30);
                break;
            default:
                yPadStart = layout.getTextHeight() * 1.1f;
                break;
        }

        // The seven column x positions come from a Grid sized to the screen width with evenly
        // spread spacing; side paddings are 0.6 control-strip thicknesses.
        final int [] columnX = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(),
                xPadding1, xPadding2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Two rows are sized to the screen height, with the first gap fixed at a tenth of a card
        // height and the remaining space pushed to the bottom.
        final int [] rows = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()), layout.getCardHeight(),
                yPadStart, yPadding)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.1f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Tableau piles 1 to 7 fill all seven columns on the lower row, fanning down by yPeek per
        // card.
        map.put(1, new MapPoint(columnX[0], rows[1], 0, (int)(yPeek)));
        map.put(2, new MapPoint(columnX[1], rows[1], 0, (int)(yPeek)));
        map.put(3, new MapPoint(columnX[2], rows[1], 0, (int)(yPeek)));
        map.put(4, new MapPoint(columnX[3], rows[1], 0, (int)(yPeek)));
        map.put(5, new MapPoint(columnX[4], rows[1], 0, (int)(yPeek)));
        map.put(6, new MapPoint(columnX[5], rows[1], 0, (int)(yPeek)));
        map.put(7, new MapPoint(columnX[6], rows[1], 0, (int)(yPeek)));
        // Foundations 8 to 11 sit unfanned in columns 0 to 3 of the top row. Column 4 stays empty.
        map.put(8, new MapPoint(columnX[0], rows[0], 0, 0));
        map.put(9, new MapPoint(columnX[1], rows[0], 0, 0));
        map.put(10, new MapPoint(columnX[2], rows[0], 0, 0));
        map.put(11, new MapPoint(columnX[3], rows[0], 0, 0));
        // Waste goes in column 5 and stock in column 6 of the top row, matching the portrait map.
        map.put(DEALT_PILE_ID, new MapPoint(columnX[5], rows[0], 0, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(columnX[6], rows[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> mMap = new HashMap<>();

        float xPadding = layout.getxScale(2);
        float xPadding2 = layout.getxScale(2);
        int yPeek = layout.getyScale(19);
        // The base layout supplies the two portrait row positions. Row 0 holds foundations, waste
        // and stock, and row 1 holds the tableau.
        int [] yStart = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
        final int [] cardsX = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 7, xPadding, xPadding2);

        mMap.put(1, new MapPoint(cardsX[0], yStart[1], 0, yPeek));
        mMap.put(2, new MapPoint(cardsX[1], yStart[1], 0, yPeek));
        mMap.put(3, new MapPoint(cardsX[2], yStart[1], 0, yPeek));
        mMap.put(4, new MapPoint(cardsX[3], yStart[1], 0, yPeek));
        mMap.put(5, new MapPoint(cardsX[4], yStart[1], 0, yPeek));
        mMap.put(6, new MapPoint(cardsX[5], yStart[1], 0, yPeek));
        mMap.put(7, new MapPoint(cardsX[6], yStart[1], 0, yPeek));
        mMap.put(8, new MapPoint(cardsX[0], yStart[0], 0, 0));
        mMap.put(9, new MapPoint(cardsX[1], yStart[0], 0, 0));
        mMap.put(10, new MapPoint(cardsX[2], yStart[0], 0, 0));
        mMap.put(11, new MapPoint(cardsX[3], yStart[0], 0, 0));
        mMap.put(DEALT_PILE_ID, new MapPoint(cardsX[5], yStart[0], 0, 0));
        mMap.put(UNDEALT_PILE_ID, new MapPoint(cardsX[6], yStart[0], 0, 0));

        return mMap;
    }

    @Override
    public void setupPiles() {
        // Pile n receives n cards, so the seven tableau piles start with 1 to 7 cards.
        addPile(new WhiteheadPile(cardDeck.deal(1), 1));
        addPile(new WhiteheadPile(cardDeck.deal(2), 2));
        addPile(new WhiteheadPile(cardDeck.deal(3), 3));
        addPile(new WhiteheadPile(cardDeck.deal(4), 4));
        addPile(new WhiteheadPile(cardDeck.deal(5), 5));
        addPile(new WhiteheadPile(cardDeck.deal(6), 6));
        addPile(new WhiteheadPile(cardDeck.deal(7), 7));

        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));

        // Unlike an empty waste, this one is dealt one card at setup. The stock takes
        // cardDeck.deal(50) and triggers the DEAL action.
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));
        addPile(new KlondikeUnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);

    }

    public WhiteheadGame(WhiteheadGame sg){
        // Passes the source game to the base-class constructor, which copy() relies on.
        super(sg);
    }

    @Override
    public int helpPointer() {
        // resource id of the help text
        return 2130903378;
    }

    @Override
    public boolean isCardNeeded(Card c) {
        // Delegates to the same AutoPlay helper and argument of 2 used in WestcliffGame.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, c, 2);
    }
}

/*
 * Sets up and lays out a Blind Alleys style solitaire: six three-card tableau piles (IDs 1–6), an
 * undealt stock (7), a dealt pile (8) and four empty foundations (9–12). The constructor installs
 * a BaseDealer that moves one card at a time from pile 7 to pile 8, and its DealController allows
 * two deals. The score manager reads that same controller. The landscape and portrait maps place
 * piles under the same IDs that setupPiles creates, so the two must stay in step. Auto-play uses
 * only tableau and dealt piles, and the game is won when the full foundation check passes.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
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
import com.telvorix.solitairesdk.piles.EasthavenPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class BlindAlleysGame extends SolitaireGame {

    private boolean           playedRedo;
    private static final int  MAX_DEAL_COUNT = 2;
    private static final int  CARDS_TO_DEAL = 1;
    public static final int   UNDEALT_PILE_ID = 7;
    public static final int   DEALT_PILE_ID = 8;

    /**
     * Passed to AutoPlay.autoPlay so that only the tableau piles and the dealt pile take part; the
     * stock and foundations are left out.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.EASTHAVEN,
            Pile.PileType.DEALT_PILE
    };

    public BlindAlleysGame() {
        super();
        // The pile IDs given here must match the IDs used in setupPiles, or the dealer would take
        // from and add to the wrong piles.
        setDealer(new BaseDealer(new DealController(MAX_DEAL_COUNT),
                UNDEALT_PILE_ID,
                DEALT_PILE_ID,
                CARDS_TO_DEAL));
    }

    @Override
    public SolitaireGame copy() {
        return new BlindAlleysGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the no-argument constructor having installed a BaseDealer, so scoring
        // shares that dealer's DealController and its deal count.
        return new BaseScoreManager(((BaseDealer)getDealer()).getDealController());
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }


    /**
     * The superclass copies the shared game state, and then the one extra field is copied here.
     */
    public BlindAlleysGame(BlindAlleysGame blindAlleysGame) {
        super(blindAlleysGame);
        playedRedo = blindAlleysGame.playedRedo;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout params) {
        setCardType(6, params);
        // initialize
        final HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

        params.getxScale(18);
        params.getyScale(14);
        final int layout = params.getLayout();
        // Only layout 3 reserves space at the top for an ad; every other layout starts from zero.
        final float adHeight = layout==3?params.getAdHeight():0;
        float marginLeft, marginRight, marginTop, marginBottom;
        int xShiftNorm;
        // Layouts 3 and 4 use wide side margins and a top margin of the ad height plus 15% of a
        // card height. Other layouts use the control strip thickness on both sides and leave room
        // for one text line above.
        if(layout==4||layout==3) {
            marginLeft = params.getxScale(40);
            marginRight = params.getxScale(40);
            marginTop = adHeight + params.getCardHeight()*0.15f;
            marginBottom = params.getControlStripThickness()*0.1f;
            xShiftNorm = params.getyScale(17);
        }
        else {
            marginLeft = params.getControlStripThickness();
            marginRight = params.getControlStripThickness();
            marginTop = params.getTextHeight()*1.1f;
            marginBottom = params.getControlStripThickness()*0.1f;
            xShiftNorm = params.getyScale(19);
        }

        // Seven columns across the screen width. Column 0 holds the stock, and column 2 of the top
        // row stays empty. Columns 1–6 carry the tableau in the lower row.
        final Grid gridx = OTHelper.getInstance(7).setTotalSize(params.getScreenWidth());

        int grid[] = OTHelper.setCardSizeAndMargins(gridx, params.getCardWidth(),
                marginLeft, marginRight).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        final int GRID_ROWS = 2;
        // Two rows: gridyy[0] holds the stock, the dealt pile and the foundations, and gridyy[1]
        // holds the tableau. The first gap is fixed at 20% of a card height, and the leftover
        // space goes to the bottom.
        final Grid gridy = OTHelper.getInstance(GRID_ROWS).setTotalSize(params.getScreenHeight());

        final int gridyy[] = OTHelper.setCardSizeAndMargins(gridy, params.getCardHeight(), marginTop,
                marginBottom).setSpaceModifier(0, Grid.MODIFIER.FIXED,
                params.getCardHeight()*0.2f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        points.put(1, new MapPoint(grid[1], gridyy[1], 0, xShiftNorm));
        points.put(2, new MapPoint(grid[2], gridyy[1], 0, xShiftNorm));
        points.put(3, new MapPoint(grid[3], gridyy[1], 0, xShiftNorm));
        points.put(4, new MapPoint(grid[4], gridyy[1], 0, xShiftNorm));
        points.put(5, new MapPoint(grid[5], gridyy[1], 0, xShiftNorm));
        points.put(6, new MapPoint(grid[6], gridyy[1], 0, xShiftNorm));
        points.put(7, new MapPoint(grid[0], gridyy[0]));                        // undealt pile
        points.put(8, new MapPoint(grid[1], gridyy[0]));                        // dealt pile
        points.put(9, new MapPoint(grid[3], gridyy[0]));
        points.put(10, new MapPoint(grid[4], gridyy[0]));
        points.put(11, new MapPoint(grid[5], gridyy[0]));
        points.put(12, new MapPoint(grid[6], gridyy[0]));
        return points;
    }


    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout params) {
        setCardType(4, params);
            // initialize
            final HashMap<Integer, MapPoint> points = new HashMap<Integer, MapPoint>();

        // x location calculations
        float marginLeft = params.getxScale(5);
        float marginRight = params.getxScale(5);
        final int yScale = params.getyScale(16);

        // y location calculations
        final SolitaireLayout.PortStyle portStyle = SolitaireLayout.PortStyle.NORMAL;
        // Two y positions: yConst[0] is the top row and yConst[1] is the tableau row.
        int[] yConst = params.getPortraitYArray(this, 2, portStyle);
        int spacing = yScale;

        // insure space between rows
        if((yConst[1] - yConst[0]) <=
                params.getCardHeight()*1.05f + spacing*2 &&
                getCardType().getCardType()!=0) {
            setCardType(4, 0, params);
            yConst = params.getPortraitYArray(this, 2, portStyle);
        }

        // Six columns with no spare one, so in portrait the foundations sit directly above tableau
        // piles 3–6, and the stock and dealt pile sit above piles 1 and 2.
        final int x[] = calculateX(params.getScreenWidth(), params.getCardWidth(), 6,
                marginLeft, marginRight);
        final int y[] = yConst;
        points.put(1, new MapPoint(x[0],y[1],0,spacing));
        points.put(2, new MapPoint(x[1],y[1],0,spacing));
        points.put(3, new MapPoint(x[2],y[1],0,spacing));
        points.put(4, new MapPoint(x[3],y[1],0,spacing));
        points.put(5, new MapPoint(x[4],y[1],0,spacing));
        points.put(6, new MapPoint(x[5],y[1],0,spacing));
        points.put(7, new MapPoint(x[0],y[0]));                        // undealt pile
        points.put(8, new MapPoint(x[1],y[0]));                        // dealt pile
        points.put(9, new MapPoint(x[2],y[0]));
        points.put(10, new MapPoint(x[3],y[0]));
        points.put(11, new MapPoint(x[4],y[0]));
        points.put(12, new MapPoint(x[5],y[0]));
        return points;
    }



    @Override
    public void setupPiles() {
        // Each tableau pile takes three cards and locks the first two, so only the third card of
        // each pile starts unlocked.
        for(int idx=1;idx<=6;++idx) {
            final EasthavenPile easthavenPile = new EasthavenPile(cardDeck.deal(3), idx);
            addPile(easthavenPile);
            easthavenPile.getCardPile().get(0).lockCard();
            easthavenPile.getCardPile().get(1).lockCard();
        }
        // The stock gets whatever deal(100) returns after the 18 tableau cards, and it is tagged
        // with the DEAL game action.
        Pile undealtPile = addPile(new KlondikeUnDealtPile(
                cardDeck.deal(100), UNDEALT_PILE_ID));
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        // Unlike the foundations, the dealt pile starts with one card already on it.
        addPile(new DealtOnePile(cardDeck.deal(1), DEALT_PILE_ID));


        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));

        // set empty pile rule
        for(Pile pile : pileList) {
            if(pile.getPileType()==Pile.PileType.EASTHAVEN) {
                pile.setEmptyRuleSet(-1);
            }
        }
    }

    @Override
    public int helpPointer() {
        return R.array.help_blindalley;
    }
}

/*
 * Sets up and lays out an Agnes game with four foundations, seven tableau piles, seven reserves
 * and an undealt pile. setupPiles deals one foundation card. Its rank becomes the base rank of all
 * four foundations, and the rank just below it, wrapping at the ace, becomes the agnes target of
 * the tableau piles. The landscape and portrait maps place the same pile ids in three rows:
 * foundations and the undealt pile on y[0], reserves 12–18 on y[1], and tableau piles 5–11 on y[2]
 * with a highlight offset. Autoplay, the winner check and the card-need check are delegated to
 * AutoPlay and fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.AgnesBernauerIIPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.ReservePile;

import java.util.ArrayList;
import java.util.HashMap;

public class AgnesGame extends SolitaireGame {
    /**
     * Id of the undealt pile, one past the last reserve id 18. The dealer is built from it and
     * from UNDEALT_PILE_ID - 1, and both maps place it at x[6] on the first row.
     */
    protected static final int UNDEALT_PILE_ID = 19;
    /**
     * Pile types passed to AutoPlay.autoPlay: tableau, reserve and dealt piles; no foundation type
     * is listed.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.AGNES_II_PILE,
            Pile.PileType.RESERVE,
            Pile.PileType.DEALT_PILE,
    };

    public AgnesGame() {
        super();
        // The arguments resolve to 19, 12 and 18, matching the undealt id and the first and last
        // reserve ids in setupPiles, so renumbering piles there means changing them here too.
        setDealer(new TableauDealer(UNDEALT_PILE_ID, 12, UNDEALT_PILE_ID - 1));
    }

    public AgnesGame(AgnesGame copy) {
        // The class has no instance fields, so everything copied goes through the base-class copy
        // constructor.
        super(copy);
    }

    @Override
    public int helpPointer() {
        return R.array.agnesrules;
    }

    @Override
    public void autoPlay(ArrayList<Move> autoPlayList) {
        AutoPlay.autoPlay(this, autoPlayList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AgnesGame(this);
    }

    /**
     * Uses card type 4 when ads are shown and 7 otherwise. Layout 3 adds the ad height to the top
     * margin and passes the menu offset (16 mirrored, 3 otherwise) to setScoreTimeLayout. Layout 4
     * does not call setScoreTimeLayout. Layout 2 and any other value use a highlight spread of 15,
     * a row gap of .2 card heights and the strip offset (20 mirrored, 16 otherwise).
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // setting Cardtype
        if (layout.isUseAds())
            setCardType(4,layout);
        else
            setCardType(7,layout);
        // making the map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        //The Constructor is new MapPoint(x,y,offset,highlightoffset);
        int currentStripOffset = layout.isMirrorMode() ? 20 : 16;

        int centerAntMenuOffset   = layout.isMirrorMode() ? 16 : 3;
        int highlightSpread = 13;
        int highOffset;
        Grid xGrid; //used for x coordinates

        Grid columnGrid; // used for y coordinates/column
        float columnLeftMargin;
        float columnRightMargin;
        float columnTopMargin;
        float columnBottomMargin;
        float bottomRowSpace;
        switch (layout.getLayout()) {
            case 3:
                highOffset = layout.getyScale(highlightSpread);
                columnLeftMargin = layout.getControlStripThickness()*1.8f;
                columnRightMargin = layout.getControlStripThickness()*1.8f;
                columnTopMargin = layout.getAdHeight() + layout.getyScale(2);
                columnBottomMargin = highOffset*6;
                bottomRowSpace = layout.getCardHeight()*.08f;
                setScoreTimeLayout(centerAntMenuOffset);
                break;
            case 4:
                highOffset = layout.getyScale(highlightSpread);
                columnLeftMargin = layout.getControlStripThickness()*1.8f;
                columnRightMargin = layout.getControlStripThickness()*1.8f;
                columnTopMargin = layout.getyScale(5);
                columnBottomMargin = highOffset*6;
                bottomRowSpace = layout.getCardHeight()*.08f;
                break;
            case 2:
            default:
                highOffset = layout.getyScale(15);
                columnLeftMargin = layout.getControlStripThickness()*1.75f;
                columnRightMargin = layout.getControlStripThickness()*1.75f;
                columnTopMargin = layout.getyScale(5);
                columnBottomMargin = highOffset*6;
                bottomRowSpace = layout.getCardHeight()*.2f;
                setScoreTimeLayout(currentStripOffset);
                break;
        }
            
        // Seven columns across the screen width using the card width and the side margins;
        // x[0]..x[6] are shared by the foundation, reserve and tableau rows.
        xGrid = c_2.i(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), columnLeftMargin, columnRightMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
       
        // Three rows over the screen height. Spacings 0 and 1 are both fixed at bottomRowSpace,
        // which is .08 card heights in layouts 3 and 4 and .2 otherwise.
        columnGrid = c_2.j(c_2.h(3)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, bottomRowSpace)
                .setSpaceModifier(1, Grid.MODIFIER.FIXED, bottomRowSpace),
                2, columnBottomMargin, columnTopMargin, columnBottomMargin)
               .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);

        // The puts below read x[6] and y[2], so the grids must yield at least seven and three
        // entries.
        int[] x = xGrid.get();
        int[] y = columnGrid.get();

        // Foundations 1–4 take the first four columns of row y[0]; x[6] on that row is kept for
        // the undealt pile, and x[4] and x[5] stay empty.
        map.put(1, new MapPoint(x[0],y[0], 0, 0));
        map.put(2, new MapPoint(x[1],y[0], 0, 0));
        map.put(3, new MapPoint(x[2],y[0], 0, 0));
        map.put(4, new MapPoint(x[3],y[0], 0, 0));
        
        // Tableau piles 5–11 on row y[2] are the only piles here given a non-zero highlight
        // offset.
        map.put(5, new MapPoint(x[0],y[2], 0, highOffset));
        map.put(6, new MapPoint(x[1],y[2], 0, highOffset));
        map.put(7, new MapPoint(x[2],y[2], 0, highOffset));
        map.put(8, new MapPoint(x[3],y[2], 0, highOffset));
        map.put(9, new MapPoint(x[4],y[2], 0, highOffset));
        map.put(10,new MapPoint(x[5],y[2], 0, highOffset));
        map.put(11,new MapPoint(x[6],y[2], 0, highOffset));

        // Reserves 12–18 fill row y[1] in column order, matching the id range given to the dealer.
        map.put(12, new MapPoint(x[0],y[1], 0, 0));
        map.put(13, new MapPoint(x[1],y[1], 0, 0));
        map.put(14, new MapPoint(x[2],y[1], 0, 0));
        map.put(15, new MapPoint(x[3],y[1], 0, 0));
        map.put(16, new MapPoint(x[4],y[1], 0, 0));
        map.put(17, new MapPoint(x[5],y[1], 0, 0));
        map.put(18, new MapPoint(x[6],y[1], 0, 0));
        
        map.put(UNDEALT_PILE_ID, new MapPoint(x[6],y[0], 0, 0));
                
        return map;
    }
    
    /**
     * Portrait keeps the same id-to-position assignment as landscape. It always uses card type 4,
     * side margins of xScale 2 and a highlight offset scaled from 21, and it takes its three rows
     * from getPortraitYArray in TOP_TWO_FOUND style.
     */
    @Override
    public HashMap<Integer,MapPoint>  getPortraitMap(SolitaireLayout layout) {
        // setting Cardtype
        setCardType(4,layout);
        // making the map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        //The Constructor is new MapPoint(x,y,offset,highlightoffset);

        float columnLeftMargin;
        float columnRightMargin;
        columnLeftMargin = layout.getxScale(2);
        columnRightMargin = layout.getxScale(2);
        int highOffset = layout.getyScale(21);

        Grid xGrid; //used for x coordinates
           
        xGrid = c_2.i(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), columnLeftMargin, columnRightMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS);
       
        int[] x = xGrid.get();
        int[] y = layout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);

        map.put(1, new MapPoint(x[0],y[0], 0, 0));
        map.put(2, new MapPoint(x[1],y[0], 0, 0));
        map.put(3, new MapPoint(x[2],y[0], 0, 0));
        map.put(4, new MapPoint(x[3],y[0], 0, 0));

        map.put(5, new MapPoint(x[0],y[2], 0, highOffset));
        map.put(6, new MapPoint(x[1],y[2], 0, highOffset));
        map.put(7, new MapPoint(x[2],y[2], 0, highOffset));
        map.put(8, new MapPoint(x[3],y[2], 0, highOffset));
        map.put(9, new MapPoint(x[4],y[2], 0, highOffset));
        map.put(10, new MapPoint(x[5],y[2], 0, highOffset));
        map.put(11, new MapPoint(x[6],y[2], 0, highOffset));

        map.put(12, new MapPoint(x[0],y[1], 0, 0));
        map.put(13, new MapPoint(x[1],y[1], 0, 0));
        map.put(14, new MapPoint(x[2],y[1], 0, 0));
        map.put(15, new MapPoint(x[3],y[1], 0, 0));
        map.put(16, new MapPoint(x[4],y[1], 0, 0));
        map.put(17, new MapPoint(x[5],y[1], 0, 0));
        map.put(18, new MapPoint(x[6],y[1], 0, 0));

        map.put(UNDEALT_PILE_ID, new MapPoint(x[6],y[0], 0, 0));
        return map;
    }

    /**
     * Delegates entirely to AutoPlay with the argument 2; no state of this class is read.
     */
    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this,card,2);
    }

    /**
     * The first foundation card is read for the base rank, so it must be dealt before the other
     * foundations and the tableau piles get their targets. The AGNES_II_PILE loop must also follow
     * the tableau piles it updates.
     */
    @Override
    public void setupPiles() {
        Pile pile;
        // Setup the base target
        pile = new CanfieldTargetPile(cardDeck.deal(1), 1);
        // Pile 1 starts with one dealt card, and that card's rank is the base for all four
        // foundations. Piles 2–4 are created with null contents.
        int baseTargetRank = pile.get(0).getCardRank();
        ((CanfieldTargetPile) pile).setBaseTargetRank(baseTargetRank);
        this.addPile(pile);
        
        // the remaining foundations build from the same base rank
        Pile pile2 = new CanfieldTargetPile(null, 2);
        this.addPile(pile2);
        Pile pile3 = new CanfieldTargetPile(null, 3);
        this.addPile(pile3);
        Pile pile4 = new CanfieldTargetPile(null, 4);
        this.addPile(pile4);
        ((CanfieldTargetPile) pile2).setBaseTargetRank(baseTargetRank);
        ((CanfieldTargetPile) pile3).setBaseTargetRank(baseTargetRank);
        ((CanfieldTargetPile) pile4).setBaseTargetRank(baseTargetRank);
        // calculate agnes target
        int agnesTargetRank = (baseTargetRank == 1) ? 13 : baseTargetRank-1;
        
        // The agnes target is one rank below the base, wrapping from ace to king: base 1 gives 13,
        // base 7 gives 6 and base 13 gives 12. Tableau pile id k gets k-4 cards, so pile 5 gets 1
        // and pile 11 gets 7.
        pile = new AgnesBernauerIIPile(cardDeck.deal(1), 5);
        this.addPile(pile);
        pile = new AgnesBernauerIIPile(cardDeck.deal(2), 6);
        this.addPile(pile);
        // Every card except the last one dealt is locked: pile 5 locks none, pile 6 locks index 0
        // and pile 11 locks indices 0–5.
        pile.get(0).lockCard();
        pile = new AgnesBernauerIIPile(cardDeck.deal(3), 7);
        this.addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile = new AgnesBernauerIIPile(cardDeck.deal(4), 8);
        this.addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile = new AgnesBernauerIIPile(cardDeck.deal(5), 9);
        this.addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile = new AgnesBernauerIIPile(cardDeck.deal(6), 10);
        this.addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile = new AgnesBernauerIIPile(cardDeck.deal(7), 11);
        this.addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();
        pile.get(2).lockCard();
        pile.get(3).lockCard();
        pile.get(4).lockCard();
        pile.get(5).lockCard();
        //set the agnesTarget on each pile
        for (Pile p: pileList) {
            // Matches by pile type, so it reaches piles 5–11 added above and leaves the
            // foundations unchanged. The reserves are not added until after the loop.
            if (p.getPileType() == Pile.PileType.AGNES_II_PILE) {
                ((AgnesBernauerIIPile) p).setBaseAgnesTarget(agnesTargetRank);
            }
        }
        
        // Seven one-card reserves, ids 12–18, which both maps place on row y[1].
        pile = new ReservePile(cardDeck.deal(1), 12);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 13);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 14);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 15);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 16);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 17);
        this.addPile(pile);
        pile = new ReservePile(cardDeck.deal(1), 18);
        this.addPile(pile);
        
        // the undealt pile
        this.addPile(Pile.PileType.UNDEALT, cardDeck.deal(50), UNDEALT_PILE_ID).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

}

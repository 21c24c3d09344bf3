/*
 * Sets up and lays out an Agnes Sorel game with seven tableau piles, four foundations and an
 * undealt pile. setupPiles deals one foundation card whose rank becomes the base rank of all four
 * foundations, gives tableau pile k exactly k cards, and keeps the undealt pile in a field that
 * the copy constructor re-binds. Both maps put tableau piles 1–7 on y[1] with a highlight offset,
 * and foundations 8–11 and undealt pile 12 on y[0]. Autoplay gets only the SPIDER pile type, and
 * the win test is fullTargetCheck.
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
import com.telvorix.solitairesdk.piles.AgnesSorelPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class AgnesSorelGame extends SolitaireGame {
    
    /**
     * The only pile type handed to AutoPlay.autoPlay.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.SPIDER, 
    };
    
    /**
     * Undealt pile with id 12; it is null until setupPiles runs and is re-bound by the copy
     * constructor.
     */
    UnDealtPile undealtPile;

    /**
     * A copy constructor for Agnes Sorel class
     * @param copy a AgnesSorelGame object
     */
    public AgnesSorelGame(AgnesSorelGame copy) {
        super(copy);
        // Fetches the pile by the source's id through this game's getPile instead of reusing the
        // source's reference; throws NullPointerException if the source's undealtPile was never
        // set.
        undealtPile = (UnDealtPile) this.getPile(copy.undealtPile.getPileID());
    }
    
    /**
     * Default constructor for the SolitaireGame Agnes Sorel.  Set the dealer for the Agnes Sorel class.
     */      
    public AgnesSorelGame() {
        super();
        // The arguments 12, 1 and 7 match the undealt pile id and the first and last tableau ids
        // in setupPiles.
        setDealer(new TableauDealer(12, 1, 7));
    }
    
    /**
     * Gets the Help Id for a specific game
     */
    @Override
    public int helpPointer() {
        return R.array.agnesorelrules;
    }

    /**
     * Class-specific Implementation of the Solitaire Auto-play engine.  
     * @param autoPlayList List that receives the automatic moves
     */
    @Override
    public void autoPlay(ArrayList<Move> autoPlayList) {
        AutoPlay.autoPlay(this, autoPlayList, AUTOPLAY_PILE_TYPES);
    }

    /**
     * Checks if the user wins
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    /**
     * Copies the object
     */
    @Override
    public SolitaireGame copy() {
        return new AgnesSorelGame(this);
    }

    /**
     * Get the LandScape Layout
     * @param layout SolitaireLayout
     * @return a hashmap of MapPoints(xcoord, ycoord, offset, highlightOffset)
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape always uses card type 6. Layout 3 adds the ad height to the top margin. Layout
        // 4 is the only branch that calls setScoreTimeLayout, with 30. Layout 2 and any other
        // value use strip-based side margins, a text-height top margin and a wider row gap.
        setCardType(6, layout);
        
        // Assigned only in case 4, the single branch that reads it.
        int centerAntMenuOffset;
        // making the map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        //The Constructor is new MapPoint(x,y,offset,highlightoffset);
        
        float columnMargin;
        float rightColumnMargin;
        float topMargin;
        float betweenRows;
        Grid xGrid; //used for x coordinates
        Grid bottomYGrid; // used for y coordinates
        float baseMargin;
        
        // Highlight offset for the tableau row, scaled from 19 in both orientations.
        int highOffset = layout.getyScale(19);

        switch (layout.getLayout()) {
            case 3:
                columnMargin = layout.getxScale(40);
                rightColumnMargin = layout.getxScale(40);
                topMargin = layout.getAdHeight() + (layout.getCardHeight()*.15f);
                betweenRows = layout.getControlStripThickness()*.1f;
                baseMargin = layout.getCardHeight()*.2f;
                break;
            case 4:
                columnMargin = layout.getxScale(40);
                rightColumnMargin = layout.getxScale(40);
                topMargin =  layout.getCardHeight()*.15f;
                betweenRows = layout.getControlStripThickness()*.1f;
                baseMargin = layout.getCardHeight()*.2f;
                centerAntMenuOffset = 30;
                setScoreTimeLayout(centerAntMenuOffset);
                break;
            case 2:
            default:
                columnMargin = layout.getControlStripThickness()*.6f;
                rightColumnMargin = layout.getControlStripThickness()*.6f;
                topMargin = layout.getTextHeight()*1.1f;
                betweenRows = layout.getControlStripThickness()*.8f;
                baseMargin = layout.getCardHeight()*.1f;
                break;
        }

        // Seven columns with EVEN spacing: the tableau uses all seven, the foundations the last
        // four and the undealt pile the first.
        xGrid = c_2.i(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), columnMargin, rightColumnMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        // Two rows with spacing 0 fixed at baseMargin and ALL_BOTTOM set as the grid space
        // modifier; y[0] holds the foundations and undealt pile, and y[1] holds the tableau.
        bottomYGrid = c_2.i(c_2.h(2)
                .setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topMargin, betweenRows)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, baseMargin)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
       
        
        int[] x = xGrid.get();
        int[] y = bottomYGrid.get();

        // Tableau piles 1–7 on row y[1], each with highOffset as its highlight offset.
        map.put(1, new MapPoint(x[0],y[1], 0, highOffset));
        map.put(2, new MapPoint(x[1],y[1], 0, highOffset));
        map.put(3, new MapPoint(x[2],y[1], 0, highOffset));
        map.put(4, new MapPoint(x[3],y[1], 0, highOffset));
        map.put(5, new MapPoint(x[4],y[1], 0, highOffset));
        map.put(6, new MapPoint(x[5],y[1], 0, highOffset));
        map.put(7, new MapPoint(x[6],y[1], 0, highOffset));


        // Foundations 8–11 take columns 3–6 of row y[0], leaving columns 1 and 2 empty.
        map.put(8, new MapPoint(x[3],y[0], 0, 0));
        map.put(9, new MapPoint(x[4],y[0], 0, 0));
        map.put(10, new MapPoint(x[5],y[0], 0, 0));
        map.put(11, new MapPoint(x[6],y[0], 0, 0));
        // The undealt pile takes column 0, apart from the foundations.
        map.put(12, new MapPoint(x[0],y[0], 0, 0));


        return map;
    }

    /**
     * Get the Portrait Layout
     * @param layout SolitaireLayout
     * @return a hashmap of Mappoints(xcoord, ycoord, offset, highlightOffset)
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait always uses card type 4. Layouts 6 and 5 use ALL_OBJECTS spacing with side
        // margins of xScale 3. Layout 5 sets the top margin to text plus ad height, and layout 6
        // to strip thickness plus the portrait foundation margin. Any other layout uses EVEN
        // spacing with margins of xScale 2.
        setCardType(4,layout);
        
        // making the map
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        
        float columnMargin;
        float rightColumnMargin;
        float topMargin;
        float betweenRows;
        Grid.GridSpaceModifier gridSpaceModifier;
        Grid yGrid;

        int highOffset = layout.getyScale(19);
        
        switch (layout.getLayout()) {
            case 6:
                columnMargin = rightColumnMargin = layout.getxScale(3);
                topMargin = layout.getControlStripThickness() + layout.getPortraitFoundationMargin();
                betweenRows = layout.getControlStripThickness()*.8f;
                gridSpaceModifier = Grid.GridSpaceModifier.ALL_OBJECTS;
                break;
            case 5:
                columnMargin = rightColumnMargin = layout.getxScale(3);
                topMargin = layout.getTextHeight() + layout.getAdHeight();
                betweenRows = layout.getControlStripThickness()*.8f;
                gridSpaceModifier = Grid.GridSpaceModifier.ALL_OBJECTS;
                break;
            default:
                columnMargin = rightColumnMargin = layout.getxScale(2);
                topMargin = layout.getControlStripThickness() + layout.getPortraitFoundationMargin();
                betweenRows = layout.getControlStripThickness()*.8f;
                gridSpaceModifier = Grid.GridSpaceModifier.EVEN;
                break;
        }

        // The spacing modifier chosen in the switch is passed in here, whereas landscape always
        // fixes EVEN.
        int[] x = c_2.z(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), columnMargin, rightColumnMargin, gridSpaceModifier);
        // The same two-row scheme as landscape, with spacing 0 fixed at .2 card heights.
        yGrid = c_2.i(c_2.h(2)
                .setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), topMargin, betweenRows)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM);
        
        int[] y = yGrid.get();

        // Pile ids and positions repeat the landscape map exactly.
        map.put(1, new MapPoint(x[0],y[1], 0, highOffset));
        map.put(2, new MapPoint(x[1],y[1], 0, highOffset));
        map.put(3, new MapPoint(x[2],y[1], 0, highOffset));
        map.put(4, new MapPoint(x[3],y[1], 0, highOffset));
        map.put(5, new MapPoint(x[4],y[1], 0, highOffset));
        map.put(6, new MapPoint(x[5],y[1], 0, highOffset));
        map.put(7, new MapPoint(x[6],y[1], 0, highOffset));


        map.put(8, new MapPoint(x[3],y[0], 0, 0));
        map.put(9, new MapPoint(x[4],y[0], 0, 0));
        map.put(10, new MapPoint(x[5],y[0], 0, 0));
        map.put(11, new MapPoint(x[6],y[0], 0, 0));
        map.put(12, new MapPoint(x[0],y[0], 0, 0));


        return map;
    }

    /**
     * All the piles need a card 
     */
    @Override
    public boolean isCardNeeded(Card card) {
        // Returns true for every card regardless of rank, suit or board state.
        return true;
    }

    /**
     * Sets up the piles for Agnes Sorel.
     */
    @Override
    public void setupPiles() {
        Pile pile;
        // Setup the base target
        pile = new CanfieldTargetPile(cardDeck.deal(1), 8);
        // Foundation 8 is the only one dealt a card; its rank is copied to foundations 9–11, which
        // start with null contents.
        int baseTargetRank = pile.get(0).getCardRank(); 
        ((CanfieldTargetPile) pile).setBaseTargetRank(baseTargetRank);
        this.addPile(pile);
        
        // the remaining foundations build from the same base rank
        Pile pile2 = new CanfieldTargetPile(null, 9);
        this.addPile(pile2);
        Pile pile3 = new CanfieldTargetPile(null, 10);
        this.addPile(pile3);
        Pile pile4 = new CanfieldTargetPile(null, 11);
        this.addPile(pile4);
        ((CanfieldTargetPile) pile2).setBaseTargetRank(baseTargetRank);
        ((CanfieldTargetPile) pile3).setBaseTargetRank(baseTargetRank);
        ((CanfieldTargetPile) pile4).setBaseTargetRank(baseTargetRank);
        
        // Agnes Sorel Piles
        pile = new AgnesSorelPile(cardDeck.deal(1), 1);
        // Tableau pile k is dealt k cards, from 1 for pile 1 up to 7 for pile 7; no cards are
        // locked.
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(2), 2);
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(3), 3);
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(4), 4);
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(5), 5);
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(6), 6);
        this.addPile(pile);
        pile = new AgnesSorelPile(cardDeck.deal(7), 7);
        this.addPile(pile);
        
        // Undealt Pile
        undealtPile = new UnDealtPile(cardDeck.deal(50), 12);
        // The DEAL action is set before the pile is added, and the field refers to the same object
        // that addPile receives.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        this.addPile(undealtPile);
    
        
    }

}

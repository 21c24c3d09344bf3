/*
 * Sets up and lays out the base Canfield game: four CANFIELD tableau piles (IDs 1–4), a reserve
 * (5), four foundations (6–9) keyed to the rank of the card dealt to pile 6, a dealt pile (10) and
 * an undealt pile (11). The constructor builds its DEAL handler from the overridable getters
 * getDealCount, getUndealtPileId, getDealtPileId and getCardsToDeal. Subclass overrides therefore
 * run while this constructor is still executing, and they see subclass instance fields at their
 * default values. createScoreManager reuses that handler's DealController, and
 * createCompulsiveMoves refills an empty tableau pile from pile 5. createLandscapeLayout is static
 * and public and needs only the layout.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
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
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanfieldGame extends SolitaireGame {
    public static final int DEALT_PILE_ID = 10;
    public static final int UNDEALT_PILE_ID = 11;
    public static final int RESERVE_PILE_ID = 5;

    /**
     * Pile types handed to AutoPlay.autoPlay: the CANFIELD tableau, the reserve and the dealt
     * pile.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.CANFIELD, Pile.PileType.CANFIELD_RESERVE,
            Pile.PileType.DEALT_PILE
    };
    /**
     * setupPiles reads this constant directly for the dealt pile, while the dealer reads
     * getCardsToDeal. A subclass that overrides only the getter still gets three cards dealt at
     * setup.
     */
    private static final int CARDS_TO_DEAL = 3;
    private static final int NUMBER_IN_RESERVE = 10;


    /**
     * Called from the constructor. An override that returns a constant, as Canfield1Game's does,
     * gives the right value there.
     */
    public int getCardsToDeal() {
        return CARDS_TO_DEAL;
    }

    public int getUndealtPileId() {
        return UNDEALT_PILE_ID;
    }

    public int getDealtPileId() {
        return DEALT_PILE_ID;
    }

    public CanfieldGame() {
        // Runs inside the base constructor, so each getter dispatches to the subclass override.
        // The dealer is given the undealt and dealt pile IDs and the deal size.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(
                getDealCount()), getUndealtPileId(), getDealtPileId(),
                getCardsToDeal()));
    }

    /**
     * Passed unchanged to the DealController by the constructor.
     */
    public int getDealCount() {
        return -1;
    }

    /**
     * Read once in setupPiles as the number of cards dealt to the reserve pile.
     */
    public int numberInReserve() {
        return NUMBER_IN_RESERVE;
    }

    public static HashMap<Integer, MapPoint> createLandscapeLayout(SolitaireLayout layout) {
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int reserveSpaceInCardX = layout.getxScale(3);
        int dealtPileInCardX = layout.getxScale(3);
        int spaceInPilesY = layout.getyScale(20);
        int spaceInPilesX = layout.getxScale(10);

        // horizontal margins of the grid
        float section3XMargin = layout.getControlStripThickness() * 0.8f;
        float section3XMarginOther = layout.getControlStripThickness() * 0.3f;
        // top margin
        float yMargin = layout.getTextHeight() * 1.1f;
        // bottom margin
        float yMarginOther = layout.getTextHeight() * 1.1f;
        // fixed size of the first grid space
        float spaceBetweenCards = layout.getCardHeight() * 0.2f;
        // Layout 3 puts the top margin below the ad height and layout 4 nearly removes it. Both
        // shrink the first row gap to 5 scaled units and keep the 0.8/0.3 horizontal margins. Any
        // other layout keeps the text-height margins but sets the horizontal margins to 0 and 0.7
        // of the strip.
        switch (layout.getLayout()) {
            case 3:
                // leave room for the ad at the top
                yMargin = layout.getyScale(5) + layout.getAdHeight();
                spaceBetweenCards = layout.getyScale(5);
                break;
            case 4:
                yMargin = layout.getControlStripThickness() * 0.1f;
                spaceBetweenCards = layout.getyScale(5);
                break;
            default:
                section3XMargin = 0.0f;
                section3XMarginOther = layout.getControlStripThickness() * 0.7f;
                break;
        }
        int[] xPos = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), section3XMargin, section3XMarginOther)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // The placements below read indices 0–5 of xPos and 0–2 of yPos.
        int[] yPos = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), yMargin, yMarginOther)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, spaceBetweenCards)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // Canfield Layout
        int pileIdx = 1;
        // pileIdx counts from 1 to 11, so the keys match the ID constants only while these puts
        // keep this order: tableau 1–4 in row 1, reserve 5 at column 0 of row 0, foundations 6–9,
        // then dealt 10 and undealt 11 in row 2.
        map.put(pileIdx++,
                new MapPoint(xPos[2], yPos[1], 0, spaceInPilesY));
        map.put(pileIdx++,
                new MapPoint(xPos[3], yPos[1], 0, spaceInPilesY));
        map.put(pileIdx++,
                new MapPoint(xPos[4], yPos[1], 0, spaceInPilesY));
        map.put(pileIdx++,
                new MapPoint(xPos[5], yPos[1], 0, spaceInPilesY));
        map.put(pileIdx++,
                new MapPoint(xPos[0], yPos[0], reserveSpaceInCardX, 0));
        map.put(pileIdx++,
                new MapPoint(xPos[2], yPos[0], 0, 0));
        map.put(pileIdx++,
                new MapPoint(xPos[3], yPos[0], 0, 0));
        map.put(pileIdx++,
                new MapPoint(xPos[4], yPos[0], 0, 0));
        map.put(pileIdx++,
                new MapPoint(xPos[5], yPos[0], 0, 0));
        map.put(pileIdx++,
                new MapPoint(xPos[1] - spaceInPilesX,
                        yPos[2], dealtPileInCardX, 0));
        // No increment here, so the last key is 11, equal to UNDEALT_PILE_ID. The undealt pile
        // sits in column 0, below the reserve.
        map.put(pileIdx,
                new MapPoint(xPos[0], yPos[2], 0, 0));

        return map;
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
        return new CanfieldGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Stops at the first empty CANFIELD pile in list order, so each call adds at most one
        // move, taking the last card of pile 5 (RESERVE_PILE_ID). Nothing is added while the
        // reserve is empty.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.CANFIELD
                    && pile.size() == 0 && getPile(5).size() > 0) {
                moves.add(Move.MoveBuilder.makeMove(this, pile, getPile(5), getPile(5).getLastCard(),
                        true, true, 2));
                break;
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // Casts the handler registered in the constructor; a subclass registering a different
        // handler type for DEAL makes this throw ClassCastException.
        BaseDealer actionHandler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(actionHandler.getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        int geom = layout.getLayout();
        // Mirrored landscape screens are decided first, by whether ads are used: 2 without, 3
        // with. Otherwise layouts 2 and 5 give 0, layouts 3 and 4 give 2, layout 6 gives 1, and
        // anything else, such as layout 1, gives 3.
        if (layout.isMirrorMode() && layout.isLandscape() && !layout.isUseAds()) {
            return 2;
        }
        if (layout.isMirrorMode() && layout.isLandscape() && layout.isUseAds()) {
            return 3;
        }
        switch (geom) {
            case 2:
                return 0;
            case 3:
                return 2;
            case 4:
                return 2;
            case 5:
                return 0;
            case 6:
                return 1;
        }
        return 3;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Card type 6 is set before delegating to the static layout, which reads card sizes from
        // the same layout object.
        setCardType(6, layout);
        return createLandscapeLayout(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int offset = layout.getxScale(30);
        int spaceBetweenPilesY = layout.getyScale(20);
        int reserveSpaceInCardX = layout.getxScale(3);
        // margins from left and right for the tableau, dealt and undealt piles
        float section2XMargin = layout.getxScale(30);
        float section2XMarginOther = layout.getxScale(30);
        // margins from left and right for the reserve and foundation piles
        float section1XMargin = layout.getxScale(40);
        float section1XMarginOther = layout.getxScale(10);
        // Portrait Mode has 3 sections
        int[] yValue = layout.getPortraitYArray(this, 3,
                SolitaireLayout.PortStyle.NORMAL);
        // Tableau, dealt and undealt piles
        int[] r2x = calculateX(layout.getScreenWidth(),
                layout.getCardWidth(), 4, section2XMargin, section2XMarginOther);
        // Reserve and foundation piles
        int[] r1x = calculateX(layout.getScreenWidth(),
                layout.getCardWidth(), 5, section1XMargin, section1XMarginOther);

        // The int returned by each call is passed into the next as its fourth argument, and the
        // last one becomes the key for the reserve point. Each call also receives yValue[2] minus
        // getxScale(10).
        int piles = c_2.k(
                new MapPoint(r2x[0], yValue[1], 0, spaceBetweenPilesY),
                yValue[2] - layout.getxScale(10), map, 1, 2);
        piles = c_2.k(
                new MapPoint(r2x[1], yValue[1], 0, spaceBetweenPilesY),
                yValue[2] - layout.getxScale(10), map, piles, 3);
        piles = c_2.k(
                new MapPoint(r2x[2], yValue[1], 0, spaceBetweenPilesY),
                yValue[2] - layout.getxScale(10), map, piles, 4);
        map.put(c_2.k(
                new MapPoint(r2x[3], yValue[1], 0, spaceBetweenPilesY),
                yValue[2] - layout.getxScale(10), map, piles, 5),
                new MapPoint(
                        r1x[0] - offset, yValue[0],
                        reserveSpaceInCardX, 0));
        // The foundations fill the four top-row columns to the right of the reserve.
        map.put(6, new MapPoint(r1x[1], yValue[0], 0, 0));
        map.put(7, new MapPoint(r1x[2], yValue[0], 0, 0));
        map.put(8, new MapPoint(r1x[3], yValue[0], 0, 0));
        map.put(9, new MapPoint(r1x[4], yValue[0], 0, 0));

        // The dealt pile reuses the reserve's 3-unit card spacing and sits under the second
        // tableau column; the undealt pile sits under the first.
        map.put(DEALT_PILE_ID, new MapPoint(r2x[1], yValue[2],
                reserveSpaceInCardX, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(r2x[0], yValue[2], 0, 0));
        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // Cards leave cardDeck in the order of these calls: tableau first, then numberInReserve()
        // to the reserve, one to pile 6, CARDS_TO_DEAL to the dealt pile, and a request for 100
        // for the undealt pile.
        addPile(Pile.PileType.CANFIELD, 1, 1, 2, 3, 4);
        addPile(Pile.PileType.CANFIELD_RESERVE, cardDeck.deal(numberInReserve()),
                RESERVE_PILE_ID);
        CanfieldTargetPile t1 = new CanfieldTargetPile(cardDeck.deal(1), 6);
        addPile(t1);
        FoundationPile t2 = new CanfieldTargetPile(null, 7);
        addPile(t2);
        FoundationPile t3 = new CanfieldTargetPile(null, 8);
        addPile(t3);
        FoundationPile t4 = new CanfieldTargetPile(null, 9);
        addPile(t4);
        // All four foundations get the rank of the card dealt to pile 6, which must be present for
        // getLastCard. Piles 7–9 start empty.
        t1.setBaseTargetRank(t1.getLastCard().getCardRank());
        t2.setBaseTargetRank(t1.getLastCard().getCardRank());
        t3.setBaseTargetRank(t1.getLastCard().getCardRank());
        t4.setBaseTargetRank(t1.getLastCard().getCardRank());
        addPile(Pile.PileType.DEALT_PILE, cardDeck.deal(CARDS_TO_DEAL),
                DEALT_PILE_ID).setPreferedArtist(ObjectArtistFactory.PileArtist.CANFIELD_DEALT_PILE);
        // The literal 11 equals UNDEALT_PILE_ID. The DEAL action set here is the one the
        // constructor registered the dealer for.
        addPile(new UnDealtPile(cardDeck.deal(100), 11)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    public CanfieldGame(CanfieldGame gs) {
        // This class keeps no reserve field; it looks the reserve up as pile 5 whenever it needs
        // it.
        super(gs);
    }

    @Override
    public int helpPointer() {
        return R.array.help_canfield;
    }

}

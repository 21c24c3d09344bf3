/*
 * Sets up and lays out a Canfield variant with four CANFIELD_EXPOSED tableau piles (IDs 1–4), a
 * ten-card reserve (5), four foundations (6–9), a dealt pile (10) and an undealt pile (11). The
 * constructor registers a BaseDealer for DEAL that works between piles 11 and 10 with a deal size
 * of three. createScoreManager later reads that same dealer's DealController, so the registration
 * must already have happened. setupPiles fills the piles from cardDeck and stores the reserve in
 * reservePile, which createCompulsiveMoves uses to refill an empty tableau pile. The two map
 * methods give each pile ID a screen position and card spacing.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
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
import com.telvorix.solitairesdk.piles.CanfieldExposedPile;
import com.telvorix.solitairesdk.piles.CanfieldReservePile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CanfieldExposedGame extends SolitaireGame {

    private static final int CARDS_TO_DEAL = 3;
    /**
     * Must match the IDs given to the dealer, the piles built in setupPiles and the map keys.
     */
    public static final int UNDEALT_PILE_ID = 11;
    public static final int DEALT_PILE_ID = 10;
    /**
     * Pile types handed to AutoPlay.autoPlay: the exposed tableau, the reserve and the dealt pile.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.CANFIELD_EXPOSED, Pile.PileType.CANFIELD_RESERVE,
            Pile.PileType.DEALT_PILE};

    /**
     * Set only in setupPiles and the copy constructor. It stays null until one of those runs, so
     * createCompulsiveMoves needs it set first.
     */
    public CanfieldReservePile reservePile;

    public CanfieldExposedGame() {
        registerActionHandler(SolitaireAction.GameAction.DEAL, new BaseDealer(new DealController(-1),
                UNDEALT_PILE_ID, DEALT_PILE_ID, CARDS_TO_DEAL));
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
        return new CanfieldExposedGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves) {
        // Scans piles in list order and stops at the first empty exposed pile, so each call adds
        // at most one move, built from the reserve's last card. Nothing is added while the reserve
        // is empty.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.CANFIELD_EXPOSED
                    && p.size() == 0 && reservePile.size() > 0) {
                moves.add(Move.MoveBuilder.makeMove(this, p, reservePile, reservePile.getLastCard(),
                        true, true, 2));
                break;
            }
        }
    }

    @Override
    public ScoreManager createScoreManager() {
        // The cast relies on the constructor having registered a BaseDealer for DEAL; any other
        // handler type there throws ClassCastException.
        BaseDealer actionHandler = (BaseDealer) getActionHandler(SolitaireAction.GameAction.DEAL);
        return new BaseScoreManager(actionHandler.getDealController());
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // Checked first, so a mirrored landscape screen returns 2 even when its layout is 1.
        // Otherwise layout 1 gives 3, and every other case defers to the superclass.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 2;
        }
        if (layout.getLayout() == 1) {
            return 3;
        }
        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // The control strip thickness is split 40/60 between the two horizontal grid margins.
        float controlStripMargin = layout.getControlStripThickness() * 0.4f;
        float controlStripMarginOther = layout.getControlStripThickness() * 0.6f;
        float section2YMarginOther = layout.getTextHeight() * 1.1f;

        int spaceBetweenCardsX = layout.getxScale(10);
        int spaceBetweenPilesY = layout.getyScale(20);
        int spaceInPile = layout.getxScale(3);
        int spaceBetweenDealtAndUndealtX = layout.getxScale(15);
        int spaceFromUnderAndDealtCardsInPile = layout.getxScale(22);

        float yMargin;
        // Layout 3 passes the ad height into its top-margin calculation; every other layout uses
        // 1.1 text heights.
        if (layout.getLayout() != 3) {
            yMargin = layout.getTextHeight() * 1.1f;
        } else {
            yMargin = c_2.a(layout, 1.1f, layout.getAdHeight());
        }
        float section3XMargin = controlStripMargin;
        float section3XMarginOther = controlStripMarginOther;

        int[] grid = c_2.i(c_2.h(6).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(), section3XMargin, section3XMarginOther)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // The placements below read indices 0–5 of grid and 0–2 of yGrid. The first vertical space
        // is given a fixed fifth of a card height.
        int[] yGrid = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), yMargin, section2YMarginOther)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED,
                        layout.getCardHeight() * .2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // tableau and reserve piles
        map.put(1, new MapPoint(grid[2], yGrid[1], 0, spaceBetweenPilesY));
        map.put(2, new MapPoint(grid[3], yGrid[1], 0, spaceBetweenPilesY));
        map.put(3, new MapPoint(grid[4], yGrid[1], 0, spaceBetweenPilesY));
        map.put(4, new MapPoint(grid[5], yGrid[1], 0, spaceBetweenPilesY));
        // Here the reserve shares the tableau row. It is shifted left of column 0 by
        // spaceBetweenCardsX and spaces its cards sideways by spaceInPile.
        map.put(5, new MapPoint(grid[0]
                - spaceBetweenCardsX, yGrid[1], spaceInPile, 0));

        // foundation piles
        map.put(6, new MapPoint(grid[2], yGrid[0], 0, 0));
        map.put(7, new MapPoint(grid[3], yGrid[0], 0, 0));
        map.put(8, new MapPoint(grid[4], yGrid[0], 0, 0));
        map.put(9, new MapPoint(grid[5], yGrid[0], 0, 0));

        // dealt and undealt piles
        map.put(DEALT_PILE_ID, new MapPoint(grid[1]
                - spaceFromUnderAndDealtCardsInPile,
                yGrid[2], spaceBetweenDealtAndUndealtX, 0));
        // Uses the same leftward shift as the reserve, so the undealt pile lines up with it in
        // column 0 of the bottom row.
        map.put(UNDEALT_PILE_ID, new MapPoint(grid[0]
                - spaceBetweenCardsX, yGrid[2], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(
            SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float section2XMargin = layout.getxScale(30);
        float section2XMarginOther = layout.getxScale(30);
        float section1XMargin = layout.getxScale(40);
        float section1XMarginOther = layout.getxScale(10);

        int spaceBetweenCaredR1X = layout.getxScale(30);
        int spaceBetweenPilesY = layout.getyScale(20);
        int spaceInAPileR1X = layout.getxScale(3);
        int spaceBetweenDealtAndUnderX = layout.getxScale(15);

        // Portrait Mode has 3 sections
        int[] yValue = layout.getPortraitYArray(this, 3,
                SolitaireLayout.PortStyle.NORMAL);

        // Tableau, dealt and undealt piles
        int[] r2x = calculateX(layout.getScreenWidth(),
                layout.getCardWidth(), 4, section2XMargin, section2XMarginOther);
        // Reserve and foundation piles
        int[] r1x = calculateX(layout.getScreenWidth(),
                layout.getCardWidth(), 5, section1XMargin, section1XMarginOther);

        map.put(1, new MapPoint(r2x[0], yValue[1], 0, spaceBetweenPilesY));
        map.put(2, new MapPoint(r2x[1], yValue[1], 0, spaceBetweenPilesY));
        map.put(3, new MapPoint(r2x[2], yValue[1], 0, spaceBetweenPilesY));
        map.put(4, new MapPoint(r2x[3], yValue[1], 0, spaceBetweenPilesY));
        // The reserve leads the five-column top row, shifted 30 scaled units left of r1x[0] and
        // spaced 3 per card. The foundations take the other four columns.
        map.put(5, new MapPoint(
                r1x[0] - spaceBetweenCaredR1X, yValue[0],
                spaceInAPileR1X, 0));
        map.put(6, new MapPoint(r1x[1], yValue[0], 0, 0));
        map.put(7, new MapPoint(r1x[2], yValue[0], 0, 0));
        map.put(8, new MapPoint(r1x[3], yValue[0], 0, 0));
        map.put(9, new MapPoint(r1x[4], yValue[0], 0, 0));

        // The dealt and undealt piles reuse the first two tableau columns in the bottom section:
        // dealt under pile 2, undealt under pile 1.
        map.put(DEALT_PILE_ID, new MapPoint(
                r2x[1],
                yValue[2],
                spaceBetweenDealtAndUnderX, 0));
        map.put(UNDEALT_PILE_ID, new MapPoint(r2x[0], yValue[2], 0, 0));
        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Same call, with the same fixed argument 2, as the base Canfield game makes.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {
        // The deal order fixes which cards land where: one card to each tableau pile, ten to the
        // reserve, one to pile 6 and three to the dealt pile. Only after these 18 does the undealt
        // pile request 100.
        addPile(new CanfieldExposedPile(cardDeck.deal(1), 1));
        addPile(new CanfieldExposedPile(cardDeck.deal(1), 2));
        addPile(new CanfieldExposedPile(cardDeck.deal(1), 3));
        addPile(new CanfieldExposedPile(cardDeck.deal(1), 4));
        addPile(reservePile = new CanfieldReservePile(cardDeck.deal(10), 5));

        CanfieldTargetPile t1 = new CanfieldTargetPile(cardDeck.deal(1), 6);
        addPile(t1);

        // Piles 7–9 start empty; only pile 6 receives a card.
        FoundationPile t2 = new CanfieldTargetPile(null, 7);
        addPile(t2);
        FoundationPile t3 = new CanfieldTargetPile(null, 8);
        addPile(t3);
        FoundationPile t4 = new CanfieldTargetPile(null, 9);
        addPile(t4);

        // All four foundations get the rank of the card dealt to pile 6, so that card must be
        // present when getLastCard is read here.
        t1.setBaseTargetRank(t1.getLastCard().getCardRank());
        t2.setBaseTargetRank(t1.getLastCard().getCardRank());
        t3.setBaseTargetRank(t1.getLastCard().getCardRank());
        t4.setBaseTargetRank(t1.getLastCard().getCardRank());

        // Built before the undealt pile so it takes its three cards first. The undealt pile
        // carries the DEAL action that the constructor's dealer is registered for.
        addPile(new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID));
        addPile(new KlondikeUnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    public CanfieldExposedGame(CanfieldExposedGame game) {
        super(game);
        // Looks the reserve up by ID through this game's getPile, so the field refers to the pile
        // found in this copy rather than the source game's object.
        reservePile = (CanfieldReservePile) getPile(game.reservePile
                .getPileID());
    }

    @Override
    public int helpPointer() {
        return R.array.help_canfield_2;
    }

}

/*
 * Builds a game with eight BlackAndRedTargetPile targets (ids 1–8), eight one-card BlackAndRedPile
 * tableau piles (9–16), a dealt pile (17) and an undealt stock (18) that carries the DEAL action.
 * It then maps those ids to screen points for portrait and landscape. dealtPile and undealtPile
 * keep direct references to piles 17 and 18, and the copy constructor fetches them again by id. A
 * win requires fullTargetCheck to pass. Autoplay is limited to two pile types, and isCardNeeded
 * delegates to an AutoPlay rule called with 4.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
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
import com.telvorix.solitairesdk.piles.BlackAndRedPile;
import com.telvorix.solitairesdk.piles.BlackAndRedTargetPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class BlackAndRedGame extends SolitaireGame {
    /**
     * Pile types handed to AutoPlay.autoPlay; the target and undealt pile types are not among
     * them.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {
            Pile.PileType.BLACK_RED_PILE,
            Pile.PileType.DEALT_PILE
    };

    /**
     * Set in setupPiles and again in the copy constructor. Each field refers to a pile that
     * addPile also registered with the game.
     */
    private DealtPile dealtPile;
    private UnDealtPile undealtPile;

    /**
     * Constructor
     */
    public BlackAndRedGame() {
        // SimpleDealer gets 18 and 17, the ids that setupPiles gives the undealt and dealt piles,
        // so changing either id means changing this call too.
        super(2);
        setDealer(new SimpleDealer(18, 17));
    }

    @Override
    public void setupPiles() {
        // The targets use second arguments 1, 2, 4, 3 for ids 1–4, and the same order repeats for
        // ids 5–8.
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 4), 3));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 3), 4));

        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 1), 5));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 2), 6));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 4), 7));
        addPile(new BlackAndRedTargetPile(
                cardDeck.getCardbySuitAndRank(1, 3), 8));

        // Each tableau pile starts with one card, using ids 9–16.
        addPile(new BlackAndRedPile(cardDeck.deal(1), 9));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 10));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 11));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 12));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 13));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 14));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 15));
        addPile(new BlackAndRedPile(cardDeck.deal(1), 16));

        // The field is typed DealtPile but is built as a DealtOnePile holding one card to start.
        dealtPile = new DealtOnePile(cardDeck.deal(1), 17);
        addPile(dealtPile);
        // remaining cards go to the undealt pile
        undealtPile = new UnDealtPile(cardDeck.deal(100), 18);
        // The stock pile is given the DEAL game action.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }

    @Override
    public int helpPointer() {
        return R.array.help4;
    }

    @Override
    public SolitaireGame copy() {
        return new BlackAndRedGame(this);
    }

    /**
     * Copy constructor
     *
     * @param g the BlackAndRedGame to copy
     */
    public BlackAndRedGame(BlackAndRedGame g) {
        super(g);
        // The piles are fetched through this game's getPile using g's pile ids, so these fields
        // come from this instance rather than being copied as references from g.
        dealtPile = (DealtPile) getPile(g.dealtPile.getPileID());
        undealtPile = (UnDealtPile) getPile(g.undealtPile.getPileID());
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout layout) {
        // Hide the control strip only in landscape when ads are used
        return !layout.isLandscape() || !layout.isUseAds();
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public boolean isCardNeeded(Card c) {
        // Whether a card is needed is decided entirely by
        // AutoPlay.goodMoveBaseOrBasePlusRankUpSuitEqual with this game, the card and 4.
        return AutoPlay.goodMoveBaseOrBasePlusRankUpSuitEqual(this, c, 4);
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, layout);
        HashMap<Integer, MapPoint> m = new HashMap<Integer, MapPoint>();
        float leftPadding = layout.getxScale(5);
        float rightPadding = layout.getxScale(5);
        // The top margin comes from the layout's portrait margin for its layout code. The bottom
        // margin is one and a half control strip thicknesses.
        int topPadding = (int) layout.getPortraitTopMargin(layout.getLayout());
        int bottomPadding = (int) (layout.getControlStripThickness() * 1.5f);
        int yoffset = layout.getyScale(13);

        int screenWidth = layout.getScreenWidth();
        int cardWidth = layout.getCardWidth();
        int cardHeight = layout.getCardHeight();
        int nPiles = 8;
        // Eight evenly spaced columns, shared by the target row, the tableau row and the two stock
        // piles.
        int[] fx = c_2.i(c_2.h(nPiles)
                        .setTotalSize(screenWidth),
                cardWidth,
                leftPadding,
                rightPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        int screenHeight = layout.getScreenHeight();
        int nRows = 3;
        // Three rows: targets, tableau, stock. Space 0, between the targets and the tableau, is
        // fixed at 20% of a card height, and the remaining space is spread over all objects.
        int[] fy = c_2.h(nRows)
                .setTotalSize(screenHeight)
                .setDefaultObjectSize(cardHeight)
                .setLeftOrTopPadding(topPadding)
                .setRightOrBottomPadding(bottomPadding)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();


        m.put(1, new MapPoint(fx[0], fy[0]));
        m.put(2, new MapPoint(fx[1], fy[0]));
        m.put(3, new MapPoint(fx[2], fy[0]));
        m.put(4, new MapPoint(fx[3], fy[0]));
        m.put(5, new MapPoint(fx[4], fy[0]));
        m.put(6, new MapPoint(fx[5], fy[0]));
        m.put(7, new MapPoint(fx[6], fy[0]));
        m.put(8, new MapPoint(fx[7], fy[0]));

        m.put(9, new MapPoint(fx[0], fy[1], 0, yoffset));
        m.put(10, new MapPoint(fx[1], fy[1], 0, yoffset));
        m.put(11, new MapPoint(fx[2], fy[1], 0, yoffset));
        m.put(12, new MapPoint(fx[3], fy[1], 0, yoffset));
        m.put(13, new MapPoint(fx[4], fy[1], 0, yoffset));
        m.put(14, new MapPoint(fx[5], fy[1], 0, yoffset));
        m.put(15, new MapPoint(fx[6], fy[1], 0, yoffset));
        m.put(16, new MapPoint(fx[7], fy[1], 0, yoffset));


        // The dealt pile sits under column 3 and the stock under column 1 on the bottom row.
        m.put(17, new MapPoint(fx[3], fy[2]));
        m.put(18, new MapPoint(fx[1], fy[2]));


        return m;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> m = new HashMap<Integer, MapPoint>();

        float leftPadding = layout.getControlStripThickness() * 0.5f;
        float rightPadding = layout.getControlStripThickness() * 0.5f;
        int yOffset = layout.getyScale(13);
        // discardOffset is 40% of a card height. It drops the dealt pile below the tableau row's
        // top in the left column.
        int discardOffset = (int) (layout.getCardHeight() * .4f);

        float controlMargin;
        float dealtMargin;
        // Layout 3 reserves the ad height plus 10 scaled units at the top and one control strip at
        // the bottom. Layout 4 uses a control strip on top and 10 units below. Any other layout
        // uses a control strip on top and 1.2 strips below.
        switch (layout.getLayout()) {
            case 3:
                controlMargin = layout.getAdHeight() + layout.getyScale(10);
                dealtMargin = layout.getControlStripThickness();
                break;
            case 4:
                controlMargin = layout.getControlStripThickness();
                dealtMargin = layout.getyScale(10);
                break;
            default:
                controlMargin = layout.getControlStripThickness();
                dealtMargin = layout.getControlStripThickness() * 1.2f;
                break;
        }

        // aces is a nine-column grid whose first gap is doubled by a multiplier of 2 on space 0,
        // setting the left column apart for the stock and dealt piles. Columns 1–8 take the
        // tableau.
        int[] aces = c_2.i(c_2.h(9)
                        .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(),
                leftPadding,
                rightPadding)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // fx is a separate eight-column grid used only for the target row, so the targets are
        // spaced independently of the tableau columns.
        int[] fx = c_2.z(c_2.h(8)
                        .setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(),
                leftPadding,
                rightPadding,
                Grid.GridSpaceModifier.ALL_OBJECTS);


        Grid iGrid = c_2.i(c_2.h(3)
                        .setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(),
                controlMargin,
                dealtMargin);

        int[] fy = c_2.A(iGrid, 0, Grid.MODIFIER.MULTIPLIER, .5f, Grid.GridSpaceModifier.ALL_OBJECTS);

        // aces
        m.put(1, new MapPoint(fx[0], fy[0]));
        m.put(2, new MapPoint(fx[1], fy[0]));
        m.put(3, new MapPoint(fx[2], fy[0]));
        m.put(4, new MapPoint(fx[3], fy[0]));
        m.put(5, new MapPoint(fx[4], fy[0]));
        m.put(6, new MapPoint(fx[5], fy[0]));
        m.put(7, new MapPoint(fx[6], fy[0]));
        m.put(8, new MapPoint(fx[7], fy[0]));

        m.put(9, new MapPoint(aces[1], fy[1], 0, yOffset));
        m.put(10, new MapPoint(aces[2], fy[1], 0, yOffset));
        m.put(11, new MapPoint(aces[3], fy[1], 0, yOffset));
        m.put(12, new MapPoint(aces[4], fy[1], 0, yOffset));
        m.put(13, new MapPoint(aces[5], fy[1], 0, yOffset));
        m.put(14, new MapPoint(aces[6], fy[1], 0, yOffset));
        m.put(15, new MapPoint(aces[7], fy[1], 0, yOffset));
        m.put(16, new MapPoint(aces[8], fy[1], 0, yOffset));

        // Both stock piles share column aces[0]: the undealt stock on the bottom row and the dealt
        // pile at fy[1] + discardOffset.
        m.put(18, new MapPoint(aces[0], fy[2]));
        m.put(17, new MapPoint(aces[0], fy[1] + discardOffset));
        return m;
    }
}

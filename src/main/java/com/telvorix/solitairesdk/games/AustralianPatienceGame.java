/*
 * Defines a solitaire game with seven tableau piles, four foundations, a one-card dealt pile and
 * an undealt stock, and places them on screen. setupPiles creates the piles with IDs 1–13. Both
 * map methods return MapPoints under those same IDs, so each pile is tied to its screen position
 * only by that shared number. Tableau piles sit in the lower of two rows. Foundations take the
 * first four columns of the upper row and the dealt and undealt piles take the last two. The copy
 * constructor rebinds the two pile fields by ID so a copy keeps usable references.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.OTHelper;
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
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.YukonPile;

import java.util.ArrayList;
import java.util.HashMap;

public class AustralianPatienceGame extends SolitaireGame {
    /**
     * Set in setupPiles and looked up again by ID in the copy constructor; being package-private,
     * other classes in this package can reach them.
     */
    UnDealtPile undealtPile;
    DealtPile dealtPile;

    /**
     * The pile types autoPlay hands to AutoPlay; foundations and the undealt pile are not in the
     * list.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.YUKON, Pile.PileType.DEALT_PILE};

    public AustralianPatienceGame() {
        // The two arguments equal the undealt (13) and dealt (12) pile IDs created in setupPiles;
        // keep them in step if those IDs change.
        setDealer(new SimpleDealer(13, 12));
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
        // Goes through the copy constructor, which rebinds undealtPile and dealtPile for the new
        // game.
        return new AustralianPatienceGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903063;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        // Basic information:
        setCardType(6, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        // The bottom margin is a tenth of the control strip; zValue is the scaled offset given
        // only to tableau points, while upper-row points get zero.
        final float bottomPadding = solitaireLayout.getControlStripThickness() * .1f;
        final int zValue = solitaireLayout.getyScale(19);
        float topPadding;
        float leftPadding;
        float rightPadding;

        // Row and column arrays:
        int[] emptyRowY;
        int[] tableauX;

        // Layout codes 3 and 4 get top padding based on card height and scaled 40-unit side
        // padding. Every other code uses text height on top and half the control strip on each
        // side.
        int format = solitaireLayout.getLayout();
        switch (format) {
            case 3:
                // Leave room for the ad above the cards
                topPadding = solitaireLayout.getAdHeight() + solitaireLayout.getCardHeight() * .15f;
                leftPadding = solitaireLayout.getxScale(40);
                rightPadding = solitaireLayout.getxScale(40);
                break;
            case 4:
                topPadding = solitaireLayout.getCardHeight() * .15f;
                leftPadding = solitaireLayout.getxScale(40);
                rightPadding = solitaireLayout.getxScale(40);
                break;
            default:
                topPadding = solitaireLayout.getTextHeight() * 1.1f;
                leftPadding = solitaireLayout.getControlStripThickness() * .5f;
                rightPadding = solitaireLayout.getControlStripThickness() * .5f;
        }

        // Seven evenly spread column positions across the screen width, one per tableau pile,
        // reused for the upper row.
        tableauX =
                OTHelper.setSizeAndPadding(
                        OTHelper.createGrid(7).setTotalSize(solitaireLayout.getScreenWidth()),
                        solitaireLayout.getCardWidth(),
                        leftPadding,
                        rightPadding
                ).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();


        // Two row positions: index 0 is the foundation row and index 1 the tableau row. The space
        // after row 0 is fixed at a fifth of a card height.
        emptyRowY =
                OTHelper.setSizeAndPadding(
                        OTHelper.createGrid(2).setTotalSize(solitaireLayout.getScreenHeight()),
                        solitaireLayout.getCardHeight(),
                        topPadding,
                        bottomPadding
                ).setSpaceModifier(0, Grid.MODIFIER.FIXED, solitaireLayout.getCardHeight() * .2f)
                        .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Tableau map points:
        mapPoints.put(1, new MapPoint(tableauX[0], emptyRowY[1], 0, zValue));
        mapPoints.put(2, new MapPoint(tableauX[1], emptyRowY[1], 0, zValue));
        mapPoints.put(3, new MapPoint(tableauX[2], emptyRowY[1], 0, zValue));
        mapPoints.put(4, new MapPoint(tableauX[3], emptyRowY[1], 0, zValue));
        mapPoints.put(5, new MapPoint(tableauX[4], emptyRowY[1], 0, zValue));
        mapPoints.put(6, new MapPoint(tableauX[5], emptyRowY[1], 0, zValue));
        mapPoints.put(7, new MapPoint(tableauX[6], emptyRowY[1], 0, zValue));

        // Foundation, dealt and undealt map points:
        mapPoints.put(8, new MapPoint(tableauX[0], emptyRowY[0], 0, 0));
        mapPoints.put(9, new MapPoint(tableauX[1], emptyRowY[0], 0, 0));
        mapPoints.put(10, new MapPoint(tableauX[2], emptyRowY[0], 0, 0));
        mapPoints.put(11, new MapPoint(tableauX[3], emptyRowY[0], 0, 0));
        // Column 4 of the upper row is skipped, so the dealt (12) and undealt (13) piles sit above
        // the last two tableau columns.
        mapPoints.put(12, new MapPoint(tableauX[5], emptyRowY[0], 0, 0));
        mapPoints.put(13, new MapPoint(tableauX[6], emptyRowY[0], 0, 0));


        return mapPoints;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        // Basic information:
        setCardType(4, solitaireLayout);
        HashMap<Integer, MapPoint> mapPoints = new HashMap<>();
        final float cardSep = solitaireLayout.getxScale(2);
        final float xPadding = solitaireLayout.getxScale(2);
        final int zValue = solitaireLayout.getyScale(19);

        // Map array calculations:
        int[] mapArrayX, mapArrayY;

        // Two portrait rows from the layout helper; as in landscape, index 0 is the upper row and
        // index 1 the tableau row.
        mapArrayY = solitaireLayout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
        // Seven column positions, given the scaled card gap and side padding.
        mapArrayX = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), 7, cardSep, xPadding);

        // Tableau map points:
        mapPoints.put(1, new MapPoint(mapArrayX[0], mapArrayY[1], 0, zValue));
        mapPoints.put(2, new MapPoint(mapArrayX[1], mapArrayY[1], 0, zValue));
        mapPoints.put(3, new MapPoint(mapArrayX[2], mapArrayY[1], 0, zValue));
        mapPoints.put(4, new MapPoint(mapArrayX[3], mapArrayY[1], 0, zValue));
        mapPoints.put(5, new MapPoint(mapArrayX[4], mapArrayY[1], 0, zValue));
        mapPoints.put(6, new MapPoint(mapArrayX[5], mapArrayY[1], 0, zValue));
        mapPoints.put(7, new MapPoint(mapArrayX[6], mapArrayY[1], 0, zValue));

        // Foundation, dealt and undealt map points:
        mapPoints.put(8, new MapPoint(mapArrayX[0], mapArrayY[0]));
        // Upper-row points use the two-argument MapPoint, while tableau points also pass zValue,
        // as in landscape.
        mapPoints.put(9, new MapPoint(mapArrayX[1], mapArrayY[0]));
        mapPoints.put(10, new MapPoint(mapArrayX[2], mapArrayY[0]));
        mapPoints.put(11, new MapPoint(mapArrayX[3], mapArrayY[0]));
        mapPoints.put(12, new MapPoint(mapArrayX[5], mapArrayY[0]));
        mapPoints.put(13, new MapPoint(mapArrayX[6], mapArrayY[0]));


        return mapPoints;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    /**
     * Piles are added with IDs 1–13 to match the keys in both map methods. The seven tableau piles
     * take four cards each, 28 in all, before the dealt pile takes one. The undealt pile is dealt
     * last with a request for 100 cards.
     */
    @Override
    public void setupPiles() {
        // Add piles:

        // Tableau piles:
        addPile(new YukonPile(cardDeck.deal(4), 1));
        addPile(new YukonPile(cardDeck.deal(4), 2));
        addPile(new YukonPile(cardDeck.deal(4), 3));
        addPile(new YukonPile(cardDeck.deal(4), 4));
        addPile(new YukonPile(cardDeck.deal(4), 5));
        addPile(new YukonPile(cardDeck.deal(4), 6));
        addPile(new YukonPile(cardDeck.deal(4), 7));

        // Tableau pile rules:
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.YUKON
            ) {
                // The type check limits this to YUKON piles, which get rule set 7 and card value
                // 0.
                pile.setRuleSet(7);
                pile.setCardValue(0);
            }
        }

        // Foundation piles:
        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));

        // Dealt pile:
        addPile(dealtPile = new DealtOnePile(cardDeck.deal(1), 12));
        
        // Undealt pile:
        undealtPile = new UnDealtPile(cardDeck.deal(100), 13);
        // The DEAL action is set before the pile is added, so it is in place as soon as the pile
        // is in the list.
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
    }
    /**
     * The base constructor copies the game state, then the two pile fields are looked up in this
     * game by ID instead of reusing copy's references.
     */
    public AustralianPatienceGame(AustralianPatienceGame copy) {
        super(copy);
        undealtPile = (UnDealtPile)getPile(copy.undealtPile.getPileID());
        dealtPile = (DealtPile)getPile(copy.dealtPile.getPileID());
    }
}

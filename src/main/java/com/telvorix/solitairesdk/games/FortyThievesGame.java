/*
 * Sets up a Forty Thieves game with eight foundations, ten four-card tableau stacks, an undealt
 * stock and a dealt pile, and places them on screen for portrait and landscape layouts. Pile IDs
 * tie the parts together. setupPiles assigns 1–8, 9–18, 19 and 20; the constructor's dealer and
 * the stock's DEAL action use the last two; and both map methods key their MapPoints by the same
 * numbers. The copy constructor re-finds the stock piles by ID, so a copied game's fields refer to
 * its own piles. Winning, hint weighting and autoplay are handed to base-class and AutoPlay
 * helpers.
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
import com.telvorix.solitairesdk.piles.FreeCellStackPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class FortyThievesGame extends SolitaireGame {
    /**
     * These IDs follow the eight foundations and ten tableau piles. getPortraitMap reaches 19 and
     * 20 by counting on from 19 rather than by these names, so the two must stay in step.
     */
    public static final int DEALT_PILE_ID = 19;
    public static final int UNDEALT_PILE_ID = 20;
    /**
     * Kept so the copy constructor can look up the matching piles in the copy.
     */
    UnDealtPile undealtPile;
    DealtPile dealtPile;

    @Override
    public void setupPiles() {
        addPile(new FoundationPile(null, 1));
        addPile(new FoundationPile(null, 2));
        addPile(new FoundationPile(null, 3));
        addPile(new FoundationPile(null, 4));
        addPile(new FoundationPile(null, 5));
        addPile(new FoundationPile(null, 6));
        addPile(new FoundationPile(null, 7));
        addPile(new FoundationPile(null, 8));

        // Must run after the foundations are added, since it finds them by scanning pileList.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                FoundationPile fp = (FoundationPile) p;
                fp.setUniqueSuit(false);
            }
        }

        addPile(new FreeCellStackPile(cardDeck.deal(4), 9));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 10));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 11));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 12));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 13));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 14));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 15));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 16));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 17));
        addPile(new FreeCellStackPile(cardDeck.deal(4), 18));

        // Gives every free-cell stack rule set 7 and empty rule set -1. An empty rule set of -1 is
        // what checkFortyNimbleRules requires before it counts an empty pile as spare space.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                p.setRuleSet(7);
                p.setEmptyRuleSet(-1);
            }
        }

        dealtPile = new DealtOnePile(null, DEALT_PILE_ID);
        addPile(dealtPile);

        // The stock is marked with the DEAL action, which the constructor maps to a SimpleDealer
        // built from UNDEALT_PILE_ID and DEALT_PILE_ID.
        undealtPile = new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);


    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout solitaireLayout) {
        // Hides the control strip only when the layout is both landscape and using ads; portrait
        // or ad-free layouts show it.
        return !solitaireLayout.isLandscape() || !solitaireLayout.isUseAds();
    }

    public FortyThievesGame(FortyThievesGame game) {
        super(game);

        // Resolves the pile by ID through this game's getPile instead of reusing game's reference,
        // so the field follows the pile list that super(game) set up for this copy.
        this.dealtPile = (DealtPile) getPile(game.dealtPile.getPileID());


        this.undealtPile = (UnDealtPile) getPile(game.undealtPile.getPileID());

    }

    public FortyThievesGame() {
        // Registers the handler that the stock's DEAL action triggers, keyed to the stock and
        // dealt pile IDs.
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public SolitaireGame copy() {
        return new FortyThievesGame(this);
    }

    @Override
    public void adjustHintWeight(Move move) {
        // Every hint move is flagged to prefer the foundation.
        move.getMoveWeight().setPreferFoundation(true);
    }

    @Override
    public void autoPlay(ArrayList<Move> autoPlayList) {
        // Autoplay reuses DiplomatGame's pile-type list rather than defining its own.
        AutoPlay.autoPlay(this, autoPlayList, DiplomatGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        setCardType(14, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Portrait uses ten columns with no padding or buffer.
        int max = 10;
        int padding = 0;
        int buffer = 0;

        int cascade = solitaireLayout.getyScale(15); //the amount of space between cards in the same stack

        int[] y = solitaireLayout.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.NORMAL);
        // Of the ten column positions, the foundations take 1 to 8, leaving 0 and 9 empty on the
        // top row, while the tableau fills all ten.
        int[] x0 = calculateX(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth(), max, padding, buffer);

        int adYOffset = 0;
        // With ads on at location 0, the bottom row is raised by half a card height; for example,
        // a 160-pixel card lifts both stock piles 80 pixels.
        if (solitaireLayout.isUseAds() && (solitaireLayout.getAdLocation() == 0)) {
            adYOffset = (int) (solitaireLayout.getCardHeight() * 0.5f);
        }
        int c = 0;
        map.put(1 + (c++), new MapPoint(x0[1], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[2], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[3], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[4], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[5], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[6], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[7], y[0], 0, 0));
        map.put(1 + (c++), new MapPoint(x0[8], y[0], 0, 0));

        c = 0;
        // Tableau points carry cascade as their last argument, the spacing between stacked cards;
        // foundations pass 0.
        map.put(9 + (c++), new MapPoint(x0[0], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[1], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[2], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[3], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[4], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[5], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[6], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[7], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[8], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[9], y[1], 0, cascade));

        c = 0;
        // Counting on from 19 puts the dealt pile (ID 19) in column 3 and the undealt pile (ID 20)
        // in column 1, both on the third row.
        map.put(19 + (c++), new MapPoint(x0[3], y[2] - adYOffset, 1, 0));
        map.put(19 + (c++), new MapPoint(x0[1], y[2] - adYOffset, 0, 0));


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        setCardType(8, solitaireLayout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        int max = 11;
        int rows = 3;

        float cardHeight = solitaireLayout.getCardHeight();
        float buffer = solitaireLayout.getControlStripThickness() * 0.2f;
        int cascade = solitaireLayout.getyScale(15); //the amount of space between cards in the same stack
        float tableauOffset = cardHeight * 0.3f;
        float freeCellOffset = cardHeight * 0.6f;

        float topBuffer;
        float bottomBuffer;

        // Layout 3 adds the ad height to the top buffer and sets score/time layout 27. Layouts 3
        // and 4 keep a thin bottom buffer of 0.1 control-strip thickness, while every other layout
        // reserves 0.9 of it.
        switch (solitaireLayout.getLayout()) {
            case 3:
                topBuffer = solitaireLayout.getTextHeight() * 1.1f + solitaireLayout.getAdHeight();
                setScoreTimeLayout(27);
                bottomBuffer = solitaireLayout.getControlStripThickness() * 0.1f;
                break;
            case 4:
                topBuffer = solitaireLayout.getTextHeight() * 1.1f;
                bottomBuffer = solitaireLayout.getControlStripThickness() * 0.1f;
                break;
            default:
                topBuffer = solitaireLayout.getTextHeight() * 1.1f;
                bottomBuffer = solitaireLayout.getControlStripThickness() * 0.9f;
                break;
        }



        // Builds eleven columns across the screen width, with borders set from buffer and 0 and
        // the EVEN spacing modifier. Column 0 holds the two stock piles, the foundations take
        // columns 2 to 9 and the tableau columns 1 to 10.
        int[] x0 = OTHelper.setCellSizeAndBorders(OTHelper.createGrid(max).setTotalSize(solitaireLayout.getScreenWidth()), solitaireLayout.getCardWidth(), buffer, 0.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Builds three rows fitted between topBuffer and bottomBuffer, with spacing index 0 fixed
        // at tableauOffset and the ALL_BOTTOM modifier applied.
        int[] y = OTHelper.setCellSizeAndBorders(OTHelper.createGrid(rows).setTotalSize(solitaireLayout.getScreenHeight()),
                solitaireLayout.getCardHeight(), topBuffer, bottomBuffer).setSpaceModifier(0, Grid.MODIFIER.FIXED, tableauOffset).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();


        int c = 0;
        map.put(1 + (c++), new MapPoint(x0[2], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[3], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[4], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[5], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[6], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[7], y[0], 0, 0)); //foundation
        map.put(1 + (c++), new MapPoint(x0[8], y[0], 0, 0)); //foundation
        map.put(1 + (c), new MapPoint(x0[9], y[0], 0, 0)); //foundation

        c = 0;
        map.put(9 + (c++), new MapPoint(x0[1], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[2], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[3], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[4], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[5], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[6], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[7], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[8], y[1], 0, cascade));
        map.put(9 + (c++), new MapPoint(x0[9], y[1], 0, cascade));
        map.put(9 + (c), new MapPoint(x0[10], y[1], 0, cascade));

        // The dealt pile shares column 0 with the stock but sits on the tableau row, pushed down
        // by freeCellOffset. For example, a 100-pixel card gives an offset of 60, so the pile
        // starts 60 pixels below the tableau tops.
        map.put(DEALT_PILE_ID, new MapPoint(x0[0], (int) (y[1] + freeCellOffset), 1, 0)); //drawpile
        // The undealt stock sits below the dealt pile, on the third row of the same column.
        map.put(UNDEALT_PILE_ID, new MapPoint(x0[0], y[2], 0, 0));

        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903184;
    }
}

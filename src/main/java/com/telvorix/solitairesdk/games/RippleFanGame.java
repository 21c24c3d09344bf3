/*
 * Sets up and lays out a solitaire game built on CruelGame. setupPiles creates piles with ids 1 to
 * 18: a shuffle button, four target piles and thirteen four-card tableau piles. getLandscapeMap
 * and getPortraitMap map those same ids to screen positions in three rows: the button and targets
 * on top, then two tableau rows. The second tableau row has six slots in landscape and seven in
 * portrait. The keys put into the maps must match the ids given in setupPiles, so any change to
 * pile ids or counts has to be made in all three methods.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.CruelPile;
import com.telvorix.solitairesdk.piles.CruelTargetPile;
import com.telvorix.solitairesdk.piles.RipplePile;

import java.util.HashMap;

/**
 * Dealing rules and pile behaviour come from CruelGame; this class supplies the piles and both
 * screen layouts.
 */
public class RippleFanGame extends CruelGame {
    /**
     * Matches the highest pile id added in setupPiles; the tableau runs from id 6 to this value.
     */
    public static final int LAST_TABLEAU_PILE = 18;

    /**
     * Delegates all copying to the CruelGame copy constructor; this class has no instance fields
     * of its own.
     */
    public RippleFanGame(RippleFanGame other) {
        super(other);
    }

    public RippleFanGame() {
    }

    @Override
    public SolitaireGame copy() {
        // Going through the copy constructor keeps the copy a RippleFanGame rather than a plain
        // CruelGame.
        return new RippleFanGame(this);
    }

    public int getLastTableauPile() {
        return LAST_TABLEAU_PILE;
    }

    @Override
    public int helpPointer() {
        return 2130903299;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Landscape uses card type 13, while portrait uses 7.
        setCardType(13, layout);

        HashMap<Integer, MapPoint> points = new HashMap<>();
        // The step sets the spacing for tableau piles, and three steps are added to each row's
        // default height.
        int step = layout.getyScale(16);
        int layoutType = layout.getLayout();

        float startSpace;
        float endspace;
        float gapB;
        float gapC;
        // Picks the side margins and row gaps for this layout type. Cases 3 and 4 give a wider
        // start margin than end margin: with a strip thickness of 50, the start is 90 and the end
        // is 45. Case 3 also adds the ad height to gapB.
        switch (layoutType) {
            default:
                startSpace = 1.2F * layout.getControlStripThickness();
                endspace = 1.2F * layout.getControlStripThickness();
                gapB = 1.2F * layout.getTextHeight();
                gapC = 0.2F * layout.getControlStripThickness();
                break;
            case 4:
                startSpace = 1.8F * layout.getControlStripThickness();
                endspace = 0.9F * layout.getControlStripThickness();
                gapB = 0.5F * layout.getControlStripThickness();
                gapC = 0.5F * layout.getControlStripThickness();
                break;
            case 3:
                startSpace = 1.8F * layout.getControlStripThickness();
                endspace = 0.9F * layout.getControlStripThickness();
                gapB = layout.getAdHeight() + 0.5F * layout.getControlStripThickness();
                gapC = 0.8F * layout.getControlStripThickness();
                break;
        }

        // Seven columns across the screen width, used by the top row and the first tableau row;
        // the top row leaves A[1] and A[6] empty.
        int[] startingPositionsA = c_2.i(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startSpace, endspace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Six columns for the second tableau row, with the same margins as the seven-column grid.
        int[] startingPositionsB = c_2.z(c_2.h(6)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startSpace, endspace,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Three rows spread over the screen height, each with a default size of the card height
        // plus three steps. For example, a card height of 200 and a step of 16 give 248.
        int[] startingPositionsC = c_2.A(c_2.j(c_2.h(3)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight() + (int) (step * 3)), 0, layout.getCardHeight(), gapB, gapC),
                0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2F, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Sets the limit just above the third row: the third row's y less a tenth of the card
        // height. For example, 600 - 200 * 0.1 gives 580. It is passed to every first-row tableau
        // call.
        int limit = (int) (startingPositionsC[2] - layout.getCardHeight() * 0.1F);

        // Pile 1 is the shuffle button, made square by giving it the card width for both width and
        // height.
        MapPoint mapPoint = new MapPoint(startingPositionsA[0], startingPositionsC[0], 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        mapPoint.setHeight(layout.getCardWidth());
        points.put(1, mapPoint);
        // The four target piles take columns 2 to 5, leaving a gap after the button.
        points.put(2, new MapPoint(startingPositionsA[2], startingPositionsC[0], 0, 0));
        points.put(3, new MapPoint(startingPositionsA[3], startingPositionsC[0], 0, 0));
        points.put(4, new MapPoint(startingPositionsA[4], startingPositionsC[0], 0, 0));
        points.put(5, new MapPoint(startingPositionsA[5], startingPositionsC[0], 0, 0));

        // lastTarget is threaded through the chained calls. Each call gets the value returned by
        // the one before it, plus its own pile id. The final value becomes the key of the first
        // third-row slot, so the calls must stay in this order.
        Integer lastTarget = 6;
        lastTarget = c_2.k(new MapPoint(startingPositionsA[0], startingPositionsC[1], 0, step), limit, points, lastTarget, 7);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[1], startingPositionsC[1], 0, step), limit, points, lastTarget, 8);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[2], startingPositionsC[1], 0, step), limit, points, lastTarget, 9);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[3], startingPositionsC[1], 0, step), limit, points, lastTarget, 10);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[4], startingPositionsC[1], 0, step), limit, points, lastTarget, 11);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[5], startingPositionsC[1], 0, step), limit, points, lastTarget, 12);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[6], startingPositionsC[1], 0, step), limit, points, lastTarget, 13);
        // The third row's first key comes from the chain above, and the other five slots hold ids
        // 14 to 18.
        points.put(lastTarget, new MapPoint(startingPositionsB[0], startingPositionsC[2], 0, step));
        points.put(14, new MapPoint(startingPositionsB[1], startingPositionsC[2], 0, step));
        points.put(15, new MapPoint(startingPositionsB[2], startingPositionsC[2], 0, step));
        points.put(16, new MapPoint(startingPositionsB[3], startingPositionsC[2], 0, step));
        points.put(17, new MapPoint(startingPositionsB[4], startingPositionsC[2], 0, step));
        points.put(18, new MapPoint(startingPositionsB[5], startingPositionsC[2], 0, step));

        return points;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait swaps the column counts: six on the upper rows and seven on the last row.
        setCardType(7, layout);
        HashMap<Integer, MapPoint> points = new HashMap<>();
        int step = layout.getyScale(16);
        int layoutType = layout.getLayout();
        float startSpace;
        float endspace;
        float gapB;
        float gapC;
        // Case 5 matches landscape case 3, adding the ad height to gapB, and case 6 matches case
        // 4. The default has no side margins and a gapC of twice the strip thickness.
        switch (layoutType) {
            case 5:
                startSpace = 1.8F * layout.getControlStripThickness();
                endspace = 0.9F * layout.getControlStripThickness();
                gapB = layout.getAdHeight() + 0.5f * layout.getControlStripThickness();
                gapC = 0.8F * layout.getControlStripThickness();
                break;
            case 6:
                startSpace = 1.8F * layout.getControlStripThickness();
                endspace = 0.9F * layout.getControlStripThickness();
                gapB = 0.5F * layout.getControlStripThickness();
                gapC = 0.5F * layout.getControlStripThickness();
                break;
            default:
                startSpace = 0;
                endspace = 0;
                gapB = 1.2F * layout.getTextHeight();
                gapC = 2 * layout.getControlStripThickness();
        }
        // Six columns for the top row and the first tableau row; the top row again skips A[1].
        int[] startingPositionsA = c_2.i(c_2.h(6)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startSpace, endspace)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Seven columns for the last tableau row, one more than in landscape.
        int[] startingPositionsB = c_2.z(c_2.h(7)
                .setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), startSpace, endspace,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Same three-row grid as landscape, but with 0.3 of the card height passed in place of
        // 0.2.
        int[] startingPositionsC = c_2.A(c_2.j(c_2.h(3)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight() + (int) (step * 3)), 0, layout.getCardHeight(), gapB, gapC),
                0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.3F, Grid.GridSpaceModifier.ALL_OBJECTS);


        MapPoint mapPoint = new MapPoint(startingPositionsA[0], startingPositionsC[0], 0, 0);
        mapPoint.setWidth(layout.getCardWidth());
        mapPoint.setHeight(layout.getCardWidth());
        int limit = (int) (startingPositionsC[2] - layout.getCardHeight() * 0.1F);

        points.put(1, mapPoint);
        points.put(2, new MapPoint(startingPositionsA[2], startingPositionsC[0], 0, 0));
        points.put(3, new MapPoint(startingPositionsA[3], startingPositionsC[0], 0, 0));
        points.put(4, new MapPoint(startingPositionsA[4], startingPositionsC[0], 0, 0));
        points.put(5, new MapPoint(startingPositionsA[5], startingPositionsC[0], 0, 0));

        // Six chained calls here, for ids 7 to 12, against seven in landscape.
        Integer lastTarget = 6;
        lastTarget = c_2.k(new MapPoint(startingPositionsA[0], startingPositionsC[1], 0, step), limit, points, lastTarget, 7);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[1], startingPositionsC[1], 0, step), limit, points, lastTarget, 8);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[2], startingPositionsC[1], 0, step), limit, points, lastTarget, 9);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[3], startingPositionsC[1], 0, step), limit, points, lastTarget, 10);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[4], startingPositionsC[1], 0, step), limit, points, lastTarget, 11);
        lastTarget = c_2.k(new MapPoint(startingPositionsA[5], startingPositionsC[1], 0, step), limit, points, lastTarget, 12);
        // The last row holds seven slots: the chained key, then ids 13 to 18.
        points.put(lastTarget, new MapPoint(startingPositionsB[0], startingPositionsC[2], 0, step));
        points.put(13, new MapPoint(startingPositionsB[1], startingPositionsC[2], 0, step));
        points.put(14, new MapPoint(startingPositionsB[2], startingPositionsC[2], 0, step));
        points.put(15, new MapPoint(startingPositionsB[3], startingPositionsC[2], 0, step));
        points.put(16, new MapPoint(startingPositionsB[4], startingPositionsC[2], 0, step));
        points.put(17, new MapPoint(startingPositionsB[5], startingPositionsC[2], 0, step));
        points.put(18, new MapPoint(startingPositionsB[6], startingPositionsC[2], 0, step));

        return points;
    }

    /**
     * Piles are added in id order from 1 to 18, and both maps key their positions by these ids.
     */
    @Override
    public void setupPiles() {
        // The button pile holds no cards, shows empty image 104 and triggers a shuffle when used.
        addPile(new ButtonPile(null, 1)).setEmptyImage(104).setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        addPile(new CruelTargetPile(null, 2));
        addPile(new CruelTargetPile(null, 3));
        addPile(new CruelTargetPile(null, 4));
        addPile(new CruelTargetPile(null, 5));

        // Six RipplePiles, ids 6 to 11, take four cards each, or 24 in all.
        addPile(new RipplePile(cardDeck.deal(4), 6));
        addPile(new RipplePile(cardDeck.deal(4), 7));
        addPile(new RipplePile(cardDeck.deal(4), 8));
        addPile(new RipplePile(cardDeck.deal(4), 9));
        addPile(new RipplePile(cardDeck.deal(4), 10));
        addPile(new RipplePile(cardDeck.deal(4), 11));

        // Seven CruelPiles, ids 12 to 18, take four cards each. Together with the RipplePiles, 52
        // cards are dealt from cardDeck.
        addPile(new CruelPile(cardDeck.deal(4), 12));
        addPile(new CruelPile(cardDeck.deal(4), 13));
        addPile(new CruelPile(cardDeck.deal(4), 14));
        addPile(new CruelPile(cardDeck.deal(4), 15));
        addPile(new CruelPile(cardDeck.deal(4), 16));
        addPile(new CruelPile(cardDeck.deal(4), 17));
        addPile(new CruelPile(cardDeck.deal(4), 18));
    }
}

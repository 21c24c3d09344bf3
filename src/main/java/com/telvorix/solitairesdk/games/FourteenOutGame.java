/*
 * Sets up a pairing game in which twelve reflection-type tableau piles hold the whole deal and a
 * discard pile receives cards as they leave play. A PairingMoveGenerator is bound to the discard
 * pile's ID to produce moves. The game counts as won once the discard pile holds 52 cards, the
 * exact number setupPiles deals. The portrait and landscape maps position the same thirteen pile
 * IDs, choosing card types and grid spacing from the layout.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.ReflectionPile;

import java.util.HashMap;

public class FourteenOutGame extends SolitaireGame {

    /**
     * Discard pile ID. The move generator, setupPiles, checkWinner and both map methods all key on
     * it.
     */
    public static final int DISCARD_PILE_ID = 13;

    public FourteenOutGame() {
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
    }

    /**
     * Only delegates to the base copy; this class declares no instance fields of its own.
     */
    @SuppressWarnings("CopyConstructorMissesField")
    public FourteenOutGame(FourteenOutGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new FourteenOutGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903186;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    /**
     * Deals 4, 4, 5, 5, 4, 4, 4, 4, 5, 5, 4 and 4 cards to piles 1–12, which totals 52. The
     * tableau therefore takes the whole deal, and the discard pile starts with no cards.
     */
    @Override
    public void setupPiles() {
        addPile(new ReflectionPile(cardDeck.deal(4), 1));
        addPile(new ReflectionPile(cardDeck.deal(4), 2));
        addPile(new ReflectionPile(cardDeck.deal(5), 3));
        addPile(new ReflectionPile(cardDeck.deal(5), 4));
        addPile(new ReflectionPile(cardDeck.deal(4), 5));
        addPile(new ReflectionPile(cardDeck.deal(4), 6));
        addPile(new ReflectionPile(cardDeck.deal(4), 7));
        addPile(new ReflectionPile(cardDeck.deal(4), 8));
        addPile(new ReflectionPile(cardDeck.deal(5), 9));
        addPile(new ReflectionPile(cardDeck.deal(5), 10));
        addPile(new ReflectionPile(cardDeck.deal(4), 11));
        addPile(new ReflectionPile(cardDeck.deal(4), 12));
        addPile(new DiscardPile(null, DISCARD_PILE_ID))
                .setCardValue(10);

        // Runs only after every pile is added. The type check skips the discard pile and sets rule
        // set 1 on each of the twelve reflection piles.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.REFLECTION) {
                ((ReflectionPile) pile).setReflectionPileRuleSet(1);
            }
        }
    }


    @Override
    public boolean checkWinner() {
        // 52 is exactly the number of cards dealt in setupPiles, so a win means every card has
        // reached the discard pile.
        return getPile(DISCARD_PILE_ID).size() == 52;
    }

    /**
     * Mirrored landscape wins over layout 1 and returns 3. Layout 1 otherwise returns 2, and
     * everything else defers to the base class.
     */
    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        } else if (layout.getLayout() == 1) {
            return 2;
        }

        return super.getDefaultStripPosition(layout);
    }

    /**
     * Fills only indices 0–2 with the top, middle and bottom rows, so size must be at least 3 and
     * any extra entries stay 0. The middle row starts middleSpacing plus 0.7 card height below the
     * top. The bottom row leaves a full card height plus 1.5 control-strip thicknesses above the
     * screen's lower edge.
     */
    private int[] getPortYArray(SolitaireLayout layout, int size, SolitaireLayout.PortStyle portStyle, float middleSpacing) {
        int topC = (int) layout.getPortraitTopMargin(layout.getLayout());

        int botC = (int) (layout.getScreenHeight() - layout.getCardHeight()
                - (layout.getControlStripThickness() * 1.5f));

        int midC = (int) (topC + middleSpacing + (int) (layout.getCardHeight() * 0.7f));

        int[] yArray = new int[size];
        yArray[0] = topC;
        yArray[1] = midC;
        yArray[2] = botC;
        return yArray;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, layout);
        final HashMap<Integer, MapPoint> map = new HashMap<>();

        float horizontalPadding = layout.getxScale(2);
        float horizontalSpacing = layout.getxScale(2);
        int verticalSpacing = layout.getyScale(15);

        // Height reserved for a tableau pile: the card plus four spacing steps. For example, a
        // spacing of 20 and a card height of 100 give 180.
        int deckModifier = (verticalSpacing * 4) + layout.getCardHeight();

        int[] yUse;

        SolitaireLayout.PortStyle portStyle = SolitaireLayout.PortStyle.NORMAL;

        yUse = getPortYArray(layout, 3, portStyle, deckModifier);

        // Not enough room between the rows: fall back to the smaller card type
        if (yUse[1] - yUse[0] <= deckModifier
                && getCardType().getCardType() != 0) {
            setCardType(7, 0, layout);

            yUse = getPortYArray(layout, 3, portStyle, deckModifier);

        }

        // Six columns, one for each pile in a tableau row.
        int[] xUse = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 6, horizontalPadding, horizontalSpacing);

        // Piles 1–6 fill the top row and piles 7–12 the middle row, each given verticalSpacing as
        // its last MapPoint value. The discard pile gets 0 in the bottom-left corner.
        map.put(1, new MapPoint(xUse[0], yUse[0], 0, verticalSpacing));
        map.put(2, new MapPoint(xUse[1], yUse[0], 0, verticalSpacing));
        map.put(3, new MapPoint(xUse[2], yUse[0], 0, verticalSpacing));
        map.put(4, new MapPoint(xUse[3], yUse[0], 0, verticalSpacing));
        map.put(5, new MapPoint(xUse[4], yUse[0], 0, verticalSpacing));
        map.put(6, new MapPoint(xUse[5], yUse[0], 0, verticalSpacing));

        map.put(7, new MapPoint(xUse[0], yUse[1], 0, verticalSpacing));
        map.put(8, new MapPoint(xUse[1], yUse[1], 0, verticalSpacing));
        map.put(9, new MapPoint(xUse[2], yUse[1], 0, verticalSpacing));
        map.put(10, new MapPoint(xUse[3], yUse[1], 0, verticalSpacing));
        map.put(11, new MapPoint(xUse[4], yUse[1], 0, verticalSpacing));
        map.put(12, new MapPoint(xUse[5], yUse[1], 0, verticalSpacing));

        //bottom left
        map.put(DISCARD_PILE_ID, new MapPoint(xUse[0], yUse[2], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {

        // Card type 13 is used when ads are shown, and 6 otherwise.
        if (layout.isUseAds()) {
            setCardType(13, layout);
        } else {
            setCardType(6, layout);
        }
        final HashMap<Integer, MapPoint> map = new HashMap<>();
        final float horizontalSpacing = layout.getControlStripThickness() * 1.5f;
        final float verticalSpacing = layout.getControlStripThickness() * 1.0f;
        final int adjustment = layout.getxScale(15);
        final int adjustment3 = layout.getCardHeight() / 2;

        final int[] xUse;
        final int[] yUse;
        final float topPadding;
        final float bottomPadding;

        // The layout code picks the padding. Layout 3 adds the ad height on top, and layout 4 uses
        // a negative bottom padding of yScale(-5). Other layouts reserve 1.1 text heights above
        // and a tenth of a strip thickness below.
        switch (layout.getLayout()) {
            case 3:
                topPadding = layout.getAdHeight() +
                        layout
                                .getyScale(0);
                bottomPadding = layout.getyScale(5);
                break;
            case 4:
                topPadding = layout.getyScale(10);
                bottomPadding = layout.getyScale(-5);
                break;
            default:
                topPadding = layout.getTextHeight() * 1.1f;
                bottomPadding = layout.getControlStripThickness() * .1f;
                break;
        }

        // Four columns, with column 0 wider than the others: 4 adjustments plus a card width,
        // against 3 for the rest. Columns 0–2 take the tableau and column 3 the discard pile.
        xUse = c_2.j(
                c_2.h(4)
                        .setTotalSize(layout.getScreenWidth())
                        .setDefaultObjectSize(adjustment * 3 + layout.getCardWidth())
                        .setObjectSize(0, adjustment * 4 + layout.getCardWidth()),
                3, layout.getCardWidth(),
                horizontalSpacing,
                verticalSpacing)
                .setSpaceModifier(2, Grid.MODIFIER.MULTIPLIER, 2.0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        yUse = c_2.z(
                c_2.h(4)
                        .setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(),
                topPadding, bottomPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Piles fill three columns by four rows, but the IDs are not in reading order. Row 0 holds
        // 3, 1, 2 and row 2 holds 9, 7, 8, while rows 1 and 3 run 4–6 and 10–12. The discard pile
        // goes half a card height below row 1.
        map.put(3, new MapPoint(xUse[0], yUse[0], adjustment, 0));
        map.put(1, new MapPoint(xUse[1], yUse[0], adjustment, 0));
        map.put(2, new MapPoint(xUse[2], yUse[0], adjustment, 0));

        map.put(4, new MapPoint(xUse[0], yUse[1], adjustment, 0));
        map.put(5, new MapPoint(xUse[1], yUse[1], adjustment, 0));
        map.put(6, new MapPoint(xUse[2], yUse[1], adjustment, 0));

        map.put(9, new MapPoint(xUse[0], yUse[2], adjustment, 0));
        map.put(7, new MapPoint(xUse[1], yUse[2], adjustment, 0));
        map.put(8, new MapPoint(xUse[2], yUse[2], adjustment, 0));

        map.put(10, new MapPoint(xUse[0], yUse[3], adjustment, 0));
        map.put(11, new MapPoint(xUse[1], yUse[3], adjustment, 0));
        map.put(12, new MapPoint(xUse[2], yUse[3], adjustment, 0));

        //discard pile
        map.put(DISCARD_PILE_ID, new MapPoint(xUse[3], yUse[1] + adjustment3, 0, 0));

        return map;
    }
}

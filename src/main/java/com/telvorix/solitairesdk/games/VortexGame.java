/*
 * Sets up a one-tap Vortex layout with eighteen VortexPile piles, numbered 1 to 18, and one
 * VortexDiscardPile that uses ID 19. setupPiles deals the cards into those pile IDs.
 * getLandscapeMap and getPortraitMap return the screen positions for the same IDs, so IDs must
 * match across all three methods. Dragging is turned off: a tap on a pile fires its PLAY or UNDO
 * action. The game is won only through the base class's empty-tableau check.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.piles.VortexDiscardPile;
import com.telvorix.solitairesdk.piles.VortexPile;

import java.util.HashMap;

public class VortexGame extends SolitaireGame {

    /**
     * Comes right after the 18 tableau IDs. Both layout maps and setupPiles use this constant, so
     * the discard pile and its position stay in step.
     */
    private static final int VORTEX_DISCARD_PILE_ID = 19;

    /**
     * Each tableau pile is tagged with PLAY in setupPiles, and the constructor sends PLAY to
     * OneTapHandler. Without that handler, taps on those piles would have nothing to run.
     */
    public VortexGame() {
        super();
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
    }

    @Override
    public boolean checkWinner() {
        // setupPiles adds no foundation, so the win condition rests only on the base class's
        // empty-tableau check.
        return emptyTableauCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new VortexGame(this);
    }

    /**
     * Only passes the source to the base copy constructor. Any field added to this class has to be
     * copied here as well, or copy() will drop it.
     */
    public VortexGame(VortexGame vortexGame) {
        super(vortexGame);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout layout) {
        // The mirror-and-landscape case is tested first, so it returns 3 even when getLayout() is
        // 1. Swapping the two ifs would return 2 for that case.
        if (layout.isMirrorMode() && layout.isLandscape()) {
            return 3;
        }

        if (layout.getLayout() == 1) {
            return 2;
        }

        return super.getDefaultStripPosition(layout);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);
        HashMap<Integer, MapPoint> items = new HashMap<>();
        // Both horizontal gaps come from the control strip thickness. For example, a thickness of
        // 50 gives 40 and 35.
        final float hSpaceBuffer = layout.getControlStripThickness() * 0.8f;
        final float hExtraBuffer = layout.getControlStripThickness() * 0.7f;
        final float vBuffer = layout.getTextHeight() * 1.1f;

        // offset (14 y-scale units) is used both as each pile's fourth MapPoint argument and as
        // pileVerticalCenter. burst (7 units) nudges the two inner piles of the middle row
        // downward.
        int burst = layout.getyScale(7);
        int offset = layout.getyScale(14);
        int pileVerticalCenter = offset;
        final float vSpaceBuffer;
        // Layout 3 reserves the ad height plus 5 y-scale units for the vertical gap. Every other
        // layout uses 1.1 text heights.
        if (layout.getLayout() != 3) {
            vSpaceBuffer = layout.getTextHeight() * 1.1f;
        } else {
            int preOffset = layout.getAdHeight();
            preOffset += layout.getyScale(5);
            vSpaceBuffer = preOffset;
        }

        // This nine-slot grid spans the screen width, so yOff1 holds horizontal positions even
        // though it is named yOff1.
        Grid tableau = c_2.h(9).setTotalSize(layout.getScreenWidth());
        int[] yOff1 = c_2.i(tableau, layout.getCardWidth(), hSpaceBuffer, hExtraBuffer)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();

        // Three rows span the screen height. Each row slot is one card height plus twice
        // pileVerticalCenter. For example, a card height of 100 and an offset of 20 give a slot of
        // 140, which leaves room for each pile's offset.
        Grid foundation = c_2.h(3).setTotalSize(layout.getScreenHeight());
        int[] xOff = c_2.i(foundation, layout.getCardHeight() + (pileVerticalCenter * 2), vSpaceBuffer, vBuffer)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // The top row uses slots 1 to 7 and leaves the outer slots 0 and 8 empty.
        items.put(1, new MapPoint(yOff1[1], xOff[0], 0, offset));
        items.put(2, new MapPoint(yOff1[2], xOff[0], 0, offset));
        items.put(3, new MapPoint(yOff1[3], xOff[0], 0, offset));
        items.put(4, new MapPoint(yOff1[4], xOff[0], 0, offset));
        items.put(5, new MapPoint(yOff1[5], xOff[0], 0, offset));
        items.put(6, new MapPoint(yOff1[6], xOff[0], 0, offset));
        items.put(7, new MapPoint(yOff1[7], xOff[0], 0, offset));

        // The middle row has only four piles: 8 and 11 sit at the outer slots 0 and 8, and 9 and
        // 10 sit at slots 1 and 7, pushed down by burst.
        items.put(8, new MapPoint(yOff1[0], xOff[1], 0, offset));
        items.put(9, new MapPoint(yOff1[1], xOff[1] + burst, 0, offset));
        items.put(10, new MapPoint(yOff1[7], xOff[1] + burst, 0, offset));
        items.put(11, new MapPoint(yOff1[8], xOff[1], 0, offset));

        // The bottom row mirrors the top row in slots 1 to 7.
        items.put(12, new MapPoint(yOff1[1], xOff[2], 0, offset));
        items.put(13, new MapPoint(yOff1[2], xOff[2], 0, offset));
        items.put(14, new MapPoint(yOff1[3], xOff[2], 0, offset));
        items.put(15, new MapPoint(yOff1[4], xOff[2], 0, offset));
        items.put(16, new MapPoint(yOff1[5], xOff[2], 0, offset));
        items.put(17, new MapPoint(yOff1[6], xOff[2], 0, offset));
        items.put(18, new MapPoint(yOff1[7], xOff[2], 0, offset));

        // The discard pile sits in the centre slot of the middle row, shifted down by
        // pileVerticalCenter. It has zero for both extra MapPoint arguments.
        items.put(VORTEX_DISCARD_PILE_ID, new MapPoint(yOff1[4], xOff[1] + pileVerticalCenter, 0, 0));
        return items;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, 0, layout);
        HashMap<Integer, MapPoint> items = new HashMap<>();

        final float lpad = layout.getxScale(1);
        final float rpad = layout.getxScale(1);
        final float bpad = layout.getyScale(-10);
        final float tpad = layout.getyScale(-10);
        final int spreadLand = layout.getxScale(-14);
        final int spreadPort = layout.getxScale(14);
        final int burst = layout.getyScale(15);
        final int xoffL = layout.getxScale(12);
        final int xoffY = layout.getxScale(4);

        // Portrait turns the board sideways: five columns across and nine rows down. The tableau
        // uses column indices 1 to 3 and row indices 1 to 7.
        int[] xOff = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 5, lpad, rpad);
        int[] yOff = calculateY(layout, layout.getScreenHeight(), layout.getCardHeight(), 9, bpad, tpad);

        // Piles 1 to 7 fill column 1 and get spreadLand, which is a negative x-scale value. Piles
        // 12 to 18 get the positive spreadPort.
        items.put(1, new MapPoint(xOff[1], yOff[1], spreadLand, 0));
        items.put(2, new MapPoint(xOff[1], yOff[2], spreadLand, 0));
        items.put(3, new MapPoint(xOff[1], yOff[3], spreadLand, 0));
        items.put(4, new MapPoint(xOff[1], yOff[4], spreadLand, 0));
        items.put(5, new MapPoint(xOff[1], yOff[5], spreadLand, 0));
        items.put(6, new MapPoint(xOff[1], yOff[6], spreadLand, 0));
        items.put(7, new MapPoint(xOff[1], yOff[7], spreadLand, 0));

        // The outer piles 8 and 11 move right by xoffL, and the inner piles 9 and 10 move right by
        // xoffY. The pair at the top moves up by burst and the pair at the bottom moves down by
        // burst.
        items.put(8, new MapPoint(xOff[2] + xoffL, yOff[1] - burst, spreadLand, 0));
        items.put(9, new MapPoint(xOff[2] + xoffY, yOff[2] - burst, spreadLand, 0));
        items.put(10, new MapPoint(xOff[2] + xoffY, yOff[6] + burst, spreadLand, 0));
        items.put(11, new MapPoint(xOff[2] + xoffL, yOff[7] + burst, spreadLand, 0));

        items.put(12, new MapPoint(xOff[3], yOff[1], spreadPort, 0));
        items.put(13, new MapPoint(xOff[3], yOff[2], spreadPort, 0));
        items.put(14, new MapPoint(xOff[3], yOff[3], spreadPort, 0));
        items.put(15, new MapPoint(xOff[3], yOff[4], spreadPort, 0));
        items.put(16, new MapPoint(xOff[3], yOff[5], spreadPort, 0));
        items.put(17, new MapPoint(xOff[3], yOff[6], spreadPort, 0));
        items.put(18, new MapPoint(xOff[3], yOff[7], spreadPort, 0));

        // The discard pile is centred at column 2, row 4.
        items.put(VORTEX_DISCARD_PILE_ID, new MapPoint(xOff[2], yOff[4], 0, 0));
        return items;
    }

    @Override
    public void setupPiles() {
        // Cards are taken in call order, so reordering these lines changes the deal. Sixteen piles
        // get 3 cards and piles 9 and 10 get 2, which is 52 cards in all.
        addPile(new VortexPile(cardDeck.deal(3), 1)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 2)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 3)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 4)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 5)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 6)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 7)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 8)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(2), 9)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(2), 10)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 11)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 12)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 13)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 14)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 15)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 16)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 17)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new VortexPile(cardDeck.deal(3), 18)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // The discard pile starts empty, given null rather than dealt cards. It carries UNDO
        // instead of PLAY.
        addPile(new VortexDiscardPile(null, VORTEX_DISCARD_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.UNDO);
    }

    @Override
    public int helpPointer() {
        return 2130903373;
    }
}

/*
 * Defines the Easthaven game: seven tableau piles (ids 1–7) get three cards each with the first
 * two locked, a stock (id 8) feeds them, and four foundations (ids 9–12) are set not to require a
 * unique suit. The constructor binds the DEAL action to a TableauDealer given the stock id and the
 * tableau range, and setupPiles tags the stock with that same action. Both map methods place the
 * same twelve pile ids: the stock and foundations on a top row, the tableau on the row below.
 * Autoplay, win checking and copying are handed to AutoPlay and the SolitaireGame base.
 */
package com.telvorix.solitairesdk.games;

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
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.EasthavenPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class EasthavenGame extends SolitaireGame {
    /**
     * FIRST_EASTHAVEN and LAST_EAST_HAVEN bound the tableau ids handed to the TableauDealer.
     * setupPiles builds those piles as FIRST_EASTHAVEN + 0 through + 6, so changing one without
     * the other puts the deal range out of step with the piles.
     */
    public static final int FIRST_EASTHAVEN = 1;
    public static final int LAST_EAST_HAVEN = 7;
    /**
     * Id of the stock. Both map methods place id 8 at ux[0] on the top row.
     */
    public static final int UNDEALT_PILE_ID = 8;

    /**
     * Only piles of these two types are considered when AutoPlay.autoPlay runs.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = new Pile.PileType[]{
            Pile.PileType.EASTHAVEN, Pile.PileType.DEALT_PILE
    };

    public EasthavenGame() {
        // Registers the DEAL handler with the stock id and the tableau range 1–7. setupPiles later
        // tags pile 8 with DEAL, which links that pile to this dealer.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new TableauDealer(UNDEALT_PILE_ID, FIRST_EASTHAVEN,
                LAST_EAST_HAVEN));
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    /**
     * Winning is decided entirely by the base class's fullTargetCheck.
     */
    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new EasthavenGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(6, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        float xPad;
        // Half the control strip thickness, used only as the bottom padding of the two-row y grid.
        float xk2  = .5f * layout.getControlStripThickness();
        // Passed to each tableau MapPoint. The stock and foundations get 0 in that position
        // instead.
        int deltaY = layout.getyScale(18);
        float xPad1, xPad2, yPad;
        float dealStart;

        // Layouts 3 and 4 differ only in the top padding: layout 3 derives it from the ad height
        // through c_2.a, and layout 4 from the text height. dealStart is the same in every branch,
        // one strip thickness plus a card width, and is used as the right padding of the top row.
        switch (layout.getLayout()) {
            case 3:
                xPad1 = layout.getxScale(40);
                xPad2 = layout.getxScale(25);
                yPad = c_2.a(layout, 1.1f, layout.getAdHeight());
                xPad = 1f * layout.getControlStripThickness();
                dealStart = 1f * layout.getControlStripThickness() + layout.getCardWidth();
                break;

            case 4:
                xPad1 = layout.getxScale(40);
                xPad2 = layout.getxScale(25);
                yPad = 1.1f * layout.getTextHeight();
                xPad = 1f * layout.getControlStripThickness();
                dealStart = 1f * layout.getControlStripThickness() + layout.getCardWidth();
                break;

            default:
                xPad1 = .8f * layout.getControlStripThickness();
                xPad2 = .8f * layout.getControlStripThickness();
                yPad = 1.1f * layout.getTextHeight();
                xPad = 0.5f * layout.getControlStripThickness();
                dealStart = 1f * layout.getControlStripThickness() + layout.getCardWidth();
                break;
        }
        // x holds the seven tableau column positions x[0]..x[6], spread over the screen width
        // using the card width and the side paddings xPad1 and xPad2.
        int[] x = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xPad1, xPad2)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // ux has six top-row slots and starts half a tableau column step in. For example, x[0]=40
        // and x[1]=160 give a start position of 60. Nothing is mapped to ux[1], so a one-slot gap
        // separates the stock from the foundations.
        int[] ux = c_2.h(6).setTotalSize(layout.getScreenWidth())
                .setDefaultObjectSize(layout.getCardWidth()).setStartPos((x[1]-x[0])/2)
                .setLeftOrTopPadding(xPad).setRightOrBottomPadding(dealStart)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Two rows: y[0] for the stock and foundations, y[1] for the tableau. The space at index 0
        // is fixed at a fifth of the card height, for example 30 for a card 150 pixels high.
        int[] y = c_2.i(c_2.h(2).setTotalSize(layout.getScreenHeight()),
                layout.getCardHeight(), yPad, xk2)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .2f).
                        setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        map.put(1, new MapPoint(x[0], y[1], 0, deltaY));
        map.put(2, new MapPoint(x[1], y[1], 0, deltaY));
        map.put(3, new MapPoint(x[2], y[1], 0, deltaY));
        map.put(4, new MapPoint(x[3], y[1], 0, deltaY));
        map.put(5, new MapPoint(x[4], y[1], 0, deltaY));
        map.put(6, new MapPoint(x[5], y[1], 0, deltaY));
        map.put(7, new MapPoint(x[6], y[1], 0, deltaY));
        map.put(8, new MapPoint(ux[0], y[0], 0, 0));

        // Foundations 9–12 take the last four top-row slots, ux[2]..ux[5].
        map.put(9, new MapPoint(ux[2], y[0], 0, 0));
        map.put(10, new MapPoint(ux[3], y[0], 0, 0));
        map.put(11, new MapPoint(ux[4], y[0], 0, 0));
        map.put(12, new MapPoint(ux[5], y[0], 0, 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(4, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();

        // Portrait uses the same two-unit scaled side padding for the tableau columns in every
        // layout.
        float xPad1 = layout.getxScale(2);
        float xPad2 = layout.getxScale(2);
        int deltaY = layout.getyScale(18);
        float dealEnd;
        int yStart, yEnd;

        // Only yStart varies here: layout 5 derives it from the ad height through c_2.a, layout 6
        // uses 1.4 strip thicknesses and all others 1.3. dealEnd and yEnd are identical in every
        // branch.
        switch (layout.getLayout()) {
            case 5:
                dealEnd = layout.getCardWidth();
                yStart = (int) c_2.a(layout, 1.1f, layout.getAdHeight());
                yEnd = (int) (1f * layout.getControlStripThickness());
                break;

            case 6:
                dealEnd = layout.getCardWidth();
                yStart = (int) (1.4f * layout.getControlStripThickness());
                yEnd = (int) (1f * layout.getControlStripThickness());
                break;

            default:
                dealEnd = layout.getCardWidth();
                yStart = (int) (1.3f * layout.getControlStripThickness());
                yEnd = (int) (1f * layout.getControlStripThickness());
                break;
        }
        int[] x = c_2.i(c_2.h(7).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), xPad1, xPad2).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Unlike landscape, the top row has no left padding; its right padding is one card width.
        int[] ux = c_2.h(6).setTotalSize(layout.getScreenWidth()).setDefaultObjectSize(layout.getCardWidth()).setStartPos((x[1] - x[0]) / 2).setLeftOrTopPadding(0f).setRightOrBottomPadding(dealEnd).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
        // Same two-row split and fixed fifth-of-a-card space as in landscape, but the rows are
        // padded directly by yStart and yEnd.
        int[] y = c_2.h(2).setTotalSize(layout.getScreenHeight()).setDefaultObjectSize(layout.getCardHeight()).setLeftOrTopPadding(yStart).setRightOrBottomPadding(yEnd).setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * .2f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        map.put(1, new MapPoint(x[0], y[1], 0, deltaY));
        map.put(2, new MapPoint(x[1], y[1], 0, deltaY));
        map.put(3, new MapPoint(x[2], y[1], 0, deltaY));
        map.put(4, new MapPoint(x[3], y[1], 0, deltaY));
        map.put(5, new MapPoint(x[4], y[1], 0, deltaY));
        map.put(6, new MapPoint(x[5], y[1], 0, deltaY));
        map.put(7, new MapPoint(x[6], y[1], 0, deltaY));
        map.put(8, new MapPoint(ux[0], y[0], 0, 0));

        map.put(9, new MapPoint(ux[2], y[0], 0, 0));
        map.put(10, new MapPoint(ux[3], y[0], 0, 0));
        map.put(11, new MapPoint(ux[4], y[0], 0, 0));
        map.put(12, new MapPoint(ux[5], y[0], 0, 0));
        return map;
    }

    @Override
    public int helpPointer() {
        return 2130903162;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 2);
    }

    @Override
    public void setupPiles() {

        Pile pile;
        // Each tableau pile is given three cards, and cards 0 and 1 are locked, leaving only the
        // card at index 2 unlocked. The get(0) and get(1) calls assume the deal returned at least
        // two cards. The same pattern repeats for ids 2 through 7.
        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 1);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 2);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 3);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 4);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 5);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        pile = new EasthavenPile(cardDeck.deal(3), FIRST_EASTHAVEN + 6);
        addPile(pile);
        pile.get(0).lockCard();
        pile.get(1).lockCard();

        // The stock is tagged with DEAL, so that action on pile 8 is served by the TableauDealer
        // registered in the constructor.
        addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Foundations start with no cards. The cast relies on addPile returning the pile it was
        // given, and all four foundations get setUniqueSuit(false).
        FoundationPile foundationPile = (FoundationPile) addPile(new FoundationPile(null, 9));
        foundationPile.setUniqueSuit(false);

        foundationPile = (FoundationPile) addPile(new FoundationPile(null, 10));
        foundationPile.setUniqueSuit(false);

        foundationPile = (FoundationPile) addPile(new FoundationPile(null, 11));
        foundationPile.setUniqueSuit(false);

        foundationPile = (FoundationPile) addPile(new FoundationPile(null, 12));
        foundationPile.setUniqueSuit(false);
    }

    /**
     * Copy constructor used by copy(). It only passes the game on to SolitaireGame's copy
     * constructor.
     */
    public EasthavenGame(EasthavenGame game) {
        super(game);
    }
}

/*
 * Sets up an Alternations game. There are seven ALTERNATIONS tableau piles of seven cards, eight
 * foundations with unique-suit checking turned off, a dealt pile and an undealt pile. A BaseDealer
 * moves CARDS_TO_DEAL card per deal between the undealt and dealt ids. Autoplay may take cards
 * only from tableau and dealt piles, and isCardNeeded decides which cards autoplay keeps back.
 * Both layout maps must place all seventeen ids.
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
import com.telvorix.solitairesdk.piles.AlternationsPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.ArrayList;
import java.util.HashMap;

public class AlternationsGame extends SolitaireGame {

    /**
     * Ids: 1–7 tableau, 8–15 foundations, 16 dealt, 17 undealt. The dealt id is lower than the
     * undealt id, and both maps use these exact keys.
     */
    public static final int UNDEALT_PILE_ID = 17;
    public static final int DEALT_PILE_ID = 16;
    private static final int CARDS_TO_DEAL = 1;
    private static final int NUMBER_OF_DEALS = 1;
    /**
     * Restricts AutoPlay to moving cards out of tableau and dealt piles.
     */
    static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.ALTERNATIONS, Pile.PileType.DEALT_PILE};

    public AlternationsGame() {
        super(2);
        setDealer(new BaseDealer(new DealController(CARDS_TO_DEAL), UNDEALT_PILE_ID,
                DEALT_PILE_ID, NUMBER_OF_DEALS));
    }

    @Override
    public void autoPlay(ArrayList<Move> moveList) {
        AutoPlay.autoPlay(this, moveList, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new AlternationsGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sol) {
        setCardType(8, sol);
        HashMap<Integer, MapPoint> d = new HashMap<>();
        // With a card width of 100 and a card height of 140, smallOffset is 50 and smallOffset2 is
        // 42; these shift the two stock piles right and up.
        int smallOffset = (int) (sol.getCardWidth() * .5f);
        int smallOffset2 = (int) (sol.getCardHeight() * .3f);
        int bank = sol.getyScale(14);
        float xMarginLeft;
        float xMarginRight;
        float yMarginTop;
        float yMarginBottom;
        // Layouts 3 and 4 share the same side margins, but only layout 3 adds the ad height to the
        // top margin. Any other layout value scales the margins from the control strip, text
        // height and card height.
        switch (sol.getLayout()) {
            case 3:
                xMarginLeft = sol.getxScale(40);
                xMarginRight = sol.getxScale(35);
                yMarginTop = sol.getAdHeight() + sol.getyScale(2);
                yMarginBottom = sol.getyScale(1);
                break;
            case 4:
                xMarginLeft = sol.getxScale(40);
                xMarginRight = sol.getxScale(35);
                yMarginTop = sol.getyScale(2);
                yMarginBottom = sol.getyScale(1);
                break;
            default:
                xMarginLeft = sol.getControlStripThickness() * .6f;
                xMarginRight = sol.getControlStripThickness() * .6f;
                yMarginTop = sol.getTextHeight() * 1.1f;
                yMarginBottom = sol.getCardHeight() * .5f;
        }
        // x comes from an 8-cell Grid sized to the screen width with EVEN spacing. y comes from a
        // 4-cell grid over the screen height with ALL_BOTTOM spacing.
        Grid gridX = c_2.h(8).setTotalSize(sol.getScreenWidth());
        int[] x = c_2.i(gridX, sol.getCardWidth(), xMarginLeft, xMarginRight)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();
        int[] y = c_2.i(c_2.h(4).setTotalSize(sol.getScreenHeight()), sol.getCardHeight(),
                yMarginTop, yMarginBottom).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // Tableau piles sit on row 1 and pass bank as the fourth MapPoint value, while foundations
        // fill all eight columns of row 0. The dealt and undealt piles go in column 7, offset into
        // rows 3 and 2.
        d.put(1, new MapPoint(x[0], y[1], 0, bank));
        d.put(2, new MapPoint(x[1], y[1], 0, bank));
        d.put(3, new MapPoint(x[2], y[1], 0, bank));
        d.put(4, new MapPoint(x[3], y[1], 0, bank));
        d.put(5, new MapPoint(x[4], y[1], 0, bank));
        d.put(6, new MapPoint(x[5], y[1], 0, bank));
        d.put(7, new MapPoint(x[6], y[1], 0, bank));
        d.put(8, new MapPoint(x[0], y[0], 0, 0));
        d.put(9, new MapPoint(x[1], y[0], 0, 0));
        d.put(10, new MapPoint(x[2], y[0], 0, 0));
        d.put(11, new MapPoint(x[3], y[0], 0, 0));
        d.put(12, new MapPoint(x[4], y[0], 0, 0));
        d.put(13, new MapPoint(x[5], y[0], 0, 0));
        d.put(14, new MapPoint(x[6], y[0], 0, 0));
        d.put(15, new MapPoint(x[7], y[0], 0, 0));
        d.put(16, new MapPoint(x[7] + smallOffset, y[3] - smallOffset2, 0, 0));
        d.put(17, new MapPoint(x[7] + smallOffset, y[2] - smallOffset2, 0, 0));
        return d;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sol) {
        setCardType(8, sol);
        HashMap<Integer, MapPoint> d = new HashMap<>();
        float xMarginLeft = sol.getxScale(5);
        float xMarginRight = sol.getxScale(5);
        int[] x = calculateX(sol.getScreenWidth(),
                sol.getCardWidth(), 7, xMarginLeft, xMarginRight);
        // Portrait uses seven columns and three rows from getPortraitYArray. Foundations form two
        // rows of four in columns 0–3, the stock sits in column 5 and the tableau spans row 2.
        int[] y = sol.getPortraitYArray(this, 3, SolitaireLayout.PortStyle.TOP_TWO_FOUND);
        int bank = sol.getyScale(14);
        d.put(1, new MapPoint(x[0], y[2], 0, bank));
        d.put(2, new MapPoint(x[1], y[2], 0, bank));
        d.put(3, new MapPoint(x[2], y[2], 0, bank));
        d.put(4, new MapPoint(x[3], y[2], 0, bank));
        d.put(5, new MapPoint(x[4], y[2], 0, bank));
        d.put(6, new MapPoint(x[5], y[2], 0, bank));
        d.put(7, new MapPoint(x[6], y[2], 0, bank));
        d.put(8, new MapPoint(x[0], y[0], 0, 0));
        d.put(9, new MapPoint(x[1], y[0], 0, 0));
        d.put(10, new MapPoint(x[2], y[0], 0, 0));
        d.put(11, new MapPoint(x[3], y[0], 0, 0));
        d.put(12, new MapPoint(x[0], y[1], 0, 0));
        d.put(13, new MapPoint(x[1], y[1], 0, 0));
        d.put(14, new MapPoint(x[2], y[1], 0, 0));
        d.put(15, new MapPoint(x[3], y[1], 0, 0));
        d.put(16, new MapPoint(x[5], y[1], 0, 0));
        d.put(17, new MapPoint(x[5], y[0], 0, 0));
        return d;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Delegates to AutoPlay with this game, the card and the value 4.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public void setupPiles() {
        // Seven piles of seven cards take the first 49 cards from the deck.
        addPile(new AlternationsPile(cardDeck.deal(7), 1));
        addPile(new AlternationsPile(cardDeck.deal(7), 2));
        addPile(new AlternationsPile(cardDeck.deal(7), 3));
        addPile(new AlternationsPile(cardDeck.deal(7), 4));
        addPile(new AlternationsPile(cardDeck.deal(7), 5));
        addPile(new AlternationsPile(cardDeck.deal(7), 6));
        addPile(new AlternationsPile(cardDeck.deal(7), 7));
        addPile(new FoundationPile(null, 8));
        addPile(new FoundationPile(null, 9));
        addPile(new FoundationPile(null, 10));
        addPile(new FoundationPile(null, 11));
        addPile(new FoundationPile(null, 12));
        addPile(new FoundationPile(null, 13));
        addPile(new FoundationPile(null, 14));
        addPile(new FoundationPile(null, 15));
        // Applies to all eight foundations added just above, since they are the only
        // FOUNDATION_PILE entries.
        for (Pile p : pileList) {
            if (p.getPileType() == Pile.PileType.FOUNDATION_PILE) {
                ((FoundationPile) p).setUniqueSuit(false);
            }
        }
        // The dealt pile takes its first card before the undealt pile takes the rest, so this
        // order of addPile calls matters.
        Pile dealt = new DealtPile(cardDeck.deal(CARDS_TO_DEAL), DEALT_PILE_ID);
        addPile(dealt).setMaxVisibleCards(1);
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    public AlternationsGame(AlternationsGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return R.array.alternations;
    }
}

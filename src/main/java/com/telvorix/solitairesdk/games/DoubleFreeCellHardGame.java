/*
 * Sets up and lays out a harder two-deck FreeCell variant. It has four foundations that each start
 * with a card already placed, allow ace–king wrapping and hold at most 26 cards, plus ten tableau
 * piles of ten cards and only six free cells. Move checking, rejection handling and auto-play go
 * through FreeCellGame and AutoPlay, so the class supplies just the pile set, the ids and the
 * positions. Ids 1–4 are foundations, 5–14 are the tableau and 15–20 are free cells, and both
 * layout maps key their positions by these ids.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoubleFreeCellHardGame extends SolitaireGame {

    public DoubleFreeCellHardGame() {
        super(2);
    }

    /**
     * Constructor for copy
     *
     * @param game game to copy
     */
    public DoubleFreeCellHardGame(DoubleFreeCellHardGame game) {
        // Copying is done entirely by SolitaireGame; this class declares no fields of its own.
        super(game);
    }

    /**
     * Each foundation starts with the card getCardbySuitAndRank returns for suit 1 and ranks 4, 2,
     * 1 and 3, has ace–king wrap turned on and is capped at 26 cards. Four caps of 26 give 104,
     * which matches the 4 starting cards plus the 10 × 10 cards dealt to the tableau.
     */
    @Override
    public void setupPiles() {
        ((FoundationPile) addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 1)).setAceKingWrap(true)).setMaxSize(26);
        ((FoundationPile) addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2)).setAceKingWrap(true)).setMaxSize(26);
        ((FoundationPile) addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 3)).setAceKingWrap(true)).setMaxSize(26);
        ((FoundationPile) addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 4)).setAceKingWrap(true)).setMaxSize(26);

        // Tableau piles also wrap between ace and king and are given empty rule set 101. Each
        // setter returns the pile, which lets them be chained on addPile's result.
        addPile(new FreeCellStackPile(cardDeck.deal(10), 5)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 6)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 7)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 8)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 9)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 10)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 11)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 12)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 13)).setAceKingWrap(true).setEmptyRuleSet(101);
        addPile(new FreeCellStackPile(cardDeck.deal(10), 14)).setAceKingWrap(true).setEmptyRuleSet(101);

        // Only six free cells, ids 15–20, are added; both layouts put them in columns 0–5 of the
        // top row.
        addPile(new FreeCellPile(null, 15));
        addPile(new FreeCellPile(null, 16));
        addPile(new FreeCellPile(null, 17));
        addPile(new FreeCellPile(null, 18));
        addPile(new FreeCellPile(null, 19));
        addPile(new FreeCellPile(null, 20));
    }

    @Override
    public SolitaireGame copy() {
        // The copy constructor keeps this class's overrides on the copy.
        return new DoubleFreeCellHardGame(this);
    }

    @Override
    public boolean checkRules(Pile bottomCardPile, Pile topCardPile, List<Card> selectedCards) {
        // Moves are judged by the same shared FreeCell rule check, so wrapping and the empty rule
        // set apply only through the pile settings above.
        return FreeCellGame.checkFreecellRules(this, bottomCardPile, topCardPile, selectedCards);
    }

    @Override
    public void onMoveRejected(Pile bottomCardPile, Pile topCardPile, List<Card> cards) {
        FreeCellGame.moveRejected(this, bottomCardPile, topCardPile, cards);
    }

    @Override
    public boolean checkWinner() {
        // The win test is fullTargetCheck alone, with no variant-specific condition.
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return 2130903149;
    }

    @Override
    public void autoPlay(ArrayList<Move> autoMoves) {
        // Auto-play runs through AutoPlay over the pile types in FreeCellGame.AUTOPLAY_PILE_TYPES.
        AutoPlay.autoPlay(this, autoMoves, FreeCellGame.AUTOPLAY_PILE_TYPES);
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // The needed-card test uses the same AutoPlay helper and constant 4 as the easy variant.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 4);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait has two rows from getPortraitYArray. Row 0 holds the free cells in columns 0–5
        // and the foundations in columns 6–9, filling all ten columns, and row 1 holds the ten
        // tableau piles.
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        float excessX;

        excessX = layout.getxScale(0);
        int x[] = calculateX(layout.getScreenWidth(), layout.getCardWidth(), 10, excessX, excessX);
        int y[] = layout.getPortraitYArray(this, 2, SolitaireLayout.PortStyle.NORMAL);
        int size = layout.getyScale(16);

        map.put(1, new MapPoint(x[6], y[0], 0, 0));
        map.put(2, new MapPoint(x[7], y[0], 0, 0));
        map.put(3, new MapPoint(x[8], y[0], 0, 0));
        map.put(4, new MapPoint(x[9], y[0], 0, 0));

        map.put(5, new MapPoint(x[0], y[1], 0, size));
        map.put(6, new MapPoint(x[1], y[1], 0, size));
        map.put(7, new MapPoint(x[2], y[1], 0, size));
        map.put(8, new MapPoint(x[3], y[1], 0, size));
        map.put(9, new MapPoint(x[4], y[1], 0, size));
        map.put(10, new MapPoint(x[5], y[1], 0, size));
        map.put(11, new MapPoint(x[6], y[1], 0, size));
        map.put(12, new MapPoint(x[7], y[1], 0, size));
        map.put(13, new MapPoint(x[8], y[1], 0, size));
        map.put(14, new MapPoint(x[9], y[1], 0, size));

        map.put(15, new MapPoint(x[0], y[0], 0, 0));
        map.put(16, new MapPoint(x[1], y[0], 0, 0));
        map.put(17, new MapPoint(x[2], y[0], 0, 0));
        map.put(18, new MapPoint(x[3], y[0], 0, 0));
        map.put(19, new MapPoint(x[4], y[0], 0, 0));
        map.put(20, new MapPoint(x[5], y[0], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Both horizontal margins and rightParameterY are fractions of the control strip
        // thickness. With a thickness of 100, excessX is 20 and rightParameterY is 70.
        float excessX = layout.getControlStripThickness() * .2f;
        float rightParameterY = layout.getControlStripThickness() * .7f;
        int size = layout.getyScale(14);

        // excessY depends on layout.getLayout(). For any value other than 3 it is the text height
        // scaled by error, for example 40 × 1.1 = 44; for 3 it is the ad height plus getyScale(5).
        float error = 1.1f;
        float excessY;

        if (layout.getLayout() != 3)
            excessY = layout.getTextHeight() * error;
        else
            excessY = layout.getAdHeight() + layout.getyScale(5);

        // x is built from ten slots over the screen width, using the card width, excessX for both
        // sides and the EVEN spacing modifier. y is built from two slots over the screen height,
        // using the card height, excessY and rightParameterY. Space 0 of y is fixed at 0.2 × card
        // height (20 for a card 100 high), with the ALL_BOTTOM modifier.
        int x[] = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()), layout.getCardWidth(), excessX, excessX)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN).get();
// @formatter:off
        int y[] = c_2
                .i(c_2.h(2)
                        .setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(), excessY, rightParameterY)
                .setSpaceModifier(0,
                        Grid.MODIFIER.FIXED, 0.2f * layout.getCardHeight())
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM)
                .get();

        // The ids sit in the same columns and rows as in portrait. The only difference is that
        // tableau piles take size from getyScale(14) instead of getyScale(16).
        map.put(1, new MapPoint(x[6], y[0], 0, 0));
        map.put(2, new MapPoint(x[7], y[0], 0, 0));
        map.put(3, new MapPoint(x[8], y[0], 0, 0));
        map.put(4, new MapPoint(x[9], y[0], 0, 0));

        map.put(5, new MapPoint(x[0], y[1], 0, size));
        map.put(6, new MapPoint(x[1], y[1], 0, size));
        map.put(7, new MapPoint(x[2], y[1], 0, size));
        map.put(8, new MapPoint(x[3], y[1], 0, size));
        map.put(9, new MapPoint(x[4], y[1], 0, size));
        map.put(10, new MapPoint(x[5], y[1], 0, size));
        map.put(11, new MapPoint(x[6], y[1], 0, size));
        map.put(12, new MapPoint(x[7], y[1], 0, size));
        map.put(13, new MapPoint(x[8], y[1], 0, size));
        map.put(14, new MapPoint(x[9], y[1], 0, size));

        map.put(15, new MapPoint(x[0], y[0], 0, 0));
        map.put(16, new MapPoint(x[1], y[0], 0, 0));
        map.put(17, new MapPoint(x[2], y[0], 0, 0));
        map.put(18, new MapPoint(x[3], y[0], 0, 0));
        map.put(19, new MapPoint(x[4], y[0], 0, 0));
        map.put(20, new MapPoint(x[5], y[0], 0, 0));


        return map;
    }

}

/*
 * Builds a Gypsy table of eight foundations (ids 1–8), eight three-card tableau piles (9–16) and
 * an undealt deck (17), and places each id for landscape and portrait screens. setupPiles deals
 * the tableau and stock from cardDeck, the GypsyDealer registered for DEAL handles the deck pile,
 * and the game is won once fullTargetCheck passes.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.GridBuilder;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.GypsyDealer;
import com.telvorix.solitairesdk.piles.RougeTableauPile;

import java.util.HashMap;

/**
 * Gypsy solitaire
 */
public class GypsyGame extends SolitaireGame {

    public static final int DECK_ID = 17;
    public static final int NUMBER_OF_FOUNDATIONS = 8;
    public static final int FOUNDATIONS_FIRST_ID = 1;
    /**
     * Tableau ids follow directly after the foundations: 1 + 8 = 9, so the tableau runs 9–16 and
     * DECK_ID 17 comes next.
     */
    public static final int TABLEAU_FIRST_ID = FOUNDATIONS_FIRST_ID + NUMBER_OF_FOUNDATIONS;

    public GypsyGame() {
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL, new GypsyDealer());
    }

    public GypsyGame(GypsyGame game) {
        super(game);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new GypsyGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903204;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        // A sixth of a card width, used both as the fixed first grid gap and as vertical pile
        // spacing.
        float cardBufferX = layout.getCardWidth()/6f;
        int xSpace = 10;
        // Ten centred columns: 0 and 1 hold foundations, 2–9 the tableau.
        int[] xl = new GridBuilder(layout, GridBuilder.Type.X,
                GridBuilder.Alignment.CENTER, xSpace).
                build().
                setSpaceModifier(0, Grid.MODIFIER.FIXED, cardBufferX).
                get();

        // Half of a card plus its buffer; padding the one-slot grid by xl[0] plus this puts the
        // deck that far right of foundation column 0.
        float halfCardWidth = (layout.getCardWidth()+cardBufferX)/2;
        int[] dxl = new GridBuilder(layout, GridBuilder.Type.X,
                GridBuilder.Alignment.LEFT, 1).
                setPadding(xl[0] + halfCardWidth).
                build().get();


        // Five rows: 0–3 for foundations and 4 for the deck; tableau piles start on row 0.
        int[] yl = new GridBuilder(layout, GridBuilder.Type.Y,
                GridBuilder.Alignment.CENTER, 5).
                setPileSpacing(cardBufferX).
                build().get();

        final HashMap<Integer, MapPoint> map = new HashMap<>();

        int col = 0;
        // col runs 0–7 with i, placing tableau piles 9–16 in columns 2–9.
        for (int i = 0; i < 8; i++) {
            map.put(TABLEAU_FIRST_ID+col,
                    new MapPoint(xl[col+2], yl[0],0, layout.getCardWidth()/2));
            col++;
        }
        for (int row = 0; row < 4; row++) {
            // Column 0 takes foundations 1–4 and column 1 takes 5–8 (row + 5), one per row.
            int cardModifier = 5;
            map.put(FOUNDATIONS_FIRST_ID+row,
                    new MapPoint(xl[0],yl[row]));
            map.put(row+cardModifier,
                    new MapPoint(xl[1],yl[row]));
        }

        map.put(DECK_ID, new MapPoint(dxl[0], yl[4]));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(5, layout);
        // A quarter card height separates the foundation row from the tableau row.
        float buffer = layout.getCardHeight()/4f;
        int[] xl = new GridBuilder(layout, GridBuilder.Type.X,
                GridBuilder.Alignment.CENTER, 8).
                build().get();
        int[] yl = new GridBuilder(layout, GridBuilder.Type.Y,
                GridBuilder.Alignment.TOP, 2).
                setPadding(layout.getTextHeight() * 1.5f).
                setPileSpacing(buffer).
                build().get();
        // A separate bottom-aligned grid puts the deck 1.5 control-strip thicknesses up from the
        // bottom, clear of the tableau.
        int[] dyl = new GridBuilder(layout, GridBuilder.Type.Y,
                GridBuilder.Alignment.BOTTOM, 1).
                setPadding(layout.getControlStripThickness() * 1.5f).
                build().get();

        final HashMap<Integer, MapPoint> map = new HashMap<>();
        // Foundation i and tableau i share column i, foundation on top.
        for (int i = 0; i < 8; i++) {
            map.put(FOUNDATIONS_FIRST_ID + i, new MapPoint(xl[i], yl[0]));
            map.put(TABLEAU_FIRST_ID + i, new MapPoint(xl[i], yl[1], 0, layout.getCardWidth()/2));
        }
        map.put(DECK_ID, new MapPoint(xl[0], dyl[0]));
        return map;
    }

    @Override
    public void setupPiles() {
        // The tableau loop is also bounded by NUMBER_OF_FOUNDATIONS, so changing it changes the
        // tableau count and ids too, while both maps still hard-code eight piles.
        for (int i = FOUNDATIONS_FIRST_ID; i < FOUNDATIONS_FIRST_ID+NUMBER_OF_FOUNDATIONS; i++) {
            addPile(Pile.PileType.FOUNDATION_PILE, null, i);
        }

        for (int i = TABLEAU_FIRST_ID; i < TABLEAU_FIRST_ID+NUMBER_OF_FOUNDATIONS; i++) {
            // Each tableau gets three cards, all but the top one locked.
            addPile(new RougeTableauPile(cardDeck.deal(3), i)).
                    setEmptyRuleSet(-1).
                    setEmptyImage(111).
                    lockAllButLastCard();
        }
        // Dealt after the tableau; the deck is asked for 80 cards and tied to the GypsyDealer
        // through the DEAL action.
        addPile(Pile.PileType.UNDEALT, cardDeck.deal(80), DECK_ID).
                setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }
}

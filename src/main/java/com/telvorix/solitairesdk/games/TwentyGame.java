/*
 * Sets up and lays out a two-deck game: four foundation piles (ids 1–4) seeded by
 * getCardbySuitAndRank with first argument 1, four KINGS_TARGET piles (5–8) seeded with first
 * argument 13, twenty one-card waste piles (9–28) and an undealt stock (29). The stock raises the
 * DEAL action, which a TableauDealer spanning the waste range handles. Portrait and landscape maps
 * place these ids on a ten-column, three-row grid, with the top row for foundations, targets and
 * stock and the other two rows for waste piles. playCompulsiveMoves refills an empty waste pile
 * from the stock, checkRules forbids waste-to-waste moves, and winning is delegated to
 * fullTargetCheck.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.TableauDealer;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.SpacedWastePile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.HashMap;
import java.util.List;

//Solitaire version with two decks
public class TwentyGame extends SolitaireGame {

    /**
     * Waste pile ids run inclusively from 9 to 28, twenty piles in all; setupPiles, the
     * TableauDealer and both layout maps rely on this range, and the portrait map hard-codes
     * twenty puts starting at 9.
     */
    private static final int FIRST_WASTE_PILE_ID = 9;
    private static final int LAST_WASTE_PILE_ID = 28;
    /**
     * The stock id follows the last waste id and is also the key for its position in both maps.
     */
    private static final int UNDEALT_PILE_ID = 29;

    public TwentyGame() {
        // super(2) asks the base game for two decks; the DEAL handler registered here routes the
        // stock's action to a TableauDealer given the stock id and the first and last waste ids.
        super(2);
        registerActionHandler(SolitaireAction.GameAction.DEAL,
                              new TableauDealer(UNDEALT_PILE_ID,
                                                FIRST_WASTE_PILE_ID,
                                                LAST_WASTE_PILE_ID));
    }

    /**
     * Used by copy(); it passes the source game to super(target) and registers no handler of its
     * own.
     */
    public TwentyGame(TwentyGame target) {
        super(target);
    }

    @Override
    public SolitaireGame copy() {
        return new TwentyGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903368;
    }

    @Override
    public void setupPiles() {
        List<Card> card;
        //Create Four Foundation Piles
        card = cardDeck.getCardbySuitAndRank(1, 4);
        addPile(new FoundationPile(card, 1));
        card = cardDeck.getCardbySuitAndRank(1, 2);
        addPile(new FoundationPile(card, 2));
        card = cardDeck.getCardbySuitAndRank(1, 1);
        addPile(new FoundationPile(card, 3));
        card = cardDeck.getCardbySuitAndRank(1, 3);
        addPile(new FoundationPile(card, 4));
        //Create Four King/Target Piles
        card = cardDeck.getCardbySuitAndRank(13, 4);
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET,card, 5));
        card = cardDeck.getCardbySuitAndRank(13, 2);
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, card, 6));
        card = cardDeck.getCardbySuitAndRank(13, 1);
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, card, 7));
        card = cardDeck.getCardbySuitAndRank(13, 3);
        addPile(PileFactory.get(Pile.PileType.KINGS_TARGET, card, 8));
        // Add the waste piles
        for (int i = FIRST_WASTE_PILE_ID; i <= LAST_WASTE_PILE_ID; i++) {
            addPile(new SpacedWastePile(cardDeck.deal(1), i));
        }

        // addPile returns the pile, which lets setSolitaireAction chain on it and mark the stock
        // as the pile that raises DEAL.
        addPile(new UnDealtPile(cardDeck.deal(100), UNDEALT_PILE_ID))
                .setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(14, layout);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        int[] x;
        int[] y;
        int dealed;
        // row2ySpacing is passed as the fourth MapPoint argument for every waste pile, while the
        // single-card top row gets 0 there.
        int row2ySpacing = layout.getyScale(12);
        int col2xSpacing = 0;
        float row1ySpacing;
        float row3ySpacing;

        // Layout codes 5 and 6 size the space above the first row from text and ad height or from
        // the control strip; any other code falls back to scaled constants 30 and 50.
        switch (layout.getLayout()) {
            case 5:
                row1ySpacing = layout.getTextHeight() + layout.getAdHeight();
                row3ySpacing = layout.getControlStripThickness() * 2;
                break;
            case 6:
                row1ySpacing = layout.getControlStripThickness() * 1.1f;
                row3ySpacing = layout.getControlStripThickness() * 2;
                break;
            default:
                row1ySpacing = layout.getyScale(30);
                row3ySpacing = layout.getyScale(50);
                break;
        }

        // The x array is read at indices 0 to 9, one per column; col2xSpacing stays 0 in portrait.
        x = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
                        layout.getCardWidth(),
                        col2xSpacing, 0).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();
        // The y array is read at indices 0 to 2: row 0 for foundations, targets and stock, rows 1
        // and 2 for the waste piles, with the outer spacings taken from the switch above.
        y = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                        layout.getCardHeight(),
                        row1ySpacing, row3ySpacing).setSpaceModifier(0, Grid.MODIFIER.FIXED,
                                                                     layout.getCardHeight() * 0.3f).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 1.5f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // foundations
        map.put(1, new MapPoint(x[2], y[0], 0, 0));
        map.put(2, new MapPoint(x[3], y[0], 0, 0));
        map.put(3, new MapPoint(x[4], y[0], 0, 0));
        map.put(4, new MapPoint(x[5], y[0], 0, 0));
        //Target Pile
        map.put(5, new MapPoint(x[6], y[0], 0, 0));
        map.put(6, new MapPoint(x[7], y[0], 0, 0));
        map.put(7, new MapPoint(x[8], y[0], 0, 0));
        map.put(8, new MapPoint(x[9], y[0], 0, 0));
        // dealed walks ids 9 to 28 in order, ten piles across y[1] and then ten across y[2], so id
        // 9 lands at x[0], y[1] and id 19 at x[0], y[2]; after the last put it has reached 29,
        // which is UNDEALT_PILE_ID.
        dealed = 9;
        map.put(dealed++, new MapPoint(x[0], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[1], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[2], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[3], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[4], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[5], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[6], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[7], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[8], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[9], y[1], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[0], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[1], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[2], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[3], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[4], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[5], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[6], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[7], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[8], y[2], 0, row2ySpacing));
        map.put(dealed++, new MapPoint(x[9], y[2], 0, row2ySpacing));
        //Undealt
        map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[0], 0, 0));


        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(8, layout);
        float row1ySpacing = 0f;
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        float row2ySpacing = 0f;
        int col2xSpacing = 0;
        // rightSpacing is passed where portrait passes 0, giving the column grid an extra trailing
        // gap of 20 scaled units.
        float rightSpacing = layout.getxScale(20);
        int vertSpace;
        vertSpace = layout.getyScale(12);
        // Layout codes 3 and 4 widen the left gap to 35 scaled units and start the first row a
        // tenth of a card height down, with code 3 also adding the ad height; other codes use text
        // height and twice the control strip.
        switch (layout.getLayout()) {
            case 4:
                col2xSpacing = layout.getxScale(35);
                row1ySpacing = layout.getCardHeight() * .1f;
                row2ySpacing = layout.getControlStripThickness() * 1;
                break;
            case 3:
                col2xSpacing = layout.getxScale(35);
                row1ySpacing = layout.getAdHeight() + (layout.getCardHeight() * .10f);
                row2ySpacing = layout.getControlStripThickness() * 1;
                break;
            default:
                col2xSpacing = layout.getxScale(20);
                row1ySpacing = layout.getTextHeight() * 1.1f;
                row2ySpacing = layout.getControlStripThickness() * 2;
                break;
        }
        int[] x = c_2.i(c_2.h(10).setTotalSize(layout.getScreenWidth()),
                               layout.getCardWidth(),
                               col2xSpacing, rightSpacing)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        // Compared with portrait, the gap after row 1 uses a multiplier of 3 instead of 1.5, and
        // row2ySpacing fills the slot that portrait fills with row3ySpacing.
        int[] y = c_2.i(c_2.h(3).setTotalSize(layout.getScreenHeight()),
                               layout.getCardHeight(),
                               row1ySpacing, row2ySpacing).setSpaceModifier(0, Grid.MODIFIER.FIXED,
                                                                            layout.getCardHeight() * 0.3f).setSpaceModifier(1, Grid.MODIFIER.MULTIPLIER, 3f).setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();
        // row2 is a tenth of a card height above the third row's y; for example y[2] = 600 and
        // card height 150 give 585, cast to int after the subtraction.
        int row2 = (int) (y[2] - (layout.getCardHeight() * .1f));
        // foundations
        map.put(1, new MapPoint(x[2], y[0], 0, 0));
        map.put(2, new MapPoint(x[3], y[0], 0, 0));
        map.put(3, new MapPoint(x[4], y[0], 0, 0));
        map.put(4, new MapPoint(x[5], y[0], 0, 0));
        //Target Pile
        map.put(5, new MapPoint(x[6], y[0], 0, 0));
        map.put(6, new MapPoint(x[7], y[0], 0, 0));
        map.put(7, new MapPoint(x[8], y[0], 0, 0));
        map.put(8, new MapPoint(x[9], y[0], 0, 0));
        int dealed = 9;
        // Each second-row pile goes through c_2.k, and its return value replaces dealed, so the
        // ids used for the third-row puts below depend on what these ten calls return rather than
        // on a fixed count.
        dealed = c_2.k(new MapPoint(x[0], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[1], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[2], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[3], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[4], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[5], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[6], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[7], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[8], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        dealed = c_2.k(new MapPoint(x[9], y[1], 0, vertSpace),row2, map, dealed, dealed + 1);
        // The third row places ten piles at y[2], with vertSpace as the fourth MapPoint argument.
        map.put(dealed++, new MapPoint(x[0], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[1], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[2], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[3], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[4], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[5], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[6], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[7], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[8], y[2], 0, vertSpace));
        map.put(dealed++, new MapPoint(x[9], y[2], 0, vertSpace));
        //Undealt
        map.put(UNDEALT_PILE_ID, new MapPoint(x[0], y[0], 0, 0));
        return map;
    }

    @Override
    public boolean playCompulsiveMoves(){
        // The cast relies on id 29 being the UnDealtPile created in setupPiles.
        UnDealtPile deck = (UnDealtPile) getPile(UNDEALT_PILE_ID);
        int numCards = deck.size();
        // With an empty stock no move is added and the method returns false.
        if(numCards >0){
            // Scans pileList in order and fills the first WASTE-type pile that is empty, returning
            // true right after that one move, so each call fills at most one gap.
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.WASTE) {
                    if (pile.size() > 0)
                        continue;
                    // The card moved is the stock's last card, at index numCards - 1.
                    addMove(pile, deck, deck.get(numCards - 1), false, true, 2);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean checkRules(Pile source, Pile target, List<Card> cardStack) {
        // A waste-to-waste move is rejected before the base rules run; every other pairing is
        // decided by super.checkRules.
        if((source.getPileType() == Pile.PileType.WASTE) && target.getPileType() == Pile.PileType.WASTE){
            return false;
        }
        return super.checkRules(source, target, cardStack);
    }
}

/*
 * Defines a solitaire variant with sixteen target piles, sixteen waste piles that each start with
 * one card, a dealt pile and an undealt stock, all identified by integer ids 1 to 34. setupPiles
 * creates the piles under those ids, and both layout methods return position maps keyed by the
 * same ids, so an id change must be made in all three places. The constructor registers the DEAL
 * action with a SimpleDealer built from piles 33 and 34, and setupPiles tags the stock with that
 * action. createCompulsiveMoves queues a refill for an empty waste pile, taking from the dealt
 * pile first and from the stock second. The game is won when the inherited full target check
 * passes.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.KingsAudienceAceTarget;
import com.telvorix.solitairesdk.piles.KingsAudienceJackTarget;
import com.telvorix.solitairesdk.piles.KingsAudienceKingTarget;
import com.telvorix.solitairesdk.piles.KingsAudienceQueenTarget;
import com.telvorix.solitairesdk.piles.UnDealtPile;
import com.telvorix.solitairesdk.piles.WastePile;

import java.util.HashMap;
import java.util.List;

public class KingsAudienceGame extends SolitaireGame {
    /**
     * Pile id of the dealt pile, which shows only one card; it is also that pile's key in both
     * layout maps.
     */
    public static final int DEALT_PILE_ID = 34;
    /**
     * Pile id of the stock that carries the DEAL action; SimpleDealer receives this id first and
     * DEALT_PILE_ID second.
     */
    public static final int UNDEALT_PILE_ID = 33;

    public KingsAudienceGame() {
        // setupPiles tags the stock with this same action, which links that pile to this handler.
        registerActionHandler(SolitaireAction.GameAction.DEAL, new SimpleDealer(UNDEALT_PILE_ID, DEALT_PILE_ID));
    }

    @Override
    public boolean checkRules(Pile origin, Pile destination, List<Card> cards) {
        // Adds no rule of its own; every legality decision comes from the superclass.
        return super.checkRules(origin, destination, cards);
    }

    @Override
    public boolean checkWinner() {
        // Win detection is left entirely to the inherited fullTargetCheck.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // The copy constructor only calls super, because this class has no instance fields and its
        // two constants are static.
        return new KingsAudienceGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> compulsiveMoves) {
        Pile dealPile = getPile(DEALT_PILE_ID);
        Pile unDealtPile = getPile(UNDEALT_PILE_ID);
        // Refill the first empty waste pile from the dealt pile, or from the undealt pile when nothing is dealt
        for (Pile pile : pileList) {
            // Skips every pile that is not a waste pile or that still holds a card, so only empty
            // waste piles are candidates.
            if (pile.getPileType() != Pile.PileType.WASTE || pile.size() != 0) {
                continue;
            }
            // The dealt pile has priority: with pile 18 empty and three cards in pile 34, one move
            // of pile 34's last card into pile 18 is queued.
            if (dealPile.size() > 0) {
                Move move = Move.MoveBuilder.makeMove(this, pile, dealPile,
                        dealPile.getLastCard(), true, true, 2);
                compulsiveMoves.add(move);
                // Returning here caps the output at one move per call, so any other empty waste
                // piles are left for a later call.
                return;
            } else if (dealPile.size() == 0 && unDealtPile.size() > 0) {
                Move move = Move.MoveBuilder.makeMove(this, pile, unDealtPile,
                        unDealtPile.getLastCard(), true, true, 2);
                compulsiveMoves.add(move);
                return;
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        setCardType(7, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        float topBorder = layout.getControlStripThickness();
        float bottomBorder = layout.getControlStripThickness();
        float infoAreaHeight = layout.getTextHeight() * 1.1f;
        float actionBarPadding = layout.getControlStripThickness() * 1.3f;
        // This is ten percent of the card height, truncated to int; with a 150 px card it is 15
        // px, the downward shift that places the king and jack targets in the same slots as the
        // queen and ace targets.
        int stackPadding = (int) (layout.getCardHeight() * .1f);

        // Seven columns: column 0 holds the stock and dealt pile, columns 1 and 6 hold the side
        // waste piles, and columns 2 to 5 hold the target and waste rows.
        int[] vBreaks = c_2.i(
                c_2.h(7)
            .setTotalSize(layout.getScreenWidth())
            , layout.getCardWidth(), topBorder, bottomBorder)
                .setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 2.f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Four rows: row 0 holds waste piles 17 to 20, row 1 the queen and king targets, row 2 the
        // ace and jack targets, and row 3 waste piles 29 to 32.
        int[] hBreaks = c_2.z(c_2.h(4)
            .setTotalSize(layout.getScreenHeight())
            , layout.getCardHeight(), infoAreaHeight, actionBarPadding, Grid.GridSpaceModifier.ALL_OBJECTS);

        // Four slots for each side column, inset by 20 percent of a card height beyond hBreaks[0]
        // at the top and beyond the action bar padding at the bottom; with a 150 px card the inset
        // is 30 px.
        int[] topCornerBreaks = c_2.h(4)
                .setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setLeftOrTopPadding(layout.getCardHeight() * .2f + hBreaks[0])
                .setRightOrBottomPadding(layout.getCardHeight() * .2f + actionBarPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();


        // Queen targets 1 to 4 sit on row 1 in columns 2 to 5.
        map.put(1, new MapPoint(vBreaks[2], hBreaks[1], 0, 0));
        map.put(2, new MapPoint(vBreaks[3], hBreaks[1], 0, 0));
        map.put(3, new MapPoint(vBreaks[4], hBreaks[1], 0, 0));
        map.put(4, new MapPoint(vBreaks[5], hBreaks[1], 0, 0));

        // King targets 5 to 8 use the queen columns, shifted down by stackPadding.
        map.put(5, new MapPoint(vBreaks[2], hBreaks[1] + stackPadding, 0, 0));
        map.put(6, new MapPoint(vBreaks[3], hBreaks[1] + stackPadding, 0, 0));
        map.put(7, new MapPoint(vBreaks[4], hBreaks[1] + stackPadding, 0, 0));
        map.put(8, new MapPoint(vBreaks[5], hBreaks[1] + stackPadding, 0, 0));

        // Ace targets 9 to 12 sit on row 2, and jack targets 13 to 16 below them are offset by
        // stackPadding.
        map.put(9, new MapPoint(vBreaks[2], hBreaks[2], 0, 0));
        map.put(10, new MapPoint(vBreaks[3], hBreaks[2], 0, 0));
        map.put(11, new MapPoint(vBreaks[4], hBreaks[2], 0, 0));
        map.put(12, new MapPoint(vBreaks[5], hBreaks[2], 0, 0));

        map.put(13, new MapPoint(vBreaks[2], hBreaks[2] + stackPadding, 0, 0));
        map.put(14, new MapPoint(vBreaks[3], hBreaks[2] + stackPadding, 0, 0));
        map.put(15, new MapPoint(vBreaks[4], hBreaks[2] + stackPadding, 0, 0));
        map.put(16, new MapPoint(vBreaks[5], hBreaks[2] + stackPadding, 0, 0));

        // Waste piles 17 to 20 take the top row, above the targets.
        map.put(17, new MapPoint(vBreaks[2], hBreaks[0], 0, 0));
        map.put(18, new MapPoint(vBreaks[3], hBreaks[0], 0, 0));
        map.put(19, new MapPoint(vBreaks[4], hBreaks[0], 0, 0));
        map.put(20, new MapPoint(vBreaks[5], hBreaks[0], 0, 0));

        // Waste piles 21 to 24 run down the left side column and 25 to 28 down the right side
        // column.
        map.put(21, new MapPoint(vBreaks[1], topCornerBreaks[0], 0, 0));
        map.put(22, new MapPoint(vBreaks[1], topCornerBreaks[1], 0, 0));
        map.put(23, new MapPoint(vBreaks[1], topCornerBreaks[2], 0, 0));
        map.put(24, new MapPoint(vBreaks[1], topCornerBreaks[3], 0, 0));

        map.put(25, new MapPoint(vBreaks[6], topCornerBreaks[0], 0, 0));
        map.put(26, new MapPoint(vBreaks[6], topCornerBreaks[1], 0, 0));
        map.put(27, new MapPoint(vBreaks[6], topCornerBreaks[2], 0, 0));
        map.put(28, new MapPoint(vBreaks[6], topCornerBreaks[3], 0, 0));

        // Waste piles 29 to 32 sit on the bottom row, also offset by stackPadding.
        map.put(29, new MapPoint(vBreaks[2], hBreaks[3] + stackPadding, 0, 0));
        map.put(30, new MapPoint(vBreaks[3], hBreaks[3] + stackPadding, 0, 0));
        map.put(31, new MapPoint(vBreaks[4], hBreaks[3] + stackPadding, 0, 0));
        map.put(32, new MapPoint(vBreaks[5], hBreaks[3] + stackPadding, 0, 0));

        // Stock and dealt pile are stacked in the leftmost column, the stock on row 0 and the
        // dealt pile on row 1.
        map.put(33, new MapPoint(vBreaks[0], hBreaks[0], 0, 0));
        map.put(34, new MapPoint(vBreaks[0], hBreaks[1], 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        setCardType(7, 0, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        // Borders here are a tenth of the control strip, against the full strip in landscape; a 40
        // px strip gives 4 px.
        float topBorder = layout.getControlStripThickness() * .1f;
        float bottomBorder = layout.getControlStripThickness() * .1f;
        float infoAreaHeight = layout.getTextHeight() * 1.1f;
        float actionBarPadding = (float) (layout.getControlStripThickness() * 1.3);
        int stackPadding = (int) (layout.getCardHeight() * .1f);

        // Six columns instead of seven: the side waste piles use columns 0 and 5, and the target
        // and waste rows use columns 1 to 4.
        int[] vBreaks = c_2.i(
                c_2.h(6)
                        .setTotalSize(layout.getScreenWidth())
                , layout.getCardWidth(), topBorder, bottomBorder)
                .setGridSpaceModifier(Grid.GridSpaceModifier.EVEN)
                .get();

        // Five rows instead of four; the extra row 4 holds the stock and dealt pile beneath the
        // board.
        int[] hBreaks = c_2.i(c_2.h(5)
                        .setTotalSize(layout.getScreenHeight())
                , layout.getCardHeight(), infoAreaHeight, actionBarPadding)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        // Side columns span only hBreaks[0] to hBreaks[3] and start 40 percent of a card height
        // below hBreaks[0] with no padding, so with a 150 px card the first slot starts 60 px
        // under row 0.
        int[] topCornerBreaks = c_2.h(4)
                .setTotalSize(hBreaks[3] - hBreaks[0])
                .setDefaultObjectSize(layout.getCardHeight())
                .setStartPos(layout.getCardHeight() * .4f + hBreaks[0])
                .setLeftOrTopPadding(0f)
                .setRightOrBottomPadding(0f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();


        // Same pile-to-slot pattern as landscape, shifted one column left because the stock no
        // longer occupies a column of its own.
        map.put(1, new MapPoint(vBreaks[1], hBreaks[1], 0, 0));
        map.put(2, new MapPoint(vBreaks[2], hBreaks[1], 0, 0));
        map.put(3, new MapPoint(vBreaks[3], hBreaks[1], 0, 0));
        map.put(4, new MapPoint(vBreaks[4], hBreaks[1], 0, 0));

        map.put(5, new MapPoint(vBreaks[1], hBreaks[1] + stackPadding, 0, 0));
        map.put(6, new MapPoint(vBreaks[2], hBreaks[1] + stackPadding, 0, 0));
        map.put(7, new MapPoint(vBreaks[3], hBreaks[1] + stackPadding, 0, 0));
        map.put(8, new MapPoint(vBreaks[4], hBreaks[1] + stackPadding, 0, 0));

        map.put(9, new MapPoint(vBreaks[1], hBreaks[2], 0, 0));
        map.put(10, new MapPoint(vBreaks[2], hBreaks[2], 0, 0));
        map.put(11, new MapPoint(vBreaks[3], hBreaks[2], 0, 0));
        map.put(12, new MapPoint(vBreaks[4], hBreaks[2], 0, 0));

        map.put(13, new MapPoint(vBreaks[1], hBreaks[2] + stackPadding, 0, 0));
        map.put(14, new MapPoint(vBreaks[2], hBreaks[2] + stackPadding, 0, 0));
        map.put(15, new MapPoint(vBreaks[3], hBreaks[2] + stackPadding, 0, 0));
        map.put(16, new MapPoint(vBreaks[4], hBreaks[2] + stackPadding, 0, 0));

        map.put(17, new MapPoint(vBreaks[1], hBreaks[0], 0, 0));
        map.put(18, new MapPoint(vBreaks[2], hBreaks[0], 0, 0));
        map.put(19, new MapPoint(vBreaks[3], hBreaks[0], 0, 0));
        map.put(20, new MapPoint(vBreaks[4], hBreaks[0], 0, 0));

        map.put(21, new MapPoint(vBreaks[0], topCornerBreaks[0], 0, 0));
        map.put(22, new MapPoint(vBreaks[0], topCornerBreaks[1], 0, 0));
        map.put(23, new MapPoint(vBreaks[0], topCornerBreaks[2], 0, 0));
        map.put(24, new MapPoint(vBreaks[0], topCornerBreaks[3], 0, 0));

        map.put(25, new MapPoint(vBreaks[5], topCornerBreaks[0], 0, 0));
        map.put(26, new MapPoint(vBreaks[5], topCornerBreaks[1], 0, 0));
        map.put(27, new MapPoint(vBreaks[5], topCornerBreaks[2], 0, 0));
        map.put(28, new MapPoint(vBreaks[5], topCornerBreaks[3], 0, 0));

        map.put(29, new MapPoint(vBreaks[1], hBreaks[3] + stackPadding, 0, 0));
        map.put(30, new MapPoint(vBreaks[2], hBreaks[3] + stackPadding, 0, 0));
        map.put(31, new MapPoint(vBreaks[3], hBreaks[3] + stackPadding, 0, 0));
        map.put(32, new MapPoint(vBreaks[4], hBreaks[3] + stackPadding, 0, 0));

        // Stock and dealt pile share row 4, shifted half a card width right of columns 1 and 3; a
        // 100 px card shifts them 50 px.
        map.put(UNDEALT_PILE_ID, new MapPoint((int) (vBreaks[1] + layout.getCardWidth() * .5f), hBreaks[4], 0, 0));
        map.put(34, new MapPoint((int) (vBreaks[3] + layout.getCardWidth() * .5f), hBreaks[4], 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // Target piles start empty; the last argument is the pile id that the layout maps use as a
        // key.
        addPile(new KingsAudienceQueenTarget(null, 12, 1));
        addPile(new KingsAudienceQueenTarget(null, 12, 2));
        addPile(new KingsAudienceQueenTarget(null, 12, 3));
        addPile(new KingsAudienceQueenTarget(null, 12, 4));

        addPile(new KingsAudienceKingTarget(null, 13, 5));
        addPile(new KingsAudienceKingTarget(null, 13, 6));
        addPile(new KingsAudienceKingTarget(null, 13, 7));
        addPile(new KingsAudienceKingTarget(null, 13, 8));

        addPile(new KingsAudienceAceTarget(null, 1, 9));
        addPile(new KingsAudienceAceTarget(null, 1, 10));
        addPile(new KingsAudienceAceTarget(null, 1, 11));
        addPile(new KingsAudienceAceTarget(null, 1, 12));

        addPile(new KingsAudienceJackTarget(null, 11, 13));
        addPile(new KingsAudienceJackTarget(null, 11, 14));
        addPile(new KingsAudienceJackTarget(null, 11, 15));
        addPile(new KingsAudienceJackTarget(null, 11, 16));

        // Each waste pile takes one card from cardDeck in creation order, so reordering these
        // calls changes which card lands on which pile.
        addPile(new WastePile(cardDeck.deal(1), 17));
        addPile(new WastePile(cardDeck.deal(1), 18));
        addPile(new WastePile(cardDeck.deal(1), 19));
        addPile(new WastePile(cardDeck.deal(1), 20));


        addPile(new WastePile(cardDeck.deal(1), 21));
        addPile(new WastePile(cardDeck.deal(1), 22));
        addPile(new WastePile(cardDeck.deal(1), 23));
        addPile(new WastePile(cardDeck.deal(1), 24));
        addPile(new WastePile(cardDeck.deal(1), 25));
        addPile(new WastePile(cardDeck.deal(1), 26));
        addPile(new WastePile(cardDeck.deal(1), 27));
        addPile(new WastePile(cardDeck.deal(1), 28));
        addPile(new WastePile(cardDeck.deal(1), 29));
        addPile(new WastePile(cardDeck.deal(1), 30));
        addPile(new WastePile(cardDeck.deal(1), 31));
        addPile(new WastePile(cardDeck.deal(1), 32));
        // The dealt pile shows only its top card; addPile returns the added pile, which allows the
        // chained setter.
        addPile(new DealtPile(cardDeck.deal(1), DEALT_PILE_ID)).setMaxVisibleCards(1);
        // The stock receives the next 50 cards and is tagged with the DEAL action registered in
        // the constructor.
        addPile(new UnDealtPile(cardDeck.deal(50), UNDEALT_PILE_ID)).setSolitaireAction(SolitaireAction.GameAction.DEAL);
    }


    /**
     * Used by copy(); it adds nothing to the superclass constructor.
     */
    public KingsAudienceGame(KingsAudienceGame copyFrom) {
        super(copyFrom);
    }

    @Override
    public int helpPointer() {
        return 2130903214;
    }
}

/*
 * Builds a layout of eight target piles ringed by twelve BoxKitePile piles. setupPiles adds four
 * FoundationPile and four KINGS_TARGET piles from cards looked up in the deck. It then deals eight
 * cards to each kite pile, except one pile picked by a random source seeded from the deck, which
 * gets a prepared list instead. Both map methods place every pile id, and the base class decides
 * the win.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CustomRandom;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.BoxKitePile;
import com.telvorix.solitairesdk.piles.FoundationPile;

import java.util.HashMap;
import java.util.List;

public class BoxKiteGame extends SolitaireGame {

    /**
     * Pile ids are shared by setupPiles and both map methods: 1 to 4 are foundations, 5 to 8 are
     * KINGS_TARGET piles, and 9 to 20 are kite piles.
     */
    private static final int PILE_1 = 1;

    private static final int PILE_2 = 2;

    private static final int PILE_3 = 3;

    private static final int PILE_4 = 4;

    private static final int PILE_5 = 5;

    private static final int PILE_6 = 6;

    private static final int PILE_7 = 7;

    private static final int PILE_8 = 8;

    private static final int PILE_9 = 9;

    private static final int PILE_10 = 10;

    private static final int PILE_11 = 11;

    private static final int PILE_12 = 12;

    private static final int PILE_13 = 13;

    private static final int PILE_14 = 14;

    private static final int PILE_15 = 15;

    private static final int PILE_16 = 16;

    private static final int PILE_17 = 17;

    private static final int PILE_18 = 18;

    private static final int PILE_19 = 19;

    private static final int PILE_20 = 20;

    public BoxKiteGame() {
        super(2);
    }

    @Override
    public boolean checkWinner() {

        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BoxKiteGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout l) {
        // This test runs before the layout test, so a mirrored landscape screen gets 3 even when
        // its layout is 1.
        if (l.isMirrorMode() && l.isLandscape()) {
            return 3;
        }
        if (l.getLayout() == 1) {
            return 2;
        }
        return super.getDefaultStripPosition(l);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout l) {
        if (l.isUseAds()) {
            setCardType(4, l);
        } else {
            setCardType(7, l);
        }

        HashMap<Integer, MapPoint> map = new HashMap<>();
        // Usable width / height for cards
        float midh = l.getxScale(45);
        float midw = l.getxScale(45);
        float lrh;
        float lrw;

        // Layouts 3 and 4 give calculateY a row padding of y scale 18; every other layout gives
        // 30.
        if ((l.getLayout() == 3)
                || (l.getLayout() == 4)) {
            lrh = l.getyScale(18);
            lrw = l.getyScale(18);
        } else {
            lrh = l.getyScale(30);
            lrw = l.getyScale(30);
        }
        // Computes eight column and four row positions, of which the map below uses only columns 1
        // to 6 and rows 0 to 3.
        int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 8, midw,
                midh);
        int[] y = calculateY(l, l.getScreenHeight(), l.getCardHeight(), 4, lrw,
                lrh);
        // Only layout 1 sets the score/time layout here; other layouts keep whatever value was set
        // before.
        if (l.getLayout() == 1) {
            setScoreTimeLayout(20);
        }

        // space pushes side kite piles 13 to 16 outward from columns 1 and 6. foundationSpace
        // pushes the top and bottom kite rows away from the block: y scale 8 with ads, 15 without.
        int space = l.getxScale(15);

        int foundationSpace;
        if (l.isUseAds()) {
            foundationSpace = l.getyScale(8);
        } else {
            foundationSpace = l.getyScale(15);
        }

        // Piles 1 to 4 fill columns 2 to 5 of row 1, and piles 5 to 8 fill the same columns of row
        // 2, forming the central block.
        map.put(PILE_1, new MapPoint(x[2], y[1], 0, 0));
        map.put(PILE_2, new MapPoint(x[3], y[1], 0, 0));
        map.put(PILE_3, new MapPoint(x[4], y[1], 0, 0));
        map.put(PILE_4, new MapPoint(x[5], y[1], 0, 0));
        map.put(PILE_5, new MapPoint(x[2], y[2], 0, 0));
        map.put(PILE_6, new MapPoint(x[3], y[2], 0, 0));
        map.put(PILE_7, new MapPoint(x[4], y[2], 0, 0));
        map.put(PILE_8, new MapPoint(x[5], y[2], 0, 0));
        // Kite piles 9 to 12 sit on row 0 raised by foundationSpace, and 17 to 20 sit on row 3
        // lowered by the same amount.
        map.put(PILE_9, new MapPoint(x[2], y[0] - foundationSpace, 0, 0));
        map.put(PILE_10, new MapPoint(x[3], y[0] - foundationSpace, 0, 0));
        map.put(PILE_11, new MapPoint(x[4], y[0] - foundationSpace, 0, 0));
        map.put(PILE_12, new MapPoint(x[5], y[0] - foundationSpace, 0, 0));
        // Piles 13 and 15 flank the block in column 1 and piles 14 and 16 in column 6, each
        // shifted outward by space.
        map.put(PILE_13, new MapPoint(x[1] - space, y[1], 0, 0));
        map.put(PILE_14, new MapPoint(x[6] + space, y[1], 0, 0));
        map.put(PILE_15, new MapPoint(x[1] - space, y[2], 0, 0));
        map.put(PILE_16, new MapPoint(x[6] + space, y[2], 0, 0));
        map.put(PILE_17, new MapPoint(x[2], y[3] + foundationSpace, 0, 0));
        map.put(PILE_18, new MapPoint(x[3], y[3] + foundationSpace, 0, 0));
        map.put(PILE_19, new MapPoint(x[4], y[3] + foundationSpace, 0, 0));
        map.put(PILE_20, new MapPoint(x[5], y[3] + foundationSpace, 0, 0));

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout l) {
        if (l.isUseAds()) {
            setCardType(4, 0, l);
        } else {
            setCardType(7, 0, l);
        }

        HashMap<Integer, MapPoint> map = new HashMap<>();

        float padx = l.getxScale(60);
        float lrpadx = l.getxScale(60);
        float padTop;
        float padBot;

        int[] x = calculateX(l.getScreenWidth(), l.getCardWidth(), 4, padx, lrpadx);

        // Layout 5 adds the ad height to the top padding. Layout 6 puts the control strip on top
        // and the text below. All other layouts put text on top and the strip below.
        switch (l.getLayout()) {
            case 5:
                padTop = l.getAdHeight() + l.getTextHeight();
                padBot = l.getControlStripThickness();
                break;
            case 6:
                padBot = l.getTextHeight();
                padTop = l.getControlStripThickness();
                break;
            default:
                padTop = l.getTextHeight();
                padBot = l.getControlStripThickness();
                break;
        }

        // Six rows span the screen height: rows 1 to 4 hold the block and side kite columns, while
        // rows 0 and 5 hold piles 13 to 16.
        Grid grid = new Grid();
        grid.setNumberOfObjects(6).setLeftOrTopPadding(padTop).setRightOrBottomPadding(padBot).setTotalSize(l.getScreenHeight()).setDefaultObjectSize(l.getCardHeight()).setSpaceModifier(0, Grid.MODIFIER.MULTIPLIER, 1.5f).setSpaceModifier(4, Grid.MODIFIER.MULTIPLIER, 1.5f).setGridSpaceModifier(Grid.GridSpaceModifier.EVEN);
        int[] y = grid.get();

        int lrspace = l.getxScale(15);

        // In portrait the block turns on its side: piles 1 to 4 run down column 1 and piles 5 to 8
        // down column 2.
        map.put(PILE_1, new MapPoint(x[1], y[1], 0, 0));
        map.put(PILE_2, new MapPoint(x[1], y[2], 0, 0));
        map.put(PILE_3, new MapPoint(x[1], y[3], 0, 0));
        map.put(PILE_4, new MapPoint(x[1], y[4], 0, 0));
        map.put(PILE_5, new MapPoint(x[2], y[1], 0, 0));
        map.put(PILE_6, new MapPoint(x[2], y[2], 0, 0));
        map.put(PILE_7, new MapPoint(x[2], y[3], 0, 0));
        map.put(PILE_8, new MapPoint(x[2], y[4], 0, 0));
        // Kite piles 9 to 12 sit left of column 0 and piles 17 to 20 right of column 3. Piles 13
        // to 16 sit above and below the block.
        map.put(PILE_9, new MapPoint(x[0] - lrspace, y[1], 0, 0));
        map.put(PILE_10, new MapPoint(x[0] - lrspace, y[2], 0, 0));
        map.put(PILE_11, new MapPoint(x[0] - lrspace, y[3], 0, 0));
        map.put(PILE_12, new MapPoint(x[0] - lrspace, y[4], 0, 0));
        map.put(PILE_13, new MapPoint(x[1] - lrspace, y[0], 0, 0));
        map.put(PILE_14, new MapPoint(x[1] - lrspace, y[5], 0, 0));
        map.put(PILE_15, new MapPoint(x[2] + lrspace, y[0], 0, 0));
        map.put(PILE_16, new MapPoint(x[2] + lrspace, y[5], 0, 0));
        map.put(PILE_17, new MapPoint(x[3] + lrspace, y[1], 0, 0));
        map.put(PILE_18, new MapPoint(x[3] + lrspace, y[2], 0, 0));
        map.put(PILE_19, new MapPoint(x[3] + lrspace, y[3], 0, 0));
        map.put(PILE_20, new MapPoint(x[3] + lrspace, y[4], 0, 0));

        return map;
    }

    @Override
    public void setupPiles() {
        // The second argument runs 1, 3, 4, 2, and the KINGS_TARGET piles below repeat that order
        // with first argument 13.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1,
                1), PILE_1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1,
                3), PILE_2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1,
                4), PILE_3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1,
                2), PILE_4));

        Pile.PileType type = Pile.PileType.KINGS_TARGET;
        addPile(PileFactory.get(type,
                cardDeck.getCardbySuitAndRank(13, 1),
                PILE_5));
        addPile(PileFactory.get(type,
                cardDeck.getCardbySuitAndRank(13, 3),
                PILE_6));
        addPile(PileFactory.get(type,
                cardDeck.getCardbySuitAndRank(13, 4),
                PILE_7));
        addPile(PileFactory.get(type,
                cardDeck.getCardbySuitAndRank(13, 2),
                PILE_8));

        // Both draws below use this one source, so swapping them changes which draw picks the rank
        // and which picks the pile.
        CustomRandom random = new CustomRandom(getCardDeck().getSeed());

        // The kite pile starts with either an ace or a king
        int kiteRank = random.nextInt(2) == 1 ? 1 : 13;

        // The offset of 9 aligns the draw with the kite pile ids; for example, a draw of 3 gives
        // 12, so PILE_12 receives kiteCard.
        int specialPile = random.nextInt(11) + 9;

        // kiteCard takes its seven extra cards before any kite pile is dealt, and the chosen pile
        // then skips its own deal(8).
        List<Card> kiteCard = cardDeck.getCardbySuitAndRank(kiteRank,
                0);
        kiteCard.addAll(cardDeck.deal(7));

        // Deals run in id order 9 to 20, so which cards each pile gets depends on where
        // specialPile falls.
        addPile(new BoxKitePile((specialPile == PILE_9) ? kiteCard
                : cardDeck.deal(8), PILE_9));
        addPile(new BoxKitePile((specialPile == PILE_10) ? kiteCard
                : cardDeck.deal(8), PILE_10));
        addPile(new BoxKitePile((specialPile == PILE_11) ? kiteCard
                : cardDeck.deal(8), PILE_11));
        addPile(new BoxKitePile((specialPile == PILE_12) ? kiteCard
                : cardDeck.deal(8), PILE_12));
        addPile(new BoxKitePile((specialPile == PILE_13) ? kiteCard
                : cardDeck.deal(8), PILE_13));
        addPile(new BoxKitePile((specialPile == PILE_14) ? kiteCard
                : cardDeck.deal(8), PILE_14));
        addPile(new BoxKitePile((specialPile == PILE_15) ? kiteCard
                : cardDeck.deal(8), PILE_15));
        addPile(new BoxKitePile((specialPile == PILE_16) ? kiteCard
                : cardDeck.deal(8), PILE_16));
        addPile(new BoxKitePile((specialPile == PILE_17) ? kiteCard
                : cardDeck.deal(8), PILE_17));
        addPile(new BoxKitePile((specialPile == PILE_18) ? kiteCard
                : cardDeck.deal(8), PILE_18));
        addPile(new BoxKitePile((specialPile == PILE_19) ? kiteCard
                : cardDeck.deal(8), PILE_19));
        addPile(new BoxKitePile((specialPile == PILE_20) ? kiteCard
                : cardDeck.deal(8), PILE_20));
    }

    public BoxKiteGame(BoxKiteGame game) {
        super(game);
    }

    @Override
    public int helpPointer() {
        return 2130903087;
    }

}

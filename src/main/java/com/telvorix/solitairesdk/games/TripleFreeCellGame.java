/*
 * Builds a FreeCell variant with thirty-six piles numbered 1–36: twelve tableau stacks of 13 dealt
 * cards each (156 cards in all), twelve foundations and twelve empty free cells. Move checks,
 * rejected-move handling and autoplay all go through FreeCellGame's shared static helpers, so this
 * class adds only its pile set, its win test and its screen positions. The landscape and portrait
 * maps key each MapPoint by the same pile ids that setupPiles assigns: 1–12 are stacks, 13–24 are
 * foundations and 25–36 are free cells. A change to the numbering in one place must be made in the
 * others too.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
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

/**
 * Triple Freecell specific game class
 *
 */
public class TripleFreeCellGame extends SolitaireGame {

    /**
     * The copy constructor hands the existing game to the base class. copy() depends on it to make
     * a new instance of this game.
     */
    public TripleFreeCellGame(final TripleFreeCellGame parent) {
        super(parent);
    }

    public TripleFreeCellGame() {
        // The value 3 passed to the base constructor sits next to a deal in setupPiles that draws
        // 156 cards, twelve stacks of 13.
        super(3);
    }


    @Override
    public void autoPlay(final ArrayList<Move> moves) {
        // Reuses FreeCellGame's autoplay pile types, so autoplay considers the same kinds of piles
        // here as in standard FreeCell.
        final Pile.PileType[] autoPlayPileTypes = FreeCellGame.AUTOPLAY_PILE_TYPES;
        AutoPlay.autoPlay(this, moves, autoPlayPileTypes);
    }

    @Override
    public boolean checkRules(final Pile pile, final Pile pile1, final List<Card> cardList) {
        // Legality follows the shared FreeCell rules and is applied to this game's own piles.
        return FreeCellGame.checkFreecellRules(this, pile, pile1, cardList);
    }

    @Override
    public boolean checkWinner() {
        // The game counts as won only when the base class's fullTargetCheck passes.
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        // Produces a copy through the copy constructor, so the result has this class's type and
        // overrides.
        return new TripleFreeCellGame(this);
    }

    @Override
    public int getDefaultStripPosition(SolitaireLayout dimensions) {
        int layout = dimensions.getLayout();
        // Landscape mirror mode wins over the layout value and returns 3 before the switch is
        // reached.
        if (dimensions.isLandscape() && dimensions.isMirrorMode())
            return 3;
        // Layout 1 gives 2. Layout 0 breaks out to the final return 0, and any other layout hits
        // the default and also gives 0.
        switch (layout) {
            default:
                return 0;
            case 1:
                return 2;
            case 0:
                break;

        }
        return 0;
    }

    @Override
    public int helpPointer() {
        // Resource id of the help text for this game
        return 2130903363;
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(final SolitaireLayout dimensions) {
        // The card type depends on whether ads are shown: 16 with ads, 19 without. It is set
        // before the card width and height are read below.
        if (!dimensions.isUseAds())
            setCardType(19, dimensions);
        else
            setCardType(16, dimensions);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        final float leftMargin = dimensions.getxScale(37);
        final float xPadding = dimensions.getxScale(11);
        // The vertical gap between rows is three text heights, not a fixed scale value.
        final float yPadding = dimensions.getTextHeight() * 3.0F;
        float topMargin = 0.0F;
        // The top margin uses scale index 1 when ads are shown and index 0 otherwise, which leaves
        // room at the top in the ad layout.
        if (dimensions.isUseAds())
            topMargin = dimensions.getyScale(1);
        else
            topMargin = dimensions.getyScale(0);
        // There is one x position per column for twelve columns. Rows are computed for 5 slots,
        // but only y[0] to y[2] are used.
        final int[] x = calculateX(dimensions.getScreenWidth(), dimensions.getCardWidth(), 12, leftMargin, xPadding);
        final int[] y = calculateY(dimensions, dimensions.getScreenHeight(), dimensions.getCardHeight(), 5, topMargin, yPadding);
        // Only layout 1 changes the score and time placement; other layouts keep it as it was.
        if (dimensions.getLayout() == 1) {
            setScoreTimeLayout(15);
        }
        int glowLevel;
        // glowLevel is given only to the tableau stacks. Foundations and free cells get 0.
        if (dimensions.isUseAds()) {
            glowLevel = dimensions.getyScale(11);
        } else {
            glowLevel = dimensions.getyScale(12);
        }
        // Stacks 1–12 go on the bottom row y[2], with pile id n in column n−1. Foundations 13–24
        // take the top row y[0], and free cells 25–36 take the middle row y[1].
        map.put(1, new MapPoint(x[0], y[2], 0, glowLevel));
        map.put(2, new MapPoint(x[1], y[2], 0, glowLevel));
        map.put(3, new MapPoint(x[2], y[2], 0, glowLevel));
        map.put(4, new MapPoint(x[3], y[2], 0, glowLevel));
        map.put(5, new MapPoint(x[4], y[2], 0, glowLevel));
        map.put(6, new MapPoint(x[5], y[2], 0, glowLevel));
        map.put(7, new MapPoint(x[6], y[2], 0, glowLevel));
        map.put(8, new MapPoint(x[7], y[2], 0, glowLevel));
        map.put(9, new MapPoint(x[8], y[2], 0, glowLevel));
        map.put(10, new MapPoint(x[9], y[2], 0, glowLevel));
        map.put(11, new MapPoint(x[10], y[2], 0, glowLevel));
        map.put(12, new MapPoint(x[11], y[2], 0, glowLevel));
        map.put(13, new MapPoint(x[0], y[0], 0, 0));
        map.put(14, new MapPoint(x[1], y[0], 0, 0));
        map.put(15, new MapPoint(x[2], y[0], 0, 0));
        map.put(16, new MapPoint(x[3], y[0], 0, 0));
        map.put(17, new MapPoint(x[4], y[0], 0, 0));
        map.put(18, new MapPoint(x[5], y[0], 0, 0));
        map.put(19, new MapPoint(x[6], y[0], 0, 0));
        map.put(20, new MapPoint(x[7], y[0], 0, 0));
        map.put(21, new MapPoint(x[8], y[0], 0, 0));
        map.put(22, new MapPoint(x[9], y[0], 0, 0));
        map.put(23, new MapPoint(x[10], y[0], 0, 0));
        map.put(24, new MapPoint(x[11], y[0], 0, 0));
        map.put(25, new MapPoint(x[0], y[1], 0, 0));
        map.put(26, new MapPoint(x[1], y[1], 0, 0));
        map.put(27, new MapPoint(x[2], y[1], 0, 0));
        map.put(28, new MapPoint(x[3], y[1], 0, 0));
        map.put(29, new MapPoint(x[4], y[1], 0, 0));
        map.put(30, new MapPoint(x[5], y[1], 0, 0));
        map.put(31, new MapPoint(x[6], y[1], 0, 0));
        map.put(32, new MapPoint(x[7], y[1], 0, 0));
        map.put(33, new MapPoint(x[8], y[1], 0, 0));
        map.put(34, new MapPoint(x[9], y[1], 0, 0));
        map.put(35, new MapPoint(x[10], y[1], 0, 0));
        map.put(36, new MapPoint(x[11], y[1], 0, 0));
        return map;

    }

    /**
     * Returns an array of length xOffset with only the first three entries filled, so xOffset must
     * be at least 3. For example, a top margin of 100 and a card height of 200 give y = {100, 320,
     * 620}: 100 + 220, then 320 + 300. The remaining entries stay 0.
     */
    public int[] getPortYArray(SolitaireLayout dimensions, int xOffset)
    {
        // Each offset is cast to int on its own, so fractions are dropped step by step rather than
        // once at the end.
        final int mYOffset1 = (int) dimensions.getPortraitTopMargin(dimensions.getLayout());
        final float cardHeight = dimensions.getCardHeight();
        final float cardHeight2 = dimensions.getCardHeight();
        final int mYOffset2 = mYOffset1 + (int) (1.1F * cardHeight);
        final int mYOffset3 = mYOffset2 + (int) (1.5F * cardHeight2);
        int[] y = new int[xOffset];
        y[0] = mYOffset1;
        y[1] = mYOffset2;
        y[2] = mYOffset3;
        return y;
    }
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(final SolitaireLayout dimensions){
        // Portrait uses one fixed card type and computes the columns with zero margin and zero
        // padding, so the twelve columns span the full screen width.
        setCardType(15, dimensions);
        HashMap<Integer, MapPoint> map = new HashMap<Integer, MapPoint>();
        final int glowLevel = dimensions.getyScale(16);
        final int[] mYArray = getPortYArray(dimensions,5);
        final int []x = calculateX(dimensions.getScreenWidth(), dimensions.getCardWidth(), 12, 0, 0);
        map.put(1, new MapPoint(x[0], mYArray[2], 0,glowLevel));
        map.put(2, new MapPoint(x[1], mYArray[2], 0,glowLevel));
        map.put(3, new MapPoint(x[2], mYArray[2], 0,glowLevel));
        map.put(4, new MapPoint(x[3], mYArray[2], 0, glowLevel));
        map.put(5, new MapPoint(x[4], mYArray[2], 0, glowLevel));
        map.put(6, new MapPoint(x[5], mYArray[2], 0, glowLevel));
        map.put(7, new MapPoint(x[6], mYArray[2], 0, glowLevel));
        map.put(8, new MapPoint(x[7], mYArray[2], 0, glowLevel));
        map.put(9, new MapPoint(x[8], mYArray[2], 0, glowLevel));
        map.put(10, new MapPoint(x[9], mYArray[2], 0, glowLevel));
        map.put(11, new MapPoint(x[10], mYArray[2], 0, glowLevel));
        map.put(12, new MapPoint(x[11], mYArray[2], 0, glowLevel));
        // Foundations fill the right half, columns 6–11: ids 13–18 on the top row and 19–24 on the
        // second row.
        map.put(13, new MapPoint(x[6], mYArray[0], 0,0));
        map.put(14, new MapPoint(x[7], mYArray[0], 0,0));
        map.put(15, new MapPoint(x[8], mYArray[0], 0,0));
        map.put(16, new MapPoint(x[9], mYArray[0], 0,0));
        map.put(17, new MapPoint(x[10], mYArray[0], 0,0));
        map.put(18, new MapPoint(x[11], mYArray[0], 0,0));
        map.put(19, new MapPoint(x[6], mYArray[1], 0,0));
        map.put(20, new MapPoint(x[7], mYArray[1], 0,0));
        map.put(21, new MapPoint(x[8], mYArray[1], 0,0));
        map.put(22, new MapPoint(x[9], mYArray[1], 0,0));
        map.put(23, new MapPoint(x[10], mYArray[1], 0, 0));
        map.put(24, new MapPoint(x[11], mYArray[1], 0,0));

        // Free cells fill the left half, columns 0–5, on the same two rows as the foundations: ids
        // 25–30 on top and 31–36 below.
        map.put(25, new MapPoint(x[0], mYArray[0], 0,0));
        map.put(26, new MapPoint(x[1], mYArray[0], 0,0));
        map.put(27, new MapPoint(x[2], mYArray[0], 0,0));
        map.put(28, new MapPoint(x[3], mYArray[0], 0, 0));
        map.put(29, new MapPoint(x[4], mYArray[0], 0, 0));
        map.put(30, new MapPoint(x[5], mYArray[0], 0, 0));
        map.put(31, new MapPoint(x[0], mYArray[1], 0,0));
        map.put(32, new MapPoint(x[1], mYArray[1], 0,0));
        map.put(33, new MapPoint(x[2], mYArray[1], 0,0));
        map.put(34, new MapPoint(x[3], mYArray[1], 0, 0));
        map.put(35, new MapPoint(x[4], mYArray[1], 0, 0));
        map.put(36, new MapPoint(x[5], mYArray[1], 0, 0));

        return map;
    }

    @Override
    public boolean isCardNeeded(final Card card) {
        // Delegates to the shared AutoPlay test with argument 6, using this game's piles to decide
        // whether the card is needed.
        return AutoPlay.goodMoveBaseOrBasePlusOneRankUpSuitAlternate(this, card, 6);
    }

    @Override
    public void onMoveRejected(final Pile src, final Pile dest,
                               final List<Card> affectedCards) {
        // Rejection handling is shared with standard FreeCell.
        FreeCellGame.moveRejected(this, src, dest, affectedCards);
    }

    @Override
    public void setupPiles() {
        // Each stack is dealt 13 cards from the deck in order. Ids 1–12 here must match the keys
        // of the layout maps.
        addPile(new FreeCellStackPile(cardDeck.deal(13), 1));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 2));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 3));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 4));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 5));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 6));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 7));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 8));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 9));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 10));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 11));
        addPile(new FreeCellStackPile(cardDeck.deal(13), 12));

        // addPile returns the added pile, which is cast back to set its options. Each of the
        // twelve foundations has the unique-suit setting turned off.
        FoundationPile foundation1 = (FoundationPile) addPile(new FoundationPile(null, 13));
        foundation1.setUniqueSuit(false);
        FoundationPile foundation2 = (FoundationPile) addPile(new FoundationPile(null, 14));
        foundation2.setUniqueSuit(false);
        FoundationPile foundation3 = (FoundationPile) addPile(new FoundationPile(null, 15));
        foundation3.setUniqueSuit(false);
        FoundationPile foundation4 = (FoundationPile) addPile(new FoundationPile(null, 16));
        foundation4.setUniqueSuit(false);
        FoundationPile foundation5 = (FoundationPile) addPile(new FoundationPile(null, 17));
        foundation5.setUniqueSuit(false);
        FoundationPile foundation6 = (FoundationPile) addPile(new FoundationPile(null, 18));
        foundation6.setUniqueSuit(false);
        FoundationPile foundation7 = (FoundationPile) addPile(new FoundationPile(null, 19));
        foundation7.setUniqueSuit(false);
        FoundationPile foundation8 = (FoundationPile) addPile(new FoundationPile(null, 20));
        foundation8.setUniqueSuit(false);
        FoundationPile foundation9 = (FoundationPile) addPile(new FoundationPile(null, 21));
        foundation9.setUniqueSuit(false);
        FoundationPile foundation10 = (FoundationPile) addPile(new FoundationPile(null, 22));
        foundation10.setUniqueSuit(false);
        FoundationPile foundation11 = (FoundationPile) addPile(new FoundationPile(null, 23));
        foundation11.setUniqueSuit(false);
        FoundationPile foundation12 = (FoundationPile) addPile(new FoundationPile(null, 24));
        foundation12.setUniqueSuit(false);
        // Free cells are created with no cards, so every one of them starts empty.
        addPile(new FreeCellPile(null, 25));
        addPile(new FreeCellPile(null, 26));
        addPile(new FreeCellPile(null, 27));
        addPile(new FreeCellPile(null, 28));
        addPile(new FreeCellPile(null, 29));
        addPile(new FreeCellPile(null, 30));
        addPile(new FreeCellPile(null, 31));
        addPile(new FreeCellPile(null, 32));
        addPile(new FreeCellPile(null, 33));
        addPile(new FreeCellPile(null, 34));
        addPile(new FreeCellPile(null, 35));
        addPile(new FreeCellPile(null, 36));
    }

}

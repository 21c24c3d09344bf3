/*
 * Builds a timed solitaire level of up to three rounds. setupPiles creates fifteen numbered piles:
 * four foundations, eight pirate piles of four dealt cards, a one-card dealt pile, a 50-card stock
 * and a finish button. The landscape and portrait maps place those same pile numbers on the
 * screen. On each completed move, onMoveCompleted awards 100 points for foundation moves and a
 * 5000 bonus for a cleared board. A cleared board then either ends the round or, in the last
 * round, triggers the time bonus. checkPileLocks unlocks cards inside pirate piles that sit under
 * a same-suit descending run.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.Grid;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;
import com.telvorix.solitairesdk.piles.PiratePile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PirateSolitaireGame extends LevelGame {
    private static final int FOUNDATION_SCORE = 100;
    private static final int SCORE_SECONDS_LEFT = 50;
    private static final int BOARD_CLEARING_BONUS = 5000;
    private static final int TOTAL_ROUNDS = 3;
    private static final int GAME_TIME = 300;
    private static final long serialVersionUID = -6878114939966410112L;

    /**
     * Only pirate piles and the dealt pile are passed to AutoPlay as the pile types it works with.
     */
    private static final Pile.PileType[] AUTOPLAY_PILE_TYPES = {Pile.PileType.PIRATES, Pile.PileType.DEALT_PILE};

    /**
     * Pile 13, created in setupPiles; it is built as a DealtOnePile with no cards.
     */
    private DealtPile dealtPile;
    /**
     * Pile 14, the stock, which holds the 50 cards left after the pirate piles are dealt.
     */
    private KlondikeUnDealtPile undealtPile;

    /**
     * Fixes the level rules before any round starts: 300 seconds of play, 50 points per second
     * left, three rounds, and the level-style win dialog.
     */
    public PirateSolitaireGame() {
        super();

        setGameTime(GAME_TIME);
        setScorePerSecond(SCORE_SECONDS_LEFT);
        setTotalRounds(TOTAL_ROUNDS);
        winTypeDialog = WinListener.WinType.LEVEL_DIALOG;
    }

    /**
     * Only adds the bonus when checkForClearBoard holds. The 5000 points go both into the current
     * round's level score and into the running score.
     */
    private void getClearBoardBonusScore() {
        if (checkForClearBoard()) {
            getLevelScore().addRoundScore(getRoundCount(), BOARD_CLEARING_BONUS);
            addScore(BOARD_CLEARING_BONUS);
            scoreMessage(BOARD_CLEARING_BONUS);
            playSound(8);
        }
    }

    @Override
    public int getReductionOfRoundCount() {
        return 0;
    }

    @Override
    public void autoPlay(ArrayList<Move> moves) {
        AutoPlay.autoPlay(this, moves, AUTOPLAY_PILE_TYPES);
    }

    @Override
    public void checkPileLocks(Move move) {
        // The base class sets locks first; the loop below only unlocks cards, so it must run after
        // the base pass.
        super.checkPileLocks(move);

        for (Pile pile : pileList) {
            List<Card> cardPile = pile.getCardPile();
            if (pile.getPileType() == Pile.PileType.PIRATES) {
                // Walks down from the top card and stops at the first break. Example: same-suit
                // ranks 9,7,6,5 from bottom to top. Comparing 5 with 6 unlocks the 6, and
                // comparing 6 with 7 unlocks the 7. Comparing 7 with 9 breaks, so the 9 keeps
                // whatever lock the base class gave it. Piles with fewer than two cards are
                // skipped by the loop bound.
                for (int i = cardPile.size() - 1; i > 0; i--) {
                    Card c = cardPile.get(i);
                    Card cardBefore = cardPile.get(i - 1);
                    if (c.getCardRank() == cardBefore.getCardRank() - 1 &&
                            c.getCardSuit() == cardBefore.getCardSuit()) {
                        cardBefore.unLockCard();
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout layout) {
        // Sets the card type for the landscape layout before any card width or height is read from
        // the layout below.
        setCardType(6, layout);

        HashMap<Integer, MapPoint> map = new HashMap<>();

        final float leftRightPadding = layout.getControlStripThickness() * 1.0f;
        float horizontalSpaceBetweenCards = layout.getControlStripThickness() * 0.8f;
        int yOffset = layout.getyScale(15);
        float allFoundationWidth = layout.getxScale(52);
        float allFoundationHeight = layout.getxScale(30);

        float topPad;
        float bottomPad;
        // The gap above and below the grid depends on which landscape layout is active; every case
        // keeps one control strip's thickness at the bottom.
        switch (layout.getLayout()) {
            case 3:
                topPad = layout.getAdHeight();
                bottomPad = layout.getControlStripThickness();
                break;
            case 4:
                topPad = layout.getControlStripThickness() * 0.1f;
                bottomPad = layout.getControlStripThickness();
                break;
            default:
                topPad = layout.getTextHeight() * 1.1f;
                bottomPad = layout.getControlStripThickness();
        }

        Grid horizontalBuilder = c_2.h(8).setTotalSize(layout.getScreenWidth());
        Grid verticalBuilder = c_2.h(2).setTotalSize(layout.getScreenHeight());

        // Eight column positions across the screen width. The foundations share columns 4 to 7
        // with the right half of the pirate row.
        int[] xSpaces = c_2.i(horizontalBuilder, layout.getCardWidth(), leftRightPadding, horizontalSpaceBetweenCards)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS).get();

        int[] ySpaces = c_2.i(verticalBuilder, layout.getCardHeight(), topPad, bottomPad)
                .setSpaceModifier(0, Grid.MODIFIER.FIXED, layout.getCardHeight() * 0.2f)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_BOTTOM).get();

        // Foundations 1 to 4 sit in the top row over the four right-hand columns.
        map.put(1, new MapPoint(xSpaces[4], ySpaces[0]));
        map.put(2, new MapPoint(xSpaces[5], ySpaces[0]));
        map.put(3, new MapPoint(xSpaces[6], ySpaces[0]));
        map.put(4, new MapPoint(xSpaces[7], ySpaces[0]));

        // Pirate piles 5 to 12 fill the second row, one per column, fanned downward by yOffset per
        // card.
        map.put(5, new MapPoint(xSpaces[0], ySpaces[1], 0, yOffset));
        map.put(6, new MapPoint(xSpaces[1], ySpaces[1], 0, yOffset));
        map.put(7, new MapPoint(xSpaces[2], ySpaces[1], 0, yOffset));
        map.put(8, new MapPoint(xSpaces[3], ySpaces[1], 0, yOffset));
        map.put(9, new MapPoint(xSpaces[4], ySpaces[1], 0, yOffset));
        map.put(10, new MapPoint(xSpaces[5], ySpaces[1], 0, yOffset));
        map.put(11, new MapPoint(xSpaces[6], ySpaces[1], 0, yOffset));
        map.put(12, new MapPoint(xSpaces[7], ySpaces[1], 0, yOffset));

        // The dealt pile (13) sits beside the stock (14) in the top-left corner, with the stock in
        // column 0.
        map.put(13, new MapPoint(xSpaces[1], ySpaces[0]));
        map.put(14, new MapPoint(xSpaces[0], ySpaces[0]));

        // The finish button (pile 15) is set half a card width right of column 2 and a quarter
        // card height below the top row. Its width and height both come from getxScale, so its
        // proportions hold as the screen width changes.
        MapPoint allFoundation = new MapPoint(xSpaces[2] + layout.getCardWidth() / 2,//x
                (int) (ySpaces[0] + layout.getCardHeight() * 0.25));//y
        allFoundation.setHeight((int) allFoundationHeight);
        allFoundation.setWidth((int) allFoundationWidth);
        map.put(15, allFoundation);

        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout layout) {
        // Portrait uses its own card type; as in landscape, it must be set before reading card
        // sizes.
        setCardType(5, layout);
        HashMap<Integer, MapPoint> map = new HashMap<>();

        float leftRightPadding = layout.getxScale(5);
        float horizontalSpaceBetweenCards = layout.getxScale(5);
        int yOffset = layout.getyScale(16);
        float allFoundationWidth = layout.getxScale(52);
        float allFoundationHeight = layout.getxScale(30);

        float topPad;
        float bottomPad;
        switch (layout.getLayout()) {
            case 5:
                topPad = layout.getAdHeight() + layout.getTextHeight();
                bottomPad = layout.getControlStripThickness() * 1.3f;
                break;
            case 6:
                topPad = layout.getControlStripThickness();
                bottomPad = layout.getControlStripThickness() * 0.7f;
                break;
            default:
                topPad = layout.getControlStripThickness();
                bottomPad = layout.getControlStripThickness() * 1.5f;
        }

        final int yCount = 3;
        final int xCount = 8;
        final int xCountPadding = 4;

        // Eight columns for the pirate row and the bottom row. A separate four-column grid is
        // built for the foundations so they spread across the full width.
        Grid builder = c_2.h(xCount).setTotalSize(layout.getScreenWidth());
        int[] xSpaces = c_2.i(builder, layout.getCardWidth(), leftRightPadding, horizontalSpaceBetweenCards)
                .setGridSpaceModifier(Grid.GridSpaceModifier.ALL_OBJECTS)
                .get();

        int[] xSpacesPaddingRow = c_2.z(c_2.h(xCountPadding).setTotalSize(layout.getScreenWidth()),
                layout.getCardWidth(),
                leftRightPadding,
                horizontalSpaceBetweenCards,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Three rows. The middle row is sized as one card plus three yOffset steps, which leaves
        // room for fanned pirate cards before the bottom row starts.
        Grid verticalBuilder = c_2.h(yCount).setTotalSize(layout.getScreenHeight())
                .setDefaultObjectSize(layout.getCardHeight())
                .setObjectSize(1, layout.getCardHeight() + (3.0f * yOffset))
                .setLeftOrTopPadding(topPad)
                .setRightOrBottomPadding(bottomPad);
        int[] ySpaces = c_2.A(verticalBuilder,
                0,
                Grid.MODIFIER.FIXED,
                layout.getCardHeight() * 0.5f,
                Grid.GridSpaceModifier.ALL_OBJECTS);

        // Foundations 1 to 4 use the four-column grid in the top row.
        map.put(1, new MapPoint(xSpacesPaddingRow[0], ySpaces[0]));
        map.put(2, new MapPoint(xSpacesPaddingRow[1], ySpaces[0]));
        map.put(3, new MapPoint(xSpacesPaddingRow[2], ySpaces[0]));
        map.put(4, new MapPoint(xSpacesPaddingRow[3], ySpaces[0]));

        map.put(5, new MapPoint(xSpaces[0], ySpaces[1], 0, yOffset));
        map.put(6, new MapPoint(xSpaces[1], ySpaces[1], 0, yOffset));
        map.put(7, new MapPoint(xSpaces[2], ySpaces[1], 0, yOffset));
        map.put(8, new MapPoint(xSpaces[3], ySpaces[1], 0, yOffset));
        map.put(9, new MapPoint(xSpaces[4], ySpaces[1], 0, yOffset));
        map.put(10, new MapPoint(xSpaces[5], ySpaces[1], 0, yOffset));
        map.put(11, new MapPoint(xSpaces[6], ySpaces[1], 0, yOffset));
        map.put(12, new MapPoint(xSpaces[7], ySpaces[1], 0, yOffset));

        // Dealt pile, stock and finish button move to a third row: the stock in column 0, the
        // dealt pile in column 2 and the button in column 6.
        map.put(13, new MapPoint(xSpaces[2], ySpaces[2]));
        map.put(14, new MapPoint(xSpaces[0], ySpaces[2]));

        MapPoint allFoundation = new MapPoint(xSpaces[6], ySpaces[2]);
        allFoundation.setHeight((int) allFoundationHeight);
        allFoundation.setWidth((int) allFoundationWidth);
        map.put(15, allFoundation);

        return map;
    }

    @Override
    public boolean isCardNeeded(Card card) {
        // Every card is reported as needed, whatever it is.
        return true;
    }

    @Override
    public void onMoveCompleted(Move m) {
        // Undo and forward moves both use a deferred increment. The increment stored by the
        // previous call is added to the running score, and the new one is stored for the next
        // call. The round score, by contrast, gets the new increment at once.
        if (m.isUndo()) {
            //Take Undo into account
            int scoreInc;
            // On undo, a move whose source pile is a foundation takes a card back off it, so the
            // stored increment is -100.
            if (m.getSourcePile(this).getPileClass() == Pile.PileClass.FOUNDATION) {
                //Undoing a foundation move
                scoreInc = -FOUNDATION_SCORE;
            } else {
                scoreInc = 0;
            }
            // The previously stored increment is added; the new one is stored for later
            final int previousScoreInc = getScoreInc();
            setScoreInc(scoreInc);
            addScore(previousScoreInc);
            getLevelScore().addRoundScore(getRoundCount(), scoreInc);

        } else {
            //Score now
            int scoreInc;
            // Example: a foundation move adds the stored 0 now and stores 100. The next
            // non-foundation move adds that 100 and stores 0.
            if (m.getDestinationPile(this).getPileClass() == Pile.PileClass.FOUNDATION) {
                scoreInc = FOUNDATION_SCORE;
            } else {
                scoreInc = 0;
            }
            final int previousScoreInc = getScoreInc();
            setScoreInc(scoreInc);

            addScore(previousScoreInc);
            getLevelScore().addRoundScore(getRoundCount(), scoreInc);

            // The bonus is recorded under the current round count before endRound can run below.
            getClearBoardBonusScore();

            if (checkForClearBoard()) {

                // Rounds before the last end on a cleared board; only the last round, round 3,
                // computes the time bonus.
                if (getRoundCount() < getTotalRounds()) {
                    endRound();
                } else {
                    calculateTimeBonusScore();
                }
            }
        }
    }

    @Override
    public void setupPiles() {
        // Each foundation starts with one card taken from the deck, so those cards are out of the
        // deck before dealing.
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 1), 1));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 2), 2));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 3), 3));
        addPile(new FoundationPile(cardDeck.getCardbySuitAndRank(1, 4), 4));
        // Eight pirate piles take four cards each, 32 in all, before the stock takes 50.
        addPile(new PiratePile(cardDeck.deal(4), 5));
        addPile(new PiratePile(cardDeck.deal(4), 6));
        addPile(new PiratePile(cardDeck.deal(4), 7));
        addPile(new PiratePile(cardDeck.deal(4), 8));
        addPile(new PiratePile(cardDeck.deal(4), 9));
        addPile(new PiratePile(cardDeck.deal(4), 10));
        addPile(new PiratePile(cardDeck.deal(4), 11));
        addPile(new PiratePile(cardDeck.deal(4), 12));
        // The dealt pile starts empty and is kept in a field as well as in the pile list.
        dealtPile = new DealtOnePile(null, 13);
        addPile(dealtPile);
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(50), 14);
        addPile(undealtPile);
        // Pile 15 has no cards. It carries the FINISH action, and the maps above position and size
        // it.
        ButtonPile btnPile = new ButtonPile(null, 15);
        btnPile.setBtnImage(122, this);
        btnPile.setSolitaireAction(SolitaireAction.GameAction.FINISH);
        addPile(btnPile);
    }

    @Override
    public int helpPointer() {
        // Help text for this game comes from the hintPirateGame string array resource.
        return R.array.hintPirateGame;
    }

    @Override
    public int roundMessageNumber() {
        // Always returns 3.
        return 3;
    }
}

/*
 * Builds and scores a three-round tower-style solitaire level on top of PyramidLevelGame.
 * setupPiles deals a round-specific set of TriPeaksPile tableau cards plus the waste (41), undealt
 * (42), wild (43) and finish-button (44) piles, and getLandscapeMap and getPortraitMap place those
 * same pile ids on screen for the current round. Each map builder first sets the shared peakX and
 * peakY fields, and every position helper then offsets from them in half-card steps, so those
 * fields must be set before any helper runs. isSectionClear reports a section bonus only while its
 * bonusTracker flag is still false, and it sets that flag. checkRunMade reports runs of five or
 * more once no legal moves remain, and the wild pile supplies both shuffle moves and the
 * end-of-round wild bonus.
 */
package com.telvorix.solitairesdk.games;

import com.lansano.otpublishers.headless.Internal.Helper.c_2;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.PyramidUnDealtPile;
import com.telvorix.solitairesdk.piles.TriPeaksPile;
import com.telvorix.solitairesdk.piles.WildPile;

import java.util.HashMap;
import java.util.List;

/**
 * Everything round-specific, from pile setup and screen maps to section bonuses, is chosen by
 * switching on getRoundCount(). Round counts 1, 2 and 3 each have their own branch, and any other
 * value falls through to an empty layout or a false result.
 */
public class TowersGame extends PyramidLevelGame {
    /**
     * These three values are passed unchanged to the base class in the constructor: 120 to
     * setGameTime, 50 to setScorePerSecond and 500 to setLeftOverScore.
     */
    private static final int GAME_TIME = 120;
    private static final int SCORE_SECONDS_LEFT = 50;
    private static final int LEFT_OVER_SCORE = 500;

    /**
     * Added once per round by setWildCardBonus, and only when the wild pile still holds at least
     * one card at the end of the round.
     */
    protected static final int WILD_PILE_BONUS = 5000;
    /**
     * Round-one pile ids checked by clearedSectionLvlOne. Pile 10 is the bottom-centre card of the
     * middle peak in both maps, and 11 and 21 are the first cards of the left and right peaks.
     */
    private static final int PEAK_ONE = 10;
    private static final int PEAK_TWO = 11;
    private static final int PEAK_THREE = 21;
    /**
     * Round-two pile ids checked by clearedSectionLvlTwo. These are the same four piles that
     * levelTwoSetupPiles builds first, each with four touched ids.
     */
    private static final int BOTTOM_CARD_1 = 6;
    private static final int BOTTOM_CARD_2 = 12;
    private static final int BOTTOM_CARD_3 = 14;
    private static final int BOTTOM_CARD_4 = 20;

    /**
     * Round-three pile ids. The two loops in clearedSectionLvlThree use 17 and 22 as inclusive
     * bounds, and 28 and 33 likewise, so the ids in between are covered by the ranges rather than
     * by the named constants. LVL_3_BTM_RW_7 names pile 1, the top card of the centre tower.
     */
    private static final int LVL_3_BTM_RW_1 = 17;
    private static final int LVL_3_BTM_RW_2 = 18;
    private static final int LVL_3_BTM_RW_3 = 19;
    private static final int LVL_3_BTM_RW_4 = 20;
    private static final int LVL_3_BTM_RW_5 = 21;
    private static final int LVL_3_BTM_RW_6 = 22;
    private static final int LVL_3_BTM_RW_7 = 1;
    private static final int LVL_3_BTM_RW_8 = 28;
    private static final int LVL_3_BTM_RW_9 = 29;
    private static final int LVL_3_BTM_RW_10 = 30;
    private static final int LVL_3_BTM_RW_11 = 31;
    private static final int LVL_3_BTM_RW_12 = 32;
    private static final int LVL_3_BTM_RW_13 = 33;


    // vars for card placement on field
    private int peakX;
    /**
     * Anchor coordinates shared by all position helpers. Every map builder overwrites both fields
     * on entry, so any cached value belongs to whichever round and orientation was mapped last.
     */
    private int peakY;

    /**
     * Created in setupPiles as pile 43. shuffle and setWildCardBonus both dereference it, so they
     * need setupPiles to have run first, or they fail with a NullPointerException.
     */
    private WildPile wildPile;

    /**
     * Pile 44, built with null cards in setupPiles. It carries the FINISH action, and every map
     * gives it an explicit width of xScale(52) and height of xScale(30).
     */
    public ButtonPile finishButton;

    /**
     * Configures timing, scoring and the end-of-level dialogs, then sizes bonusTracker by round.
     * The row for a round is round count minus one, and the row length equals the number of bonus
     * sections that round's check method tests.
     */
    public TowersGame() {
        super();
        setGameTime(GAME_TIME);
        setScorePerSecond(SCORE_SECONDS_LEFT);
        setLeftOverScore(LEFT_OVER_SCORE);
        setSolitaireMessageDialog(SolitaireGame.SolitaireMessage.LEVEL_END_WILD_DIALOG);
        setWinTypeDialog(WinListener.WinType.LEVEL_WILD_DIALOG);
        //start element levels with 0 to match round levels
        bonusTracker = new boolean[3][];
        // Row 0 has three slots for the three round-one peaks, row 1 has four for the round-two
        // bottom cards, and row 2 has three for the round-three groups.
        bonusTracker[0] = new boolean[3];
        bonusTracker[1] = new boolean[4];
        bonusTracker[2] = new boolean[3];
    }

    /**
     * Always false here, whatever is selected.
     */
    @Override
    public boolean isIgnoreSelected() {
        return false;
    }

    /**
     * Returns true and shows runMessage(position) only when position is at least 5 and
     * getLegalMoves() is empty. Both inner branches make the same call, so the wild check does not
     * change the result. For example, position 7 with no legal moves gives true, while position 4,
     * or any position while moves remain, gives false.
     */
    @Override
    public boolean checkRunMade(Pile lastPile, int position) {
        // position > 0 is implied by the position >= 5 tests below, so a zero or negative position
        // returns false at once.
        if (position > 0 && getLegalMoves().size() == 0) {
            if(position >= 5 && checkForWild(lastPile)){
                runMessage(position);
                return true;
            }
            else if(position >= 5 && !checkForWild(lastPile)) {
                runMessage(position);
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a pile of type WILD that holds no cards. A non-empty wild pile, or an empty
     * pile of any other type, gives false.
     */
    private boolean checkForWild(Pile pile) {
        return (pile.getPileType() == Pile.PileType.WILD && pile.size() == 0);
    }

    /**
     * When the wild pile is empty this adds nothing and leaves outgoingMoveList unchanged. The
     * action argument is not read.
     */
    @Override
    public void shuffle(SolitaireAction action, List<Move> outgoingMoveList) {
        //is there any cards left
        if (wildPile.size() > 0) {
            // Queues one move that pairs golfTargetPile with wildPile for the wild pile's last
            // card, with the boolean flags false and true. Only one card is moved per call.
            outgoingMoveList.add(Move.MoveBuilder.makeMove(this, golfTargetPile, wildPile, wildPile.getLastCard(), false, true));
        }
    }

    /**
     * Dispatches on the current round. Rounds one and two judge only the pile passed in, while
     * round three scans every pile and ignores its argument.
     */
    @Override
    public boolean isSectionClear(Pile pile) {
        switch (getRoundCount()) {
            case 1:
                return clearedSectionLvlOne(pile);
            case 2:
                return clearedSectionLvlTwo(pile);
            case 3:
                return clearedSectionLvlThree();
            default:
                return false;
        }
    }

    /**
     * Matches the pile id against the three peak ids. The first match whose flag is still false
     * sets that flag and returns true, so each peak reports true at most once while its flag stays
     * set. A repeat id, or any other id, returns false.
     */
    private boolean clearedSectionLvlOne(Pile pile) {
        if(getRoundCount() == 1){
            int id = pile.getPileID();
            // Example: the first call with pile 10 sets bonusTracker[0][0] and returns true, and a
            // later call with pile 10 returns false.
            if (id == PEAK_ONE && !bonusTracker[0][0]) {
                bonusTracker[0][0] = true;
                return true;
            }
            if (id == PEAK_TWO && !bonusTracker[0][1]) {
                bonusTracker[0][1] = true;
                return true;
            }
            if (id == PEAK_THREE && !bonusTracker[0][2]) {
                bonusTracker[0][2] = true;
                return true;
            }
            return false;
        }
       return false;
    }

    /**
     * Same once-only pattern as round one, over the four bottom-card ids 6, 12, 14 and 20 and flag
     * slots [1][0] to [1][3].
     */
    private boolean clearedSectionLvlTwo(Pile pile) {
        if(getRoundCount() == 2) {
            int id = pile.getPileID();
            if (id == BOTTOM_CARD_1 && !bonusTracker[1][0]) {
                bonusTracker[1][0] = true;
                return true;
            }
            if (id == BOTTOM_CARD_2 && !bonusTracker[1][1]) {
                bonusTracker[1][1] = true;
                return true;
            }
            if (id == BOTTOM_CARD_3 && !bonusTracker[1][2]) {
                bonusTracker[1][2] = true;
                return true;
            }
            if (id == BOTTOM_CARD_4 && !bonusTracker[1][3]) {
                bonusTracker[1][3] = true;
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * count1 and count2 are declared outside the pile loop, so they add up across every PYRAMID
     * pile in pileList. Each check runs right after a pile is counted, and the method returns at
     * the first newly earned bonus, so at most one flag is set per call. If two groups clear at
     * once, a later call picks up the second.
     */
    private boolean clearedSectionLvlThree() {
        // Empty piles counted so far in ids 17 to 22 and ids 28 to 33. Each pile id can match at
        // most one value of i, so it adds at most one to either counter.
        int count1 = 0;
        int count2 = 0;

        if(getRoundCount() == 3){
            for (Pile pile : pileList) {
                if (pile.getPileType() == Pile.PileType.PYRAMID) {
                    // Only piles whose type reports PYRAMID are counted. Other piles in pileList,
                    // such as 41 to 44, never raise the counters.
                    int pileIndex = pile.getPileID();
                    // The inclusive bound covers pile ids 17 through 22, six ids, so count1 can
                    // reach 6 only when all six of those piles are empty.
                    for (int i = LVL_3_BTM_RW_1; i <= LVL_3_BTM_RW_6; i++) {
                        if (pileIndex == i && pile.size() == 0) {
                            count1++;
                        }
                    }
                    // Once [2][0] is set, count1 can stay at 6 on later piles without firing
                    // again, because the flag test fails.
                    if (count1 == 6 && !bonusTracker[2][0]) {
                        bonusTracker[2][0] = true;
                        return true;
                    }

                    // The inclusive bound covers pile ids 28 through 33, again six ids, matching the
                    // count2 == 6 test below.
                    for (int i = LVL_3_BTM_RW_8; i <= LVL_3_BTM_RW_13; i++) {
                        if (pileIndex == i && pile.size() == 0) {
                            count2++;
                        }
                    }
                    if (count2 == 6 && !bonusTracker[2][1]) {
                        bonusTracker[2][1] = true;
                        return true;
                    }

                    // Pile 1 is the third bonus. It is tested on its own, with no counter, and
                    // only while it is empty.
                    if (pile.getPileID() == LVL_3_BTM_RW_7 && pile.size() == 0 && !bonusTracker[2][2]) {
                        bonusTracker[2][2] = true;
                        return true;
                    }
                }
            }
            // Reached when no unclaimed group is complete after all piles are scanned, including
            // when pileList has no PYRAMID piles.
            return false;
        }
        return false;
    }

    /**
     * Ignores the supplied interface and only shows the current round's message.
     */
    @Override
    public void onUserInterfaceLoaded(SolitaireUserInterface sui) {
        //display the level message
        roundMessage();
    }

    /**
     * Builds the tableau for the current round, then always appends piles 41 to 44, so those four
     * exist even for a round count with no case. Their ids must match the keys 41 to 44 that every
     * map builder places.
     */
    @Override
    public void setupPiles() {
        switch (getRoundCount()) {
            case 1:
                levelOneSetupPiles();
                break;
            case 2:
                levelTwoSetupPiles();
                break;
            case 3:
                levelThreeSetupPiles();
                break;
        }
        // The waste pile is dealt one card, so the game starts with a face card to play onto.
        setGolfTargetPile(new HoleInOneWastePile(cardDeck.deal(1), 41));
        addPile(getGolfTargetPile());
        //card holder piles - the card that are held off to the side
        setUndealtPile(new PyramidUnDealtPile(cardDeck.deal(100), 42));
        // Tapping the undealt pile maps to the DEAL action.
        getUndealtPile().setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(getUndealtPile());
        //Wild card pile created here
        wildPile = new WildPile(getCardDeck().deal(-2), 43);
        // addPile returns the added pile, so the SHUFFLE action is set on the same wildPile object
        // stored in the field.
        addPile(wildPile).setSolitaireAction(SolitaireAction.GameAction.SHUFFLE);
        //finish button
        finishButton = new ButtonPile(null, 44);
        // The image argument is passed as-is along with this game. The FINISH action is what the
        // button triggers.
        finishButton.setBtnImage(122, this);
        finishButton.setSolitaireAction(SolitaireAction.GameAction.FINISH);
        addPile(finishButton);
        //set all the pyramid piles to not have locked cards
        for (Pile pile : pileList) {
            // Runs after every pile is added, so it covers this round's tableau and the four
            // utility piles. It changes only piles of type PYRAMID.
            if (pile.getPileType() == Pile.PileType.PYRAMID) {
                pile.setDrawLockCards(false);
            }
        }
    }

    /**
     * Deals 30 tableau piles, ids 1 to 30, one card each. The ids given to addTouchedPile are
     * other round-one ids, and piles with none are added under the comment that marks the bottom
     * rows.
     */
    private void levelOneSetupPiles() {
        // Pile 10 lists 8 and 9 as touched, the two cards one row nearer the top in the maps, so
        // the middle peak's ids 1 to 10 link only among themselves.
        addPile(new TriPeaksPile(cardDeck.deal(1), 10)).addTouchedPile(8, 9).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 9)).addTouchedPile(6, 7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 8)).addTouchedPile(5, 6).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 7)).addTouchedPile(3, 4).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 6)).addTouchedPile(2, 3).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 5)).addTouchedPile(1, 2).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        //simply under!
        addPile(new TriPeaksPile(cardDeck.deal(1), 4)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 3)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 2)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 1)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Left peak: ids 11 to 16 touch cards within 12 to 20, and 17 to 20 have no touched piles.
        addPile(new TriPeaksPile(cardDeck.deal(1), 11)).addTouchedPile(12, 13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 12)).addTouchedPile(14, 15).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 13)).addTouchedPile(15, 16).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 14)).addTouchedPile(17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 15)).addTouchedPile(18, 19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 16)).addTouchedPile(19, 20).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        //simply under!
        addPile(new TriPeaksPile(cardDeck.deal(1), 17)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 18)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 19)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 20)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Right peak: ids 21 to 26 touch cards within 22 to 30, and 27 to 30 have no touched
        // piles.
        addPile(new TriPeaksPile(cardDeck.deal(1), 21)).addTouchedPile(22, 23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 22)).addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 23)).addTouchedPile(25, 26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 24)).addTouchedPile(27, 28).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 25)).addTouchedPile(28, 29).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 26)).addTouchedPile(29, 30).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        //simply under!
        addPile(new TriPeaksPile(cardDeck.deal(1), 27)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 28)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 29)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 30)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
    }

    /**
     * Deals 25 tableau piles, ids 1 to 25, which match the 25 keys in both round-two maps.
     */
    private void levelTwoSetupPiles() {
        // Piles 6, 12, 14 and 20 each touch four piles, two in the row above and two in the row
        // below. These are the piles that clearedSectionLvlTwo rewards.
        addPile(new TriPeaksPile(cardDeck.deal(1), 6)).addTouchedPile(2, 3, 9, 10).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 12)).addTouchedPile(8, 9, 15, 16).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 14)).addTouchedPile(10, 11, 17, 18).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 20)).addTouchedPile(16, 17, 23, 24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Piles 1 to 4 and 8 to 11 touch only row-1 piles 5, 7 or 13, and 15 to 25 touch only 13,
        // 19 or 21. Piles 5, 7, 13, 19 and 21 themselves are added last with no touched ids.
        addPile(new TriPeaksPile(cardDeck.deal(1), 1)).addTouchedPile(5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 2)).addTouchedPile(5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 3)).addTouchedPile(7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 4)).addTouchedPile(7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 8)).addTouchedPile(5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 9)).addTouchedPile(5, 13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 10)).addTouchedPile(7, 13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 11)).addTouchedPile(7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 15)).addTouchedPile(19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 16)).addTouchedPile(13, 19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 17)).addTouchedPile(13, 21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 18)).addTouchedPile(21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 22)).addTouchedPile(19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 23)).addTouchedPile(19).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 24)).addTouchedPile(21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 25)).addTouchedPile(21).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        //simply under!
        addPile(new TriPeaksPile(cardDeck.deal(1), 5)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 7)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 13)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 19)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 21)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
    }//end setup Piles level 2

    /**
     * Deals 33 tableau piles, ids 1 to 33, which match the map keys for round three. Pile 1
     * touches 2 to 5, and each flanking group links its upper and lower rows to piles 12 and 23.
     */
    private void levelThreeSetupPiles() {
        // Pile 1 is the centre card that the third round-three bonus tests when it is empty.
        addPile(new TriPeaksPile(cardDeck.deal(1), 1)).addTouchedPile(2, 3, 4, 5).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        // Piles 17 to 22 link to 13 to 16, and 28 to 33 link to 24 to 27. These are the two
        // six-pile ranges counted by clearedSectionLvlThree.
        addPile(new TriPeaksPile(cardDeck.deal(1), 17)).addTouchedPile(13).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 18)).addTouchedPile(13, 14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 19)).addTouchedPile(14).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 20)).addTouchedPile(15).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 21)).addTouchedPile(15, 16).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 22)).addTouchedPile(16).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 28)).addTouchedPile(24).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 29)).addTouchedPile(24, 25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 30)).addTouchedPile(25).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 31)).addTouchedPile(26).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 32)).addTouchedPile(26, 27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 33)).addTouchedPile(27).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 2)).addTouchedPile(6, 7).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 3)).addTouchedPile(7, 8).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 4)).addTouchedPile(9, 10).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 5)).addTouchedPile(10, 11).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 13)).addTouchedPile(12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 14)).addTouchedPile(12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 15)).addTouchedPile(12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 16)).addTouchedPile(12).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 24)).addTouchedPile(23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 25)).addTouchedPile(23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 26)).addTouchedPile(23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 27)).addTouchedPile(23).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        //simply under!
        addPile(new TriPeaksPile(cardDeck.deal(1), 6)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 7)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 8)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 9)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 10)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 11)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 12)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
        addPile(new TriPeaksPile(cardDeck.deal(1), 23)).setSolitaireAction(SolitaireAction.GameAction.PLAY);
    }

    /**
     * Returns a fixed value that is the same for every round.
     */
    @Override
    public int helpPointer() {
        return 2130903357;
    }

    /**
     * Calls setCardType first, ahead of the map builders that read the layout's card width and
     * height, and then fills a fresh map for the current round.
     */
    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout cardLayout) {
        setCardType(7, cardLayout);
        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        switch (getRoundCount()) {
            case 1:
                levelOneLandMap(cardLayout, cardMap);
                break;
            case 2:
                levelTwoLandMap(cardLayout, cardMap);
                break;
            case 3:
                levelThreeLandMap(cardLayout, cardMap);
                break;
        }
        // For a round count outside 1 to 3 the returned map is empty.
        return cardMap;
    }

    /**
     * Same flow as the landscape map, but the card type argument depends on the round.
     */
    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout cardLayout) {
        // Rounds one and two pass 5, and round three passes 19, both with a second argument of 0.
        setCardType(getRoundCount() <= 2 ? 5 : 19, 0, cardLayout);
        HashMap<Integer, MapPoint> cardMap = new HashMap<>();
        switch (getRoundCount()) {
            case 1:
                levelOnePortMap(cardLayout, cardMap);
                break;
            case 2:
                levelTwoPortMap(cardLayout, cardMap);
                break;
            case 3:
                levelThreePortMap(cardLayout, cardMap);
                break;
        }
        return cardMap;
    }

    /**
     * Positions round one in landscape using getPeakXLayout1, whose narrow xScale(1) gap keeps the
     * three peaks, which span offsets -9 to 9, within the screen width.
     */
    private void levelOneLandMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        // The centre x comes from c_2.c with the layout, 2 and half the screen width. All x
        // offsets in this method are measured from it.
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // Starts the top row just below the text line. For example, a text height of 40 gives 40 *
        // 1.1f = 44, which is truncated to an int.
        peakY = (int) (layout.getTextHeight() * 1.1f);
        // Row 0 uses odd offsets -3, -1, 1 and 3. Each unit is half a card width plus spacing, so
        // neighbouring cards sit one full card plus two gaps apart.
        map.put(1, new MapPoint(getPeakXLayout1(layout, -3), peakY, 0, 0));
        map.put(2, new MapPoint(getPeakXLayout1(layout, -1), peakY, 0, 0));
        map.put(3, new MapPoint(getPeakXLayout1(layout, 1), peakY, 0, 0));
        map.put(4, new MapPoint(getPeakXLayout1(layout, 3), peakY, 0, 0));
        //peak one
        map.put(5, new MapPoint(getPeakXLayout1(layout, -2), getPeakY(layout, 1), 0, 0));
        map.put(6, new MapPoint(peakX, getPeakY(layout, 1), 0, 0));
        map.put(7, new MapPoint(getPeakXLayout1(layout, 2), getPeakY(layout, 1), 0, 0));
        map.put(8, new MapPoint(getPeakXLayout1(layout, -1), getPeakY(layout, 2), 0, 0));
        map.put(9, new MapPoint(getPeakXLayout1(layout, 1), getPeakY(layout, 2), 0, 0));
        //peak one
        map.put(10, new MapPoint(peakX, getPeakY(layout, 3), 0, 0));
        //peak two
        map.put(11, new MapPoint(getPeakXLayout1(layout, -6), getPeakY(layout, 1), 0, 0));
        map.put(12, new MapPoint(getPeakXLayout1(layout, -7), getPeakY(layout, 2), 0, 0));
        map.put(13, new MapPoint(getPeakXLayout1(layout, -5), getPeakY(layout, 2), 0, 0));
        map.put(14, new MapPoint(getPeakXLayout1(layout, -8), getPeakY(layout, 3), 0, 0));
        map.put(15, new MapPoint(getPeakXLayout1(layout, -6), getPeakY(layout, 3), 0, 0));
        map.put(16, new MapPoint(getPeakXLayout1(layout, -4), getPeakY(layout, 3), 0, 0));
        map.put(17, new MapPoint(getPeakXLayout1(layout, -9), getPeakY(layout, 4), 0, 0));
        map.put(18, new MapPoint(getPeakXLayout1(layout, -7), getPeakY(layout, 4), 0, 0));
        map.put(19, new MapPoint(getPeakXLayout1(layout, -5), getPeakY(layout, 4), 0, 0));
        map.put(20, new MapPoint(getPeakXLayout1(layout, -3), getPeakY(layout, 4), 0, 0));
        //peak three
        map.put(21, new MapPoint(getPeakXLayout1(layout, 6), getPeakY(layout, 1), 0, 0));
        map.put(22, new MapPoint(getPeakXLayout1(layout, 5), getPeakY(layout, 2), 0, 0));
        map.put(23, new MapPoint(getPeakXLayout1(layout, 7), getPeakY(layout, 2), 0, 0));
        map.put(24, new MapPoint(getPeakXLayout1(layout, 4), getPeakY(layout, 3), 0, 0));
        map.put(25, new MapPoint(getPeakXLayout1(layout, 6), getPeakY(layout, 3), 0, 0));
        map.put(26, new MapPoint(getPeakXLayout1(layout, 8), getPeakY(layout, 3), 0, 0));
        map.put(27, new MapPoint(getPeakXLayout1(layout, 3), getPeakY(layout, 4), 0, 0));
        map.put(28, new MapPoint(getPeakXLayout1(layout, 5), getPeakY(layout, 4), 0, 0));
        map.put(29, new MapPoint(getPeakXLayout1(layout, 7), getPeakY(layout, 4), 0, 0));
        map.put(30, new MapPoint(getPeakXLayout1(layout, 9), getPeakY(layout, 4), 0, 0));
        //golf pile / waste pile
        map.put(41, new MapPoint(peakX, getPeakY(layout, 6), 0, 0));
        //redeal pile
        map.put(42, new MapPoint(getPeakXLayout1(layout, -4), getPeakY(layout, 6), 0, 0));
        //Wild pile
        map.put(43, new MapPoint(getPeakXLayout1(layout, 4), getPeakY(layout, 6), 0, 0));
        //finish pile
        MapPoint mapPoint = new MapPoint(getPeakXLayout1(layout, 8), peakY, 0, 0);
        // Only the finish button gets an explicit size. The other MapPoints are built with zero
        // width and height.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Round-two landscape grid: seven rows, where rows alternate between four cards at offsets -3,
     * -1, 1 and 3 and three cards at -2, 0 and 2, so each row sits in the gaps of the row above.
     */
    private void levelTwoLandMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        peakY = (int) (layout.getTextHeight() * 1.1f);
        // Wider gaps than the two-argument helpers use, xScale(12) against xScale(3) horizontally
        // and yScale(4) against yScale(3) vertically, for the 25 grid cards. Piles 41 to 44 below
        // use the two-argument helpers.
        int xPadding = layout.getxScale(12);
        int yPadding = layout.getyScale(4);
        map.put(1, new MapPoint(getPeakX(layout, -3, xPadding), peakY, 0, 0));
        map.put(2, new MapPoint(getPeakX(layout, -1, xPadding), peakY, 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, xPadding), peakY, 0, 0));
        map.put(4, new MapPoint(getPeakX(layout, 3, xPadding), peakY, 0, 0));
        //peak one
        map.put(5, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 1, yPadding), 0, 0));
        map.put(6, new MapPoint(peakX, getPeakY(layout, 1, yPadding), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 1, yPadding), 0, 0));
        //peak two
        map.put(8, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        //peak three
        map.put(12, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 3, yPadding), 0, 0));
        map.put(13, new MapPoint(peakX, getPeakY(layout, 3, yPadding), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 3, yPadding), 0, 0));
        //peak four
        map.put(15, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        //peak five
        map.put(19, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 5, yPadding), 0, 0));
        map.put(20, new MapPoint(peakX, getPeakY(layout, 5, yPadding), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 5, yPadding), 0, 0));
        //peak six
        map.put(22, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 6, yPadding), 0, 0));

        //deck to waste pile---------post half way in layout
        map.put(41, new MapPoint(getPeakX(layout, -8), getPeakY(layout, 4), 0, 0));
        //reshuffle pile-------------pre half way in layout
        map.put(42, new MapPoint(getPeakX(layout, -8), getPeakY(layout, 1), 0, 0));
        //wild/deck------------------post half way in layout
        map.put(43, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 4), 0, 0));
        //finish button--------------post half way in layout
        MapPoint mapPoint = new MapPoint(getPeakX(layout, 8), getPeakY(layout, 1), 0, 0);
        // Piles 41 to 44 sit eight half-card steps left or right of centre, at rows 1 and 4, so
        // they sit beside the grid rather than below it.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Round-three landscape: a five-row centre tower around pile 1, flanked by two groups whose
     * inner four cards (12 to 16 and 23 to 27) sit between two three-card rows.
     */
    private void levelThreeLandMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        peakY = (int) (layout.getTextHeight() * 1.1f);
        // For example, a card height of 150 gives a fifth of 30 and a tenth of 15. Both results
        // are truncated to ints.
        int cardHeightFifth = (int) (layout.getCardHeight() * 0.2f);
        int cardHeightTenth = (int) (layout.getCardHeight() * 0.1f);

        //top card
        map.put(1, new MapPoint(peakX, getPeakY(layout, 2), 0, 0));
        //second row
        map.put(2, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 1), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 1), 0, 0));
        //third row
        map.put(4, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 3), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 3), 0, 0));
        //fourth row
        map.put(6, new MapPoint(getPeakX(layout, -2), peakY, 0, 0));
        map.put(7, new MapPoint(peakX, peakY, 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, 2), peakY, 0, 0));
        //fifth row
        map.put(9, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 4), 0, 0));
        map.put(10, new MapPoint(peakX, getPeakY(layout, 4), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 4), 0, 0));
        //peak one
        map.put(12, new MapPoint(getPeakX(layout, -6), getPeakY(layout, 2), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, -7), getPeakY(layout, 1), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 1), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, -7), getPeakY(layout, 3), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 3), 0, 0));
        //under
        map.put(17, new MapPoint(getPeakX(layout, -8), peakY, 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -6), peakY, 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, -4), peakY, 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, -8), getPeakY(layout, 4), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, -6), getPeakY(layout, 4), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 4), 0, 0));
        //peak two
        map.put(23, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 2), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, 7), getPeakY(layout, 1), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 1), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 7), getPeakY(layout, 3), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 3), 0, 0));
        //under
        map.put(28, new MapPoint(getPeakX(layout, 8), peakY, 0, 0));
        map.put(29, new MapPoint(getPeakX(layout, 6), peakY, 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, 4), peakY, 0, 0));
        map.put(31, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 4), 0, 0));
        map.put(32, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 4), 0, 0));
        map.put(33, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 4), 0, 0));

        //deck to waste pile---------post half way in layout
        map.put(41, new MapPoint(peakX, getPeakY(layout, 6) + cardHeightTenth, 0, 0));
        //reshuffle pile-------------pre half way in layout
        map.put(42, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 6) + cardHeightTenth, 0, 0));
        //wild/deck------------------post half way in layout
        map.put(43, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 6) + cardHeightTenth, 0, 0));
        //finish button--------------post half way in layout
        MapPoint mapPoint = new MapPoint(getPeakX(layout, 8), getPeakY(layout, 6) + cardHeightFifth + cardHeightTenth, 0, 0);
        // The finish button drops a fifth plus a tenth of a card height below row 6, which is 45
        // in the 150 example. The other three bottom piles drop only a tenth.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Round-one portrait: the peaks are stacked, with the middle peak on top and the left and
     * right peaks starting at row 3, because the portrait width cannot fit them side by side.
     */
    private void levelOnePortMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        peakY = layout.getCardHeight();
        // Pushes the left-peak cards further left and the right-peak cards further right by the
        // same amount, so the two side peaks do not overlap the middle column.
        int xPad = layout.getxScale(5);
        int buttonPadding = layout.getxScale(8);
        map.put(1, new MapPoint(getPeakX(layout, -3), peakY, 0, 0));
        map.put(2, new MapPoint(getPeakX(layout, -1), peakY, 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1), peakY, 0, 0));
        map.put(4, new MapPoint(getPeakX(layout, 3), peakY, 0, 0));
        //peak one
        map.put(5, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 1), 0, 0));
        map.put(6, new MapPoint(peakX, getPeakY(layout, 1), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 1), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 2), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 2), 0, 0));
        //peak one
        map.put(10, new MapPoint(peakX, getPeakY(layout, 3), 0, 0));
        //peak two
        map.put(11, new MapPoint(getPeakX(layout, -4) - xPad, getPeakY(layout, 3), 0, 0));
        // Example: with peakX 540, card width 100 and xScale(1) = 3, getPeakX(-5) = 540 + 53 * -5
        // = 275, and subtracting xPad gives pile 12's x.
        map.put(12, new MapPoint(getPeakX(layout, -5) - xPad, getPeakY(layout, 4), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, -3) - xPad, getPeakY(layout, 4), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, -6) - xPad, getPeakY(layout, 5), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, -4) - xPad, getPeakY(layout, 5), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -2) - xPad, getPeakY(layout, 5), 0, 0));
        //four under cards
        map.put(17, new MapPoint(getPeakX(layout, -7) - xPad, getPeakY(layout, 6), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -5) - xPad, getPeakY(layout, 6), 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, -3) - xPad, getPeakY(layout, 6), 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, -1) - xPad, getPeakY(layout, 6), 0, 0));
        //peak three
        map.put(21, new MapPoint(getPeakX(layout, 4) + xPad, getPeakY(layout, 3), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, 5) + xPad, getPeakY(layout, 4), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, 3) + xPad, getPeakY(layout, 4), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, 6) + xPad, getPeakY(layout, 5), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 4) + xPad, getPeakY(layout, 5), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 2) + xPad, getPeakY(layout, 5), 0, 0));
        //four under cards
        map.put(27, new MapPoint(getPeakX(layout, 7) + xPad, getPeakY(layout, 6), 0, 0));
        map.put(28, new MapPoint(getPeakX(layout, 5) + xPad, getPeakY(layout, 6), 0, 0));
        map.put(29, new MapPoint(getPeakX(layout, 3) + xPad, getPeakY(layout, 6), 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, 1) + xPad, getPeakY(layout, 6), 0, 0));
        //golf pile / waste pile
        map.put(41, new MapPoint(peakX, getPeakY(layout, 9), 0, 0));
        //redeal pile
        map.put(42, new MapPoint(getPeakX(layout, -3) - xPad, getPeakY(layout, 9), 0, 0));
        //Wild pile
        map.put(43, new MapPoint(getPeakX(layout, 3) + xPad, getPeakY(layout, 9), 0, 0));
        //finish pile
        MapPoint mapPoint = new MapPoint(peakX - buttonPadding, getPeakY(layout, 12), 0, 0);
        // Centres the button by moving it left of peakX by buttonPadding, below the bottom piles
        // at row 12.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Same 25-card grid as round-two landscape, with tighter horizontal padding of 10 and a larger
     * vertical padding of 10.
     */
    private void levelTwoPortMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // The grid starts three quarters of a card height from the top, for example 120 for a
        // 160-pixel card.
        peakY = (int) (layout.getCardHeight() * 0.75f);
        int xPadding = layout.getxScale(10);
        int yPadding = layout.getyScale(10);
        int movePileButton = layout.getxScale(8);
        map.put(1, new MapPoint(getPeakX(layout, -3, xPadding), peakY, 0, 0));
        map.put(2, new MapPoint(getPeakX(layout, -1, xPadding), peakY, 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1, xPadding), peakY, 0, 0));
        map.put(4, new MapPoint(getPeakX(layout, 3, xPadding), peakY, 0, 0));
        //peak one
        map.put(5, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 1, yPadding), 0, 0));
        map.put(6, new MapPoint(peakX, getPeakY(layout, 1, yPadding), 0, 0));
        map.put(7, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 1, yPadding), 0, 0));
        //peak two
        map.put(8, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(9, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(10, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 2, yPadding), 0, 0));
        //peak three
        map.put(12, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 3, yPadding), 0, 0));
        map.put(13, new MapPoint(peakX, getPeakY(layout, 3, yPadding), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 3, yPadding), 0, 0));
        //peak four
        map.put(15, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(17, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 4, yPadding), 0, 0));
        //peak five
        map.put(19, new MapPoint(getPeakX(layout, -2, xPadding), getPeakY(layout, 5, yPadding), 0, 0));
        map.put(20, new MapPoint(peakX, getPeakY(layout, 5, yPadding), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, 2, xPadding), getPeakY(layout, 5, yPadding), 0, 0));
        //peak six
        map.put(22, new MapPoint(getPeakX(layout, -3, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(23, new MapPoint(getPeakX(layout, -1, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, 1, xPadding), getPeakY(layout, 6, yPadding), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 3, xPadding), getPeakY(layout, 6, yPadding), 0, 0));

        //deck to waste pile
        map.put(41, new MapPoint(peakX, getPeakY(layout, 10), 0, 0));
        //reshuffle pile
        map.put(42, new MapPoint(getPeakX(layout, -3), getPeakY(layout, 10), 0, 0));
        //wild/deck
        map.put(43, new MapPoint(getPeakX(layout, 3), getPeakY(layout, 10), 0, 0));
        //finish button--------------post half way in layout
        MapPoint mapPoint = new MapPoint(peakX - movePileButton, getPeakY(layout, 13), 0, 0);
        // Like round-one portrait, the button is offset left of centre by xScale(8), here at row
        // 13.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Round-three portrait reuses the landscape shapes, but it shifts the centre tower and the
     * right group down so the three parts stagger vertically.
     */
    private void levelThreePortMap(SolitaireLayout layout, HashMap<Integer, MapPoint> map) {
        peakX = c_2.c(layout, 2, layout.getScreenWidth() / 2);
        // Anchors the top at a sixth of the screen height, for example 1920 / 6 = 320.
        peakY = layout.getScreenHeight() / 6;
        //top card
        map.put(1, new MapPoint(peakX, getPeakY(layout, 4), 0, 0));
        //second row
        map.put(2, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 3), 0, 0));
        map.put(3, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 3), 0, 0));
        //third row
        map.put(4, new MapPoint(getPeakX(layout, -1), getPeakY(layout, 5), 0, 0));
        map.put(5, new MapPoint(getPeakX(layout, 1), getPeakY(layout, 5), 0, 0));
        //fourth row
        map.put(6, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 2), 0, 0));
        map.put(7, new MapPoint(peakX, getPeakY(layout, 2), 0, 0));
        map.put(8, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 2), 0, 0));
        //fifth row
        map.put(9, new MapPoint(getPeakX(layout, -2), getPeakY(layout, 6), 0, 0));
        map.put(10, new MapPoint(peakX, getPeakY(layout, 6), 0, 0));
        map.put(11, new MapPoint(getPeakX(layout, 2), getPeakY(layout, 6), 0, 0));
        //peak one
        map.put(12, new MapPoint(getPeakX(layout, -6), getPeakY(layout, 2), 0, 0));
        map.put(13, new MapPoint(getPeakX(layout, -7), getPeakY(layout, 1), 0, 0));
        map.put(14, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 1), 0, 0));
        map.put(15, new MapPoint(getPeakX(layout, -7), getPeakY(layout, 3), 0, 0));
        map.put(16, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 3), 0, 0));
        //under
        map.put(17, new MapPoint(getPeakX(layout, -8), peakY, 0, 0));
        map.put(18, new MapPoint(getPeakX(layout, -6), peakY, 0, 0));
        map.put(19, new MapPoint(getPeakX(layout, -4), peakY, 0, 0));
        map.put(20, new MapPoint(getPeakX(layout, -8), getPeakY(layout, 4), 0, 0));
        map.put(21, new MapPoint(getPeakX(layout, -6), getPeakY(layout, 4), 0, 0));
        map.put(22, new MapPoint(getPeakX(layout, -4), getPeakY(layout, 4), 0, 0));
        //peak two
        map.put(23, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 6), 0, 0));
        map.put(24, new MapPoint(getPeakX(layout, 7), getPeakY(layout, 5), 0, 0));
        map.put(25, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 5), 0, 0));
        map.put(26, new MapPoint(getPeakX(layout, 7), getPeakY(layout, 7), 0, 0));
        map.put(27, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 7), 0, 0));
        //under
        map.put(28, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 4), 0, 0));
        map.put(29, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 4), 0, 0));
        map.put(30, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 4), 0, 0));
        map.put(31, new MapPoint(getPeakX(layout, 8), getPeakY(layout, 8), 0, 0));
        map.put(32, new MapPoint(getPeakX(layout, 6), getPeakY(layout, 8), 0, 0));
        map.put(33, new MapPoint(getPeakX(layout, 4), getPeakY(layout, 8), 0, 0));

        //deck to waste pile
        map.put(41, new MapPoint(peakX, getPeakY(layout, 11), 0, 0));
        //reshuffle pile
        map.put(42, new MapPoint(getPeakX(layout, -5), getPeakY(layout, 11), 0, 0));
        //wild/deck
        map.put(43, new MapPoint(getPeakX(layout, 5), getPeakY(layout, 11), 0, 0));
        //finish button--------------post half way in layout
        MapPoint mapPoint = new MapPoint(getPeakX(layout, 5), peakY, 0, 0);
        // The finish button sits at offset 5 on the anchor row, above the right group, rather than
        // beside the bottom piles.
        mapPoint.setHeight(layout.getxScale(30));
        mapPoint.setWidth(layout.getxScale(52));
        map.put(44, mapPoint);
    }

    /**
     * Always uses xScale(1) spacing, whatever the orientation. Only the round-one landscape map
     * calls it.
     */
    private int getPeakXLayout1(SolitaireLayout layout, int peakIndex) {
        int spacing = layout.getxScale(1);
        return getPeakX(layout, peakIndex, spacing);
    }

    /**
     * Chooses the gap by orientation, xScale(3) in landscape and xScale(1) in portrait, so the
     * same offset lands at different distances in each orientation.
     */
    private int getPeakX(SolitaireLayout layout, int peakIndex) {
        int spacing;
        if(layout.isLandscape()){
            spacing = layout.getxScale(3);
        } else {
            spacing = layout.getxScale(1);
        }
        return getPeakX(layout, peakIndex, spacing);
    }

    /**
     * x = peakX + (cardWidth / 2 + spacing) * index, with integer division. For example, peakX
     * 500, card width 81 and spacing 6 at index -3 give 500 + (40 + 6) * -3 = 362.
     */
    private int getPeakX(SolitaireLayout layout, int index, int spacing) {
        return (peakX) + (layout.getCardWidth() / 2 + spacing) * index;
    }

    /**
     * Always uses yScale(3) spacing, in both orientations.
     */
    private int getPeakY(SolitaireLayout layout, int index) {
        int spacing = layout.getyScale(3);
        return getPeakY(layout, index, spacing);
    }

    /**
     * y = peakY + (cardHeight / 2 + spacing) * index. For example, peakY 44, card height 120 and
     * spacing 9 at index 2 give 44 + 69 * 2 = 182.
     */
    private int getPeakY(SolitaireLayout layout, int index, int spacing) {
        return (peakY) + (layout.getCardHeight() / 2 + spacing) * index;
    }

    /**
     * Delegates to setWildCardBonus, so the bonus rule lives in one place.
     */
    @Override
    public void endRoundWildCardBonus() {
        setWildCardBonus();
    }

    /**
     * Records the bonus against the current round number through getLevelScore().
     */
    private void setWildCardBonus() {
        // Any card left in the wild pile earns the full 5000. An empty wild pile adds nothing, and
        // the count of leftover cards does not change the amount.
        if (wildPile.size() > 0) {
            getLevelScore().addWildBonus(getRoundCount(), WILD_PILE_BONUS);
        }
    }
}

/*
 * Runs a multi-round, tap-only pyramid pairing level and keeps its score. Every completed move
 * passes through onMoveCompleted. For a new move, getUpdateScore counts the run, raises the shared
 * score increment and pays any clear bonuses. onMoveCompleted then stores the round-score change,
 * run count, increment and the one changed bonusTracker cell in a LevelHistory tag on the move,
 * and undo or redo replay that tag instead of rescoring. After each move, moveCompleteClearBoard
 * ends the round once the board is clear, and checkWinner, finish and endGameHook decide and
 * report the end of the level.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MessageData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.Pile.PileClass;
import com.telvorix.solitairesdk.basegame.Pile.PileType;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.WinListener;
import com.telvorix.solitairesdk.basegame.taphandler.ActionOnlyTapHandler;
import com.telvorix.solitairesdk.basegame.taphandler.TapHandler;
import com.telvorix.solitairesdk.piles.HoleInOneWastePile;
import com.telvorix.solitairesdk.piles.PyramidUnDealtPile;

/**
 * undealtPile and bonusTracker are not created here; they must be set before any move or finish,
 * since calculateTimeBonusScore, onMoveCompleted and saveBonusHistory dereference them.
 */
public abstract class PyramidLevelGame extends LevelGame {

    /**
     * Added to the score increment for each new move that starts on a PYRAMID pile, so from an
     * increment of 0 a chain of pyramid moves is worth 200, 400, 600, until a move from the deck
     * resets the increment to 0.
     */
    public static final int BASE_SCORE = 200;
    protected PyramidUnDealtPile undealtPile;
    protected HoleInOneWastePile golfTargetPile;

    /**
     * Length of the current run of moves not taken from the UNDEALT pile; getUpdateScore raises it
     * or resets it to 0 on a deal, undo and redo restore it from the tag, and endRound clears it.
     */
    protected int previousRunMade;
    protected int previousMoveCount;
    /**
     * Points paid for each card still in undealtPile when calculateTimeBonusScore runs.
     */
    private int leftOverScore = 100;
    /**
     * Grid of flags compared before and after each new move; the single changed cell is kept in
     * the move's LevelHistory so undo and redo can toggle it.
     */
    protected boolean[][] bonusTracker;
    protected int clearBoardBonus;
    protected int clearPyramidBonus;
    protected int totalRounds;

    /**
     * Three rounds by default; a cleared section pays 1000 and a cleared board 5000, both through
     * getClearBonusAward.
     */
    public PyramidLevelGame() {
        this.totalRounds = 3;
        this.clearPyramidBonus = 1000;
        this.clearBoardBonus = 5000;
        setTouchStyle(TouchStyle.NO_DRAG_AND_DROP);
        this.winTypeDialog = WinListener.WinType.LEVEL_DIALOG;
        this.levelEndDialog = SolitaireMessage.LEVEL_END_DIALOG;
    }

    /**
     * Pays the section bonus only when isSectionClear reports the pile's section as clear;
     * otherwise 0, which getClearBonusAward reads as no section bonus.
     */
    private int calculatePyramidScore(final Pile pile) {
        if (isSectionClear(pile)) {
            return pileRemovalPyramidBonusScoring();
        }
        return 0;
    }

    private boolean[][] getBonusHistory() {
        return copyBonusHistory(getBonusTracker());
    }

    public boolean isIgnoreSelected() {
        return true;
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean checkWinner() {
        // finish pressed in the last round: the game is won
        if (isFinishButtonPressed() && getRoundCount() > getTotalRounds() - 1) {
            return true;
        }
        // endRound sets WAITING while the between-round dialog is shown, so a clear board during
        // that pause is not judged here.
        if (getRoundCount() >= getTotalRounds()
                && getGameState() != GameState.WAITING) {
            return checkForClearBoard();
        }
        return false;
    }

    @Override
    public boolean clearBoardType(final Pile pile) {
        return pile.getPileType() == PileType.PYRAMID;
    }

    /**
     * Returns false as written, so calculatePyramidScore yields 0 and only the clear-board bonus
     * can be paid unless a subclass overrides this.
     */
    public boolean isSectionClear(Pile p) {
        return false;
    }

    @Override
    public void finish(final SolitaireAction action) {
        // The time and leftover-card bonuses are recorded first, so they are in the level score
        // whichever branch below runs.
        calculateTimeBonusScore();
        setFinishButtonPressed(true);
        endRoundWildCardBonus();
        if (checkWinner()) {
            endGameHook();
        } else {
            // A finish that is not a win reports the plain DIALOG win type instead of the
            // level-end dialog.
            reportWin(WinListener.WinType.DIALOG);
        }
    }

    @Override
    public boolean endGameHook() {
        // The previous round's total time is scaled by 1000 and subtracted, which moves the start
        // time back by that many units of the game clock.
        adjustStartTime(-(getLevelScore().getTotalTime(getRoundCount() - 1) * 1000));
        getElapsedTime();
        final MessageData messageData = createMessageData(getRoundCount());
        // Returns true when the win goes out as an animation, and false after the level dialog has
        // been shown with the current round's message data.
        if (isUseWinningAnimations()) {
            reportWin(WinListener.WinType.ANIMATION);
            return true;
        }
        reportWin(getWinTypeDialog(), messageData);
        return false;
    }

    @Override
    public void calculateTimeBonusScore() {
        long levelTime = getElapsedTime() / 1000L;
        int leftOverCardsBonus = getLeftOverScore();
        // Example: 7 cards left at 100 points each gives 700; an empty stock gives 0.
        if (undealtPile.size() > 0) {
            leftOverCardsBonus = undealtPile.size() * leftOverCardsBonus;
        } else {
            leftOverCardsBonus = 0;
        }
        getLevelScore().setBonusScores(getRoundCount(), levelTime, leftOverCardsBonus, getGameTime(), getScorePerSecond(), false);
    }

    /**
     * A run counts only when the board has no legal moves left and the run is at least 5; the
     * toast then replaces the normal score message in getUpdateScore.
     */
    public boolean checkRunMade(final Pile pile, int runCount) {
        boolean runMade = false;
        if (runCount > 0) {
            if (getLegalMoves().size() == 0) {
                if (runCount >= 5) {
                    runMessage(runCount);
                    runMade = true;
                }
            }
        }
        return runMade;
    }

    public void runMessage(final int runCount) {
        final MessageData messageData = new MessageData();
        messageData.intData = runCount;
        displayMessage(SolitaireMessage.FIREWORK_TOAST, messageData);
    }

    /**
     * Three cases: section cleared but board not clear, section and board both cleared, and board
     * cleared with no section bonus. Each adds the same amount to the round score and the total
     * score.
     */
    private void getClearBonusAward(final Pile pile, final int scoreInc) {
        final int bonusScore = calculatePyramidScore(pile);
        final int clearBonus = this.clearBoardBonus;

        if (bonusScore > 0 && !checkForClearBoard()) {
            getLevelScore().addRoundScore(getRoundCount(), bonusScore);
            addScore(bonusScore);
            scoreMessage(bonusScore + scoreInc, pile);
            playSound(8);
        }
        //Section cleared and the board is clear too
        else if (bonusScore > 0 && checkForClearBoard()) {
            // Example: 1000 section plus 5000 board adds 6000, and the message shows 6000 plus the
            // current increment.
            getLevelScore().addRoundScore(getRoundCount(),
                    bonusScore + clearBonus);
            addScore(bonusScore + clearBonus);
            scoreMessage(bonusScore + scoreInc + clearBonus, pile);
            playSound(8);
        }
        //Board cleared without a section bonus
        else if (bonusScore == 0 && checkForClearBoard()) {
            getLevelScore().addRoundScore(getRoundCount(), clearBonus);
            addScore(clearBonus);
            // A null pile leaves pileID unset in the message.
            scoreMessage(clearBonus + scoreInc, null);
        }
    }

    public int pileRemovalPyramidBonusScoring() {
        return clearPyramidBonus;
    }

    private void scoreMessage(int bonusScore, Pile pile) {
        final MessageData messageData = new MessageData();
        messageData.intData = bonusScore;
        if (pile != null) {
            messageData.pileID = pile.getPileID();
        }
        displayMessage(SolitaireMessage.PLUS_SCORE, messageData);
    }

    @Override
    public void onMoveCompleted(final Move move) {
        // Undo and redo reuse the LevelHistory written when the move was first made instead of
        // scoring again.
        if (move.isUndo() || move.isRedo()) {
            LevelHistory lh = (LevelHistory) move.getTag();
            if (move.isUndo()) {
                // The stored runCount is the value after this move raised it, so a stored 3
                // becomes 2 on undo and 3 on redo.
                previousRunMade = lh.runCount - 1;
            } else {
                previousRunMade = lh.runCount;
            }
            restoreBonusHistory(lh, getBonusTracker());
            // The stored increment already includes this move's BASE_SCORE. Example: on undo 600
            // becomes 400, and never drops below 0; redo restores the stored value.
            setScoreInc(move.isUndo() ? Math.max(lh.scoreInc - BASE_SCORE, 0) : lh.scoreInc);
            // The stored change is what the move added to the round score; undo subtracts it and
            // redo adds it again.
            int scoreChange = lh.scoreChange;
            if (move.isUndo()) {
                scoreChange = -scoreChange;
            }
            getLevelScore().addRoundScore(getRoundCount(), scoreChange);
        } else {

            // The snapshot is taken before scoring so that saveBonusHistory can find the cell that
            // scoring changed.
            boolean[][] previousHistory = getBonusHistory();
            final int prevRoundScore = getLevelScore().getRoundScore(
                    getRoundCount());
            getUpdateScore(move);
            final int newScore = getLevelScore().getRoundScore(
                    getRoundCount());
            // Example: a round score going from 1200 to 1600 stores 400.
            int scoreChange = newScore - prevRoundScore;
            LevelHistory history = new LevelHistory();
            history.runCount = previousRunMade;
            history.scoreInc = getScoreInc();
            history.scoreChange = scoreChange;
            saveBonusHistory(previousHistory, getBonusTracker(), history);
            move.setTag(history);
        }
        final boolean draggedMovedFromDeck = (move.getOriginalPile(this)
                .getPileClass() == PileClass.DECK);
        // This also runs on undo and redo, so any move from the deck ends the pyramid chain.
        if (draggedMovedFromDeck) {
            setScoreInc(0);
        }

        // Runs after every move, undo and redo included.
        moveCompleteClearBoard();
    }

    public void moveCompleteClearBoard() {
        if (checkForClearBoard()) {
            // In earlier rounds a clear board ends the round; in the last round only the bonus is
            // recorded and checkWinner decides the win.
            if (getRoundCount() < getTotalRounds()) {
                endRound();
            } else {
                calculateTimeBonusScore();
            }
        }
    }

    public void getUpdateScore(Move move) {
        Pile pile = move.getOriginalPile(this);
        // count consecutive removals; a deal resets the run
        if (pile.getPileType() != PileType.UNDEALT) {
            previousRunMade = previousRunMade + 1;
        } else {
            if (move.isRedo()) {
                previousRunMade = previousRunMade - 1;
            } else {
                previousRunMade = 0;
            }
        }

        // check for a run of 5+
        final boolean runWasMade = checkRunMade(pile, previousRunMade);

        // if from the pyramid, add base score
        int newInc = getScoreInc();
        // Only pyramid moves raise the increment.
        if (pile.getPileType() == PileType.PYRAMID && !move.isRedo()) {
            newInc = getScoreInc() + BASE_SCORE;
        }

        final int oldScoreInc = getScoreInc();
        setScoreInc(newInc);

        // show the score only if no run was made
        if (!runWasMade && pile.getPileType() == PileType.PYRAMID) {
            scoreMessage(newInc, pile);
        }

        // The total score gets the old increment while the round score gets the new one; with
        // increment 200, a pyramid move sets 400, adds 200 to the total and 400 to the round
        // score.
        addScore(oldScoreInc);
        // add round score
        getLevelScore().addRoundScore(getRoundCount(), newInc);
        // Clear bonuses are checked after the base score is in.
        getClearBonusAward(pile, newInc);
    }

    @Override
    public void endRound() {
        // Set first so that checkWinner does not judge the board while the dialog is open.
        setGameState(GameState.WAITING);
        endRoundWildCardBonus();
        // Bonuses are stored for the finishing round before the round count moves on.
        calculateTimeBonusScore();
        setRoundCount(getRoundCount() + 1);
        getLevelScore().newRound();
        previousRunMade = 0;
        endlessGamesBonusTracker();
        // The dialog describes the round that just ended.
        final MessageData messageData = createMessageData(getRoundCount() - 1);
        messageData
                .setButtonClickListener(new MessageData.ButtonClickListener() {
                    @Override
                    public void onButtonClick() {
                        // The clock restarts only when the player presses the dialog button.
                        resetTime();
                        roundMessage();
                    }
                });

        displayMessage(getSolitaireMessageDialog(), messageData);
    }

    @Override
    public void endlessGamesBonusTracker() {
    }

    @Override
    public void endRoundWildCardBonus() {
    }

    @Override
    public void checkPileLocks(final Move move) {
        super.checkPileLocks(move);
        PyramidSolitaireGame.pyramidLockCheck(this, isIgnoreSelected(), isIgnoreSelected());
    }

    /**
     * pyramidLockCheck examines each pile, and if it is a PYRAMID or a PYRAMID_ELEVEN, checks to see if the pile is covered. If so, lock it, otherwise, unlock it.
     *
     * @param solitaireGame
     * @param ignoredExposed
     */
    public static void pyramidLockCheck(SolitaireGame solitaireGame, final boolean ignoredExposed) {
        for (Pile pile : solitaireGame.pileList) {
            PileType pileType = pile.getPileType();
            if (pileType == PileType.PYRAMID || pileType
                    == PileType.PYRAMID_ELEVEN) {
                if (solitaireGame.isPileCovered(pile.getPileID(), ignoredExposed)) {
                    pile.lockPile();
                } else {
                    pile.unlockPile();
                }
            }
        }
    }

    @Override
    public TapHandler createTapHandler() {
        return new ActionOnlyTapHandler();
    }

    /**
     * Flipping a cell undoes itself, so the same toggle serves both undo and redo.
     */
    public void restoreBonusHistory(final LevelHistory levelHistory,
                                    final boolean[][] bonusTracker) {
        if (levelHistory.bonusChanged) {
            bonusTracker[levelHistory.bonusRound][levelHistory.bonusPosition]
                    = !bonusTracker[levelHistory.bonusRound][levelHistory.bonusPosition];
        }
    }

    /**
     * Only one cell is stored; if several differ, the last in row-major order is kept.
     */
    public void saveBonusHistory(final boolean[][] previousBonusTracker,
                                 final boolean[][] bonusTracker, final LevelHistory levelHistory) {
        for (int i = 0; i < previousBonusTracker.length; ++i) {
            for (int j = 0; j < previousBonusTracker[i].length; ++j) {
                if (previousBonusTracker[i][j] != bonusTracker[i][j]) {
                    levelHistory.bonusRound = i;
                    levelHistory.bonusPosition = j;
                    levelHistory.bonusChanged = true;
                }
            }
        }
    }

    public boolean[][] copyBonusHistory(final boolean[][] source) {
        // New rows are made so that later changes to the tracker do not reach the snapshot; rows
        // may differ in length.
        boolean[][] dest = new boolean[source.length][];
        for (int i = 0; i < dest.length; ++i) {
            dest[i] = new boolean[source[i].length];
            System.arraycopy(source[i], 0, dest[i], 0, source[i].length);
        }
        return dest;
    }

    public boolean[][] getBonusTracker() {
        return bonusTracker;
    }

    public PyramidUnDealtPile getUndealtPile() {
        return undealtPile;
    }

    public HoleInOneWastePile getGolfTargetPile() {
        return golfTargetPile;
    }

    public int getLeftOverScore() {
        return leftOverScore;
    }

    @Override
    public SolitaireMessage getSolitaireMessageDialog() {
        return levelEndDialog;
    }

    @Override
    public WinListener.WinType getWinTypeDialog() {
        return winTypeDialog;
    }

    public void setUndealtPile(PyramidUnDealtPile undealtPile) {
        this.undealtPile = undealtPile;
    }

    public void setGolfTargetPile(HoleInOneWastePile golfTargetPile) {
        this.golfTargetPile = golfTargetPile;
    }

    public void setLeftOverScore(int leftOverScore) {
        this.leftOverScore = leftOverScore;
    }

    public void setWinTypeDialog(WinListener.WinType winTypeDialog) {
        this.winTypeDialog = winTypeDialog;
    }

    public void setSolitaireMessageDialog(SolitaireMessage levelEndDialog) {
        this.levelEndDialog = levelEndDialog;
    }

}

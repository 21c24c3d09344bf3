package com.telvorix.solitairesdk.basegame;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.ArrayUtils;
import com.telvorix.solitaire.Constants;
import com.telvorix.solitaire.Move;
import com.telvorix.solitaire.MoveQueue;
import com.telvorix.solitaire.PileStateQueue;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.PileFactory;
import com.telvorix.solitairesdk.basegame.ai.NewAI;
import com.telvorix.solitairesdk.basegame.movegenerator.MoveGenerator;
import com.telvorix.solitairesdk.basegame.movegenerator.NormalMoveGenerator;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.basegame.taphandler.NormalTapHandler;
import com.telvorix.solitairesdk.basegame.taphandler.TapHandler;
import com.telvorix.solitairesdk.data.models.Challenge;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.service.GameInit;
import com.telvorix.solitairesdk.utils.CustomMirrorModeGames;
import com.telvorix.solitairesdk.views.TouchListener;
import com.telvorix.utils.FirebaseHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The main solitaire game
 *
 */
public abstract class SolitaireGame implements Solitaire, TouchListener, MoveQueue.MoveQueueListener {
    /**
     * This point is used to display the game time and score over the pile with
     * this number
     */
    public static final int MAPPOINT_ID_TIME_SCORE = -78;
    public static final int NOT_SET = Integer.MIN_VALUE;
    private static final TimeFormatter TIME_FORMATER = new TimeFormatter();
    public static final String STATS_TAG = "STATS";
    private static final String TAG = "SolitaireGame";
    public PileList pileList;
    /**
     * Cardtype of this game
     */
    private CardType cardType;
    /**
     * Solitaire Game Listener manager
     */
    private transient SolitaireListenerManager listenerManager;
    private ScoreManager scoreManager;
    private SolitaireGameSettings mGameSettings;
    private GameInit mGameInit;
    private AI mAi;
    protected Deck cardDeck;
    private SolitaireHistory solitaireHistory;
    private GameState gameState;
    private GameType gameType = GameType.NORMAL;
    private TouchStyle touchStyle = TouchStyle.NORMAL;
    private boolean useOneTap;
    private transient HintSet hintSet;
    private TapHandler mTapHandler;
    private boolean restartAllowed = true;
    private LinkedHashMap<SolitaireAction.GameAction, ActionHandler> mActionHandlers = new LinkedHashMap<>();
    private int numberOfDecks = 1;
    private MoveQueue moveQueue;
    private int gameScore;
    private int winningScore;
    private List<SolitaireLifeCycleListener> mSolitaireLifeCycleListeners;
    private int mHintCount;
    private long elapsedTime;
    private transient long startTime;
    private boolean mFreezeMoves;
    /**
     * Id for the associated game
     */
    private String uuid;
    /**
     * This tracks the state of score and time views
     */
    private int scoreTimeLayout = -1;
    private MoveGenerator mMoveGenerator;

    public SolitaireGame() {
        mMoveGenerator = new NormalMoveGenerator();
        listenerManager = new BaseListenerManager();
        pileList = new PileList(106);
        mSolitaireLifeCycleListeners = new LinkedList<>();
        // Every new game gets its own id, while the copy constructor keeps the source id.
        uuid = UUID.randomUUID().toString();
        // This override runs before subclass fields are initialized, so it should depend only on
        // constants.
        useOneTap = getDefaultOneTapRule();
    }

    public SolitaireGame(int numberOfDecks) {
        this();
        // The deck count must be set before postInit, which builds the deck from it.
        this.setNumberOfDecks(numberOfDecks);
    }

    /**
     * Copy Constructor
     *
     * @param game Game to copy
     */
    public SolitaireGame(SolitaireGame game) {
        this.mMoveGenerator = new NormalMoveGenerator();
        this.listenerManager = new BaseListenerManager();
        this.cardDeck = new Deck(game.cardDeck);
        this.pileList = new PileList(game.pileList.maxSize());
        // Both the source game and each of its piles are locked while they are read, so the copy
        // sees each pile as one consistent snapshot. The copied pile gets its cards by looking up
        // their ids in this game's own deck, which was copied above. That way the copy's piles
        // hold the copy's card objects, not the source game's. The deck copy must therefore come
        // before this loop.
        synchronized (game) {
            for (Pile p : game.pileList) {
                synchronized (p) {
                    Pile pile = addPile(p.copy());
                    for (Card c : p.getCardPile()) {
                        pile.getCardPile().add(getCard(c.getCardId()));
                    }
                }
            }
        }
        mSolitaireLifeCycleListeners = new LinkedList<>();
        moveQueue = new MoveQueue();
        this.mGameInit = game.mGameInit;
        this.useOneTap = game.useOneTap;
        this.uuid = game.uuid;
        // The score manager, history and move generator are copied. The AI, settings, tap handler
        // and init data are the same objects as in the source game.
        this.scoreManager = (game.scoreManager.copy());
        this.mAi = game.mAi;
        this.mGameSettings = game.mGameSettings;
        this.solitaireHistory = game.solitaireHistory.copy();
        this.mTapHandler = game.mTapHandler;
        this.gameState = game.gameState;
        this.winningScore = game.winningScore;
        this.scoreTimeLayout = game.scoreTimeLayout;
        this.numberOfDecks = game.numberOfDecks;
        this.gameScore = game.gameScore;
        this.restartAllowed = game.restartAllowed;
        this.touchStyle = game.touchStyle;
        this.gameType = game.gameType;
        this.mHintCount = game.mHintCount;
        this.elapsedTime = game.elapsedTime;
        this.cardType = game.cardType;
        if (game.mMoveGenerator != null) {
            this.setMoveGenerator(game.mMoveGenerator.copy());
        }
        // Each handler copy is registered here, which also adds it to this game's lifecycle
        // listeners.
        for (SolitaireAction.GameAction a : game.mActionHandlers.keySet()) {
            registerActionHandler(a, game.mActionHandlers.get(a).copy());
        }
    }

    /**
     * @param actionHandler The move whose hint weight is adjusted
     */
    @SuppressWarnings("unused")
    public void adjustHintWeight(Move actionHandler) {
        // There should always be an implementation
    }

    /**
     * Creates the piles of the game
     */
    public abstract void setupPiles();

    /**
     * Called after the win dialog has been displayed
     */
    public void onWinDialogDisplayed() {
        // There should always be an implementation
    }

    /**
     * This is called when the game state changes to {@link GameState#END}
     */
    public void onEndGame() {
        // There should always be an implementation
    }

    public final void addMove(Move move) {
        if (!mFreezeMoves) {
            // A move whose end sound is 2 gets its sound set by this game before it is queued.
            // Frozen moves are dropped silently.
            if (move.getEndSound() == 2) {
                move.setSound(this);
            }
            playMove(move);
        }
    }

    /**
     * Auto play new moves that have been generated
     *
     * @param moves the list of moves
     */
    public void autoPlay(ArrayList<Move> moves) {
        // There should always be an implementation
    }

    /**
     * @param pile the target pile
     * @return true if a one tap move may go to the empty pile
     */
    @SuppressWarnings("unused")
    public boolean oneTapEmpty(Pile pile) {
        return false;
    }

    @Override
    public int update() {
        return -1;
    }

    /**
     * @return true if the game should prune to legal target moves for One tap
     */
    public boolean allowLegalTargetMoves() {
        return false;
    }

    /**
     * @return the default value of the one tap rule for this game
     */
    public boolean getDefaultOneTapRule() {
        return true;
    }

    /**
     * @param card The card to check
     * @return true if the card is needed
     */
    public boolean isCardNeeded(Card card) {
        return false;
    }

    /**
     * @return the default show control strip value
     */
    public boolean defaultShowControlStrip(boolean isLandscape) {
        return true;
    }

    /**
     * @return the default show control strip value
     */
    public boolean defaultShowControlStrip(SolitaireLayout solitaireLayout) {
        return defaultShowControlStrip(solitaireLayout.isLandscape());
    }

    /**
     * Return a list of static moves to make at the start of the game
     *
     * @param moves the list of moves
     */
    public void createCompulsiveMoves(List<Move> moves) {
        // There should always be an implementation
    }

    /**
     * This method is called when an illegal move is attempted by the player
     * Some games take action on illegal moves
     * <p/>
     *
     * @param sourcePile The pile that the cards are moving from
     * @param targetPile the target pile of the move
     * @param cards      the cards that are being moved
     */
    @SuppressWarnings("unused")
    public void onMoveRejected(Pile sourcePile, Pile targetPile, List<Card> cards) {
        // There should always be an implementation
    }

    public enum GameType {
        NORMAL, SPEED, LEVEL
    }

    public enum TouchStyle {
        NORMAL, NO_DRAG_AND_DROP, GAME_OVER
    }

    public enum GameState {
        /**
         * After resources load, game starts
         */
        STARTING,
        /**
         * Game is running
         */
        RUNNING,
        /**
         * Paused game
         */
        PAUSED,
        /**
         * Game is over
         */
        END,
        /**
         * Solitaire enters this mode when the user clicks on the score or timer
         */
        VIEW_EXPANDED,
        /**
         * Resources are loading
         */
        LOADING,
        /**
         * Game is waiting for user input to begin
         */
        WAITING
    }

    /**
     * Messages displayed to the player
     *
     */
    public enum SolitaireMessage {

        /**
         * When there are no hint moves or moves
         */
        NO_MOVES_FOUND,
        /**
         * When restart fails
         */
        RESTART_NOT_AVAILABLE,
        /**
         * There are no moves to redo
         */
        NO_MOVE_TO_REDO,
        /**
         * Redo is not allowed
         */
        REDO_NOT_AVAILABLE,
        /**
         * There are no moves to undo
         */
        NO_MOVES_TO_UNDO,
        /**
         * Restarting or undoing too far
         */
        UNDO_NOT_ALLOWED_PAST_POINT,
        /**
         * Undo has been turned off in settings
         */
        UNDO_TURNED_OFF,
        /**
         * Hints are not available
         */
        HINTS_NOT_AVAILABLE,
        /**
         * There is a hint move
         */
        HINT,
        /**
         * There is one hint move
         */
        ONE_HINT,
        /**
         * No undo in speed games
         */
        UNDO_NOT_ALLOWED_IN_SPEED_GAMES,
        /**
         * No undo in level games
         */
        UNDO_NOT_ALLOWED_IN_LEVEL_GAMES,
        /**
         * No undo in memory games
         */
        UNDO_NOT_ALLOWED_IN_MEMORY_GAMES,
        QUEENS_POPUP_ONE,
        QUEENS_POPUP_TWO,
        SELECT_PILE_TO_REORDER,
        RESET_BANK,
        END_ROUND,
        BONUS_ROUND,
        /**
         * Message for pop up score
         */
        PLUS_SCORE,
        /**
         * Level ends dialog
         */
        LEVEL_END_DIALOG,
        /**
         * Freecell has no space
         */
        FREECELL_NO_SPACE,
        VIRGINIA_POPUP_DEALT,
        VIRGINIA_POPUP_ONE,
        /**
         * Level End card dialog
         */
        LEVEL_END_WILD_DIALOG,
        FIREWORK_TOAST,
        /**
         * Game is over
         */
        GAME_OVER,
        TEN_TWENTY_THIRTY_SEQUENCE
    }

    /**
     * Listener for Update events
     *
     */
    public interface ViewUpdateListener {

        void onLayoutChanged();

        /**
         * redraw the current layout
         */
        void redraw();
    }


    /**
     * @return true if this is a pairing game
     */
    public boolean isPairingGame() {
        return false;
    }

    /**
     * @return true if hints are shown in this game
     */
    public boolean isShowHints() {
        return true;
    }

    /**
     * @return true if the deal is animated
     */
    public boolean isAnimateDeal() {
        return true;
    }

    /**
     * Adds the moves for a custom action
     *
     * @param solitaireAction the action
     * @param moves           the list of moves
     */
    @Deprecated
    public void custom(SolitaireAction solitaireAction, List<Move> moves) {
        throw new UnsupportedOperationException("Not Implemented: Override custom(SolitaireAction, List<Move>)");
    }

    /**
     * Return a list of valid deal moves
     *
     * @param solitaireAction the action
     * @param moves           the list of moves
     */
    @Deprecated
    public void deal(SolitaireAction solitaireAction, List<Move> moves) {
        throw new UnsupportedOperationException("Must set action handler! for DEAL! " + toString());
    }

    /**
     * Adds the moves for a play action
     *
     * @param solitaireAction the action
     * @param moves           the list of moves
     */
    @Deprecated
    public void play(SolitaireAction solitaireAction, List<Move> moves) {
        throw new UnsupportedOperationException("Not Implemented: Override play(SolitaireAction, List<Move>) " + toString());
    }

    /**
     * Handles a finish action
     *
     * @param solitaireAction the action
     */
    public void finish(
            SolitaireAction solitaireAction) {
        throw new UnsupportedOperationException("Not Implemented: Override finish(SolitaireAction)");
    }

    /**
     * Adds the moves for a shuffle action
     *
     * @param solitaireAction the action
     * @param moves           the list of moves
     */
    @Deprecated
    public void shuffle(
            SolitaireAction solitaireAction, List<Move> moves) {
        throw new UnsupportedOperationException("Not Implemented: Override shuffle(SolitaireAction, List<Move>) " + toString());
    }


    /**
     * This method determines when the game is over and is called whenever something changes.
     *
     * @return {code true} if the game state meets the win condition
     */
    public abstract boolean checkWinner();

    @Override
    public boolean makeMove(List<Move> moves) {

        // These moves run at once, bypassing the move queue, and the result is always true.
        for (Move move : moves) {
            move(move);
        }
        return true;
    }

    /**
     * @return A human readable formatted time
     */
    public String getFormatedElapsedTime() {
        return TIME_FORMATER.getString(getElapsedTime());
    }

    /**
     * This is the method that should be called whenever something changes in the
     * cards layout
     */
    public final void checkLocks() {
        for (Pile p : pileList) {
            p.refreshLocks(this);
        }
    }

    private void assertMoveSane(Move move) {
        Move.MoveSanity sanity = move.isSane(this);
        if (!sanity.isSane) {
            // An insane move is only logged, and the move still runs.
            CrashReporter.log(6, TAG, "Insane Move!",
                    new UnsupportedOperationException(toString() + " " + sanity.toString()));
        }
    }

    /**
     * This method calculates the source and target of the move and executes it
     *
     * @param move The move to execute
     * @return the moved cards, or null for a simulated move
     */
    private List<Card> move(Move move) {

        // A simulated move returns null before anything is recorded or moved, so it leaves the
        // history, the piles and the listeners untouched.
        if (!move.isSimulation()) {
            assertMoveSane(move);
            // Don't override previous values
            if (!move.isUndo() && !move.isRedo()) {
                move.setUndoPointer(getUndoPointer());
            }
        } else {
            return null;
        }

        // Add to history
        solitaireHistory.saveUndo(this, move);

        mTapHandler.clearSelected(this);

        Pile targetPile = getPile(move.getDestinationPileId());
        Pile sourcePile = getPile(move.getSourcePileId());

        // Get the cards to move
        Card sourceCard = getCard(move.getSourceFirstCardId());
        // The list removed here is exactly what gets placed on the target, reversed first for a
        // REVERSE move.
        List<Card> destCardPile = sourcePile.removePile(sourceCard);

        if (move.getMoveAction() == MoveAction.REVERSE) {
            Collections.reverse(destCardPile);
        }

        // Unlocks a pile
        Pile.unlockPile(destCardPile);
        executeMove(targetPile, destCardPile, move);
        if (move.getMoveAction() == MoveAction.SHUFFLE) {
            shuffleUtility(this, targetPile.getCardPile(), getMoveCount());
        }

        // Listeners, condition queues, lock checks and multi-move follow-ups all run before the
        // LOCK_CARDS, CLEAR_UNDO and modifyGame steps below.
        moveComplete(move);

        if (move.getMoveAction() == MoveAction.LOCK_CARDS) {
            int lastCardId = move.getLastCardId();
            if (lastCardId != -1) {
                // The first lastCardId cards of the target pile are locked, counting from 1. A
                // value of 3 locks the cards at indexes 0, 1 and 2, and 0 locks none. A value of
                // -1 locks the whole pile instead.
                int j = 1;
                for (Card c : targetPile.getCardPile()) {
                    if (j > lastCardId) {
                        break;
                    }
                    j++;
                    c.lockCard();
                }
            } else {
                targetPile.lockPile();
            }
        }

        if (move.getMoveAction() == MoveAction.CLEAR_UNDO) {
            clearUndo();
        }

        // fire custom code
        move.modifyGame(this);
        return destCardPile;
    }

    /**
     * This executes a move
     *
     * @param targetPile The target pile
     * @param sourcePile the cards to add to the target pile
     * @param move       The move action
     */
    private void executeMove(Pile targetPile, List<Card> sourcePile,
                             Move move) {
        // Only resets and undos that recorded an original index put the cards back at that
        // position. Everything else, including an index of -1, appends to the top.
        if ((move.isReset() || move.isUndo()) && move.getOriginalIndex() != -1) {
            targetPile.addPile(sourcePile, move.getOriginalIndex());
        } else {
            targetPile.addPile(sourcePile);
        }
    }

    /**
     * Call the shuffle api
     *
     * @param solitaire The game
     * @param cards     The cards to shuffle
     * @param index     The move index
     */
    public static void shuffleUtility(SolitaireGame solitaire, List cards,
                                      int index) {
        // The shuffle seed depends only on the deck seed and the move count, so replaying the same
        // game reaches the same order. For example, deck seed 41 at move count 5 gives seed 46.
        long lastSeed = solitaire.getCardDeck().getSeed() + index;
        // With fewer than three cards, reversing is the only change made, and it happens only when
        // the seed is even. Seed 46 reverses a two-card pile, and seed 47 leaves it as it is. Zero
        // or one card is never changed.
        if (cards.size() < 3) {
            if (lastSeed % 2 == 0) {
                Collections.reverse(cards);
            }
        } else {
            Collections.shuffle(cards, new CustomRandom(lastSeed));
        }

    }

    /**
     * This method invokes all of the observers of the various movement
     */
    private void moveComplete(Move move) {
        // notify the game
        onMoveCompleted(move);

        // Lifecycle listeners hear about new moves here only. Undo and redo reach them through
        // lifeCycleUndo and lifeCycleRedo instead.
        if (!move.isRedo() && !move.isUndo()) {
            // Notifies the
            // SolitaireLifeCycleListeners for this move
            for (SolitaireLifeCycleListener l : mSolitaireLifeCycleListeners) {
                l.onMoveComplete(move);
            }
        }

        // The move included a condition queue that might effect the pile
        // states
        PileStateQueue queue = move.getConditionQueue();
        if (queue != null) {
            queue.restorePileStates(this);
        }

        // This can queue compulsive and auto-play moves, recalculate the score and end the game,
        // so it must run after the pile states are restored.
        if (move.getCheckLocks()) {
            checkPileLocks(move);
        }

        // Move is the first move to a multi move
        if (move.isMultiMove()) {
            // Follow-up moves go through addMove, so they are dropped while moves are frozen.
            List<Move> moves = new LinkedList<>();
            multiMove(move, moves);
            for (Move m : moves) {
                this.addMove(m);
            }
        }

        redraw();
    }

    private void redraw() {
        listenerManager.redraw();
    }

    /**
     * This method is called by moveComplete(Move) so games can add their own
     * actions after a move is completed
     */
    public void onMoveCompleted(Move move) {

    }

    /**
     * Checks the general rules of a move
     *
     * @param sourcePile the pile the cards are moving from
     * @param targetPile the pile the cards are moving to
     * @param cardPile   the cards being moved
     * @return true if the move follows the rules
     */
    public boolean checkRules(Pile sourcePile, Pile targetPile,
                              List<Card> cardPile) {
        if (targetPile.getPileClass() == Pile.PileClass.FOUNDATION) {
            FoundationPile foundationPile = ((FoundationPile) targetPile);
            if (foundationPile.isUniqueSuit()) {
                // On a unique-suit foundation, the first card is refused when another foundation
                // of the same type and rule set already shows that suit on top.
                if (targetPile.size() == 0) {
                    if (cardPile.size() > 0) {
                        if (checkForDuplicateSuit(foundationPile, cardPile.get(0))) {
                            return false;
                        }
                    }

                }
            }
        }

        // A waste target accepts cards only from a pile that is neither of waste type nor of
        // foundation class. Any other target passes this check.
        return (targetPile.getPileType() != Pile.PileType.WASTE || (sourcePile
                .getPileType() != Pile.PileType.WASTE && sourcePile
                .getPileClass() != Pile.PileClass.FOUNDATION));
    }

    private boolean checkForDuplicateSuit(FoundationPile targetPile, Card targetCard) {
        int targetSuit = targetCard.getCardSuit();

        for (Pile pile: this.pileList) {
            if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
                boolean samePileType = pile.getPileType() == targetPile.getPileType();
                boolean differentPile = pile != targetPile;
                FoundationPile foundationPile = (FoundationPile) pile;
                boolean sameTargetPileRuleSet = foundationPile.getTargetPileRuleSet() == targetPile.getTargetPileRuleSet();

                if (samePileType && differentPile && sameTargetPileRuleSet) {
                    // Only the top card of each other foundation is compared. Empty foundations
                    // never count as a duplicate.
                    if (pile.size() > 0) {
                        Card sourceCard = pile.getLastCard();
                        int sourceSuit = sourceCard.getCardSuit();
                        if (sourceSuit == targetSuit) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * This method handles reordering / expanding / shuffling etc)
     *
     * @param solitaireAction The action
     * @return The list of moves
     */
    @NonNull
    private List<Move> handleAction(SolitaireAction solitaireAction) {
        List<Move> moves = new ArrayList<>();

        SolitaireAction.GameAction gameAction = solitaireAction.getGameAction();
        // A registered handler takes over the action completely. If it refuses the action, the
        // list comes back empty and the deprecated methods below are not tried.
        if (mActionHandlers.containsKey(gameAction)) {
            if (mActionHandlers.get(gameAction).allowAction(this, solitaireAction)) {
                mActionHandlers.get(gameAction).handleAction(this, solitaireAction, moves);
            }
            return moves;
        }
        switch (gameAction) {
            case DEAL:
                deal(solitaireAction, moves);
                break;
            // FINISH and UNDO act directly and always return an empty move list.
            case FINISH:
                finish(solitaireAction);
                break;
            case PLAY:
                play(solitaireAction, moves);
                break;
            case SHUFFLE:
                shuffle(solitaireAction, moves);
                break;
            case CUSTOM:
                custom(solitaireAction, moves);
                break;
            case UNDO:
                undo();
                break;
            default:
                throw new UnsupportedOperationException("Unknown Action");
        }

        return moves;
    }

    /**
     * @return The winning score
     */
    public int getWinningScore() {
        return winningScore;
    }


    /**
     * Set the winning score
     *
     * @param winningScore the winning score
     */
    public final void setWinningScore(int winningScore) {
        this.winningScore = winningScore;
    }

    /**
     * Checks whether any pile touching the given pile still holds cards
     *
     * @param movedId The pile id
     * @return true if covered
     */
    public final boolean isPileCovered(int movedId) {
        return isPileCovered(movedId, false);
    }

    public boolean isPileCovered(int movedId, boolean deeper) {
        ArrayList<Integer> tempTouches = getPile(movedId).getTouchedPile();
        if (tempTouches != null) {
            for (Integer pileId : tempTouches) {

                Pile touchedPile = getPile(pileId);

                // When deeper is set, a touched pile in state 2 counts as covered only through its
                // own touched piles, and only one level down, because the recursive call does not
                // pass deeper. Any other touched pile counts as covered as soon as it holds a
                // card.
                if (touchedPile.getPileState() == 2 && deeper) {
                    if (isPileCovered(touchedPile.getPileID())) {
                        return true;
                    }
                } else if (touchedPile.size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This method is called to redo a string of moves
     */
    public void redo() {
        if (isUseUndo()) {
            List<Move> moves = solitaireHistory.redo();
            if (moves.size() > 0) {
                for (Move move : moves) {
                    this.addMove(move);
                    lifeCycleRedo(move);
                    onRedo(move);
                }
            } else {
                displayMessage(SolitaireMessage.NO_MOVE_TO_REDO);
            }
        } else {
            displayMessage(SolitaireMessage.REDO_NOT_AVAILABLE);
        }
    }

    /**
     * This method calls all of the onUndo methods of the listeners, it is
     * called whenever an undo occurs
     * <p>
     *
     * @param move Move
     */
    private void lifeCycleUndo(Move move) {
        for (SolitaireLifeCycleListener l : mSolitaireLifeCycleListeners) {
            l.onUndo(move);
        }
    }

    /**
     * This method calls all of the onRedo methods of the listeners, it is
     * called whenever a redo occurs
     * <p>
     *
     * @param move Move
     */
    private void lifeCycleRedo(Move move) {
        for (SolitaireLifeCycleListener l : mSolitaireLifeCycleListeners) {
            l.onRedo(move);
        }
    }

    /**
     * Refreshes the pile locks after a move and then plays compulsive moves,
     * auto play, updates the score and checks for a win
     *
     * @param move The move to check
     */
    public void checkPileLocks(Move move) {
        // The locks are refreshed before compulsive moves and auto play are generated, because
        // both read the pile state.
        checkLocks();

        boolean moved;
        boolean queueEmpty = getMoveQueue().isEmpty();

        // do compulsive moves
        if (queueEmpty) {
            moved = playCompulsiveMoves();
        } else {
            moved = false;
        }

        // then check for autoplay
        if (isUseAutoPlay() && !moved && !move.isUndo() && !move.isRedo() && move.getRunAutoPlay()) {
            if (queueEmpty) {
                autoPlay();
            }
        }

        // update score
        if (getMoveQueue().isEmpty()) {
            calculateScore();
        }

        // check for win
        if (checkWinner()) {

            // end the game
            endGameHook();
        }
    }

    /**
     * Plays the moves created by {@link #createCompulsiveMoves(List)}
     *
     * @return true if any move was played
     */
    @Deprecated
    public boolean playCompulsiveMoves() {
        List<Move> moves = new ArrayList<>();
        createCompulsiveMoves(moves);
        if (moves.size() > 0) {
            for (Move move : moves) {
                this.addMove(move);
            }
            return true;
        }
        return false;
    }


    /**
     * This method represents the AI mode of the game
     */
    private boolean autoPlay() {
        ArrayList<Move> moves = new ArrayList<>();
        autoPlay(moves);

        // only the first auto play move is played
        boolean ret = false;
        // Only the first generated move is played. Its pre-delay is the developer setting rounded
        // to whole units. Later moves come from the next round of checkPileLocks.
        for (Move move : moves) {
            move.setPreDelay(Math.round(getGameSettings().getDeveloperSetting("Auto Move Delay")));
            this.addMove(move);
            ret = true;
            break;
        }

        return ret;
    }

    /**
     * Set to true to freeze all moves
     *
     * @param freeze True to freeze moves
     */
    public void setFreezeMoves(boolean freeze) {
        this.mFreezeMoves = freeze;
    }

    /**
     * Initializes the game from the given init data
     */
    public final void postInit(GameInit gameInit) {
        initilizeGame(gameInit);
    }

    private void initilizeGame(GameInit gameInit) {
        // The state is STARTING before the piles exist. The deck must be built from the seed
        // before setupPiles, because addPile deals from cardDeck.
        setGameState(GameState.STARTING);

        // The seed for the game
        this.cardDeck = new Deck(getNumberOfDecks(), gameInit.deckSeed);

        this.solitaireHistory = new SolitaireHistory();

        this.mAi = createGameAI();

        // Default settings are created only if none were given. checkPileLocks below reads them.
        if (mGameSettings == null) {
            setGameSettings(new SolitaireGameSettings());
        }

        this.scoreManager = createScoreManager();
        mTapHandler = createTapHandler();
        setupPiles();

        // Check for any pile locks
        this.checkPileLocks(new Move().setRunAutoPlay(false));

        // init the score manager
        scoreManager.init(this);

        calculateScore();
    }

    private boolean isUsingCustomMirrorMode() {
        return ArrayUtils.contains(CustomMirrorModeGames.gamesUsingCustomMirrorMode, getGameId());
    }

    public enum LayoutStyle {
        NORMAL, WATCH_128, WATCH_220
    }

    /**
     * How fast a move is animated
     */
    public enum MoveSpeed {
        STANDARD_SPEED, MEDIUM_SPEED, FAST_SPEED, SLOW_SPEED, HINT_SPEED, NO_ANIMATION
    }

    /**
     * @return the tap handler to create
     */
    public TapHandler createTapHandler() {
        return new NormalTapHandler();
    }

    /**
     * @return the score manager to create
     */
    public ScoreManager createScoreManager() {
        return new BaseScoreManager();
    }

    /**
     * @return a game specific AI
     */
    public AI createGameAI() {
        return new NewAI();
    }

    /**
     * @return The undo message
     */
    public SolitaireMessage getUndoMessage() {
        if (this.isUseUndo()) {
            SolitaireMessage message;
            // At or past the undo pointer, the message says nothing is left to undo; below it, the
            // message says undo cannot go that far back. For example, a pointer of 5 with 3 moves
            // gives the past-point message.
            if (this.getMoveCount() >= getUndoPointer()) {
                message = SolitaireMessage.NO_MOVES_TO_UNDO;
            } else {
                message = SolitaireMessage.UNDO_NOT_ALLOWED_PAST_POINT;
            }

            return message;
        } else {
            return SolitaireMessage.UNDO_TURNED_OFF;
        }
    }

    /**
     * @return true if the game has been won
     */
    public boolean isWinner() {
        return checkWinner();
    }

    /**
     * Reports the win when the game is over
     *
     * @return true if the winning animation is used
     */
    public boolean endGameHook() {
        if (isUseWinningAnimations()) {
            reportWin(WinListener.WinType.ANIMATION);
            return true;
        }
        reportWin(WinListener.WinType.DIALOG);
        return false;
    }

    /**
     * Reports a win without message data
     */
    public final void reportWin(WinListener.WinType winType) {
        reportWin(winType, null);
    }

    /**
     * Ends the game, saves the stats, notifies the win listeners and updates
     * the challenge if the game is one
     */
    public final void reportWin(WinListener.WinType winType, MessageData data) {
        // END is set before saveStats, so calculateScore inside it adds the bonus and the elapsed
        // time stops counting. A second win report does nothing.
        if (gameState != GameState.END) {
            setGameState(GameState.END);
            saveStats();
            listenerManager.onWin(winType, data, this);
            GameInit gameInit = this.mGameInit;
            // When the init action is 1, the challenge carried in the init data is updated and
            // written under challenge_id in the challenges node.
            if (gameInit.action == 1) {
                Challenge challenge = gameInit.challenge;
                Challenge.updateChallenge(this, challenge);
                FirebaseHelper.getFirebaseDatabase().getReferenceFromUrl(Constants.FIREBASE_URL_CHALLENGES)
                        .child(this.mGameInit.challenge_id).setValue(challenge);
            }
        }
    }

    public final void setCardType(int cardId, int ratio_algorithm, SolitaireLayout solitaireLayout) {
        CardType cardType = new CardType(cardId);
        cardType.setRatioAlgorithm(ratio_algorithm);
        setCardType(cardType, solitaireLayout);
    }

    public final void setCardType(int cardId, SolitaireLayout solitaireLayout) {
        boolean ratio;
        // Layouts 2, 5 and 6 use ratio algorithm 1, and every other layout uses 0.
        switch (solitaireLayout.getLayout()) {
            case 2:
            case 5:
            case 6:
                ratio = true;
                break;
            default:
                ratio = false;
                break;
        }
        setCardType(cardId, ratio ? 1 : 0, solitaireLayout);
    }

    private void setCardType(CardType type, SolitaireLayout solitaireLayout) {
        this.cardType = type;
        // The layout gets the card type before the scales are read from it. The bitmap manager is
        // updated last.
        solitaireLayout.setCardType(type);
        type.setHeightRatio(solitaireLayout.getHeightScale());
        type.setWidthRatio(solitaireLayout.getWidthScale());
        SolitaireBitmapManager.getSolitaireBitmapManager().setCardType(type);
    }

    private HintSet getHintSet() {
        // The hint set is transient, so it is recreated on first use after the game is restored.
        if (hintSet == null) {
            hintSet = new HintSet();
        }
        return hintSet;
    }

    public final List<Move> handleMove(MoveData moveData) {
        List<Move> moves = new ArrayList<>();
        mMoveGenerator.onPileDropped(this, moves, moveData);
        for (Move move : moves) {
            this.addMove(move);
        }
        return moves;
    }

    public final boolean playSound(int sound) {
        // Sounds play only while RUNNING.
        if (gameState == GameState.RUNNING) {
            return listenerManager.playSound(sound);
        }
        return false;
    }

    /**
     * @return The number of decks used to play the game
     */
    public final int getNumberOfDecks() {
        return numberOfDecks;
    }

    /**
     * @param numberOfDecks The number of decks
     */
    private void setNumberOfDecks(int numberOfDecks) {
        this.numberOfDecks = numberOfDecks;
    }

    /**
     * Adds the follow up moves of a multi move
     *
     * @param moveMade A move made
     */
    @Deprecated
    public void multiMove(Move moveMade, List<Move> moves) {
        // This throws only when logging is on. Otherwise there are simply no follow-up moves.
        if (Constants.LOGGING) {
            throw new UnsupportedOperationException("Not implemented!");
        }
    }

    /**
     * @return True if tap moves should be used
     */
    public final boolean isUseTapMove() {
        return getGameSettings().isUseTapMove();
    }

    /**
     * Plays the first legal move of the card whose target passes
     * {@link #autoMoveRule(Pile)}
     * <p>
     * Override for complex games
     * </p>
     *
     * @param card The card to check
     * @return the source pile of the move or null
     */
    public Pile autoMove(Card card) {
        // The first legal move of this card whose destination passes autoMoveRule is played, and
        // its source pile is returned.
        if (isUseAutoMove()) {
            List<Move> moves = getLegalMoves();
            for (Move move : moves) {
                if (move.getSourceFirstCardId() == card.getCardId()) {
                    if (autoMoveRule(getPile(move.getDestinationPileId()))) {
                        handleMove(new MoveData(move.getDestinationPileId(), move.getSourcePileId(), move
                                .getSourceFirstCardId()));
                        return getPile(move.getSourcePileId());
                    }
                }
            }
        }
        return null;
    }

    public boolean isUseAutoMove() {
        return getGameSettings().isUseAutoMove();
    }

    /**
     * Rule for automoving
     *
     * @param targetPile theToPile
     * @return true if rule is true
     */
    public boolean autoMoveRule(Pile targetPile) {
        return targetPile.getPileClass() == Pile.PileClass.FOUNDATION;
    }

    /**
     * Add a value to the score
     *
     * @param value the value to add
     */
    @Deprecated
    public final void addScore(int value) {
        int score = getGameScore();
        setGameScore(score + value);
    }

    public int getMovesWithNoScoreChange() {
        return scoreManager.getMovesWithNoScoreChange();
    }

    /**
     * @param game  The game object
     * @param moves The list of moves
     * @param c     The id of the chosen card
     * @return Return a list of pruned moves
     */

    public ArrayList<Move> getPrunedMoveList(SolitaireGame game, int c, ArrayList<Move> moves) {
        // prune all moves not choosen card
        ArrayList<Move> prunedMoveList = new ArrayList<>();
        for (Move move : moves) {
            // Moves of card c are kept only when their destination is not of waste class, despite
            // the variable's name.
            boolean isWastePile = move.getDestinationPile(game).getPileClass() != Pile.PileClass.WASTE;
            boolean isSameCard = c == move.getSourceFirstCardId();
            if (isWastePile && isSameCard) {
                prunedMoveList.add(move);
            }
        }
        return prunedMoveList;
    }

    /**
     * Plays the next hint and displays a hint message
     */
    public final void showMoveHint() {
        // early bail on restricted mode
        if (!isShowHints() && !(Constants.LOGGING && getGameSettings().isShowAllHints())) {
            displayMessage(SolitaireMessage.HINTS_NOT_AVAILABLE);
            return;
        }

        if (getGameState() == GameState.VIEW_EXPANDED) {
            setGameState(GameState.RUNNING);
        }
        HintSet.HintResult results = getHintSet().getHint(this, solitaireHistory);
        int count = results.getTotalHintCount();

        if (count > 0) {
            mHintCount++;
            // Move the cards
            getMoveQueue().pause();
            for (Move move : results.getMoveList()) {
                move.setEndSound(-1);
                this.addMove(move);
            }
            getMoveQueue().resume();

            if (count > 1) {
                // If there are hint move
                displayMessage(SolitaireMessage.HINT, results.getHintNumber(),
                        results.getTotalHintCount());
            } else {
                // Just one hint don't display number
                displayMessage(SolitaireMessage.ONE_HINT);
            }
        } else {
            // No hint are available
            displayMessage(SolitaireMessage.NO_MOVES_FOUND);
        }
    }

    /**
     * @return a returns list of Moves
     */
    public final ArrayList<Move> getHintMoves() {
        ArrayList<Move> hintMoveList = new ArrayList<>();
        for (Move m : getLegalMoves()) {
            // A hint is a legal move with positive weight that is not a duplicate pair. Logging
            // with show-all-hints lists every legal move.
            if ((!m.getMoveWeight().isDuplicatePair() && m.getWeight() > 0)
                    || (Constants.LOGGING && getGameSettings().isShowAllHints())) {
                hintMoveList.add(m);
            }
        }
        return hintMoveList;
    }

    /**
     * @return true if one tap moves should be used
     */
    public boolean isUseOneTap() {
        return useOneTap && getGameSettings().isUseOneTapMove();
    }

    public boolean isShowMoves() {
        return getGameSettings().isShowMoves();
    }

    public boolean isShowScore() {
        return getGameSettings().isShowScore();
    }

    public boolean isShowTime() {
        return getGameSettings().isShowTime();
    }

    /**
     * This code calculates the game score
     */
    public void calculateScore() {

        // The score is always rebuilt from the move history plus any bonus, so values added
        // through addScore last only until the next call.
        int scoreFromMoves = scoreManager.getCurrentScore(this, solitaireHistory.getCurrentMoves());
        int bonusScore = 0;

        // A bonus is added only once the game has ended, and only for a winner or when the score
        // manager always adds it. checkWinner is still called on every path.
        if (gameState == GameState.END) {
            if (isWinner() || scoreManager.alwaysAddBonus()) {

                // get the bonus score
                bonusScore = scoreManager.getBonusScore(this, solitaireHistory.getCurrentMoves());
            } else {
                isWinner();
            }
        } else {
            isWinner();
        }

        int oldScore = getGameScore();
        int gameScore = scoreFromMoves + bonusScore;

        setGameScore(gameScore);

        // Listeners hear about a change only while RUNNING and only when the value actually moved.
        if (getGameState() == GameState.RUNNING && gameScore != oldScore) {
            onScoreChange(gameScore, oldScore);
        }
    }

    /**
     * Override this method to do something when the score changes
     */
    @SuppressWarnings("unused")
    public void onScoreChange(int currentScore, int oldScore) {
        // There should always be an implementation
    }

    /**
     * Handles a tap
     *
     * @param x The x coordinate
     * @param y The y coordinate
     */
    public final void pileTapped(int x, int y) {
        mTapHandler.pileTapped(this, x, y);
    }

    /**
     * @return The legal moves of the current game
     */
    public ArrayList<Move> getLegalMoves() {
        return mAi.getLegalMoves(this);
    }

    /**
     * When a touch event is fired the game state can change
     *
     * @param touchEvent The touc event
     * @param x          screen x pos
     * @param y          screen y pos
     */
    @Override
    public final void onTouch(TouchEvent touchEvent, int x, int y) {
        switch (touchEvent) {
            case SOMETHING_TOUCHED:
                // The first touch starts a game that is STARTING or WAITING.
                if (getGameState() == GameState.WAITING || getGameState() == GameState.STARTING) {
                    setGameState(GameState.RUNNING);
                }
                break;
        }
    }

    /**
     * If the source card has a legal move, this method plays the first one, see
     * {@link #pileDropped(List, Pile, Card)}
     *
     * @param topCardID The card that might move
     * @return the moves that were made
     */
    public final List<Move> oneTap(int topCardID) {
        // Only the first pruned move is played.
        List<Move> legalMoves = getPrunedMoveList(this, topCardID, getLegalMoves());
        if (legalMoves.size() > 0) {
            Move m0 = legalMoves.get(0);
            return handleMove(new MoveData(m0.getDestinationPileId(), m0.getSourcePileId(), m0
                    .getSourceFirstCardId()));
        }
        return new ArrayList<>();
    }

    /**
     * this method places the card on any pile on the game board
     *
     * @param targets    The pile target list
     * @param sourcePile The source pile
     * @param card       The source card
     * @return true if a move was made
     */
    public final boolean pileDropped(List<Pile> targets, Pile sourcePile, Card card) {
        if (targets.isEmpty()) {
            return false;
        }

        // try all possible targetPile and see if the move is
        // legal if it is execute it
        for (Pile targetPile : targets) {
            // The moved cards are read again for every target, and the first legal target wins.
            List<Card> cardPile = sourcePile.getCardPile(card);
            if (isMoveLegal(targetPile, sourcePile, cardPile)) {
                // A legal target that is the source pile itself is used only when that pile allows
                // dragging onto itself.
                if (targetPile != sourcePile || targetPile.isAllowDragOnSamePile()) {
                    MoveData moveData = new MoveData(targetPile.getPileID(), sourcePile.getPileID(), card.getCardId());
                    handleMove(moveData);
                    return true;
                }
            }
        }

        // Nothing was a legal move!
        onMoveRejected(sourcePile, targets.get(0), sourcePile.getCardPile(card));

        return false;
    }

    /**
     * This method is invoked on the presence of a tap move
     *
     * @param moveData The move data
     * @return True if the move is allowed
     */
    public boolean checkTapMoveRules(MoveData moveData) {

        Pile targetPile = getPile(moveData.destinationPileId);

        // allowed to drag back onto same pile
        int sourcePileId = moveData.sourcePileId;
        int sourceCardId = moveData.sourceCardId;
        if (moveData.destinationPileId == sourcePileId) {
            // Potentially a backwards move is needed
            if (!targetPile.isAllowDragOnSamePile()) {
                return false;
            }

            // check rules same pile for backwards
            List<Card> cardPile;
            // A drop back onto the same pile is checked using the card just below the tapped card:
            // for a card at index 4, index 3 is used. A bottom card gives -1 and a card not found
            // gives -2, and both are refused.
            int pointer = getPile(sourcePileId).getCardPile().indexOf(getCard(sourceCardId)) - 1;
            if (pointer < 0 || pointer >= getPile(sourcePileId).size()) {
                return false;
            } else {
                Card backCard = getPile(sourcePileId).get(pointer);
                cardPile = Pile.returnCardPile(backCard);
            }
            boolean legal = isMoveLegal(targetPile, getPile(sourcePileId), cardPile);
            return legal;
        } else {
            // get the cardPile that is moveable
            List<Card> cardList = getPile(sourcePileId).getCardPile(getCard(sourceCardId));
            return isMoveLegal(targetPile, getPile(sourcePileId), cardList);
        }

    }

    /**
     * Checks the pile rules of the target and then
     * {@link #checkRules(Pile, Pile, List)}
     *
     * @param targetPile         The pile that the cards are moving to
     * @param sourcePile         The pile that the cards are moving from
     * @param sourceCardPileList The cards being moved
     * @return true if the move is legal
     */
    public final boolean isMoveLegal(Pile targetPile, Pile sourcePile, List<Card> sourceCardPileList) {
        // cheat mode allows any move that is not onto a foundation
        if(targetPile.getPileClass() != Pile.PileClass.FOUNDATION && mGameSettings.isUseCheatMode()) {
            return true;
        }

        // check for allowable moves first
        if (sourcePile == targetPile && targetPile.isAllowDragOnSamePile()) {
            return targetPile.checkRulesSamePile()
                    && checkRules(sourcePile, targetPile, sourceCardPileList);
        } else {
            return targetPile.checkRules(sourceCardPileList)
                    && checkRules(sourcePile, targetPile, sourceCardPileList);
        }
    }

    public final int getScoreTimeLayout() {
        return scoreTimeLayout;
    }

    /**
     * @param orientation The score and time layout to set
     */
    public final void setScoreTimeLayout(int orientation) {
        this.scoreTimeLayout = orientation;
    }

    private void unregisterActionHandler(SolitaireAction.GameAction gameAction) {
        ActionHandler handler = mActionHandlers.get(gameAction);
        mActionHandlers.remove(gameAction);
        unregisterLifeCycleListener(handler);
    }

    /**
     * Add a new move to the game engine
     *
     * @param sourcePile       The source pile
     * @param targetPile       The target pile
     * @param lastCoveredCard  The card on the target pile
     * @param runAutoPlay      if the move should run auto play
     * @param moveCardList     if the cards have any face down
     * @param weight           the weight of this move
     * @param checkAllowedOnly check legal moves on add or always
     */
    @Deprecated
    public final Move addMove(Pile sourcePile, Pile targetPile,
                              Card lastCoveredCard, boolean runAutoPlay, boolean moveCardList,
                              int weight, boolean checkAllowedOnly) {

        // Use static move builder to get a new move and add it to the move
        // application
        Move temp = Move.MoveBuilder.makeMove(this, sourcePile, targetPile, lastCoveredCard,
                runAutoPlay, moveCardList, weight, checkAllowedOnly);

        this.addMove(temp);

        return temp;
    }

    /**
     * Add a new move to the game engine
     *
     * @param sourcePile      The source pile
     * @param targetPile      The target pile
     * @param lastCoveredCard The card on the target pile
     * @param runAutoPlay     if the move should run auto play
     * @param moveCardList    if the cards have any face down
     * @param weight          the weight of this move
     */
    @Deprecated
    public final Move addMove(Pile sourcePile, Pile targetPile, Card lastCoveredCard,
                              boolean runAutoPlay, boolean moveCardList, int weight) {
        return addMove(sourcePile, targetPile, lastCoveredCard, runAutoPlay, moveCardList,
                weight, true);
    }

    /**
     * Add a new move to the game engine
     *
     * @param sourcePile      The source pile
     * @param targetPile      The target pile
     * @param lastCoveredCard The card on the target pile
     * @param runAutoPlay     if the move should run auto play
     * @param moveCardList    if the cards have any face down
     */
    @Deprecated
    public final Move addMove(Pile sourcePile, Pile targetPile, Card lastCoveredCard,
                              boolean runAutoPlay, boolean moveCardList) {
        return addMove(sourcePile, targetPile, lastCoveredCard, runAutoPlay, moveCardList, 1);
    }

    public Pile addPile(Pile pile) {
        pileList.add(pile);
        return pile;
    }

    public Pile addPile(Pile.PileType pileType, List<Card> cards, int pileId) {
        return addPile(PileFactory.get(pileType, cards, pileId));
    }

    /**
     * Deals the given number of cards to a new pile for each pile id
     */
    public void addPile(Pile.PileType pileType, int cardCount, int... pileIds) {
        // Cards are dealt to the piles in the order of the ids given, cardCount each.
        for (int pileId : pileIds) {
            addPile(pileType, cardDeck.deal(cardCount), pileId);
        }
    }

    /**
     * @return the number of hints used
     */
    public int getHintCount() {
        return mHintCount;
    }

    /**
     * Set the hint count
     *
     * @param hintCount the hint count
     */
    public void setHintCount(int hintCount) {
        this.mHintCount = hintCount;
    }

    @Override
    public final GameType getGameType() {
        return this.gameType;
    }

    /**
     * Set the game type
     *
     * @param gameType The game Type
     */
    @SuppressWarnings("unused")
    public final void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * Save a stat
     */
    public void saveStats() {
        int moveCount = getMoveCount();
        final SolitaireUserInterface ui = listenerManager.getUserInterface();
        // Stats are saved only when a user interface is set and at least one move was made.
        if (ui != null && moveCount > 0) {
            if (Constants.LOGGING) {
                mGameInit.toString();
            }
            calculateScore();
            long elapsedTime = getElapsedTime();
            final String uuid = getGameUUID();
            // Clearing the start time makes the next reading rebase on the elapsed time just
            // captured.
            startTime = 0;
            final boolean winner = isWinner();
            // The row callback uses the values captured here, not the state of the game when it
            // runs.
            ui.createRow(this.uuid, getGameId(), () -> scoreManager.saveStats(SolitaireGame.this, ui,
                    uuid, moveCount, elapsedTime, winner));

        }
    }

    /**
     * Undoes all moves back to the start of the game
     */
    public void restartGame() {

        // Restart needs both restart permission and undo turned on.
        if (isRestartAllowed() && isUseUndo()) {

            List<Move> moves = solitaireHistory.restart();

            if (moves.size() > 0) {
                for (Move move : moves) {
                    playMove(move);
                    lifeCycleUndo(move);
                    onUndo(move);
                }
            } else {
                // this case means the player is already on the first move
                displayMessage(SolitaireMessage.UNDO_NOT_ALLOWED_PAST_POINT);
            }

        } else {
            displayMessage(SolitaireMessage.RESTART_NOT_AVAILABLE);
        }
    }

    /**
     * Sets the user interface and notifies the game when one is set
     *
     */
    public final void setUserInterface(SolitaireUserInterface ui) {
        listenerManager.setUserInterface(ui);
        if (ui != null) {
            onUserInterfaceLoaded(ui);
        }
    }

    public final SolitaireUserInterface getUserInterface() {
        return listenerManager.getUserInterface();
    }

    /**
     * This code is called when a user interface is set
     * @param ui the user interface that has been loaded
     */
    public void onUserInterfaceLoaded(@NonNull SolitaireUserInterface ui) {
        //there should always be an implementation
    }

    public final void registerWinListener(WinListener listener) {
        listenerManager.registerWinListener(listener);
    }

    public final void displayMessage(SolitaireMessage message) {
        listenerManager.displayMessage(message);
    }

    public final void displayMessage(SolitaireMessage message, MessageData data) {
        listenerManager.displayMessage(message, data);
    }

    public final void displayMessage(SolitaireMessage message, int hintNumber, int totalHintCount) {
        listenerManager.displayMessage(message, hintNumber, totalHintCount);
    }

    /**
     * This method must return a copy of the object
     */
    public abstract SolitaireGame copy();

    /**
     * @return the restart state
     */
    public boolean isRestartAllowed() {
        return this.restartAllowed;
    }

    /**
     * @param restartAllowed to allow restart
     */
    public final void setRestartAllowed(boolean restartAllowed) {
        this.restartAllowed = restartAllowed;
    }

    /**
     * @return the next move id
     */
    public final int getMoveCount() {
        return solitaireHistory.getMoveCount();
    }

    /**
     * @return the max undo value
     */
    public int getMaxUndo() {
        return solitaireHistory.getMaxUndo();
    }

    /**
     * @return the redo point
     */
    public int getUndoPointer() {
        return solitaireHistory.getUndoPointer();
    }

    /**
     * This method clears the undo history and the hints
     */
    @Deprecated
    public final void clearUndo() {
        solitaireHistory.clearUndo();
        getHintSet().clear();
    }

    /**
     * @return true if animations with a view
     */
    @Override
    public boolean isUseAnimation() {
        return getGameSettings().isUseAnimation();
    }

    /**
     * @return the help pointer for the game rules
     */
    public abstract int helpPointer();

    /**
     * @return the card deck
     */
    public final Deck getCardDeck() {
        return cardDeck;
    }

    /**
     * Set the touch style
     *
     * @param touchStyle style to set
     */
    public final void setTouchStyle(TouchStyle touchStyle) {
        if (touchStyle == null) {
            throw new UnsupportedOperationException("TouchStyle can not be null");
        }
        this.touchStyle = touchStyle;
    }

    @Override
    public final TouchStyle getTouchStyle() {
        return touchStyle;
    }

    /**
     * @return the uuid of this game
     */
    public final String getGameUUID() {
        return uuid;
    }

    /**
     * @param uuid the uuid of this game
     */
    public final void setUUID(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the game id
     */
    public final int getGameId() {
        return mGameInit.gameId;
    }

    public GameInit getGameInit() {
        return mGameInit.copy();
    }

    public final void setGameInit(GameInit gameInit) {
        mGameInit = gameInit.copy();
    }

    @Override
    public final GameState getGameState() {
        return gameState;
    }

    /**
     * Once the game has ended its state no longer changes
     *
     * @param state the new state
     */
    public final void setGameState(GameState state) {
        // Once the state is END it never changes again, and setting the current state again does
        // nothing.
        if (gameState != state) {
            if (gameState != GameState.END) {
                if (Constants.LOGGING) {
                    if (gameState != null) {
                        gameState.toString();
                    }
                    state.toString();
                }

                GameState tempState = gameState;
                gameState = state;
                switch (state) {
                    // PAUSED is never kept as the state. Pile states are reset, stats are saved
                    // and the start time is cleared, then the previous state is restored. While
                    // saveStats runs the state reads PAUSED, so getElapsedTime returns the stored
                    // value without adding the running time.
                    case PAUSED:
                        // Reset the pile states when the game is paused
                        resetPileStates();
                        saveStats();
                        startTime = 0;
                        gameState = tempState;
                        break;
                    case END:
                        // Ending the game stops drag input, drops the undo history and disables
                        // restart before onEndGame runs.
                        setTouchStyle(TouchStyle.GAME_OVER);
                        clearUndo();
                        setRestartAllowed(false);
                        onEndGame();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * @return The elapsed time see {@link System#currentTimeMillis()}
     */
    public final long getElapsedTime() {
        // Time accrues only while RUNNING or VIEW_EXPANDED. In other states the last value is
        // kept.
        if (gameState == GameState.RUNNING || gameState == GameState.VIEW_EXPANDED) {
            // The difference passes through int, so it only holds up to Integer.MAX_VALUE
            // milliseconds, about 24.8 days.
            elapsedTime = (int) (System.currentTimeMillis() - getStartTime());
        }
        return elapsedTime;
    }

    /**
     * Set the elapsed time
     *
     * @param elapsedTime The time to set
     */
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public final void resetTime() {
        startTime = 0;
        elapsedTime = 0;
    }

    /**
     * This method counts the number of full foundation piles, a foundation pile
     * with a max size of 104 counts as full with 13 cards
     *
     * @return the number of foundation piles that are full
     */
    public int fullFoundationCount() {
        int count = 0;
        for (Pile temp : pileList) {
            if (temp.getPileClass() == Pile.PileClass.FOUNDATION) {
                int maxSize = temp.getMaxSize();
                // A max size of 104 counts as full at 13 cards. This count uses at-least, while
                // fullTargetCheck needs an exact match.
                if (maxSize == 104) {
                    maxSize = 13;
                }
                if (temp.getCardPile().size() >= maxSize) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Get the number of complete units that can fit on a double deck foundation pile
     *
     * @return the number of units on the double deck foundations space for now assume groups of 6
     */
    public int fullFoundationUnitCount() {
        int count = 0;
        for (int i = 0; i < pileList.size(); i++) {
            Pile temp = pileList.get(i);
            if (temp.getPileClass() == Pile.PileClass.FOUNDATION) {
                int maxSize = temp.getMaxSize();
                if (maxSize == 104) {
                    maxSize = 13;
                }
                int pileSize = temp.getCardPile().size();
                if (pileSize == maxSize) {
                    // A full pile adds its size divided by 6, and never less than 1. A 13-card
                    // pile adds 2, and a 5-card pile adds 1.
                    count = count + Math.max(1, pileSize / 6);
                }
            }
        }
        return count;
    }

    /**
     * @return the number of full suites on tableau piles
     */
    public int fullSuiteCount() {
        int count = 0;
        for (Pile temp : pileList) {
            if (temp.getPileClass() == Pile.PileClass.TABLEAU) {
                if (temp.isSuite()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Checks that every foundation pile is full, a foundation pile with a max
     * size of 104 counts as full with 13 cards
     *
     * @return true if all foundation piles are full
     */
    public final boolean fullTargetCheck() {
        int targetPileCount = 0;
        int fullTargetCount = 0;

        for (Pile temp : pileList) {
            if (temp.getPileClass() == Pile.PileClass.FOUNDATION) {
                targetPileCount++;
                int maxSize = temp.getMaxSize();
                if (maxSize == 104) {
                    maxSize = 13;
                }
                if (temp.getCardPile().size() == maxSize) {
                    fullTargetCount++;
                }
            }
        }

        // With no foundation piles this is 0 == 0 and so true.
        return fullTargetCount == targetPileCount;
    }

    /**
     * @return true if no tableau pile holds a card
     */
    public final boolean emptyTableauCheck() {
        for (Pile temp : pileList) {
            if (temp.getPileClass() == Pile.PileClass.TABLEAU && temp.size() > 0) {
                return false;
            }
        }
        // With no tableau piles this returns true.
        return true;
    }

    /**
     * @return the number of cards on the piles of the given class
     */
    public int getCardCount(Pile.PileClass pileClass) {
        int count = 0;
        for (Pile temp : pileList) {
            if (temp.getPileClass() == pileClass) {
                count = temp.size() + count;
            }
        }
        return count;
    }

    /**
     * Reset all of the Pile states to default
     */
    public final void resetPileStates() {
        for (Pile pile : pileList) {
            pile.setPileState(0);
        }
    }

    /**
     * Clear the user interface
     */
    public void clearListeners() {
        // A fresh manager drops every registered listener and the user interface.
        listenerManager = new BaseListenerManager();
    }

    /**
     * This method is called when a move is added to the move queue
     *
     * @param move the added move
     */
    @Deprecated
    public void onMoveAdded(Move move) {
        // must overide
    }

    public ActionHandler getActionHandler(SolitaireAction.GameAction gameAction) {
        return mActionHandlers.get(gameAction);
    }

    public void registerLifeCycleListener(SolitaireLifeCycleListener l) {
        mSolitaireLifeCycleListeners.add(l);
    }

    public void unregisterLifeCycleListener(SolitaireLifeCycleListener l) {
        mSolitaireLifeCycleListeners.remove(l);
    }

    public Card getCard(int cardId) {
        return cardDeck.getCardById(cardId);
    }

    public final Pile getPile(int pileId) {
        return pileList.getById(pileId);
    }

    /**
     * Register the message listener
     *
     * @param listener the listener
     */
    public final void registerMessageListener(MessageListener listener) {
        listenerManager.registerMessageListener(listener);
    }

    /**
     * Un Register the message listener
     *
     * @param listener the listener
     */
    public final void unregisterMessageListener(MessageListener listener) {
        listenerManager.unregisterMessageListener(listener);
    }

    public final void unregisterWinListener(WinListener listener) {
        listenerManager.unregisterWinListener(listener);
    }

    @Override
    public final void unregisterViewUpdateListener(ViewUpdateListener listener) {
        listenerManager.unregisterViewUpdateListener(listener);
    }

    @Override
    public final void registerViewUpdateListener(ViewUpdateListener listener) {
        listenerManager.registerViewUpdateListener(listener);
    }

    public final void registerSoundListener(SoundListener l) {
        listenerManager.registerSoundListener(l);
    }

    public final void adjustStartTime(int adjust) {
        // A positive adjustment moves the start later and so shortens the elapsed time.
        startTime += adjust;
    }

    private long getStartTime() {
        // A start time of 0 means unset. It is rebased so the stored elapsed time carries on: with
        // 30000 ms elapsed, the start becomes now minus 30000.
        if (startTime == 0) {
            startTime = System.currentTimeMillis() - elapsedTime;
        }
        return startTime;
    }

    public CardType getCardType() {
        return cardType;
    }

    public final ActionHandler getDealer() {
        return mActionHandlers.get(SolitaireAction.GameAction.DEAL);
    }

    @Deprecated
    public final void setDealer(ActionHandler dealer) {
        this.registerActionHandler(SolitaireAction.GameAction.DEAL, dealer);
    }

    public final String getString(SolitaireUserInterface.StringName id) {
        SolitaireUserInterface ui = getUserInterface();
        if (ui != null) {
            return ui.getStringById(id);
        } else {
            if (Constants.LOGGING) {
                return "UI Null";
            }
            return "";
        }
    }

    public int getDefaultStripPosition(SolitaireLayout solitaireLayout) {
        // Mirror mode uses 3 instead of 2 for layouts 3 and 4. Layout 6 gives 1 in both modes.
        if (solitaireLayout.isMirrorMode()) {
            int layout = solitaireLayout.getLayout();
            if (layout == 3 || layout == 4) {
                return 3;
            }
            if (layout == 6) {
                return 1;
            }
            return 0;
        }
        int layout = solitaireLayout.getLayout();
        if (layout == 3 || layout == 4) {
            return 2;
        }
        if (layout == 6) {
            return 1;
        }
        return 0;
    }

    public final HashMap<Integer, MapPoint> createLayoutMap(SolitaireLayout solitaireLayout) {
        setScoreTimeLayout(-1);
        HashMap<Integer, MapPoint> layoutMap = getLayoutMap(solitaireLayout);
        for (Pile p : pileList) {
            MapPoint mapPoint = layoutMap.get(p.getPileID());
            // A pile that uses vertical space and has no max height (-1) gets the screen height.
            if (mapPoint != null && mapPoint.getYSpace(p, null) > 0 && mapPoint.maxHeight == -1) {
                mapPoint.setMaxHeight(solitaireLayout.getScreenHeight());
            }
        }
        if (getGameSettings().isUseMirrorMode() && !isUsingCustomMirrorMode()) {
            for (Pile p : pileList) {
                // In mirror mode every pile needs an entry in the map.
                layoutMap.get(p.getPileID()).mirror(solitaireLayout.getScreenWidth(), solitaireLayout.getCardWidth());
            }
        }
        return layoutMap;
    }

    public HashMap<Integer, MapPoint> getLayoutMap(SolitaireLayout solitaireLayout) {
        // A square layout counts as portrait.
        if (solitaireLayout.getWidth() > solitaireLayout.getHeight()) {
            return getLandscapeMap(solitaireLayout);
        }
        return getPortraitMap(solitaireLayout);
    }

    public abstract HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout);

    public abstract HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout);

    public final boolean usesPileClass(Pile.PileClass type) {
        for (int i = 0; i < pileList.size(); i++) {
            if (pileList.get(i).getPileClass() == type) {
                return true;
            }
        }
        return false;
    }

    public final ScoreManager getScoreManager() {
        return this.scoreManager;
    }

    public final MoveGenerator getMoveGenerator() {
        return mMoveGenerator;
    }

    public final void setMoveGenerator(MoveGenerator moveGenerator) {
        this.mMoveGenerator = moveGenerator;
    }

    public final SolitaireGameSettings getGameSettings() {
        return mGameSettings;
    }

    public final void setGameSettings(SolitaireGameSettings gameSettings) {
        this.mGameSettings = gameSettings;
    }

    public final boolean isUseWinningAnimations() {
        return getGameSettings().isUseWinningAnimations();
    }

    public final void setGameScore(int score) {
        this.gameScore = score;
    }

    public final int getGameScore() {
        return this.gameScore;
    }

    public boolean isUseExpandPiles() {
        return getGameSettings().isUseExpandPiles();
    }

    public final boolean isUseAutoPlay() {
        return getGameSettings().isUseAutoPlay();
    }

    public final void setUseAutoMove(boolean useAutoMove) {
        getGameSettings().setUseAutoMove(useAutoMove);
    }

    public boolean isUseUndo() {
        return getGameSettings().isUseUndo();
    }

    private void addActionMovesToQueue(SolitaireAction solitaireAction, List<Move> moves) {
        if (moves.size() > 0) {
            // Only the first move carries the action. Moves already in the queue are skipped, and
            // pausing keeps the batch together.
            moves.get(0).setSolitaireAction(solitaireAction);

            getMoveQueue().pause();
            for (Move move : moves) {
                if (!move.isQueued()) {
                    addMove(move);
                }
            }
            getMoveQueue().resume();
        }
    }

    public final List<Move> onAction(SolitaireAction solitaireAction) {

        List<Move> moves = handleAction(solitaireAction);

        // add moves to the current stack
        addActionMovesToQueue(solitaireAction, moves);

        return moves;
    }

    public final void undo() {
        undo(false);
    }

    /**
     * Undoes the last moves, optionally without messages
     *
     * @param silenceMessages set to true to ignore messaged from moves (like
     *                        cannot undo that far back
     */
    public final void undo(boolean silenceMessages) {
        List<Move> undo;
        // Silenced undos run even when undo is turned off in settings.
        if (isUseUndo() || silenceMessages) {
            undo = solitaireHistory.undo();
        } else {
            undo = new ArrayList<>();
        }

        if (undo.size() > 0) {
            for (Move m : undo) {
                // Undo and restart moves go through playMove, not addMove, so they are queued even
                // while moves are frozen.
                playMove(m);
                lifeCycleUndo(m);
                onUndo(m);
            }
        } else {
            if (!silenceMessages) {
                displayMessage(getUndoMessage());
            }
        }
    }

    /**
     * This method is called when an undo is completed
     *
     * @param move move
     */
    @Deprecated
    public void onUndo(Move move) {
        // There should always be an implementation
    }

    /**
     * This method is called when a move is redone
     *
     * @param move the redo of a move
     */
    @Deprecated
    public void onRedo(Move move) {
        // There should always be an implementation
    }

    /**
     * Adds the move to the move queue
     *
     */
    public final void playMove(Move move) {
        // add to move list
        onMoveAdded(move);
        // add to move queue
        getMoveQueue().addMove(Collections.singletonList(move));
    }

    public final void playMoves(List<Move> movesList) {
        for (Move moves : movesList) {
            playMove(moves);
        }
    }


    public final MoveQueue getMoveQueue() {
        // The queue is made lazily and registers this game as its listener.
        if (moveQueue == null) {
            moveQueue = new MoveQueue();
            moveQueue.registerMoveQueueListener(this);
        }
        return moveQueue;
    }

    public final void registerActionHandler(SolitaireAction.GameAction gameAction,
                                            ActionHandler handler) {
        // Registering again replaces the old handler and also removes it as a lifecycle listener.
        // In the LinkedHashMap, a replaced action moves to the end of the order.
        if (mActionHandlers.containsKey(gameAction)) {
            unregisterActionHandler(gameAction);
        }
        mActionHandlers.put(gameAction, handler);
        registerLifeCycleListener(handler);
    }

    public final SolitaireHistory getSolitaireHistory() {
        return solitaireHistory;
    }

    @Override
    public void registerMoveQueueListener(MoveQueue.MoveQueueListener listener) {
        getMoveQueue().registerMoveQueueListener(listener);
    }

    @Override
    public void unregisterMoveQueueListener(MoveQueue.MoveQueueListener listener) {
        getMoveQueue().unregisterMoveQueueListener(listener);
    }

    @Override
    public String toString() {
        // This needs the init data to be set.
        return getClass().getSimpleName() + " " + mGameInit.toString()
                + (cardDeck != null ? "/" + cardDeck.getSeed() : "");
    }

    /**
     * @return return an int array adjusted by the offset
     */
    @Deprecated
    public int[] calculateX(int offset, int iconWidth, int maxX,
                            int padding,
                            int padding2) {
        // Calculate the padding so the left and right padding
        // are even take out the padding to ensure it is even
        // on the ends of the X axis
        final float ratio = (((float) offset - ((iconWidth * maxX) + padding + padding2))
                / ((float) (maxX - 1)));

        int[] deltaX = new int[maxX];

        // Calculate the edge of each card
        for (int i = 0; i < maxX; i++) {
            deltaX[i] = (int) (((float) i) * (ratio + (float) iconWidth)
                    + padding);
        }

        if (Constants.LOGGING) {
            int offsetCheck = (offset - iconWidth) - deltaX[maxX - 1];
            if (Math.abs(offsetCheck - padding2) > 1) {
                throw new UnsupportedOperationException("Offset is " + offsetCheck + " Should be " + padding2);
            }
        }

        return deltaX;
    }

    /**
     * @return return an int array adjusted by the offset
     */
    @Deprecated
    public final int[] calculateX(int offset, int iconWidth, int maxX,
                                  float padding, float padding2) {
        // The paddings are rounded here, so 2.7 becomes 3, while the calculateY overload truncates
        // 2.7 to 2.
        return calculateX(offset, iconWidth, maxX, Math.round(padding),
                Math.round(padding2));
    }

    /**
     * @return return an int array adjusted by the offset
     */
    @Deprecated
    public final int[] calculateY(SolitaireLayout solitaireLayout, int offset,
                                  int iconHeight, int maxY, int padding,
                                  int padding2) {
        if (solitaireLayout.isUseAds()) {
            // With ads, the offset becomes the layout height minus the ad height.
            offset = solitaireLayout.getHeight() - solitaireLayout.getAdHeight();
        }
        int[] deltaY = new int[maxY];

        // Integer division drops the remainder. For an offset of 800, an icon height of 100, maxY
        // of 4 and paddings of 10 and 30, the gap is 360 / 3 = 120, giving rows 10, 230, 450 and
        // 670. A maxY of 1 divides by zero and throws ArithmeticException.
        final int ratio = (offset - ((iconHeight * maxY) + padding + padding2))
                / (maxY - 1);

        for (int i = 0; i < maxY; i++) {
            deltaY[i] = (ratio + iconHeight) * i + padding;
        }

        // check if the layout is using advertizing
        if (solitaireLayout.isUseAds()) {
            // An ad at location 0 shifts every row down by the ad height.
            if (solitaireLayout.getAdLocation() == 0) {
                int adHeight = solitaireLayout.getAdHeight();
                for (int i = 0; i < deltaY.length; i++) {
                    deltaY[i] += adHeight;
                }
            }
        }

        return deltaY;
    }

    /**
     * @return return an int array adjusted by the offset
     */
    @Deprecated
    public final int[] calculateY(SolitaireLayout solitaireLayout, int offset,
                                  int iconHeight, int maxY, float padding,
                                  float padding2) {
        return calculateY(solitaireLayout, offset, iconHeight, maxY, (int) padding, (int) padding2);
    }

}

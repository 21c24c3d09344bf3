package com.telvorix.solitaire;

import androidx.annotation.NonNull;
import androidx.compose.runtime.changelist.a_2;

import com.google.gson.annotations.SerializedName;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

/**
 * A card or card-group move between two piles, stored as pile and card ids so Gson can serialize
 * it under the short names below. Moves sort by descending weight. Runtime settings live in the
 * transient MoveInstructions.
 */
public class Move implements Comparable {

    private static final String TAG = "Move.class";

    /**
     * These defaults are turned into null by prepareForSerialization, so the common case adds
     * nothing to the JSON.
     */
    private static final int DEFAULT_MOVES_IN_GROUP = 1;
    private static final int DEFAULT_ORIGINAL_INDEX = -1;

    public interface MoveModifier {
        void modifyMove(@NonNull Move move);
    }

    /**
     * The result of isSane. The message is filled in whether or not the move passed.
     */
    public static class MoveSanity {
        public String message;
        public boolean isSane;

        @Override
        public String toString() {
            return message;
        }
    }

    /**
     * Builder for all moves
     */
    public static class MoveBuilder {
        /**
         * @param game the game
         * @param destination the destination
         * @param source  the source
         * @param card  the card top click card
         * @param autoPlay  run auto play
         * @param checkLocks check locks
         * @param movesInGroup number of cards in move (1 = 1 card)
         * @return the move
         */
        public static Move makeMove(SolitaireGame game,
                                    Pile destination,
                                    Pile source,
                                    Card card,
                                    boolean autoPlay,
                                    boolean checkLocks,
                                    int movesInGroup) {
            return makeMove(game, destination, source, card,
                    autoPlay, checkLocks, movesInGroup, true);
        }

        /**
         * Single-card form: movesInGroup is 1.
         */
        public static Move makeMove(SolitaireGame game,
                                    Pile destination,
                                    Pile source,
                                    Card card,
                                    boolean autoPlay,
                                    boolean checkLocks) {
            return makeMove(game, destination, source, card,
                    autoPlay, checkLocks,1);
        }

        /**
         * The setters run on a fresh move that is not yet queued, so assertNotQueued cannot throw
         * here.
         */
        public static Move makeMove(SolitaireGame game,
                                    Pile destination,
                                    Pile source,
                                    Card card,
                                    boolean autoPlay,
                                    boolean checkLocks,
                                    int movesInGroup,
                                    boolean addToMoveQueue) {
            final Move move = new Move(game, destination, source, card);
            move.setRunAutoPlay(autoPlay);
            move.setCheckLocks(checkLocks);
            move.setMovesInGroup(movesInGroup);
            return move;
        }

        /**
         * Runs auto play and checks locks.
         */
        public static Move makeMove(SolitaireGame game,
                                    Pile destination,
                                    Pile source,
                                    Card card) {
            return makeMove(game, destination, source, card,  true, true);
        }

        /**
         * Only ids are stored and no pile is looked up, so the end sound keeps its default of 2.
         */
        public static Move makeMove(SolitaireGame game, int destinationIndex, int sourceIndex, int cardIndex) {
            return new Move(destinationIndex, sourceIndex, cardIndex);
        }
    }

    /**
     * Runtime settings of a move. The field holding them is transient, so none of this is
     * serialized. A deserialized move gets these defaults again.
     */
    public static class MoveInstructions {
        /**
         * MoveQueue sets this when it hands the move to listeners. From then on the guarded
         * setters throw.
         */
        public boolean queued = false;
        public int moveDelay;
        public int preDelay;
        public int duration;
        public MoveAnimation moveAnimation;
        public MoveWeight moveWeight;
        public SolitaireAction solitaireAction;
        public GameModifier gameModifier;
        public transient PileStateQueue pileStateQueue;
        public int undoPointer;
        public int extraPile;
        public int endSound;

        /**
         * MsTime to pause after executing this move when there are no animations
         */
        public int moveDelayWithoutAnimations = 50;
        public int preDelayWithoutAnimations = 50;

        /**
         * Determines whether we should attempt to run AutoPlay after executing this move
         */
        public boolean runAutoPlay = true;

        /**
         * Determines whether we should check for locks before executing this move
         */
        public boolean checkLocks = true;

        /**
         * Is this an undo move
         */
        public boolean isUndo;

        /**
         * Is this a redo move
         */
        public boolean isRedo;

        /**
         * Is this a simulation move
         */
        public boolean simulation;

        /**
         * Is this the last move
         */
        public boolean last;

        private Object tag;

        public boolean multiMove;

        public boolean mReset;

        /**
         * The 50 ms fallbacks repeat the field initializers. Duration starts at 400 and the end
         * sound at 2.
         */
        public MoveInstructions() {
            endSound = 2;
            moveWeight = new MoveWeight();
            moveDelayWithoutAnimations = 50;
            preDelayWithoutAnimations = 50;
            duration = 400;
        }
    }

    /**
     * The destination pile index
     */
    @SerializedName("d")
    private int destinationPileId;

    /**
     * The original pile index
     */
    @SerializedName("o")
    private int originalPileId;

    /**
     * The id of the first card moved
     */
    @SerializedName("c")
    private int sourceFirstCardId;

    /**
     * The number of cards in this move (first card provided above is first card in group)
     */
    @SerializedName("g")
    public Integer movesInGroup;

    /**
     * -1 means no original index. This default is nulled before serialization.
     */
    @SerializedName("i")
    private Integer originalIndex = DEFAULT_ORIGINAL_INDEX;

    /**
     * Id of the last card involved in the move
     */
    @SerializedName("l")
    private Integer lastCardId;

    /**
     * Extra info to be used by the game or special move
     */
    @SerializedName("e")
    private Integer extraInfo;

    /**
     * The move action that was requested
     */
    @SerializedName("m")
    private MoveAction moveAction;

    /**
     * Contains all the dynamic attributes of this move
     */
    private transient MoveInstructions moveInstructions = new MoveInstructions();

    /**
     * The time stamp of this move
     */
    @SerializedName("t")
    private long timeStamp;

    /**
     * Only the GameAction is serialized. The full SolitaireAction stays in the transient
     * instructions.
     */
    @SerializedName("a")
    private SolitaireAction.GameAction action;


    /**
     * Used by Gson and by the id constructor. A deserialized move falls back to these defaults for
     * any field that prepareForSerialization left out of the JSON.
     */
    public Move() {
        super();
        setDefaults();
    }

    /**
     * Constructs the move
     * @param game the game
     * @param destinationPile the destination pile
     * @param originalPile  the pile that the card is coming from
     * @param sourceFirstCard  the card being clicked
     */
    public Move(SolitaireGame game,
                Pile destinationPile,
                Pile originalPile,
                Card sourceFirstCard) {
        // Both piles are dereferenced below, for their ids and for the end sound.
        if (destinationPile == null) throw new UnsupportedOperationException("destinationPile can not be null here.");
        if (originalPile == null) throw new UnsupportedOperationException("sourcePile can not be null here.");

        this.destinationPileId = destinationPile.getPileID();
        // A null card leaves the card id at 0.
        if(sourceFirstCard != null)
            this.sourceFirstCardId = sourceFirstCard.getCardId();
        // These checks run only with logging on. A source pile id below 1 is rejected there.
        if(Constants.LOGGING) {
            if (sourceFirstCardId == -1)
                throw new UnsupportedOperationException("Card ID not set!");
            if (originalPile.getPileID() < 1)
                throw new UnsupportedOperationException("Bad source pile id " + originalPile.toString());
        }
        // destinationPileId must already be set, because setOriginalPile computes the end sound
        // from both piles.
        setOriginalPile(game, originalPile);
        setDefaults();
        setSound(game);
    }

    /**
     * Builds a move from ids alone. No pile is looked up, so the end sound stays at its default.
     */
    public Move(int destinationPileId, int sourcePileId, int cardIndexId) {
        this();
        this.destinationPileId = destinationPileId;
        this.originalPileId = sourcePileId;
        this.sourceFirstCardId = cardIndexId;
    }

    /**
     * Throws and exception if a move is queued
     */
    private void assertNotQueued(){
        // Settings are frozen once listeners own the move. Pause the queue before editing queued
        // moves.
        if(moveInstructions.queued) {
            throw new UnsupportedOperationException("Move can not be updated after " +
                    "being queued. Did you forget to call getMoveQueue().pause()?");
        }
    }

    private void setDefaults() {
        movesInGroup = DEFAULT_MOVES_IN_GROUP;
        extraInfo = 0;
        lastCardId = -1;
    }

    /**
     * One-way: nothing clears this flag. Copies start unqueued.
     */
    public void setQueued() {
        moveInstructions.queued = true;
    }

    /**
     * Creates a redo of the given move
     * @param move the move
     * @return the redo of this move object
     */
    public static Move redo(Move move) {
        // Replays the move between the same piles with lock checks off. The end sound keeps the
        // id-constructor default.
        Move newMove = new Move(move.getDestinationPileId(), move.getSourcePileId(), move.getSourceFirstCardId());
        newMove.setRedo(true);
        newMove.setMovesInGroup(move.movesInGroup);
        newMove.setTag(move.getTag());
        newMove.setCheckLocks(false);
        // The last card is set before the action, because setMoveAction rejects REVERSE without
        // one when logging is on.
        newMove.setLastCard(move.getLastCardId());
        newMove.setMoveAction(move.moveAction);
        newMove.setExtraInfo(move.extraInfo);
        return newMove;
    }

    /**
     * Various fields of an undone move need to be set a certain way depending on
     * the move action that was set.
     * @param move the move
     * @return the move as undone
     */
    public static Move undo(Move move) {
        // Undo swaps the piles. For REVERSE it also swaps the card ends: first 10, last 14 becomes
        // first 14, last 10. Other actions keep first 10 and last 14. Here lastCard holds the new
        // first card id and cardIndex the new last.
        int lastCard;
        int cardIndex;
        if (move.getMoveAction() == MoveAction.REVERSE) {
            //swap last card and source first card
            lastCard = move.getLastCardId();
            cardIndex = move.getSourceFirstCardId();
        } else {
            lastCard = move.getSourceFirstCardId();
            cardIndex = move.getLastCardId();
        }

        // Source and destination trade places here.
        Move newMove = new Move(move.getSourcePileId(),
                move.getDestinationPileId(),
                lastCard);
        newMove.setUndo(true);
        newMove.setMovesInGroup(move.movesInGroup);
        newMove.setTag(move.getTag());
        newMove.setCheckLocks(false);
        // Must come before setMoveAction for the REVERSE check.
        newMove.setLastCard(cardIndex);
        newMove.setMoveAction(move.getMoveAction());
        newMove.setExtraInfo(move.extraInfo);
        return newMove;
    }

    /**
     * Compare moves based on move weight
     * @param o the move
     * @return -1, 0, 1
     */
    @Override
    public int compareTo(Object o) {
        // Sorts by descending weight: comparing weight 5 with weight 3 gives -1, so heavier moves
        // sort first. Passing anything but a Move throws ClassCastException.
        int myWeight = moveInstructions.moveWeight.getWeight();
        int theirWeight = ((Move)o).moveInstructions.moveWeight.getWeight();
        if (myWeight == theirWeight) return 0;
        return (moveInstructions.moveWeight.getWeight() > ((Move) o).moveInstructions.moveWeight.getWeight()) ? -1 : 1;
    }

    /**
     * Copies this move onto the given piles and card
     * @param game the game
     * @param destinationPile the destinationPile to copy to
     * @param originalPile the source pile
     * @param sourceFirstCard the card
     * @return the newly constructed move object
     */
    public Move copy(SolitaireGame game,
                     Pile destinationPile,
                     Pile originalPile,
                     Card sourceFirstCard) {
        // The constructor derives the source pile id and end sound from the given piles. Both are
        // then replaced with this move's values. Settings not copied here (locks, auto play,
        // animation, delays, multi-move) keep the new move's defaults.
        Move move = new Move(game, destinationPile, originalPile, sourceFirstCard);
        move.setOriginalPileId(this.originalPileId);
        move.setEndSound(moveInstructions.endSound);
        move.setUndo(moveInstructions.isUndo);
        move.setRedo(moveInstructions.isRedo);
        move.setLast(moveInstructions.last);
        move.setTag(moveInstructions.tag);
        // The Integer fields are unboxed here and below, so this throws after
        // prepareForSerialization has nulled them.
        move.setMovesInGroup(this.movesInGroup);
        move.setOriginalIndex(originalIndex);
        move.setExtraInfo(extraInfo);
        move.setSimulation(moveInstructions.simulation);
        move.setLastCard(lastCardId);
        move.setMoveAction(moveAction);
        move.setTimeStamp(timeStamp);
        return move;
    }

    /**
     * @return a copy of this move
     */
    public Move copy() {
        // Full copy via ids; the private copy fills in the rest. The copy is not queued, so it can
        // still be edited.
        Move move = new Move(destinationPileId, originalPileId, sourceFirstCardId);
        copy(move);
        return move;
    }

    public void modifyGame(SolitaireGame game) {
        if (moveInstructions.gameModifier != null) {
            moveInstructions.gameModifier.modifyGame(game);
        }
    }

    public boolean getCheckLocks() {
        return moveInstructions.checkLocks;
    }

    public PileStateQueue getConditionQueue() {
        return moveInstructions.pileStateQueue;
    }

    /**
     * @return the delay (in milliseconds) after this move is executed when there are no animations
     */
    public int getDelayWithoutAnimations() {
        return moveInstructions.moveDelayWithoutAnimations;
    }

    /**
     * Returns the destination pile based on tne destination pile id
     * @param game the game
     * @return the destination pile
     */
    public Pile getDestinationPile(SolitaireGame game) {
        return game.getPile(destinationPileId);
    }

    public int getDestinationPileId() {
        return destinationPileId;
    }

    public int getDuration() {
        return moveInstructions.duration;
    }

    public int getEndSound() {
        return moveInstructions.endSound;
    }

    public int getExtraInfo() {
        return extraInfo;
    }

    public int getExtraPile() {
        return moveInstructions.extraPile;
    }

    public SolitaireAction.GameAction getGameAction() {
        return action;
    }

    public GameModifier getGameModifier() {
        return moveInstructions.gameModifier;
    }

    public int getLastCardId() { return lastCardId; }

    public MoveAction getMoveAction() {
        return moveAction;
    }

    public MoveAnimation getMoveAnimation() {
        return moveInstructions.moveAnimation;
    }

    public int getMoveDelay() {
        return moveInstructions.moveDelay;
    }

    public MoveWeight getMoveWeight() {
        return moveInstructions.moveWeight;
    }

    public int getMovesInGroup() {
        return movesInGroup;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    /**
     * Use this method to obtain the original pile
     * @param game the game
     * @return the original pile that this move came from
     */
    public Pile getOriginalPile(SolitaireGame game) {
        if (originalPileId == 0) {
            return getSourcePile(game);
        }
        return game.getPile(originalPileId);
    }

    /**
     * @return the delay (in milliseconds) prior to this move being executed
     */
    public int getPreDelay() {
        return moveInstructions.preDelay;
    }

    /**
     * @return the delay (in milliseconds) prior to this move being executed when there are no animations
     */
    public int getPreDelayWithoutAnimations() {
        return moveInstructions.preDelayWithoutAnimations;
    }

    public boolean getRunAutoPlay() {
        return moveInstructions.runAutoPlay;
    }

    @Deprecated
    public SolitaireAction getSolitaireAction() {
        return moveInstructions.solitaireAction;
    }

    public Card getSourceFirstCard(SolitaireGame game) {
        return game.getCard(sourceFirstCardId);
    }

    public int getSourceFirstCardId() {
        return sourceFirstCardId;
    }

    public Pile getSourcePile(SolitaireGame game) {
        return game.getPile(originalPileId);
    }

    public int getSourcePileId() {
        return originalPileId;
    }

    public Object getTag() {
        return moveInstructions.tag;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUndoPointer() {
        return moveInstructions.undoPointer;
    }

    public int getWeight() {
        return moveInstructions.moveWeight.getWeight();
    }

    @Override
    public int hashCode() {
        // Any hashCode call throws, so moves cannot go in hash-based sets or serve as map keys.
        // equals still works for lists.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public boolean isLast() {
        return moveInstructions.last;
    }

    public boolean isMultiMove() {
        return moveInstructions.multiMove;
    }

    public boolean isQueued() {
        return moveInstructions.queued;
    }
    
    public boolean isRedo() {
        return moveInstructions.isRedo;
    }

   public boolean isReset(){
        return moveInstructions.mReset;
   }

    /**
     * call this before executing the move to make sure the move is legit
     * @param game the game
     * @return the sanity result of this move
     */
    public MoveSanity isSane(SolitaireGame game) {
        final MoveSanity moveSanity = new MoveSanity();
        boolean result = false;
        String errorMessage = "";
        Pile src = game.getPile(getSourcePileId());
        // An action move needs only a non-empty source. A card move needs its card in the source
        // pile and a non-null group from removePile.
        if (getSolitaireAction() != null && src.size() == 0) {
            errorMessage = "Source pile is empty";
        } else if (getSolitaireAction() == null) {
            Card srcCard = game.getCard(getSourceFirstCardId());
            if (src.getCardPile().indexOf(srcCard) == -1) {
                errorMessage = "Card not in pile: " + srcCard.toString() + " " + src.toString();
            } else {
                result = src.removePile(getSourceFirstCard(game), true) != null;
                errorMessage = "Pile is empty";
            }
        } else {
            result = true;
        }
        // Logs only on failure with logging on. The message is built either way.
        if (!result && Constants.LOGGING) {
            a_2.y("Move did not pass test: ", errorMessage, TAG);
        }
        moveSanity.isSane = result;
        moveSanity.message = Move.this.toString(game) + " " + errorMessage;
        return moveSanity;
    }

    public boolean isSimulation() {
        return moveInstructions.simulation;
    }

    /**
     * @return true if this is an undo move
     */
    public boolean isUndo() {
        return moveInstructions.isUndo;
    }

    public void prepareForSerialization() {

        // Keeps the JSON short: default values become null, Gson omits nulls by default, and the
        // no-arg constructor restores the defaults on read. Afterwards the int getters for these
        // fields, both copy methods and equals throw NullPointerException until the fields are set
        // again.
        if (movesInGroup != null && movesInGroup.intValue() == DEFAULT_MOVES_IN_GROUP) {
            movesInGroup = null;
        }

        if (originalIndex != null && originalIndex.intValue() == DEFAULT_ORIGINAL_INDEX) {
            originalIndex = null;
        }

        // extraInfo and lastCardId are unboxed without a null check, so a second call throws once
        // they are null.
        if (extraInfo.intValue() == 0) {
            extraInfo = null;
        }

        if (lastCardId.intValue() == -1) {
            lastCardId = null;
        }
    }

    public Move setCheckLocks(boolean checkLocks) {
        assertNotQueued();
        moveInstructions.checkLocks = checkLocks;
        return this;
    }

    public void setConditionQueue(PileStateQueue pileStateQueue) {
        moveInstructions.pileStateQueue = pileStateQueue;
    }

    /**
     * Sets the delay time (in MS) after this move is executed
     */
    public Move setDelay(int moveDelay) {
        assertNotQueued();
        moveInstructions.moveDelay = moveDelay;
        return this;
    }

    /**
     * Sets the delay time (in MS) after executing this move when there are no animations
     * @param delay the delay in ms
     */
    public Move setDelayWithoutAnimations(int delay) {
        assertNotQueued();
        moveInstructions.moveDelayWithoutAnimations = delay;
        return this;
    }

    /**
     * Not guarded by assertNotQueued, so this still works on a queued move.
     */
    public void setDuration(int duration) {
        moveInstructions.duration = duration;
    }

    public final Move setEndSound(int endSound) {
        assertNotQueued();
        moveInstructions.endSound = endSound;
        return this;
    }

    public Move setExtraInfo(int info) {
        assertNotQueued();
        extraInfo = info;
        return this;
    }

    /**
     * The pile must be non-null; only its id is kept.
     */
    public void setExtraPile(Pile pile) {
        assertNotQueued();
        moveInstructions.extraPile = pile.getPileID();
    }

    public Move setGameModifier(GameModifier gameModifier) {
        assertNotQueued();
        moveInstructions.gameModifier = gameModifier;
        return this;
    }

    public void setLast(boolean last) {
        moveInstructions.last = last;
    }

    public Move setLastCard(int cardIndex) {
        lastCardId = cardIndex;
        return this;
    }

    /**
     * REVERSE needs the last card set first. The check runs only with logging on, and the action
     * is already stored when it throws.
     */
    public Move setMoveAction(MoveAction action) {
        this.moveAction = action;
        if (Constants.LOGGING && action == MoveAction.REVERSE && lastCardId == -1)
            throw new UnsupportedOperationException(
                    "When using REVERSE you must call setLastCard() first");
        return this;
    }

    public Move setMoveAnimation(MoveAnimation moveAnimation) {
        assertNotQueued();
        moveInstructions.moveAnimation = moveAnimation;
        return this;
    }

    public Move setMovesInGroup(int numMoves) {
        assertNotQueued();
        movesInGroup = numMoves;
        return this;
    }

    public Move setMultiMove(boolean isMulti) {
        assertNotQueued();
        moveInstructions.multiMove = isMulti;
        return this;
    }

    public void setOriginalIndex(int index) {
        originalIndex = index;
    }

    /**
     * Sets the original pile and updates the end sound
     * @param game the game
     * @param origPile the original pile
     */
    public void setOriginalPile(SolitaireGame game, Pile origPile) {
        // Recomputes the end sound from this pile and the current destination, so calling this on
        // a queued move throws.
        originalPileId = origPile.getPileID();
        setSound(game);
    }

    public void setOriginalPileId(int originalPileId) {
        this.originalPileId = originalPileId;
    }

    /**
     * Sets a pre delay if there are animations
     * @param delay the delay in ms
     */
    public Move setPreDelay(int delay) {
        // Unguarded like setDuration, so it can change a queued move.
        moveInstructions.preDelay = delay;
        return this;
    }

    /**
     * Sets a pre delay if there are no animations
     * @param delay the delay in ms
     */
    public Move setPreDelayWithoutAnimations(int delay) {
        assertNotQueued();
        moveInstructions.preDelayWithoutAnimations = delay;
        return this;
    }

    public void setRedo(boolean value) {
        moveInstructions.isRedo = value;
    }

    public void setReset(boolean value){
        moveInstructions.mReset = value;
    }

    public Move setRunAutoPlay(boolean enabled) {
        assertNotQueued();
        moveInstructions.runAutoPlay = enabled;
        return this;
    }

    public void setSimulation(boolean simulation) {
        moveInstructions.simulation = simulation;
    }

    /**
     * action must be non-null. Its GameAction goes into the serialized field and the full action
     * into the transient instructions.
     */
    public Move setSolitaireAction(SolitaireAction action) {
        this.action = action.getGameAction();
        moveInstructions.solitaireAction = action;
        return this;
    }

    /**
     * Sets the appropriate sound for the pile
     * @param game the game to set the sound for
     */
    public final void setSound(SolitaireGame game) {

        // End sound is 3 from a deck. It is -2 for a non-redo move that changes pile class onto a
        // foundation or onto a pile with card value above 0. Otherwise it is 2. Both pile
        // constructors reach this, and setEndSound throws on a queued move.
        if (getOriginalPile(game).getPileClass() == Pile.PileClass.DECK) {
            setEndSound(3);
        } else if (!isRedo() &&
                ((getDestinationPile(game).getPileClass() == Pile.PileClass.FOUNDATION)
                        || getDestinationPile(game).getCardValue() > 0)
                &&
                getOriginalPile(game).getPileClass() != getDestinationPile(game).getPileClass()) {
            setEndSound(-2);
        } else {
            setEndSound(2);
        }
    }

    /**
     * Sets the source (original) pile id
     *
     * @param pileIndex the index of the pile to set as original pile
     */
    public void setSourcePileId(int pileIndex) {
        originalPileId = pileIndex;
    }

    /**
     * Sets a tag on the move
     * @param tag the tag to set
     */
    @Deprecated
    public void setTag(Object tag) {
        moveInstructions.tag = tag;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Marks this move as an undo move. See redo() and undo().
     * @param isUndo true or false
     */
    public void setUndo(boolean isUndo) {
        moveInstructions.isUndo = isUndo;
    }

    public void setUndoPointer(int undoPointer) {
        moveInstructions.undoPointer = undoPointer;
    }

    /**
     * Stored as the MoveWeight adjustment; getWeight returns whatever MoveWeight derives from it.
     */
    public void setWeight(int weight) {
        moveInstructions.moveWeight.setAdjustment(weight);
    }

    @Override
    public String toString() {
        return toString(null);
    }

    /**
     * @param game the game
     * @return string representation for the Move
     */
    public String toString(SolitaireGame game) {
        StringBuilder str = new StringBuilder("c: ");
        if (game != null) {
            // A card id of Integer.MIN_VALUE prints as null instead of being looked up.
            if (sourceFirstCardId != Integer.MIN_VALUE) {
                str.append(game.getCard(sourceFirstCardId).toString());
            } else {
                str.append("null");
            }
        } else {
            str.append(sourceFirstCardId);
        }
        str.append(" o: ").append(originalPileId);
        str.append(" d: ").append(destinationPileId);
        if (movesInGroup != null) {
            str.append(" g:").append(movesInGroup);
        }
        if (moveInstructions.checkLocks) {
            str.append(" checkLocks ");
        }
        if (moveInstructions.isUndo) {
            str.append(" undo ");
        }
        if (moveInstructions.runAutoPlay) {
            str.append(" autoplay ");
        }
        if (getMoveAction() != null) {
            str.append(getMoveAction().toString());
        }
        return str.toString();
    }

    /**
     * Use this method to copy this move
     * @param move the move to copy to
     */
    private void copy(final Move move) {
        // Copies every serialized field and most instructions. Auto play, delays, weight, undo
        // pointer, condition queue and reset flag keep the new move's defaults.
        move.setOriginalPileId(originalPileId);
        move.setEndSound(moveInstructions.endSound);
        move.setUndo(moveInstructions.isUndo);
        move.setRedo(moveInstructions.isRedo);
        move.setLast(moveInstructions.last);
        move.setTag(moveInstructions.tag);
        move.setMovesInGroup(movesInGroup);
        move.setOriginalIndex(originalIndex);
        move.setExtraInfo(extraInfo);
        move.setSimulation(moveInstructions.simulation);
        move.setMultiMove(moveInstructions.multiMove);
        // Assigned directly because setExtraPile takes a Pile, not an id.
        move.moveInstructions.extraPile = moveInstructions.extraPile;
        // The last card comes before the action for the REVERSE check.
        move.setLastCard(lastCardId);
        move.setMoveAction(moveAction);
        move.setTimeStamp(timeStamp);
        move.setMoveAnimation(moveInstructions.moveAnimation);
        move.setCheckLocks(moveInstructions.checkLocks);
        move.setDuration(moveInstructions.duration);
        // The SolitaireAction is rebuilt from its GameAction, and setSolitaireAction restores the
        // serialized field too.
        if (this.action != null) {
            move.setSolitaireAction(new SolitaireAction(this.action));
        }
        move.setGameModifier(moveInstructions.gameModifier);
    }

    /**
     * Checks two moves for equivalence
     * @param o other object
     * @return true if equal
     */
    @Override
    public boolean equals(Object o) {
        // Equal when piles, first card and group size match. Action, last card and flags are
        // ignored. This throws if movesInGroup was nulled for serialization.
        if (o instanceof Move) {
            Move move = ((Move) o);
            boolean desti = destinationPileId == move.destinationPileId;
            boolean sourceEquals = originalPileId == move.originalPileId;
            boolean cardEquals = sourceFirstCardId == move.sourceFirstCardId;
            boolean groupEquals = move.getMovesInGroup() == getMovesInGroup();
            return desti && sourceEquals && cardEquals && groupEquals;
        }
        // Identity check, so a non-Move is never equal.
        return super.equals(o);
    }
}

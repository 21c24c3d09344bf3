package com.telvorix.solitairesdk.basegame;

import android.util.Log;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Constants;
import com.telvorix.solitairesdk.CrashReporter;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.piles.PileStateSaveRuleFactory;
import com.telvorix.solitairesdk.piles.StateChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Pile class stores all the information about a group of cards in a stack.
 */
public class Pile {

    private static final String TAG = Pile.class.getSimpleName();

    public static final int NO_IMAGE = -1;
    public static final int NORMAL = 0;
    public static final int EXPANDED = 1;
    public static final int SELECTED = 2;
    public static final int NO_MAX_HEIGHT = -1;
    public static final int FOUNDATION_SCORE = 10;
    public static final int GOLF_UNDEALT_SCORE = 10;

    private int maxVisibleCards;
    private boolean allowOnSamePile;

    public enum LockingMethod {
        LOCK_ALL_BUT_LAST, UNLOCK_ALL, LOCK_ALL, UNLOCK_LAST, LOCK_BASE, CUSTOM
    };

    public enum PileClass {
        TABLEAU, FOUNDATION, DECK, WASTE, RESERVE, DISCARD, CELL, DEALT, BUTTON, BANK, TEXT, LOCKED
    };

    public enum PileType {
        DEALT_PILE,
        FOUNDATION_PILE,
        NORMAL,
        LOCKED_RESERVE,
        TABBY_CAT_OPEN,
        WASTE,
        BLONDES,
        CASKET_WASTE,
        CASKET,
        CASKET_RESERVE,
        GRANDFATHER,
        PYRAMID,
        TERRACE,
        WORKSPACE,
        MONTECARLO,
        BATTLEMENT,
        BATTLEMENT_SHORT,
        DEMOLITION,
        SHADOW,
        SHADOW_SHORT,
        TOTAL_SPEED_DISCARD,
        TOPSY_TURVY,
        FREE_CELL_STACK,
        FREE_CELL,
        BRIDESMAIDS_EASY,
        OSMOSIS,
        BOWLING,

        ACES_KINGS_PILE,
        ACES_UP_PILE,
        ACME_PILE,
        AGNES_II_PILE,
        AGNES_SOREL_PILE,
        AGNES_PILE,
        ALGERIAN_PILE,
        ALTERNATIONS,
        BABETTE,
        BACKBONE_PILE,
        BACKBONE_TABLEAU_PILE,
        BAKERS_DOZEN_PILE,
        BANK,
        BARONESS_PILE,
        BATSFORD_KINGS,
        BEAR_RIVER_PILE,
        BEAR_RIVER_HOLE,
        BINARY_GALAXY_PILE,
        BISLEY,
        BLACK_HOLE,
        BOWLING_BALL_PILE,
        BOX_KITE,
        BRISTOL,
        VORTEX,
        BUTTON,
        CALCULATION,
        CANFIELD_DOUBLE,
        CANFIELD_EXPOSED,
        CANFIELD,
        CANFIELD_RESERVE,
        CASKET_JEWELS,
        CHAMELEON,
        CHINESE,
        CLOCK,
        CORNER,
        CORONA,
        CRAZY_QUILT_DEALT,
        CRAZY_QUILT_PILE,
        CRAZY_QUILT_SHORT,
        CRESCENT,
        CRUEL,
        EAGLE_WING,
        EASTHAVEN,
        ELIMINATOR,
        FLOWER_GARDEN,
        FLOWER,
        FOUR_CORNERS,
        GOLF_UNDEALT,
        GRAND_DUCHESS,
        DUCHESS,
        GREAT_WHEEL_ACE,
        GREAT_WHEEL,
        HARP,
        HEADS_AND_TAILS,
        JACK,
        KINGS_CORNER,
        KINGS_CORNER_DISCARD,
        KLONDIKE_PILE,
        KLONDIKE_SPEED,
        KLONDIKE_UNDEALT,
        LA_BELLE_LUCIE,
        LANIVERNAISE,
        LITTLE_BILLEE,
        LITTLE_BILLEE_CELL,
        LOCKED,
        MATRIMONY_REVERSE,
        MEMORY,
        MILLIGAN,
        MISS_MILLIGAN,
        MONTANA,
        NEVADA,
        OSMOSIS_II,
        OSMOSIS_TAB,
        PAYNES,
        PENQUIN,
        PERPETUAL,
        PERSIAN,
        PICTURE_GALLERY_ACE,
        PICTURE_GALLERY,
        PLAIT,
        POKER_SQUARE_DISCARD,
        POKER_SQUARE,
        PYRAMID_DISCARD,
        PYRAMID_ELEVEN_DISCARD,
        PYRAMID_ELEVEN,
        PYRAMID_OF_THIEVES,
        UNDEALT,
        PYRAMID_WASTE_ELEVEN,
        PYRAMID_DEALT,
        REFLECTION,
        RESERVE,
        ROYAL_COTILLION,
        SCORPION,
        SEVEN_QUEENS,
        SHAMROCK,
        SIDE,
        SPIDER,
        STAGGERED,
        ST_HELENA,
        ST_HELENA_BUTTON,
        SULTAN,
        VANISHING_CROSS,
        WANING,
        WAVE_MOTION,
        WHITEHEAD,
        WILD,
        WINDMILL,
        YUKON,
        ELEVENSUP_WASTE,
        SEAHAVEN,
        TRIPLE_FC_HARD,
        SEAHAVEN_EXPRESS,
        FLOATING,
        TOTAL_SPEED_TARGET,
        AMERICAN_TOAD,
        DISCARD,
        ALHAMBRA_DISCARD,
        ODD_TARGET,
        EVEN_TARGET,
        KINGS_TARGET,
        BLACK_RED_PILE,
        PICTURE_GALLERY_TARGET,
        MIDDLE,
        MATRIMONY_REVERSE_TEN,
        RUSSIAN_REV,
        FORTY_THIEVES_MBOOP,
        PIRATES,
        TOPSY_TURVY_TARGET,
        ROYAL_REND,
        CLOCK_KING,
        TENTWENTY,
        AULD_TARGET,
        FISSION,
        FISSION_SPLIT,
        DIAMOND,
        KING_SAME_COLOR_TARGET,
        SAME_COLOR_TARGET,
        PALACE,
        CASCADE_TARGET,
        KINGS_AUDIENCE_QUEEN,
        KINGS_AUDIENCE_KING,
        KINGS_AUDIENCE_ACE,
        KINGS_AUDIENCE_JACK,
        CHURCHILL_PILE,
        MOUNT_OLYMPUS,
        STARTER_PILE,
        CRIB,
        CRIBBAGE_TABLEAU,
        SHAG_PILE,
        CASTLE,
        ROWS_OF_FOUR,
        ACCORDION,
        HOLEINONE_WASTE,
        GOLF_WASTE,
        TRI_PEAKS,
        SCOTCH_PATIENCE_FOUNDATION,
        FROG_TARGET,
        SPACED_WASTE,
        GRANDFATHER_FOUNDATION,
        ACES_KINGS_ACE_FOUNDATION,
        ACES_KINGS_KING_FOUNDATION,
        DOUBLE_TROUBLE,
        CANFIELD_TARGET,
        NAPOLEON_FOUNDATION_PILE,
        PAIRUP,
        CAPTIVE_QUEENS_FIVE_FOUNDATION,
        CAPTIVE_QUEENS_SIX_FOUNDATION,
        CAPTIVE_QUEENS_QUEEN_FOUNDATION,
        TWO_RINGS_SIX_FOUNDATION,
        TWO_RINGS_SEVEN_FOUNDATION,
        DEMONS_AND_THIEVES_RIGHT_TABLEAU,
        NAPOLEONS_SQUARE_TABLEAU,
        NAPOLEON_TABLEAU,
        EMPRESS_OF_INDIA_RED_WASTE,
        EMPRESS_OF_INDIA_BLACK_WASTE,
        EMPRESS_OF_INDIA_RED_FOUNDATION,
        EMPRESS_OF_INDIA_BLACK_FOUNDATION,
        EMPRESS_OF_INDIA_RED_TABLEAU,
        EMPRESS_OF_INDIA_BLACK_TABLEAU,
        EMPRESS_OF_INDIA_UNDEALT,
        LABYRINTH_TABLEAU,
        ACME_II_PILE,
        ALGERIAN_RESERVE,
        BUFFALO_BILL,
        FLOWER_GARDEN_RESERVE,
        GRAND_DUCHESS_RESERVE,
        HEADS,
        IDIOTS,
        LADY,
        NEVADA_RESERVE,
        PYRAMID_WASTE,
        TAILS,
        TERRACE_RESERVE;

    };

    private LockingMethod mLockingMethod = LockingMethod.CUSTOM;

    private int mPileState;

    private ObjectArtistFactory.PileArtist pileArtist;

    //index of selected card, MIN_VALUE if no card is selected
    private int mSelectedCardId = Integer.MIN_VALUE;

    /**
     * Sets the locking method for the pile.
     *
     * @param lockingMethod the method of which cards to locked after an action.
     * @return this
     */
    public Pile setLockingMethod(LockingMethod lockingMethod) {
        mLockingMethod = lockingMethod;
        return this;
    }

    /**
     * @return the locking method of the pile.
     */
    public LockingMethod getLockingMethod() {
        return mLockingMethod;
    }

    /**
     * Used to hold the state of the pile.
     *
     * @param pileState
     */
    public final void setPileState(int pileState) {
        // EXPANDED is accepted only when expansion is allowed and the pile holds at least two
        // cards. Otherwise the request falls back to NORMAL. Example: asking a one-card pile to
        // expand leaves it NORMAL.
        if (pileState == EXPANDED && isAllowExpand()
                && size() >= 2) {
            mPileState = pileState;
        } else if (pileState == EXPANDED) {
            mPileState = NORMAL;
        } else {
            mPileState = pileState;
        }
        // Any state that ends as NORMAL clears the selection. Every add and removePile resets to
        // NORMAL, so changing the cards always drops the selected card.
        if (mPileState == NORMAL) {
            mSelectedCardId = Integer.MIN_VALUE;
        }
    }

    /**
     * @return the current pile state.
     */
    public int getPileState() {
        return mPileState;
    }

    private boolean selectSingleCard;
    private boolean drawCardCount;
    private boolean drawCardCountLeft;
    private boolean aceKingWrap;
    private boolean drawLockCards;
    private boolean allowExpand;
    private int emptyImage;
    private int cardValue;
    private Integer pileID;
    private PileType pileType = PileType.NORMAL;
    private PileClass pileClass = PileClass.TABLEAU;

    private SolitaireAction solitaireAction;
    private SolitaireAction.GameAction gameAction;
    private boolean allowTouch; //this is a runtime flag that some piarts may be touched.

    //The List of piles that require this pile to be touched.
    private ArrayList<Integer> coveredPiles = new ArrayList<>();
    private boolean show;
    private int size;
    private int lockedCardCount;
    private int maxSize = Integer.MAX_VALUE;

    private RuleRouter mRuleRouter = new RuleRouter();
    private PileStateSaveRule mPileStateSaveRule = new NullPileStateSaveRule();

    private final List<Card> cardPile = new ArrayList<>();

    /**
     * @return the list of cards in the pile.
     */
    public final List<Card> getCardPile() {
        return cardPile;
    }

    /**
     * @return true if the pile is shown.
     */
    public boolean isShow() {
        return show;
    }

    /**
     * Returns a new list holding the given card and every card after it.
     * Subclasses can override this method to produce the desired list of cards.
     *
     * @param card the card to start from
     * @return the cards from the given card to the end of the pile
     */
    public List<Card> getCardPile(Card card) {
        // Collection starts at the first card equal to the given one and takes every card after
        // it. An unknown card yields an empty list.
        final List<Card> cards = new ArrayList<>();
        boolean addCard = false;
        for (final Card c : cardPile) {
            if (c.equals(card)) {
                addCard = true;
            }
            if (addCard) {
                cards.add(c);
            }
        }
        return cards;
    }

    /**
     * State variable indicating whether the image for the given card should
     * be shown face upwards.  In some games, certain kinds of cards
     * may be face up by default.
     * 
     * @param card
     * @return
     */
    public boolean isFaceUp(Card card) {
        // A card shows face up if it is unlocked, if it is flagged face up, or if this pile draws
        // locked cards face up.
        return card.isUnLocked() || card.faceUp || isDrawLockCards();

    }

    /**
     * @return the first face up card in the pile, or a new card if none is face up.
     */
    public Card firstFaceUpCard() {
        // This checks Card.isFaceUp, not this pile's isFaceUp(Card). If no card qualifies it
        // returns a blank Card instead of null. getFirstDrawnCard uses the pile's rule and returns
        // null instead.
        for (final Card card : getCardPile()) {
            if (card.isFaceUp()) {
                return card;
            }
        }
        return new Card();
    }

    /**
     * Initializes a basic pile created from a card pile.
     *
     * @param cardPile
     */
    public Pile(List<Card> cardPile, final Integer pileID) {
        // The id is set before initPile, and a null card list leaves the pile empty.
        this.pileID = pileID;
        initPile();
        if (cardPile != null) {
            addPile(cardPile);
        }
    }

    /**
     * Initializes a basic pile.
     */
    private void initPile() {
        // These defaults give every new pile rule set 0, empty rule 0, no empty image, expansion
        // and touch on, visible, and the normal artist.
        setRuleSet(0);
        setEmptyRuleSet(0);
        setEmptyImage(Pile.NO_IMAGE);
        setAllowExpand(true);
        setAllowTouch(true);
        setShow(true);
        setPreferedArtist(ObjectArtistFactory.PileArtist.NORMAL);
    }

    /**
     * @return true if the pile is empty, has no custom, shuffle or deal action and uses empty rule set 0.
     */
    public static boolean isOutOfPlay(final Pile pile) {
        // A null action also passes these checks, because equals with a null argument is false.
        // The pile must be empty with empty rule set 0.
        return !SolitaireAction.GameAction.CUSTOM.equals(pile.getAction())
                && !SolitaireAction.GameAction.SHUFFLE.equals(pile.getAction())
                && !SolitaireAction.GameAction.DEAL.equals(pile.getAction())
                && pile.getEmptyRuleSet() == 0
                && pile.isEmpty();
    }

    /**
     * @return the number of locked cards in the pile.
     */
    private int countLockedCards() {
        // When locked cards are drawn face up, none count as locked. Otherwise only cards with
        // cardLock == 1 that are also not faceUp are counted.
        if (isDrawLockCards()) {
            return 0;
        } else {
            int lockCount = 0;
            for (final Card c : getCardPile()) {
                if (c.cardLock == 1) {
                    if (!c.faceUp) {
                        lockCount++;
                    }
                }
            }
            return lockCount;
        }
    }

    /**
     * lock all but the top card in the pile.
     */
    public final void lockAllButLastCard() {
        if (size() > 0) {
            // Everything is locked first, then the top card is unlocked. An empty pile is left
            // alone.
            lockPile();
            getLastCard().unLockCard();
        }
    }

    /**
     * Lock the pile.
     */
    public static void lockPile(List<Card> stack) {
        for (final Card c : stack) {
            c.lockCard();
        }
    }

    /**
     * Lock the pile.
     */
    public final void lockPile() {
        // This holds the same monitor as the add and remove methods, so lock changes do not
        // interleave with them.
        synchronized (this) {
            lockPile(getCardPile());
        }
    }

    /**
     * Unlock the pile.
     */
    public static void unlockPile(List<Card> stack) {
        for (final Card c : stack) {
            c.unLockCard();
        }
    }

    /**
     * Unlock the pile.
     */
    public final void unlockPile() {
        synchronized (this) {
            unlockPile(getCardPile());
        }
    }

    public static final List<Card> returnCardPile(final Card card) {
        final ArrayList<Card> pile = new ArrayList<>();
        pile.add(card);
        return pile;
    }

    /**
     * This method is used to update the size cache.
     */
    private void updateCache() {
        // Size and locked count are cached together. The locked count depends on card lock flags,
        // so it must also be recomputed after the locks change.
        size = cardPile.size();
        lockedCardCount = countLockedCards();
    }

    /**
     * This method will add the pile at the specified position.
     *
     * @param stack    list of cards to be added
     * @param location position to add the cards at
     */
    public void addPile(List<Card> stack, int location) {
        if (stack != null) {
            synchronized (this) {
                // location must be between 0 and the current size, or addAll throws. A null stack
                // is ignored. Adding resets the state to NORMAL.
                cardPile.addAll(location, stack);
                updateCache();
                setPileState(Pile.NORMAL);
            }
        }
    }

    /**
     * This method adds a pile of cards to the end of the current card pile.
     *
     * @param pile pile of cards to be added.
     */
    public final void addPile(List<Card> pile) {
        synchronized (this) {
            // A null list passes through to the overload, which ignores it.
            addPile(pile, cardPile.size());
        }
    }

    /**
     * Add more piles that require this pile to be touched.
     *
     * @param pileID
     */
    public final Pile addTouchedPile(Integer... pileID) {
        if (coveredPiles == null) {
            coveredPiles = new ArrayList<>();
        }
        // Ids are appended as given, and duplicates are kept.
        Collections.addAll(coveredPiles, pileID);
        return this;
    }

    /**
     * @return the ids of the piles that require this pile to be touched.
     */
    public final ArrayList<Integer> getTouchedPile() {
        return coveredPiles;
    }

    /**
     * This method "Locks" the appropriate cards in the pile.
     * Cards locks are reset to default and the appropriate locks are set.
     * <p>
     * NOTE: This means: EVERY TIME THE PILE IS CHANGED, CALL refreshLocks()
     * <p>
     * Or the locks will be off.
     */
    public void checkLocks(SolitaireGame game) {
        // The game argument is not used by the base methods. CUSTOM leaves all locks as they are,
        // so a subclass sets them.
        switch (mLockingMethod) {
            case LOCK_ALL_BUT_LAST:
                this.lockAllButLastCard();
                break;
            case UNLOCK_ALL:
                this.unlockPile();
                break;
            case LOCK_ALL:
                this.lockPile();
                break;
            case UNLOCK_LAST:
                // This reads the cached field rather than size(), so it depends on the cache
                // refresh made just before in refreshLocks.
                if (size > 0) {
                    this.getLastCard().unLockCard();
                }
                break;
            case LOCK_BASE:
                if (size > 0) {
                    this.unlockPile();
                    // The whole pile is unlocked first, so only the bottom card ends up locked.
                    this.get(0).lockCard();
                }
                break;
            case CUSTOM:
                //Implemented by subclass.
                break;
            default:
                throw new UnsupportedOperationException("Unknown locking method: " + mLockingMethod.toString());
        }
    }

    /**
     * @return size of the pile.
     */
    public final int size() {
        // Returns the cached count, not the list size. The cache changes only in updateCache.
        // Anyone who edits the list from getCardPile() directly must refresh it afterwards through
        // refreshLocks or another method that calls updateCache. With LOGGING on, a stale cache
        // throws here.
        synchronized (this) {
            if (Constants.LOGGING) {
                final int privateSize = cardPile.size();
                if (privateSize != size) {
                    throw new IllegalStateException("Size cache inconsistant! " +
                            "Size = " + privateSize + ", Cached size = " + size);
                }
            }
            return size;
        }
    }

    /**
     * This is a method that is used to wrap the cardPile.get method.  Some piles
     * need to override the normal pile class. By wrapping this function you can
     * safely wrap the method.
     *
     * @param i
     * @return
     */
    public final Card get(int i) {
        return getCardPile().get(i);
    }

    /**
     * Used to check of the pile is empty.
     *
     * @return true if the pile is empty.
     */
    public boolean isEmpty() {
        return (size() == 0);
    }

    /**
     * Removes the cards from startCard to the end of the pile.
     *
     * @param startCard stard to start removing from.Moves from start to end of
     *                  the pile.
     */
    public List<Card> removePile(final Card startCard) {
        synchronized (this) {
            final List<Card> removedCards = new ArrayList<>();
            boolean takeCardPile = false;

            //test for card
            final Iterator<Card> itr = cardPile.iterator();
            while (itr.hasNext()) {
                final Card card = itr.next();
                // Removes everything from the first card equal to startCard up to the top.
                // Iterator removal keeps the loop valid while the list shrinks. If the card is not
                // found, nothing is removed, but the cache is still refreshed and the state reset,
                // which also clears the selection.
                if (!takeCardPile && card.equals(startCard)) {
                    takeCardPile = true;
                }
                if (takeCardPile) {
                    itr.remove();
                    removedCards.add(card);
                }
            }
            updateCache();
            setPileState(Pile.NORMAL);
            return removedCards;
        }
    }

    public List<Card> removePile(final Card startCard, final boolean leaveCardPile) {
        // With leaveCardPile set, the same cards are only collected. The pile, its cache and its
        // state are left untouched.
        if (leaveCardPile) {
            synchronized (this) {
                final List<Card> removedCards = new ArrayList<>();

                boolean takeCardPile = false;

                //test for card
                for (final Card card : getCardPile()) {
                    if (card.equals(startCard)) {
                        takeCardPile = true;
                    }
                    if (takeCardPile) {
                        removedCards.add(card);
                    }
                }

                return removedCards;
            }
        } else {
            return this.removePile(startCard);
        }
    }

    /**
     * This method removePile's the given card
     *
     * @param card card to removePile.
     * @return card from pile.
     */
    public final List<Card> removeCard(final Card card) {
        synchronized (this) {
            final List<Card> removedCard = new ArrayList<>();
            final Iterator<Card> itr = cardPile.iterator();
            while (itr.hasNext()) {
                final Card c = itr.next();
                if (c.equals(card)) {
                    // Only the first equal card is removed. The loop breaks right after the
                    // removal, so the iterator is never advanced over the changed list. Unlike
                    // removePile, the pile state is not reset here. The result is an empty list
                    // when the card is absent.
                    int index = cardPile.indexOf(c);
                    removedCard.add(cardPile.remove(index));
                    break;
                }
            }
            updateCache();
            return removedCard;
        }
    }

    /**
     * Will remove and return the last card in the pile.
     *
     * @return the last card
     */
    public List<Card> removeLastCard() {
        if (size() > 0) {
            // Returns null, not an empty list, for an empty pile. Going through removePile also
            // resets the pile state.
            return removePile(this.getCardPile().get(this.getCardPile().size() - 1));
        }
        return null;
    }

    /**
     * Swaps a card in the pile with a card in another pile.
     *
     * @param otherPile
     * @param otherCard
     * @param card
     */
    public final void swapCard(final Pile otherPile, final Card otherCard, final Card card) {
        final int oldIndex = this.getCardPile().indexOf(card);
        final int newIndex = otherPile.getCardPile().indexOf(otherCard);
        // If either card is missing, nothing happens. set keeps both sizes the same, so the size
        // caches stay valid. Locked counts are only recomputed at the next refreshLocks.
        if (oldIndex != -1 && newIndex != -1) {
            this.getCardPile().set(oldIndex, otherCard);
            otherPile.getCardPile().set(newIndex, card);
        }
    }

    /**
     * Shuffle the pile.
     *
     * @param fireBase the base game object.
     */
    @Deprecated
    public final void shuffle(final SolitaireGame fireBase) {
        final long moveCount = fireBase.getMoveCount();
        // The seed combines move count and deck seed, so the same game at the same move always
        // yields the same order. Piles under three cards are only reversed, and only on an even
        // seed: seed 10 reverses, seed 11 leaves the order as is.
        final long seed = moveCount + fireBase.getCardDeck().getSeed();
        if (size() < 3) {
            if (seed % 2 == 0) {
                Collections.reverse(this.getCardPile());
            }
        } else {
            Collections.shuffle(getCardPile(), new CustomRandom(seed));
        }
    }

    /**
     * Called when the game is reloaded.
     */
    public void restoreConditions() {
    }

    @Override
    public String toString() {
        final String lastCardString;
        if (size() > 0) {
            lastCardString = getLastCard().toString();
        } else {
            lastCardString = "Empty";
        }
        final String intString;
        if (pileID != null) {
            intString = pileID.toString();
        } else {
            intString = "not load";
        }
        return StringUtils.appendTwoStrings(new StringBuilder("Pile:").append(this.getClass().getSimpleName())
                .append(", PileID = ").append(intString).append(", Size = ").append(Integer.toString(size())),
                ", LastCard = ", lastCardString);
    }

    /**
     * @return true if the pile is touchable.
     */
    public final boolean isAllowTouch() {
        return allowTouch;
    }

    /**
     * Called to set if the pile is visible.
     *
     * @param show true if the pile should be visible
     */
    public Pile setShow(boolean show) {
        this.show = show;
        return this;
    }

    /**
     * Used to set if the pile can be touched.
     *
     * @param allowTouch
     */
    public final void setAllowTouch(final boolean allowTouch) {
        this.allowTouch = allowTouch;
    }

    /**
     * Method is used to enable draking in certain piles.
     * @param allowOnSamePile
     */
    public void setAllowDragOnSamePile(boolean allowOnSamePile) {
        this.allowOnSamePile = allowOnSamePile;
    }

    /**
     *
     * @return true if drag is allowed on the same pile.
     */
    public boolean isAllowDragOnSamePile() {
        return allowOnSamePile;
    }

    /**
     * @return the SolitaireAction for when the pile is touched.
     */
    @Deprecated
    public SolitaireAction getSolitaireAction() {
        return solitaireAction;
    }

    /**
     *
     * @return the getAction for the pile that was touched.
     */
    public SolitaireAction.GameAction getAction() {
        return gameAction;
    }

    /**
     * Creates a new Solitaire action from the current pile.
     *
     * @param gameAction the action to take when the pile is touched.
     * @return this
     */
    public Pile setSolitaireAction(final SolitaireAction.GameAction gameAction) {
        this.gameAction = gameAction;
        // The pile id is captured when the action is created.
        solitaireAction = new SolitaireAction(gameAction);
        solitaireAction.setPileId(getPileID());
        return this;
    }

    /**
     * @return the pile's CardValue, this is used for dealing out the cards.
     */
    public final int getCardValue() {
        return cardValue;
    }

    /**
     * Used to setThe card value in the pile.
     *
     * @param newValue
     * @return this
     */
    public final Pile setCardValue(int newValue) {
        this.cardValue = newValue;
        return this;
    }

    /**
     * @return pile's emptyImage resource id.
     */
    public int getEmptyImage() {
        return emptyImage;
    }

    /**
     * @param resource: resource id for pile's emptyImage.
     * @return this
     */
    public final Pile setEmptyImage(int resource) {
        this.emptyImage = resource;
        return this;
    }

    /**
     * @return true if select single card.
     */
    public final boolean isSelectSingleCard() {
        return selectSingleCard;
    }

    /**
     * @param newValue
     * @return this
     */
    public final Pile setSelectSingleCard(boolean newValue) {
        this.selectSingleCard = newValue;
        return this;
    }

    /**
     * @return true if the pile should display how many cards are in the pile.
     */
    public final boolean isDrawCardCount() {
        return drawCardCount;
    }

    /**
     * Method sets if the pile should display how many cards are in the pile.
     *
     * @param newValue true if the number should display.
     * @return this
     */
    public final Pile setDrawCardCount(boolean newValue) {
        this.drawCardCount = newValue;
        return this;
    }

    /**
     * @return true if the count of cards left should be drawn.
     */
    public final boolean isDrawCardCountLeft() {
        return drawCardCountLeft;
    }

    /**
     * Sets whether the count of cards left should be drawn.
     *
     * @param newValue
     * @return this
     */
    public final Pile setDrawCardCountLeft(boolean newValue) {
        this.drawCardCountLeft = newValue;
        return this;
    }

    /**
     * @return true if the aceKingWrap is on.
     */
    public final boolean isAceKingWrap() {
        return aceKingWrap;
    }

    /**
     * @param aceKingWrap
     * @return this
     */
    public final Pile setAceKingWrap(final boolean aceKingWrap) {
        this.aceKingWrap = aceKingWrap;
        return this;
    }

    /**
     * @return true if locked cards are drawn face up.
     */
    public final boolean isDrawLockCards() {
        return drawLockCards;
    }

    /**
     * @param drawLockCards
     * @return this
     */
    public final Pile setDrawLockCards(boolean drawLockCards) {
        this.drawLockCards = drawLockCards;
        return this;
    }

    /**
     * @return true if the expansion of the pile is allowed.
     */
    public final boolean isAllowExpand() {
        return allowExpand;
    }

    /**
     * @param allowExpand
     * @return this
     */
    public final Pile setAllowExpand(boolean allowExpand) {
        this.allowExpand = allowExpand;
        return this;
    }

    /**
     * @return size of the current pile.
     */
    public int visibleSize() {
        // This is the cached count, the same value size() returns.
        return size;
    }

    /**
     * Method returns the number of locked cards in the pile.
     *
     * @return the number of locked cards.
     */
    public final int lockedCardCount() {
        return lockedCardCount;
    }

    /**
     * @return the index of the card in the given pile, or -1 if it is not there.
     */
    public static int getCardPosition(final Pile p, final Card c) {
        return p.getCardPile().indexOf(c);
    }

    /**
     * Sets the pile type used for moves.
     *
     * @param pileType the pile type.
     * @return this
     */
    public Pile setPileType(final PileType pileType) {
        this.pileType = pileType;
        return this;
    }

    /**
     * Method gets the pile type.
     *
     * @return the pile type.
     */
    public PileType getPileType() {
        return pileType;
    }

    /**
     * @return the first card that is shown face up, or null if there is none.
     */
    public Card getFirstDrawnCard() {
        for (Card card : cardPile) {
            if (isFaceUp(card)) {
                return card;
            }
        }
        return null;
    }

    /**
     * Sets the pile class.
     *
     * @param pileClass
     * @return this
     */
    public Pile setPileClass(PileClass pileClass) {
        this.pileClass = pileClass;
        return this;
    }

    /**
     * @return the pile class.
     */
    public PileClass getPileClass() {
        return pileClass;
    }

    /**
     * The last card in the pile.
     *
     * @return the last card in the pile.
     */
    public final Card getLastCard() {
        synchronized (this) {
            final int size = size();
            if (size > 0) {
                return cardPile.get(size - 1);
            } else {
                // An empty pile is logged as an error and answered with a blank Card rather than
                // an exception. Callers still get a non-null card.
                CrashReporter.log(Log.ERROR, TAG, "Empty Pile", new UnsupportedOperationException("getLastCard() from empty pile! " + toString()));
                return new Card();
            }
        }
    }

    /**
     * @return the id of the pile.
     */
    public final Integer getPileID() {
        return pileID;
    }

    /**
     * Creates a copy of the pile.
     *
     * @return a copy of the pile.
     */
    public Pile copy() {
        // This returns a plain Pile, so a subclass keeps its own type only by overriding it.
        return new Pile(this);
    }

    /**
     * Copies the settings of the given pile; the cards themselves are not copied.
     */
    public Pile(Pile copyPile) {
        aceKingWrap = copyPile.aceKingWrap;
        drawLockCards = copyPile.drawLockCards;
        allowExpand = copyPile.allowExpand;
        emptyImage = copyPile.emptyImage;
        cardValue = copyPile.cardValue;
        pileID = copyPile.pileID;
        mPileState = copyPile.mPileState;
        selectSingleCard = copyPile.selectSingleCard;
        drawCardCount = copyPile.drawCardCount;
        drawCardCountLeft = copyPile.drawCardCountLeft;
        pileType = copyPile.pileType;
        pileClass = copyPile.pileClass;
        solitaireAction = copyPile.solitaireAction;
        allowTouch = copyPile.allowTouch;
        coveredPiles = new ArrayList<>(copyPile.coveredPiles);
        show = copyPile.show;
        size = copyPile.size;
        lockedCardCount = copyPile.lockedCardCount;
        maxSize = copyPile.maxSize;
        pileArtist = copyPile.pileArtist;
        mLockingMethod = copyPile.mLockingMethod;
        maxVisibleCards = copyPile.maxVisibleCards;
        allowOnSamePile = copyPile.allowOnSamePile;
        gameAction = copyPile.gameAction;
        // The rule router, save rule and SolitaireAction objects are shared with the source, not
        // duplicated. Calling setRuleSet on the copy therefore changes the original too. The
        // touched-pile list gets its own copy. Listeners, cards and the selected card are not
        // carried over.
        mRuleRouter = copyPile.mRuleRouter;
        mPileStateSaveRule = copyPile.mPileStateSaveRule;
    }

    /**
     * Used to setThe rule set for the pile.
     *
     * @param ruleSet the rule state for the pile
     * @return this
     */
    public final Pile setRuleSet(int ruleSet) {
        mRuleRouter.setRuleSet(ruleSet);
        return this;
    }

    /**
     * @return the rule set of the pile.
     */
    public final int getRuleSet() {
        return mRuleRouter.getRuleSet();
    }

    /**
     * @return if the pile is or was a suited pile.
     */
    public boolean isSuite() {
        final boolean suitMatch;
        switch (mRuleRouter.getRuleSet()) {
            case 5:
                suitMatch = false;
                break;

            case -2:
            case 7:
                suitMatch = true;
                break;
            default:
                if (Constants.LOGGING) {
                    throw new UnsupportedOperationException("Rule load unsupported :" + mRuleRouter.getRuleSet());
                }
                suitMatch = true;
        }
        // Only a full 13-card pile whose 13 cards form one run counts. Rule set 5 ignores suit,
        // while -2 and 7 require it. Any other rule set throws when LOGGING is on and is otherwise
        // treated as suited.
        return (size() == 13 && countCardsInRun(suitMatch) == 13);
    }

    /**
     * Sets the rule for the empty pile.
     *
     * @param emptyRuleSet
     */
    public final Pile setEmptyRuleSet(int emptyRuleSet) {
        mRuleRouter.setEmptyRule(emptyRuleSet);
        return this;
    }

    /**
     * Returns the empty rule set for the pile.
     *
     * @return the empty rules etState
     */
    public final int getEmptyRuleSet() {
        return mRuleRouter.getEmptyRuleSet();
    }

    /**
     * Checks the rules for a single card.
     *
     * @param card the card to place on the pile.
     * @return true if the card can be added to the pile, false if the card is null.
     */
    public final boolean checkRules(final Card card) {
        // A null card fails the check without reaching the rule router. Otherwise the single card
        // goes through the same list path as a multi-card move.
        if (card == null) {
            return false;
        }
        return checkRules(new ArrayList<>(Collections.singletonList(card)));
    }

    /**
     * This method is required for the piles rule's. It's called to check the rules applied.  If the
     * cards can be stacked on the pile.
     *
     * @param list of cards to attemptRule to removePile on the pile.
     * @return true if the cards can be added to the pile.
     */
    public boolean checkRules(List<Card> list) {
        return mRuleRouter.checkRules(this, list);
    }

    /**
     * Checks custom rules; piles that use custom rules override this method.
     *
     * @param list
     * @return
     */
    public boolean onCheckCustomRules(List<Card> list) {
        // The base pile has no custom rules. A pile whose rules route here must override this
        // method, or the check throws.
        throw new UnsupportedOperationException("Not implemented");
    }

    /**
     * This method is used to check the rules between two cards. The method also
     * wraps the rank.
     *
     * @param card      being placed.
     * @param baseCard the top card in the pile
     * @return the difference in the card.
     */
    public final int rankDiff(final Card card, final Card baseCard) {
        // Ace-king wrap applies only when both ranks are ace or king and they differ. The ace is
        // then treated as 14. Example: a king base with an ace card gives 13 - 14 = -1, and an ace
        // base with a king card gives 14 - 13 = 1. Without wrap the second case gives 1 - 13 =
        // -12. Ace on ace stays 0. A positive result means the placed card ranks below the base.
        int value2 = baseCard.getCardRank();
        int value1 = card.getCardRank();
        if (isAceKingWrap()) {
            if (value2 == 1 || value2 == 13) {
                if (value1 == 1 || value1 == 13) {
                    if (value2 != value1) {
                        // an ace counts as one above the king
                        if (value2 == 1) {
                            value2 = 14;
                        }
                        if (value1 == 1) {
                            value1 = 14;
                        }
                    }

                }
            }
        }
        return (value2 - value1);
    }

    /**
     * Method is used to setThe proper state for pile when a card is selected in the pile.
     * Restores the pile back to normal state-no selected cards..
     *
     * @param cardId
     */
    public final void setSelectedCard(int cardId) {
        // Selecting the same id twice toggles the selection off. MIN_VALUE is the "nothing
        // selected" marker, and the pile state follows it: SELECTED while a card is picked, NORMAL
        // otherwise.
        if (this.mSelectedCardId == cardId) {
            mSelectedCardId = Integer.MIN_VALUE;
        } else {
            mSelectedCardId = cardId;
        }
        setPileState(mSelectedCardId == Integer.MIN_VALUE ? Pile.NORMAL : Pile.SELECTED);
    }

    /**
     * Returns the selected card.
     *
     * @return the cardKey
     */
    public int getSelectedCard() {
        return mSelectedCardId;
    }

    /** Returns the pile size if the pile has a card value, otherwise 0. */
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        // The game state is not consulted. Any non-zero card value makes the multiplier the cached
        // card count.
        if (cardValue != 0) {
            return size;
        }
        return 0;
    }

    /**
     * Method sets the prefer ObjectArtist for the pile.
     * @param prefer
     */
    public Pile setPreferedArtist(ObjectArtistFactory.PileArtist prefer) {
        pileArtist = prefer;
        return this;
    }

    /**
     * Return the prefered artist for the pile, null if none.
     *
     * @return prefered artist
     */
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return pileArtist;
    }

    /**
     * Counts the cards in the run that ends with the last card.
     *
     * @return the number of cards in the run.
     */
    public final int countCardsInRun(final boolean matchSuit) {
        if (isEmpty()) {
            return 0;
        }
        // The top card supplies both the suit and the starting rank, and the pile size serves as
        // the start index.
        final int baseSuit = this.getLastCard().getCardSuit();
        final int baseValue = this.getLastCard().getCardRank();
        return countCardsInRunUtility(matchSuit,baseSuit, size, baseValue, getCardPile());
    }

    /**
     * Counts the number of cards in a run, stopping at the first locked card.
     *
     * @param matchSuit    true if the suit should match.
     * @param baseSuit   the base suit to match.
     * @param startIndex where to start counting.
     * @param base       base card for comparison
     * @return the size of the run.
     */
    public static int countCardsInRunUtility(final boolean matchSuit, final int baseSuit,
                                     int startIndex, int base, List<Card> cardPile) {
        // Counts a descending run that ends at the top card. startIndex is the pile size, one past
        // the last index. The card at startIndex - 1 counts as 1 without being checked, and the
        // walk starts one below it. Each earlier card must be exactly one rank higher than the
        // card above it, must not be locked, and must share baseSuit when matchSuit is set. The
        // first card that fails ends the run. Example: ranks 9, 8, 7 with base 7 and startIndex 3
        // give 8 == 7 + 1, then 9 == 8 + 1, so the result is 3. Any startIndex below 2 returns 1.
        int count = 1;
        if (startIndex < 2) {
            return count;
        }
        for (int i = startIndex - 2; i >= 0; --i) {
            final Card tempCard = cardPile.get(i);
            boolean locked = tempCard.isLocked();
            final boolean sameSuit = tempCard.getCardSuit() == baseSuit;
            boolean consecutiveCards = tempCard.getCardRank() == base + 1;
            if (!((!matchSuit || sameSuit) && consecutiveCards && !locked)) {
                break;
            }
            base = tempCard.getCardRank();
            count++;
        }
        return count;
    }

    /**
     * Counts the number of cards in a run in reverse order, stopping at the first locked card.
     *
     * @param matchSuit    true if the suit should match.
     * @param baseSuit   the base suit to match.
     * @param startIndex where to start counting.
     * @param base       base card for comparison.
     * @return the size of the run.
     */
    public static int countCardsInRunReverseUtility(final boolean matchSuit, final int baseSuit,
                                     int startIndex, int base, List<Card> cardPile) {
        // This is the mirror of the forward count. The card at index 0 counts as 1, so base should
        // be its rank. Each later card up to startIndex - 1 must be exactly one rank lower,
        // unlocked, and of the same suit when matchSuit is set. Example: ranks 5, 4, 3 with base 5
        // and startIndex 3 give 3.
        int count = 1;
        if (startIndex < 2) {
            return count;
        }
        for (int i = 1; i <= startIndex - 1; ++i) {
            final Card tempCard = cardPile.get(i);
            boolean locked = tempCard.isLocked();
            final boolean sameSuit = tempCard.getCardSuit() == baseSuit;
            boolean consecutiveCards = tempCard.getCardRank() == base - 1;
            if (!((!matchSuit || sameSuit) && consecutiveCards && !locked)) {
                break;
            }
            base = tempCard.getCardRank();
            count++;
        }
        return count;
    }

    /**
     * Checks the rules for a move onto the same pile; piles that allow it override this method.
     *
     * @return
     */
    public boolean checkRulesSamePile() {
        // Piles that allow same-pile moves must override this method. The base version always
        // throws.
        throw new UnsupportedOperationException("Not implemented!");
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Pile) {
            // Identity is the pile id alone. Two piles with the same id are equal whatever cards
            // they hold, so a copy equals its original. hashCode unboxes the same id.
            return pileID.equals(((Pile) o).getPileID());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return pileID;
    }

    /**
     * Sets the max size of this pile.
     * @param maxSize
     */
    public final Pile setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    /**
     * Returns the max size of this pile.
     * @return the max number of cards allowed in this pile.
     */
    public int getMaxSize() {
        return maxSize;
    }

    /**
     * Sets the maximum number of cards that are visible.
     * @param maxVisibleCards
     * @return
     */
    public Pile setMaxVisibleCards(int maxVisibleCards) {
        this.maxVisibleCards = maxVisibleCards;
        return this;
    }

    /**
     * Gets the prefered maximum visible cards for this pile.
     * @return
     */
    public int getMaxVisibleSize() {
        return maxVisibleCards;
    }

    /**
     * Sets the rule used to decide whether the pile state is saved.
     *
     * @param rule the id passed to the PileStateSaveRuleFactory
     * @return this
     */
    public final Pile setPileStateSaveRule(int rule) {
        mPileStateSaveRule = PileStateSaveRuleFactory.get(rule);
        return this;
    }

    /**
     *
     * @param baseCard
     * @param baseCardState
     * @return same card if the card can be put back on the pile.
     */
    public final Card shouldSavePileState(final Card baseCard, final int baseCardState) {
        // Until setPileStateSaveRule is called, the default NullPileStateSaveRule decides.
        return mPileStateSaveRule.shouldSavePileState(this, baseCard, baseCardState);
    }

    /**
     * returns whether the card state should be saved if the card is saved.
     * used for saving the state of the concentration and memory piles.
     * @param card
     * @return true if the card should be saved.
     */
    @Deprecated
    public boolean shouldSaveCardState(final Card card) {
        // Only locked cards have their state saved.
        return card.isLocked();
    }

    /**
     * The first updateCache gives checkLocks a current size, because UNLOCK_LAST and LOCK_BASE
     * read the size field directly. The second recounts locked cards after the new locks are set.
     */
    public final void refreshLocks(SolitaireGame solitaireGame) {
        updateCache();
        checkLocks(solitaireGame);
        updateCache();
    }

    /**
     * A list of state change listeners. These listeners will be notified if anything in the pile changes.
     */
    private List<StateChangeListener> mStateChangeListeners = new LinkedList<>();

    /**
     * Call this to register a change state listener.
     */
    public void registerStateChangeListener(final StateChangeListener listener) {
        mStateChangeListeners.add(listener);
    }

    /**
     * Call this to notify all state change listeners that the state of the piles contents have changed.
     */
    public void notifyStateChange() {
        // Listeners are called in registration order, and a listener registered twice is called
        // twice.
        for (final StateChangeListener listener : mStateChangeListeners) {
            listener.onStateChange();
        }
    }

}

/*
 * A foundation pile whose card acceptance is chosen by an integer target rule set. checkRules
 * first lets through only a single dealt card while the pile is below its maximum size. It then
 * switches on the rule set to a helper that checks the starting card on an empty pile, and after
 * that the suit and rank step against the top card. CUSTOM and unknown numbers reject, -1 accepts,
 * and NORMAL_PILE_RULES defers to Pile's own rules. The score multiplier is the card count, the
 * setters return the pile for chaining, and the copy constructor carries the three fields.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * class FoundationPile: Handles rules for foundation piles. Use {@link #setTargetPileRuleSet}
 * to choose the rule set.
 *
 */

public class FoundationPile extends Pile {

    public static final int ACE_FIRST = 2;
    public static final int ANYTHING_FIRST = 3;
    public static final int BASE_FIRST = 4;
    public static final int NORMAL_PILE_RULES = 5;
    public static final int KING_FIRST = 6;
    public static final int QUEEN_FIRST = 7;
    public static final int JACK_FIRST = 8;
    public static final int KING_FIRST_UP = 9;
    public static final int TEN_FIRST = 10;
    public static final int DIAMOND_FIRST_UP = 11;
    public static final int JACK_FIRST_BUILD_DOWN = 12;
    public static final int CUSTOM = 13;
    public static final int ACE_FIRST_BUILD_BLACK_RED_PLUS_1 = 50;

    /**
     * baseTargetRules rejects once size reaches this, so by default a pile holds at most 104
     * cards.
     */
    public static final int DEFAULT_MAX_SIZE = 104;

    /**
     * These are the values that rankDiff(card, topCard) must equal in ruleRankFirst and
     * ruleAceFirst. ruleKingFirstUp instead compares rankDiff(topCard, card) against RANK_DOWN.
     */
    private static final int RANK_DOWN = 1;
    private static final int RANK_UP = -1;
    private static final int RANK_NO_BUILDING = -20; // Something that wont happen

    private int targetPileRuleSet;
    /**
     * Read only by ruleBaseFirst. At 0, the default, an empty pile enforces no base rank.
     */
    private int baseTargetRank;
    private boolean uniqueSuit;

    @Deprecated
    public FoundationPile(List<Card> card, Integer integer) {
        super(card,integer);
        setTargetPileRuleSet(ACE_FIRST);
        setEmptyImage(105);
        setMaxSize(DEFAULT_MAX_SIZE);
        setUniqueSuit(true);
        setAllowExpand(false);
        setDrawLockCards(true);
        setPileType(PileType.FOUNDATION_PILE);
        setCardValue(10);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
        setPileClass(PileClass.FOUNDATION);
        setPreferedArtist(ObjectArtistFactory.PileArtist.FOUNDATION);
    }

    /**
     * An empty pile takes any rank of suit 2. After that, a card must match the top card's suit
     * and be one rank higher, wrapping so that 1 goes on 13.
     */
    private boolean diamondFirst(Card card, int suit, int rank) {
        if (getCardPile().size() == 0) {
            return card.getCardSuit() == 2; // Empty pile only accepts diamonds
        }
        Card topCard = getCardPile().get(getCardPile().size() - 1);
        boolean suitFit = card.getCardSuit() == topCard.getCardSuit();
        boolean rankFit = card.getCardRank() == topCard.getCardRank() + 1 || (card.getCardRank() == 1 && topCard.getCardRank() == 13);
        return suitFit && rankFit;
    }

    /**
     * The empty pile takes only baseRank. After that, the card must differ from the top card in
     * both suit and colour and sit the given rankDiff step from it, so the pile alternates colours
     * as it builds.
     */
    private boolean ruleAceFirst(Card card, int baseRank, int rank) {
        int size = getCardPile().size();
        if (size == 0) {
            return card.getCardRank() == baseRank;
        }
        Card topCard = getCardPile().get(size - 1);
        boolean suitFit = card.getCardSuit() != topCard.getCardSuit() && !card.colorMatch(topCard); //Different suit and color
        int rankFit = (rankDiff(card, topCard));
        return suitFit && rankFit == rank;

    }

    /**
     * Any card may start the pile. After that, a card must be the same suit and one rank higher,
     * wrapping so that a 13 on top accepts a 1.
     */
    private boolean ruleAnythingFirst(Card card) {
        if (getCardPile().size() == 0) {
            return true;
        }
        Card topCard = getCardPile().get(getCardPile().size() - 1);
        boolean suitFit = card.getCardSuit() == topCard.getCardSuit();
        boolean rankFit = card.getCardRank() == topCard.getCardRank() + 1 || (card.getCardRank() == 1 && topCard.getCardRank() == 13);
        return suitFit && rankFit;
    }

    /**
     * The card is wrapped in a fresh single-element list so Pile.checkRules sees the same shape of
     * input it gets from a real move.
     */
    private boolean ruleBaseFirst(Card card) {
        if (getBaseRank() == 0) {
            return super.checkRules(new ArrayList<Card>(Collections.singletonList(card)));
        } else {
            if (getCardPile().size() == 0) {
                return card.getCardRank() == getBaseRank(); // Empty pile only accepts the base rank
            } else {
                return super.checkRules(new ArrayList<Card>(Collections.singletonList(card)));
            }
        }
    }

    /**
     * The empty pile takes only a 13. After that, a card must match the top card's suit, with
     * rankDiff taken from the top card to the new card, the reverse argument order of
     * ruleRankFirst.
     */
    private boolean ruleKingFirstUp(Card card) {
        if (getCardPile().size() == 0) {
            return card.getCardRank() == 13;
        }
        Card topCard = getCardPile().get(getCardPile().size() - 1);

        if ((topCard == null) && card.getCardRank() == 13) {
            return true;
        }
        if (topCard != null) {
            boolean suitFit = card.getCardSuit() == topCard.getCardSuit();
            boolean rankFit = rankDiff(topCard, card) == RANK_DOWN;
            return suitFit && rankFit;
        }

        return false;
    }

    /**
     * Shared by most rule sets. An empty pile needs the exact base rank; after that, a card must
     * match the top card's suit and have rankDiff(card, topCard) equal to the step. For example,
     * KING_FIRST needs a 13 first and then RANK_DOWN for each card after it.
     */
    private boolean ruleRankFirst(Card card, int baseRank, int rank) {
        int size = getCardPile().size();
        if (size == 0) {
            return card.getCardRank() == baseRank;
        }
        Card topCard = getCardPile().get(size - 1);
        boolean suitFit = card.getCardSuit() == topCard.getCardSuit();
        int rankFit = (rankDiff(card, topCard));
        return suitFit && rankFit == rank;
    }

    /**
     * The gate for every rule set: exactly one card, size below getMaxSize(), and that card dealt.
     * A two-card list fails, and so does any card once a pile at the default maximum holds 104.
     */
    public boolean baseTargetRules(List<Card> cardList) {
        if (cardList.size() == 1 && size() < getMaxSize()) {
            Card card = cardList.get(0);

            if (!card.isDealt()) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean checkRules(List<Card> cardList) {
        // Passing the gate also guarantees that cardList.get(0) exists.
        if (!baseTargetRules(cardList)) return false;
        Card cardToAdd = cardList.get(0);

        // CUSTOM and any number not listed return false, so with this method such a pile accepts
        // nothing.
        switch (getTargetPileRuleSet()) {
            case -1:
                // Accepts any single dealt card that already passed the gate.
                return true;
            case ACE_FIRST:
                return ruleRankFirst(cardToAdd, 1, RANK_UP);
            case KING_FIRST:
                return ruleRankFirst(cardToAdd, 13, RANK_DOWN);
            case TEN_FIRST:
                return ruleRankFirst(cardToAdd, 10, RANK_DOWN);
            case NORMAL_PILE_RULES:
                // The whole list is passed on, but the gate has already cut it to one card.
                return super.checkRules(cardList);
            case ANYTHING_FIRST:
                return ruleAnythingFirst(cardToAdd);
            case BASE_FIRST:
                return ruleBaseFirst(cardToAdd);
            case JACK_FIRST:
                // After the base jack, a further card passes only if rankDiff returns
                // RANK_NO_BUILDING.
                return ruleRankFirst(cardToAdd, 11, RANK_NO_BUILDING);
            case JACK_FIRST_BUILD_DOWN:
                return ruleRankFirst(cardToAdd,11,RANK_DOWN);
            case QUEEN_FIRST:
                return ruleRankFirst(cardToAdd, 12, RANK_DOWN);
            case KING_FIRST_UP:
                return ruleKingFirstUp(cardToAdd);
            case DIAMOND_FIRST_UP:
                return diamondFirst(cardToAdd, 2, RANK_UP);
            case CUSTOM:
                return false;
            case ACE_FIRST_BUILD_BLACK_RED_PLUS_1:
                return ruleAceFirst(cardToAdd, 1, RANK_UP);
        }

        return false;
    }

    @Override
    public Pile copy() {
        return new FoundationPile(this);
    }

    public int getBaseRank() {
        return baseTargetRank;
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        return size();
    }

    public int getTargetPileRuleSet() {
        return targetPileRuleSet;
    }

    public boolean isUniqueSuit() {
        return uniqueSuit;
    }

    /**
     * Sets base rank for a pile
     *
     * @param baseTargetRank The rank of card that pile is based on
     * @return itself for easy calling set calls
     */
    public FoundationPile setBaseTargetRank(int baseTargetRank) {
        this.baseTargetRank = baseTargetRank;
        return this;
    }

    /**
     * Sets the rules of a particular pile to another rule set. Returns itself
     * so this can be applied as a constructor
     *
     * @param ruleSet the rule set
     * @return itself for easy calling set calls
     */
    public final FoundationPile setTargetPileRuleSet(int ruleSet) {
        this.targetPileRuleSet = ruleSet;
        return this;
    }

    /**
     * Forces pile to only accept cards of a uniques suit - returns itself so it can be
     * used as a constructor
     *
     * @param uniqueSuit is it unique?
     * @return itself for easy calling set calls
     */
    public final FoundationPile setUniqueSuit(boolean uniqueSuit) {
        this.uniqueSuit = uniqueSuit;
        return this;
    }

    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FoundationPile(final FoundationPile pile) {
        // The rule set, base rank and suit flag are copied after Pile's state, so a copied pile
        // judges moves the same way.
        super(pile);
        this.targetPileRuleSet = pile.targetPileRuleSet;
        this.baseTargetRank = pile.baseTargetRank;
        this.uniqueSuit = pile.uniqueSuit;
    }
}

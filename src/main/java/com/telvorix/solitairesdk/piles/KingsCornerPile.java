package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * A corner pile holding a single card; which face cards it may take
 * depends on its rules.
 */
public class KingsCornerPile extends FoundationPile {

    /**
     * Kings may be placed, queens and jacks may not
     */
    public static final int KING = 1;
    /**
     * Queens may be placed, kings and jacks may not
     */
    public static final int QUEEN = 2;
    /**
     * Jacks may be placed, kings and queens may not
     */
    public static final int JACK = 3;
    /**
     * Any card can be placed except kings, queens and jacks
     */
    public static final int NORMAL = 0;
    /**
     * 0 locks the pile, and it then takes only a first card into an empty slot. Any other value
     * unlocks it. 1 enables pairing to a sum of 10.
     */
    private int kingsCornerPileState;
    private int kingscornerRules;

    public KingsCornerPile(List<Card> cardList, Integer id) {
        super(cardList, id);
        setEmptyImage(111);
        setKingscornerRules(NORMAL);
        setDrawLockCards(true);
        setUniqueSuit(false);
        setPileType(PileType.KINGS_CORNER);
        setMaxSize(1);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (kingsCornerPileState == 0) {
            lockPile();
        } else {
            unlockPile();
        }
    }

    @Override
    public boolean checkRules(List<Card> movingStack) {
        if (movingStack.size() == 1) {
            Card moving = movingStack.get(0);
            int movingRank = moving.getCardRank();
            if (kingsCornerPileState == 0 && this.size() == 0) {
                // Ranks 11, 12 and 13 are jack, queen and king. A rules value matching no case
                // refuses the move.
                switch (kingscornerRules) {
                    case NORMAL:
                        // NORMAL refuses all three face ranks and accepts any other rank.
                        if (movingRank != 12 && movingRank != 11
                                && movingRank != 13)
                            return true;
                        break;
                    // Each face-card rule still accepts every non-face rank and refuses only the
                    // two other face ranks.
                    case KING:
                        if (movingRank != 12 && movingRank != 11)
                            return true;
                        break;
                    case QUEEN:
                        if (movingRank != 13 && movingRank != 11)
                            return true;
                        break;
                    case JACK:
                        if (movingRank != 12 && movingRank != 13)
                            return true;
                        break;
                }
            } else if (kingsCornerPileState == 1) {
                // A single moving card pairs with the one card already here when the ranks sum to
                // 10, e.g. a 3 on a 7 or a 4 on a 6.
                if (size() == 1
                        && movingRank + getLastCard().getCardRank() == 10) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new KingsCornerPile(this);
    }

    @Override
    public int getBaseRank() {
        // Gives the rank of the face card this corner takes: 13, 12 or 11. NORMAL and unknown
        // values give 0.
        switch (kingscornerRules) {
            case NORMAL:
                return 0;
            case KING:
                return 13;
            case QUEEN:
                return 12;
            case JACK:
                return 11;
        }
        return 0;
    }

    public int getKingscornerRules() {
        return kingscornerRules;
    }

    /**
     * Counts the kings, queens and jacks in the pile
     */
    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        // Each king, queen or jack adds 1, so an empty pile scores 0.
        int count = 0;
        for (Card card : getCardPile()) {
            int cardRank = card.getCardRank();
            if (cardRank == 13 || cardRank == 12 || cardRank == 11)
                count++;
        }
        return count;
    }

    public void setKingsCornerPileState(int kingsCornerPileState) {
        this.kingsCornerPileState = kingsCornerPileState;
        // Locks are refreshed at once so the new state takes effect. null is passed because the
        // checkLocks override here does not read the game.
        checkLocks(null);
    }

    public void setKingscornerRules(int kingscornerRules) {
        this.kingscornerRules = kingscornerRules;
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public KingsCornerPile(KingsCornerPile toCopy) {
        super(toCopy);
        // Both rules and state are copied so the copy accepts the same moves and locks the same
        // way.
        this.kingscornerRules = toCopy.kingscornerRules;
        this.kingsCornerPileState = toCopy.kingsCornerPileState;
    }

}

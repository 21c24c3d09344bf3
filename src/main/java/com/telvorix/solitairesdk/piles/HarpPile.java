package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class HarpPile extends Pile {
    /**
     * When set, the first face up card is always unlocked
     */
    private boolean allOrOneRules;


    /**
     * Constructs a base pile
     *
     * @param cardPile the cards in the pile
     * @param id       the id of the pile
     */
    public HarpPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setRuleSet(6);
        setEmptyRuleSet(101);
        setAllOrOneRules(false);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.HARP);
        setPileStateSaveRule(1);
    }

    /**
     * All cards before the last are locked, last card unlocked and shown
     * If all or one rules, or the first face up card is a king, that card is unlocked
     *
     * @param game reference to game
     */
    @Override
    public void checkLocks(SolitaireGame game) {
        // An empty pile is left untouched, because every step below reads a card from the pile.
        if (size() > 0) {
            // Everything is locked first, so only the cards unlocked below stay movable.
            lockPile();
            if (isAllOrOneRules()) {
                firstFaceUpCard().unLockCard();
            } else  {
                if(firstFaceUpCard().getCardRank() == 13) {
                    firstFaceUpCard().unLockCard();
                }
            }
            // The last card is unlocked and turned face up after the other steps, so it ends
            // playable even when it is also the first face-up card.
            getLastCard().unLockCard();
            getLastCard().setFaceUp(true);
        }
    }

    public boolean isAllOrOneRules() {
        return allOrOneRules;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final HarpPile setAllOrOneRules(boolean allOrOneRules) {
        this.allOrOneRules = allOrOneRules;
        return this;
    }

    @Override
    public Pile copy() {
        return new HarpPile(this);
    }

    /**
     * Creates a copy of the given pile
     *
     * @param toCopy what to copy
     */
    public HarpPile(HarpPile toCopy) {
        super(toCopy);
        // Carries the flag over so the copy unlocks cards the same way.
        allOrOneRules = toCopy.allOrOneRules;
    }
}

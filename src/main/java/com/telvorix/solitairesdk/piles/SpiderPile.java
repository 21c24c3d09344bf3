/*
 * Spider tableau pile whose checkLocks recomputes locks from the top card downward. Only the top
 * card and an unbroken run under it stay movable. Subclasses change which pairs form a run by
 * overriding unlockRule, and may override unlockCondition as well. The pile type is fixed to
 * SPIDER, and setting it throws.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class SpiderPile extends Pile {
    
    private volatile boolean runMade;
    
    public SpiderPile(List<Card> list, Integer id) {
        super(list, id);
        setRuleSet(5);
        setEmptyRuleSet(-1);
        this.setPileClass(PileClass.TABLEAU);
        setEmptyImage(111);
        setPileStateSaveRule(2);
    }
    
    public SpiderPile(SpiderPile p) {
        super(p);
        runMade = p.runMade;
    }

    /**
     * Recomputes locks from scratch on every call. An empty pile is left unchanged.
     */
    @Override
    public void checkLocks(SolitaireGame game) {
        if (size() > 0) {
            for (Card card : getCardPile()) {
                card.setCardLock(1);
            }
            int size = this.getCardPile().size();
            this.getCardPile().get(size - 1).setCardLock(0);
            // The top card is always turned face up and unlocked, so a card uncovered by a move
            // becomes playable.
            this.getCardPile().get(size - 1).setFaceUp(true);
            if (size() > 1) {
                // Walks down from the second card from the top. Each card unlocks only if the card
                // above it is already unlocked, so one failed pair stops the run. With 9♠ 8♠ 7♠ on
                // top, all three unlock, and a 9♥ under the 8♠ stays locked.
                for (int i = size - 2; i >= 0; i--) {
                    Card onTop = getCardPile().get(i);
                    Card prev = getCardPile().get(i + 1);

                    if (unlockCondition(onTop, prev)) {
                        if (unlockRule(onTop, prev)) {
                            onTop.unLockCard();
                        }
                    }
                }
            }
        }
    }

    @Override
    public Pile copy() {
        return new SpiderPile(this);
    }

    @Override
    public final PileType getPileType() {
        return PileType.SPIDER;
    }

    /**
     * Final and throwing, so neither a subclass nor a caller can change the pile type.
     */
    @Override
    public final Pile setPileType(PileType pileType) {
        throw new UnsupportedOperationException("Spider piles must be SPIDER type");
    }
    
    /**
     * Face-down cards are never unlocked, even when their rank and suit would fit the run.
     */
    public boolean unlockCondition(Card onTop, Card prev) {
        return onTop.isFaceUp() && onTop.isLocked() && prev.isUnLocked();
    }
    
    /**
     * The deeper card must be of the same suit and exactly one rank above the card lying on it.
     */
    public boolean unlockRule(Card onTop, Card prev) {
        return onTop.getCardSuit() == prev.getCardSuit() && onTop.getCardRank() == (prev.getCardRank() + 1);
    }
}

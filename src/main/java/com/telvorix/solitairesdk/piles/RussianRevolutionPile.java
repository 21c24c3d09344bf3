package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Pile that follows scorpion rules for game Russian Revolution.
 */
public class RussianRevolutionPile extends ScorpionPile {

    /**
     * Base constructor
     * @param cards Intital cards in pile.
     * @param id Id associated with this pile.
     */
    public RussianRevolutionPile(List<Card> cards, Integer id) {
        super(cards, id);
        setRuleSet(7);
        setEmptyRuleSet(101);
        setPileType(PileType.RUSSIAN_REV);
        // Unlike ScorpionPile's drawing, cards are drawn without locks here.
        setDrawLockCards(false);
        // game doesn't allow king/ace match ups
        setAceKingWrap(false);
    }

    /**
     * Unlocks all face up cards and the last card in the pile.
     * @param userActionListener Reference to game.
     */
    @Override
    public void checkLocks(SolitaireGame userActionListener) {
        // An empty pile is left untouched. This never locks anything: face-up cards unlock, and
        // face-down cards keep their current lock.
        if (size() > 0) {
            for (Card card : getCardPile()) {
                if (card.isFaceUp())
                    card.unLockCard();
            }
            // The last card unlocks even when it is face down.
            getLastCard().unLockCard();
        }
    }

    public RussianRevolutionPile(RussianRevolutionPile pile) {
        super(pile);
    }

    @SuppressWarnings("MethodDoesntCallSuperMethod")
	@Override
    public Pile copy() {
        return new RussianRevolutionPile(this);
    }
}

/*
 * Shamrocks tableau pile that accepts a single card only while it holds one or two cards, and only
 * when that card's rank is next to the current top card's rank, with ace and king counting as
 * neighbours. The rule set field chooses between two checks. GRAVITY adds the condition that the
 * two cards must not match in colour. Its cards are drawn locked, and every card but the last
 * stays locked.
 */
package com.telvorix.solitairesdk.piles;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class ShamrocksPile extends Pile {

    /**
     * Holds SHAMROCKS or GRAVITY; any other value makes checkRules reject every move.
     */
    public int shamrocksRuleSet;
    public static final int SHAMROCKS = 1;
    public static final int GRAVITY = 2;

    public ShamrocksPile(List<Card> list, Integer id) {
        super(list, id);
        // Goes through the final setter so a subclass cannot override this step while construction
        // is still running.
        setShamrocksRuleSet(SHAMROCKS);
        setDrawLockCards(true);
        this.setPileClass(PileClass.TABLEAU);
        this.setPileType(PileType.SHAMROCK);
        this.setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    public ShamrocksPile(ShamrocksPile p) {
        super(p);
        // The rule set is copied by hand, so a copy keeps the variant of its source.
        this.shamrocksRuleSet = p.shamrocksRuleSet;
    }

    @Override
    public boolean checkRules(List<Card> cardList) {
        if (getShamrocksRuleSet() == SHAMROCKS) {
            // Only a one-card move onto a pile of 1 or 2 cards is considered, so an accepted move
            // leaves the pile with at most three cards. An empty pile or a pile of three rejects
            // every card.
            if (cardList.size() == 1 && getCardPile().size() > 0 && getCardPile().size() < 3) {
                Card newTop = StringUtils.getFromEnd(1, cardList);
                int first = getCardPile().get(getCardPile().size() - 1).getCardRank();
                int second = newTop.getCardRank();
                // Example: a top card of 7 accepts a 6 or an 8. A top card of 7 with an incoming 9
                // falls through to the wrap checks and fails.
                if (first == second - 1 || first == second + 1) {
                    return true;
                } else {
                    // Ace on king and king on ace count as neighbours, so ranks wrap around.
                    if (first == 1 && second == 13) {
                        return true;
                    }
                    if (first == 13 && second == 1) {
                        return true;
                    }
                }
            }
        } else if (getShamrocksRuleSet() == GRAVITY) {
            if (cardList.size() == 1 && getCardPile().size() > 0 && getCardPile().size() < 3) {
                Card newTop = StringUtils.getFromEnd(1, cardList);
                int first = getCardPile().get(getCardPile().size() - 1).getCardRank();
                int second = newTop.getCardRank();
                // Under GRAVITY, a card of the same colour is rejected before any rank is
                // compared.
                boolean colorMatch = newTop.colorMatch(getCardPile().get(getCardPile().size() - 1));
                if (colorMatch == false) {
                    if (first == second - 1 || first == second + 1) {
                        return true;
                    } else {
                        if (first == 1 && second == 13) {
                            return true;
                        }
                        if (first == 13 && second == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new ShamrocksPile(this);
    }

    public int getShamrocksRuleSet() {
        return shamrocksRuleSet;
    }

    public final void setShamrocksRuleSet(int shamrocksRuleSet) {
        this.shamrocksRuleSet = shamrocksRuleSet;
    }
}

/*
 * A tableau pile whose movable run depends on empty cells. checkLocks locks every card, unlocks
 * the top one, and counts the empty piles that pilesToBeFreeCells admits. It then walks down the
 * pile, unlocking each card that pairs with the unlocked card above it under the variant in
 * checkLocksRule, and spends one count per unlock unless freecellEasy is set. BAKERS needs the
 * same suit, BELEAGURED only the rank, CASTLE the same suit in either direction, and DIPLOMAT
 * leaves only the top card free.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Class FreeCellStackPile: Tableau pile whose movable sequence depends on the number of empty
 * free cells. The variations are chosen by checkLocksRule and are all handled
 * in {@link #checkLocks}
 */
public class FreeCellStackPile extends Pile {

    public static final int FREECELL = 1;
    public static final int BAKERS = 2;
    public static final int BELEAGURED = 3;
    public static final int DIPLOMAT = 4;
    public static final int CASTLE = 5;

    private int checkLocksRule;
    /**
     * When true, the loop ignores the empty-cell count, so any valid run unlocks whatever the
     * number of free cells, and the count may go below zero.
     */
    private boolean freecellEasy;

    @Deprecated
    public FreeCellStackPile(List<Card> card, Integer integer) {
        super(card,integer);
        setRuleSet(6);
        setEmptyRuleSet(-1);
        setCheckLocksRule(FREECELL);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.FREE_CELL_STACK);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (getCardPile().size() > 0) {
            for (Card c: getCardPile()){
                c.setCardLock(1);
            }
            getCardPile().get(getCardPile().size() - 1).setCardLock(0);
            int freeCells = 0;
            for (Pile pile : game.pileList) {
                if (pilesToBeFreeCells(pile) && pile.getCardPile().size() == 0) {
                    freeCells++;
                }
            }
            // With one empty cell and a red 6 on a black 7 on a red 8 under FREECELL, the 7
            // unlocks and the count drops to 0, so the 8 stays locked. A failed pair leaves the
            // lower card locked, so the pairs below it fail too.
            for (int i = getCardPile().size() - 2; i > -1 && (0<freeCells || isFreecellEasy()); i--) {
                Card c1 = getCardPile().get(i+1);
                Card c2 = getCardPile().get(i);
                switch (getCheckLocksRule()){
                    case FREECELL:
                        // With ace-king wrap the step is checked through rankDiff. Without it, the
                        // lower card must be exactly one rank above the upper one, in a different
                        // colour.
                        if (isAceKingWrap()) {
                            if (!c1.isUnLocked() || rankDiff(c1, c2) != 1 || c1.colorMatch(c2)) {
                                continue;
                            }
                        } else {
                            if (0 != c1.getCardLock() ||  (1 + c1.getCardRank() != c2.getCardRank()) || c1.colorMatch(c2))
                                continue;
                        }
                        break;
                    case BAKERS:
                        if (c1.getCardLock() != 0 || rankDiff(c1,c2) != 1 || c1.getCardSuit() != c2.getCardSuit())
                            continue;
                        break;
                    case BELEAGURED:
                        // Only the rank is checked here; suit and colour are ignored.
                        if (c1.getCardLock() != 0 || c1.getCardRank() + 1 != c2.getCardRank())
                            continue;
                        break;
                    case DIPLOMAT:
                        // Returns before any unlock, so only the top card stays movable.
                        return;
                    case CASTLE:
                        // The pair needs the same suit and a rankDiff of 1 in either argument
                        // order, so a run may step up or down by one.
                        if (c1.getCardLock() != 0 || (c1.getCardSuit() != c2.getCardSuit() || rankDiff(c1, c2) != 1) && (c1.getCardSuit() != c2.getCardSuit() || rankDiff(c2, c1) != 1))
                            continue;
                        break;
                    default:
                        continue;
                }
                // Reached only through a break, that is, when the pair fits the chosen variant.
                c2.setCardLock(0);
                freeCells--;
            }
        }
    }

    @Override
    public Pile copy() {
        return new FreeCellStackPile(this);
    }

    public int getCheckLocksRule() {
        return checkLocksRule;
    }

    public boolean isFreecellEasy() {
        return freecellEasy;
    }

    public boolean pilesToBeFreeCells(Pile pile){
        // An empty FREE_CELL pile counts whatever its empty rule set. Stacks count only with an
        // empty rule set of -1, because && binds tighter than ||.
        return (pile.getPileType() == PileType.FREE_CELL) ||
                (pile.getPileType() == PileType.FREE_CELL_STACK) && pile.getEmptyRuleSet() == -1;
    }

    @Override
    public final List<Card> removePile(Card card) {
        return super.removePile(card);
    }

    public final void setCheckLocksRule(int checkLocksRule) {
        this.checkLocksRule = checkLocksRule;
    }

    public void setFreecellEasy(boolean freecellEasy) {
        this.freecellEasy = freecellEasy;
    }

    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FreeCellStackPile(final FreeCellStackPile pile) {
        super(pile);
        this.checkLocksRule = pile.checkLocksRule;
        // The variant and the easy flag are copied after Pile's state, so a copied game unlocks
        // runs the same way.
        this.freecellEasy = pile.freecellEasy;
    }

}

package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * Pile that caps its size and locks its first card when full, following either the Eagle Wing or
 * the Eagle Wing II rules.
 */
public class EagleWingPile extends Pile {
    /**
     * Values for eagleWingLocks and eagleWingRules. checkLocks and checkRules compare against the
     * literals 1 and 2 directly.
     */
    public static final int EAGLE_WING_II = 1;
    public static final int EAGLE_WING = 2;



    protected int eagleWingLocks, eagleWingRules;

    /**
     * <h1>Eagle Wing</h1>
     * <p>
     *      Cycles around King Ace.
     * </p>
     *
     * @param cardPile Card Pile that we will use as our card piles
     * @param players Number of players in the game
     */
    public EagleWingPile(List<Card> cardPile, Integer players) {
        super(cardPile, players);
        setAceKingWrap(true);
        setRuleSet(7);
        setEmptyRuleSet(-1);
        setEmptyImage(111);
        setDrawLockCards(true);
        // Both default to the 3-card Eagle Wing limit. Either can be switched separately to the
        // 2-card limit.
        setEagleWingRules(EAGLE_WING);
        setEagleWingLocks(EAGLE_WING);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.EAGLE_WING);
    }

    /**
     * Whenever the set of cards in the pile are changed this method is called
     * to figure out what cards if any to lock or unlock.
     *
     * With Eagle Wing II locks a full pile of two cards has its first card locked,
     * with Eagle Wing locks a full pile of three cards has its first card locked.
     * Otherwise the whole pile is unlocked.
     *
     * @param game reference to game that contains the listener like score and moves.
     */
    @Override
    public void checkLocks(SolitaireGame game) {

        // Value 1 caps the pile at 2 cards. When it holds exactly 2, the first card is locked and
        // the last stays free.
        if (eagleWingLocks == 1) {
            if (size() == 2) {
                (getCardPile().get(0)).lockCard();
                (getCardPile().get(1)).unLockCard();
            } else {
                unlockPile();
            }
        } else if (eagleWingLocks == 2) {
            // Value 2 caps the pile at 3 cards. When it holds exactly 3, the first card is locked
            // and the other two stay free.
            if (size() == 3) {
                (getCardPile().get(0)).lockCard();
                (getCardPile().get(1)).unLockCard();
                (getCardPile().get(2)).unLockCard();
            } else {
                unlockPile();
            }
        }
    }

    /**
     * Tests if the cards can be added to this pile without going past the
     * size allowed by the Eagle Wing rules.
     *
     * @param cardPile cards that we will be adding to the game.
     * @return if the cards match the rules then they can be added.
     */
    @Override
    public boolean checkRules(List<Card> cardPile) {
        // Rejects any move that would go past the cap, e.g. 2 cards added to a pile of 2 makes 4,
        // which is more than 3.
        if (eagleWingRules == 1) {
            int size = size();
            if (cardPile.size() + size > 2)
                return false;
        } else if (eagleWingRules == 2) {
            int size = size();
            if (cardPile.size() + size > 3)
                return false;
        }

        // Any other value sets no size limit, and only the parent rules apply.
        return super.checkRules(cardPile);
    }


    /**
     * This is a similar to a copy constructor.
     * @return new pile based on this pile.
     */
    @Override
    public Pile copy() {
        return new EagleWingPile(this);
    }

    /**
     * Returns the int setting, despite the "is" prefix.
     */
    public int iseagleWingLocks() {
        return eagleWingLocks;
    }

    public int iseagleWingRules() {
        return eagleWingRules;
    }

    public final void setEagleWingLocks(int eagleWingLocks) {
        this.eagleWingLocks = eagleWingLocks;
    }

    public final void setEagleWingRules(int eagleWingRules) {
        this.eagleWingRules = eagleWingRules;
    }

    /**
     * Both settings are copied so the copy keeps the same size cap and locking.
     */
    public EagleWingPile(EagleWingPile pile) {
        super(pile);
        eagleWingLocks = pile.eagleWingLocks;
        eagleWingRules = pile.eagleWingRules;
    }
}

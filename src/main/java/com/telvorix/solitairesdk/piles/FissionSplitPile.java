/*
 * A foundation pile that refuses every card until setFoundation(true) is called. Once switched on,
 * acceptance falls through to FoundationPile.checkRules, which under the NORMAL_PILE_RULES set
 * chosen here defers to Pile's own rules with rule set 4. While off, the score multiplier is zero;
 * once on, it is the card count. The copy constructor carries the flag, so a copy stays in the
 * same mode.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * This {@link FissionSplitPile} is an extension of a {@link FoundationPile} that only
 * accepts cards while it acts as a foundation.
 */
public class FissionSplitPile extends FoundationPile {

    /**
     * Defaults to false, so a new pile accepts nothing and scores zero until it is switched on.
     */
    private boolean foundation;

    public FissionSplitPile(List<Card> card, Integer integer) {
        super(card, integer);
        setEmptyRuleSet(0);
        setAceKingWrap(true);
        setPileType(PileType.FISSION_SPLIT);
        setDrawLockCards(true);
        setEmptyImage(-1);
        // With NORMAL_PILE_RULES, the rule set 4 set next is what decides moves once the flag is
        // on; the 13-card ceiling still applies through FoundationPile's single-card gate.
        setTargetPileRuleSet(NORMAL_PILE_RULES);
        setRuleSet(4);
        setMaxSize(13);
        lockPile();
        setLockingMethod(LockingMethod.CUSTOM);
    }

    @Override
    public boolean checkRules(final List<Card> cardList) {
        // Checked before any rule, so while the flag is off even a card that fits the rules is
        // turned away.
        if (!foundation){
            return false;
        }
        return super.checkRules(cardList);
    }

    @Override
    public Pile copy() {
        return new FissionSplitPile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.FISSION_FOUNDATION;
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState state) {
        // For example, 7 cards score 7 once the pile is a foundation, and 0 before that.
        return (foundation) ? size() : 0;
    }

    public boolean isFoundation() {
        return foundation;
    }

    public void setFoundation(final boolean foundation) {
        this.foundation = foundation;
    }

    /**
     * Copy constructor
     *
     * @param pile       the pile
     *
     */
    public FissionSplitPile(final FissionSplitPile pile) {
        super(pile);
        // Carries the mode after Pile's copy, so a copied game keeps the pile's acceptance and
        // scoring.
        this.foundation = pile.foundation;
    }

}

/*
 * Tableau spot for aces in Picture Gallery. The normal and empty rule sets both point at
 * onCheckCustomRules, which admits one ace at a time, and every card is locked once it is placed.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PictureGalleryAcePile extends Pile {

    public PictureGalleryAcePile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setDrawLockCards(true);
        setAllowExpand(false);
        setEmptyImage(105); // ace
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PICTURE_GALLERY_ACE);
        setCardValue(10);
        setLockingMethod(LockingMethod.LOCK_ALL);
        setRuleSet(-2); // custom rule
        setEmptyRuleSet(-2); // custom rule
    }

    @Override
    public Pile copy() {
        return new PictureGalleryAcePile(this);
    }

    /**
     * The multiplier grows with the number of aces collected; for example, three aces give a
     * multiplier of 3.
     */
    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        return size();
    }

    @Override
    public boolean onCheckCustomRules(List<Card> movingCards) {
        return movingCards.size() == 1 && movingCards.get(0).getCardRank() == 1;
    }

    public PictureGalleryAcePile(PictureGalleryAcePile pile) {
        super(pile);
    }
}

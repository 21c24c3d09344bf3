/*
 * A foundation that builds from rank 1 up to 13 cards, one card per move, with any suit and
 * ace-king wrap. checkRules replaces the FoundationPile test entirely.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class AuldTargetPile extends FoundationPile {

	public AuldTargetPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
        setMaxSize(13);
        setEmptyImage(105);
        setUniqueSuit(false);
        setPileType(PileType.AULD_TARGET);
        setAceKingWrap(true);
	}

	@Override
	public boolean checkRules(List<Card> cardList) {
		// Multi-card moves are refused before any other check; an empty list is refused here too.
		if (cardList.size() != 1) {
			return false;
		}
		if (size()<13 && cardList.size()>0) {
			if (getCardPile().size()==0) {
				// An empty foundation takes only a rank-1 card.
				return cardList.size()>0 && cardList.get(0).getCardRank() == 1;
			}
			Card newCard = cardList.get(0);
			Card lastCard = getCardPile().get(getCardPile().size()-1);
			// A null entry counts as empty, so a rank-1 card is accepted there.
			if (lastCard == null && newCard.getCardRank() == 1) {
				return true;
			} 
			// Otherwise the new card is accepted when rankDiff(newCard, lastCard) is -1. A full
			// pile of 13 skips the whole block and returns false.
			if(lastCard!=null && rankDiff(newCard, lastCard) == -1){
				return true;
			}
		}
		return false;   
	}

    @Override
    public Pile copy() {
        return new AuldTargetPile(this);
    }


    public AuldTargetPile(AuldTargetPile pile) {
        super(pile);
    }
}

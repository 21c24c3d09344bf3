/*
 * Defines a Picture Gallery variant with three rows of eight target piles (IDs 1–24), eight
 * gallery piles (25–32), a stock (33) with the DEAL action, and an ace pile (34). The first pile
 * of each target row is given a card picked with getCardbySuitAndRank, and the other piles get
 * dealt cards. Its automatic moves also cover ace piles, and it turns off compulsive play.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.PictureGalleryAcePile;
import com.telvorix.solitairesdk.piles.PictureGalleryPile;
import com.telvorix.solitairesdk.piles.PictureGalleryTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

public class Mod3Game extends PictureGalleryGame {
    public Mod3Game() {
	}

    public Mod3Game(Mod3Game another) {
        super(another);
    }

    @Override
	public boolean autoMoveRule(Pile pile) {
        // Keeps every pile the base rule accepts and adds piles of type PICTURE_GALLERY_ACE.
        return (super.autoMoveRule(pile)) || pile.getPileType() == Pile.PileType.PICTURE_GALLERY_ACE;
    }

	@Override
	public SolitaireGame copy() {
		return new Mod3Game(this);
	}

	@Override
	public int helpPointer() {
		return R.array.formatted_mod3_help;
	}

	@Override
	public void setupPiles() {
        // The first pile of each row of eight is given a chosen card instead of a dealt one, using
        // arguments (2,0), (3,0) and (4,0). The row value 2, 3 or 4 also goes to the pile
        // constructor.
        addPile(new PictureGalleryTargetPile(cardDeck.getCardbySuitAndRank(2,0),2,1));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,2));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,3));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,4));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,5));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,6));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,7));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),2,8));

		addPile(new PictureGalleryTargetPile(cardDeck.getCardbySuitAndRank(3,0),3,9));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,10));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,11));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,12));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,13));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,14));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,15));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),3,16));

		addPile(new PictureGalleryTargetPile(cardDeck.getCardbySuitAndRank(4,0),4,17));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,18));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,19));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,20));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,21));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,22));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,23));
		addPile(new PictureGalleryTargetPile(cardDeck.deal(1),4,24));

		// Eight gallery piles, IDs 25–32, each dealt one card.
		addPile(new PictureGalleryPile(cardDeck.deal(1),25));
		addPile(new PictureGalleryPile(cardDeck.deal(1),26));
		addPile(new PictureGalleryPile(cardDeck.deal(1),27));
		addPile(new PictureGalleryPile(cardDeck.deal(1),28));
		addPile(new PictureGalleryPile(cardDeck.deal(1),29));
		addPile(new PictureGalleryPile(cardDeck.deal(1),30));
		addPile(new PictureGalleryPile(cardDeck.deal(1),31));
		addPile(new PictureGalleryPile(cardDeck.deal(1),32));

		// Only piles that report type PICTURE_GALLERY get empty rule set -1 and empty image 111;
		// the target piles added above are matched only if they report that type.
		for (Pile pile: pileList){
			if (pile.getPileType() == Pile.PileType.PICTURE_GALLERY){
				pile.setEmptyRuleSet(-1);
				pile.setEmptyImage(111);
			}
		}

		// The stock takes ID 33, right after the gallery piles; its DEAL action is set after it is
		// added.
		UnDealtPile unDealtPile = new UnDealtPile(cardDeck.deal(100),33);
		addPile(unDealtPile);
        unDealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
		// The ace pile starts empty with ID 34.
		addPile(new PictureGalleryAcePile(null,34));
	}
	
	@Override
	public boolean playCompulsiveMoves(){
		// Returning false turns off compulsive moves for this game.
		return false;
	}
}

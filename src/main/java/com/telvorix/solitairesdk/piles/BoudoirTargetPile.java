/*
 * Extends the Canfield foundation pile by turning on the unique-suit setting and by changing its
 * drawing once the pile is full.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class BoudoirTargetPile extends CanfieldTargetPile {
	
	public BoudoirTargetPile(List<Card> cards, Integer pile_id) {
		super(cards, pile_id);
		setUniqueSuit(true);
	}
	
	@Override
	public Pile copy() { return new BoudoirTargetPile(this); }
	
	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist(){
	    // At full size the shadow foundation artist is used; below that the parent's choice
	    // stands. With a maximum of 13, for example, only the thirteenth card switches the artist.
	    if (this.size() == this.getMaxSize()){
	       return ObjectArtistFactory.PileArtist.FOUNDATION_SHADOW_PILE;
	    }
	    return super.getPreferedArtist();
	}
	
	public BoudoirTargetPile(BoudoirTargetPile toCopy) {
		super(toCopy);
	}
	
}

package com.telvorix.solitairesdk.views;

import com.telvorix.solitairesdk.basegame.CardType;

/*
 * Lets the game request a card type change.
 */
public interface CardRequestListener {

	/*
	 * Request the responder to change the game's cardType. 
	 */
	public void requestCardChange(CardType cardType);

}

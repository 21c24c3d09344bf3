package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * A pile shown as a button. It is always shown and uses rule set 0 whether or not it holds cards.
 */
public class ButtonPile extends Pile {

	/**
	 * Default Constructor
	 * 
	 * @param cards
	 *            - cards
	 * @param pileID
	 *            the pile's id
	 */
	public ButtonPile(List<Card> cards, Integer pileID) {
		super(cards, pileID);
		setShow(true);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setPileClass(PileClass.BUTTON);
		setPileType(PileType.BUTTON);
	}

	@Override
	public Pile copy() {
		return new ButtonPile(this);
	}

	@Override
	public ObjectArtistFactory.PileArtist getPreferedArtist() {
		return com.telvorix.solitairesdk.artist.ObjectArtistFactory.PileArtist.BUTTON_PILE;
	}

	/**
	 * Set the button background image.
	 * 
	 * @param btnImage
	 *            background image to set
	 * @param game
	 *            the backing game object
	 */
	@Deprecated
	public void setBtnImage(int btnImage, SolitaireGame game) {
		// The button image is kept as the pile's empty image.
		setEmptyImage(btnImage);
	}

	@Override
	public String toString() {
		Integer pid = getPileID();
		// A pile with no ID yet prints "not load" instead of failing on the null ID.
		String s = (pid != null) ? pid.toString() : "not load";
		return "Pile:" + getClass().getSimpleName() + ", PileID = " + s;
	}

    /**
     * Copy Constructor
     *
     * @param btnPile the pile to copy
     */
    public ButtonPile(ButtonPile btnPile) {
        super(btnPile);
    }

}

package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.AutoPlay;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;

/**
 * Keeps the Yukon deal and layout and changes only the YUKON piles' rules and the help text.
 */
public class AlaskaEasyGame extends YukonGame {

    /**
     * Default constructor for the SolitaireGame Alaska Easy.
     */
    public AlaskaEasyGame() {
        super();
    }

	/**
	 * A copy constructor for Alaska Easy class
	 * @param copy a AlaskaEasyGame object
	 */
	public AlaskaEasyGame(AlaskaEasyGame copy) {
		super(copy);
	}

	/**
	 * Gets the Help Id for a specific game
	 */
	@Override
	public int helpPointer() {
		return R.array.alaskaeasyrules;
	}

	/**
	 * Class-specific Implementation of the Solitaire Auto-play engine.
	 * @param autoPlayList List that receives the automatic moves
	 */
	@Override
	public void autoPlay(ArrayList<Move> autoPlayList) {
		AutoPlay.autoPlay(this, autoPlayList, AUTOPLAY_PILE_TYPES);
	}

	/**
	 * Copies the object
	 */
	@Override
	public SolitaireGame copy() {
		return new AlaskaEasyGame(this);
	}

	/**
	 * Sets up the piles as in Yukon, then sets the Alaska build rule, the empty rule
     * and ace-king wrapping for the Yukon Piles.
	 */
	@Override
	public void setupPiles() {
		// The parent must build the piles before this loop can change them. Rule set 11, empty
		// rule -1 and wrapping go to YUKON piles only; every other pile keeps its Yukon setup.
		super.setupPiles();
		for (Pile p : pileList){
			if (p.getPileType() == Pile.PileType.YUKON){
				p.setRuleSet(11);
				p.setEmptyRuleSet(-1);
				p.setAceKingWrap(true);
			}
		}
	}

	/**
	 * All the piles need a card to play
	 */
	@Override
	public boolean isCardNeeded(Card c) {
		// Every card counts as needed, whatever its rank or pile.
		return true;
	}
}

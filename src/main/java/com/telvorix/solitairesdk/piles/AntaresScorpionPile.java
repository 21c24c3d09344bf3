/*
 * A ScorpionPile that adds nothing to the scoring: its score multiplier is always zero. Everything
 * else comes from ScorpionPile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class AntaresScorpionPile extends ScorpionPile {

	public AntaresScorpionPile(List<Card> cardPile, Integer pileId) {
		super(cardPile, pileId);
	}

    @Override
    public Pile copy() {
        return new AntaresScorpionPile(this);
    }

    /**
     * Takes any ScorpionPile, so copying a plain ScorpionPile through this constructor yields an
     * Antares pile.
     */
    public AntaresScorpionPile(ScorpionPile pile) {
        super(pile);
    }

	@Override
	public int getScoreMultiplier(SolitaireGame.GameState gameState) {
		return 0;
	}
}

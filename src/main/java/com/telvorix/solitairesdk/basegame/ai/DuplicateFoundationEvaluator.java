package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.HashMap;
import java.util.List;

/**
 * Finds moves where cards are being placed
 * onto the same type of foundation pile.
 * <p>
 * <ul>
 * <li>A13 -> F1</li>
 * <li>A1 -> F1</li>
 * </ul>
 * <p/>
 */
public
class DuplicateFoundationEvaluator implements MoveEvaluator {


	@Override
	public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
		// The map only records source pile ids already seen. lastPileSeen resets the first time a
		// new source id appears.
		HashMap<Integer, Boolean> sourceCard = new HashMap<>();
		Pile.PileType lastPileSeen = null;
		for (Move move : moves) {
			if (move.getDestinationPile(solitaireGame).getPileClass() ==
					Pile.PileClass.FOUNDATION) {
				if (!sourceCard.containsKey(move.getSourcePileId())) {
					sourceCard.put(move.getSourcePileId(), true);
					lastPileSeen = null;
				}
				// Depends on list order. A foundation move is flagged when the previous counted
				// move went to the same pile type.
				if (move.getDestinationPile(solitaireGame).getPileType() == lastPileSeen) {
					move.getMoveWeight().setDuplicateFoundation(true);
				}  else {
					lastPileSeen = move.getDestinationPile(solitaireGame).getPileType();
				}
			}
		}
	}
}

/*
 * Lists moves for a memory game whose piles 1 to n are normal piles and n+1 to 2n their
 * counterparts. Each non-empty normal pile gets a turn-over move, and counterpart piles get
 * pairing moves between them. The list is sorted before it is returned.
 */
package com.telvorix.solitairesdk.basegame.ai;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.games.BaseMemoryGame;

import java.util.ArrayList;
import java.util.Collections;

public class MemoryGameAI implements AI<BaseMemoryGame> {

	@Override
	public void loadEvaluator(@SuppressWarnings("unused") MoveEvaluator ignore) {
        /*no-op*/
    }

	@Override
	public ArrayList<Move> getLegalMoves(BaseMemoryGame game) {
		ArrayList<Move> moveList = new ArrayList<>();
		int numberOfTargets = game.getNumberOfNormalPiles();
		for (int i = 1; i <= numberOfTargets * 2; ++i) {
			if (i <= numberOfTargets) {
				Pile pile = game.getPile(i);
				if (!pile.isEmpty()) {
					//Add turn-over moves
					Move turnOver = Move.MoveBuilder.makeMove(game, game.getPile(i + numberOfTargets), pile, pile.getLastCard());
					moveList.add(turnOver);
				}
			} else {
				Pile pile = game.getPile(i);
				if (!pile.isEmpty()) {
					// Every ordered pair of distinct non-empty counterpart piles is checked, so
					// each pair of piles is tested in both directions.
					for (int j = numberOfTargets + 1; j <= numberOfTargets * 2; ++j) {
						Pile pile2 = game.getPile(j);
						if (!pile2.isEmpty() && !pile.getPileID().equals(pile2.getPileID())) {
							if (game.areCardsPaired(pile.getLastCard(), pile2.getLastCard())) {
                                Move calculatedMove = Move.MoveBuilder.makeMove(game, pile2, pile, pile.getLastCard());
								moveList.add(calculatedMove);
								calculatedMove.getMoveWeight().setCompleteSuite(true);
							}
						}
					}
				}
			}
		}
		Collections.sort(moveList);
		return moveList;
	}
}

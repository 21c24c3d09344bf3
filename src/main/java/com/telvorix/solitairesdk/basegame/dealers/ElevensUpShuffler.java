/*
 * Gathers every card from every pile except pile 23 onto pile 23, one move per non-empty pile. The
 * last move is marked as the shuffle, with a delay and the multi-move flag. The handler keeps no
 * state, so copy returns a fresh instance.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.MoveGroupUtils;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * 11up implementation of shuffling
 */
public class ElevensUpShuffler implements ActionHandler {

	public ElevensUpShuffler() {

	}

	@Override
	public boolean allowAction(SolitaireGame game, SolitaireAction action) {
		return true;
	}

	@Override
	public ActionHandler copy() {
		return new ElevensUpShuffler();
	}

	@Override
	public void handleAction(final SolitaireGame game, final SolitaireAction action,
			final List<Move> activeMoves) {
		for (Pile pile : game.pileList) {
			int pileId = pile.getPileID();
			if (pile.size() > 0 && pileId != 23) {
				// Starting from the bottom card at index 0 makes the move carry the whole pile.
				Card card = pile.get(0);
				Move move = new Move(23, pileId, card.getCardId());
				activeMoves.add(move);
			}
		}

		// If no other pile holds cards, nothing is queued and no move is marked as the shuffle.
		if (activeMoves.size() > 0) {
			Move move = StringUtils.getFromEnd(1, activeMoves);
			move.setMoveAction(MoveAction.SHUFFLE);
			move.setDelay(400);
			move.setMultiMove(true);
		}
		MoveGroupUtils.setGroupLocks(activeMoves);
	}

	@Override
	public void onMoveComplete(Move move) {
		
	}

	@Override
	public void onRedo(Move move) {
		
	}

	@Override
	public void onUndo(Move move) {
		
	}
}

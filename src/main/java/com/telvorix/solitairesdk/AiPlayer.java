/*
 * Drives a SolitaireGame by depth-first search with backtracking, one step per play call. In
 * PLAYING, it plays the move at index nextMove among legal moves of weight 10 or more and pushes
 * that index on mForks. In UNDO, it pops indices and undoes game moves until it finds a fork equal
 * to mLevel with a later move left, then resumes from that next move. When fewer than two forks
 * remain, mLevel rises; once it exceeds 5, the state becomes GIVE_UP.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class AiPlayer {

	public enum SearchState {
		UNDO, GIVE_UP, PLAYING
	}

	private final Queue<Integer> mForks = new LinkedList<>();
	private int forwardMoves = 52;
	private SearchState state = SearchState.PLAYING;
	private int nextMove = 0;
	private int mLevel = 0;

	private AiSystem mAiSystem = new AiSystem();

	private ArrayList<Move> getLegalMoves(SolitaireGame solitaireGame) {
		ArrayList<Move> legal = new ArrayList<>();
		for (Move move : solitaireGame.getLegalMoves()) {
			int weight = move.getWeight();
			if (weight >= 10) {
				legal.add(move);
			}
		}
		return legal;
	}

	private void playMove(SolitaireGame solitaireGame, int nextMove) {
		mForks.add(nextMove);
		int i = 0;
		for (Move move : getLegalMoves(solitaireGame)) {
			if (nextMove > i) {
				i++;
				continue;
			}
			SolitaireAction.GameAction action = move.getGameAction();
			if (action != null) {
				SolitaireAction solitaireAction = new SolitaireAction(action);
				solitaireAction.setPileId(move.getSourcePileId());
				solitaireAction.setCardId(move.getSourceFirstCardId());
				solitaireGame.onAction(solitaireAction);
			} else
				solitaireGame.playMove(move);
			break;
		}
	}

	public void play(SolitaireGame solitaireGame) {
		switch (state) {
		case PLAYING:
			// Depth limit: with one deck the search backs off once more than 52 indices are
			// recorded, but only when no sibling move is pending.
			if (nextMove == 0 && mForks.size() > solitaireGame.getNumberOfDecks() * forwardMoves) {
				state = SearchState.UNDO;
				break;
			}
			playMove(solitaireGame, nextMove);
			nextMove = 0;
			break;
		case UNDO:
			if (mForks.size() < 2) {
				if (mLevel > 5)
					state = SearchState.GIVE_UP;
				else {
					mLevel++;
					state = SearchState.PLAYING;
				}
				break;
			}
			Integer fork = ((LinkedList<Integer>) mForks).pollLast();
			if (fork == mLevel && getLegalMoves(solitaireGame).size() - 1 > fork) {
				nextMove = fork + 1;
				state = SearchState.PLAYING;
				break;
			}
			solitaireGame.undo();
			break;
		default:
			break;
		}

	}

}

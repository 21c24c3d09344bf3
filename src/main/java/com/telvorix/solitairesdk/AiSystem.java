package com.telvorix.solitairesdk;

public class AiSystem {

	private int mMoveToPlay = 0;
	
	/**
	 * Returns move index mMoveToPlay when level exceeds it, then resets it to 0. Otherwise it
	 * returns UNDO and advances the index. With level 0, every call returns UNDO.
	 */
	public Result bestPlay(int level) {
		Result result = null;
		if (level > mMoveToPlay) {
			result = new Result(mMoveToPlay);
			mMoveToPlay = 0;
		} else {
			mMoveToPlay++;
			result = new Result(Result.UNDO);
		}
		return result;
	}

	/**
	 * Encapsulates a result from calling bestPlay. Contains an action and that
	 * action can be either the id of a move in the list of moves or undo.
	 */
	public class Result {

		public static final int UNDO = -1;
		private final int mAction;

		public Result(int action) {
			this.mAction = action;
		}


		/**
		 * 
		 * @return If the result is less than zero then it is undo, otherwise
		 *         returns the id of the move in the list of moves.
		 */
		public int playMove() {
			return mAction;
		}

		@Override
		public String toString() {
			return "action: " + Integer.toString(mAction);
		}
	}

}

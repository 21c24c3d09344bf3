/*
 * Base for dealers whose deal progress is tracked by a DealController. When a move tagged
 * NEXT_DEAL completes, the controller advances using that move's undo pointer. Undo and redo are
 * passed straight to the controller. These three callbacks are final, so subclasses supply only
 * allowAction, copy and handleAction.
 */
package com.telvorix.solitairesdk.basegame.dealers;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.DealController;

/**
 * Base dealer controls how decks are dealt and re-dealt
 */
abstract class DealingActionHandler implements ActionHandler {

	public static final int NEXT_DEAL = -7;
	private final DealController mDealController;
	
	public DealingActionHandler(DealController dealController) {
		mDealController = dealController;		
	}
	
	public DealController getDealController() {
		return mDealController;
	}
	
	@Override
	public final void onMoveComplete(Move move) {
		if (move.getExtraInfo() == NEXT_DEAL)
			mDealController.nextDeal(move.getUndoPointer());
	}

	@Override
	public final void onRedo(Move move) {
		mDealController.onRedo(move);
	}
	
	@Override
	public final void onUndo(Move move) {
		mDealController.onUndo(move);
	}
	
	/**
	 * The copy gets a new controller built from the source's instead of sharing it.
	 */
	public DealingActionHandler(DealingActionHandler from) {
		mDealController = new DealController(from.mDealController);
	}
}

/*
 * Deals all 52 cards into eighteen VortexPiles ringed around an empty central VortexTarget, and
 * replaces the base touch handling with a tap-only scheme. A tap on the target undoes the last
 * move. A tap on any other non-empty pile sends its top card to the target when the target's
 * checkRules() accepts it. The game is won once the target holds all 52 cards.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.VortexPile;
import com.telvorix.solitairefreepack.piles.VortexTarget;

/**
 * This class represents the game of Vortex.
 * 
 * 
 */
public class VortexGame extends SolitaireGame {

	private static final long serialVersionUID = 1860998969381078816L;

	/**
	 * Constructs a new VortexGame instance.
	 * 
	 * @param context
	 *            Context of the Activity creating this instance.
	 */
	public VortexGame(Context context) {
		super(context);
	}

	/*
	 * Center pile which collects cards put on it if the rules are met.
	 */
	VortexTarget vortexTarget;

	@Override
	public void setupPiles() {
		super.setupPiles();
		// Nine columns and three rows. Columns 1 to 7 hold the top and bottom rows, while row 1
		// uses columns 0, 1, 7 and 8 around the target at column 4.
		int[] X = calculateX(getScreenWidth(), cardWidth, 9, getxScale() * 30f,
				getxScale() * 30f);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 3,
				getyScale() * 12f, getyScale() * 37f);
		int cardYSpace = (int) (getyScale() * 14f);
		// Seven piles of 3 on top, 3+2+2+3 in the middle and seven piles of 3 below: 21 + 10 + 21
		// = 52 cards.
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[1],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[2],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[3],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[4],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[5],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[6],
				Y[0], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[7],
				Y[0], 0, cardYSpace));

		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[0],
				Y[1], 0, cardYSpace));
		// The two-card piles beside the target are lowered by getyScale() * 7, half of the
		// target's own drop of 14.
		addPile(new VortexPile(cardDeck.deal(2), cardHeight, cardWidth, X[1],
				(int) (Y[1] + getyScale() * 7f), 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(2), cardHeight, cardWidth, X[7],
				(int) (Y[1] + getyScale() * 7f), 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[8],
				Y[1], 0, cardYSpace));

		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[1],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[2],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[3],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[4],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[5],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[6],
				Y[2], 0, cardYSpace));
		addPile(new VortexPile(cardDeck.deal(3), cardHeight, cardWidth, X[7],
				Y[2], 0, cardYSpace));

		// Starts empty (null) and is added last, so it is the final pile userTouch() visits.
		vortexTarget = new VortexTarget(null, cardHeight, cardWidth, X[4],
				(int) (Y[1] + getyScale() * 14f), 0, 0);
		addPile(vortexTarget);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	/*
	 * On action down, touching the vortex target undoes the last move;
	 * touching another pile sends its top card to the vortex target if the
	 * rules are met.
	 * 
	 * @see
	 * com.telvorix.solitairefreepack.basegame.SolitaireGame#userTouch
	 * (android.view.MotionEvent)
	 */
	@Override
	public boolean userTouch(MotionEvent event) {
		int eventaction = event.getAction();

		int X = (int) event.getX();
		int Y = (int) event.getY();

		// Only ACTION_DOWN is handled; every other action just reports checkWinner(), and the base
		// class's userTouch() is never called.
		if (eventaction == MotionEvent.ACTION_DOWN) {
			for (Pile p : pileList) {
				// The target test comes first, so a tap on the target undoes even when it is
				// empty. Other piles need at least one card and must not be floatingPile.
				if (p == vortexTarget && p.isTouched(X, Y)) {
					undo();
					return checkWinner();
				} else if (p.isTouched(X, Y) && p.size() > 0
						&& p != floatingPile) {
					// Only the top card (the last index) is tested and moved; if checkRules()
					// rejects it, nothing happens.
					if (vortexTarget.checkRules((Card) p.getCardPile().get(
							p.getCardPile().size() - 1))) {
						makeMove(vortexTarget, p,
								(Card) p.getCardPile().get(p.getCardPile().size() - 1),
								true, false, true);
					}
					// The loop stops at the first touched non-empty pile whether or not a move was
					// made, so piles later in pileList under the same point are never tried.
					break;
				}
			}
		}
		return checkWinner();
	}

	@Override
	public boolean checkWinner() {
		// With 52 cards dealt, this is true only once every card sits in the target.
		return vortexTarget.getCardPile().size() == 52;
	}

	@Override
	public int helpPointer() {
		return R.string.vortexinstructions;
	}

}

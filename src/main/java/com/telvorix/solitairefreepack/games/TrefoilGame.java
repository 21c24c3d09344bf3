/*
 * Plays a game with four foundation piles seeded from the deck and sixteen fans of three cards,
 * plus a button that gathers and redeals the fans up to three times. setupPiles builds the layout,
 * and onActionDown sends touches on the button to shuffle and every other touch to the base game.
 * shuffle moves every fan's cards onto the button pile and sets the move thread's multi-move flag.
 * multiMove then deals them back three at a time into empty fans, one move per call, until the
 * button pile is empty or no fan is empty. shufflesLeft is shared by shuffle and the count text
 * drawn in createCanvas.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.LaBelleLuciePile;
import com.telvorix.solitairefreepack.piles.TargetPile;

public class TrefoilGame extends SolitaireGame {

	private static final long serialVersionUID = -1011021546722686065L;
	Pile shuffleBtn;
	/**
	 * Redeals left; shuffle does nothing once this reaches 0.
	 */
	private int shufflesLeft = 3;
	/**
	 * This position and shuffleBtnY are unscaled; setupPiles multiplies both by the screen scale
	 * factors before placing the button.
	 */
	private int shuffleBtnX = 380;
	private int shuffleBtnY = 264;

	public TrefoilGame(Context context) {
		super(context);
		this.setRestartAllowed(false);

	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		// The grid is 9 columns by 4 rows. Column 0, pulled left by Xoffset, holds the
		// foundations, and columns 1 to 8 hold the fans on rows 0 and 2.
		int[] X = calculateX(this.getScreenWidth(), cardWidth, 9,
				this.getxScale() * 42, this.getxScale() * 10);
		int[] Y = calculateY(this.getScreenHeight(), cardHeight, 4,
				this.getyScale() * 10, this.getyScale() * 10);

		// set the score coordinates
		setScoreX((int)(this.getxScale() * 54 + getCardWidth()));
		setTimeX((int)(this.getxScale() * 54 + getCardWidth()));

		this.setTimeY((int) (this.getScreenHeight() - 20 * this
				.getyScale()));

		// card spacing for Trefoil Game
		int cardYSpace = (int) (14 * this.getyScale());
		// offset for Trefoil Game
		int Xoffset = (int) (10 * this.getxScale());

		// the target piles
		addPile(new TargetPile(this.cardDeck.getAceInList(1),
				cardHeight, cardWidth, X[0] - Xoffset, Y[0], 0, 0));

		// Each foundation starts with the card cardDeck.getAceInList returns for its index, from 1
		// to 4 down column 0.
		addPile(new TargetPile(this.cardDeck.getAceInList(2),
				cardHeight, cardWidth, X[0] - Xoffset, Y[1], 0, 0));

		addPile(new TargetPile(this.cardDeck.getAceInList(3),
				cardHeight, cardWidth, X[0] - Xoffset, Y[2], 0, 0));

		addPile(new TargetPile(this.cardDeck.getAceInList(4),
				cardHeight, cardWidth, X[0] - Xoffset, Y[3], 0, 0));

		// Sixteen fans of three cards deal 48 cards in all, eight across row 0 and eight across
		// row 2, each spreading its cards downward by cardYSpace.
		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[1], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[3], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[4], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[5], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[6], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[7], Y[0], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[8], Y[0], 0, cardYSpace));
		
		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[1], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[2], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[3], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[4], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[5], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[6], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[7], Y[2], 0, cardYSpace));

		addPile(new LaBelleLuciePile(
				this.cardDeck.deal(3), cardHeight, cardWidth,
				X[8], Y[2], 0, cardYSpace));

		// adjust the shuffle X and Y
		shuffleBtnX = (int) (shuffleBtnX * getxScale());
		shuffleBtnY = (int) (shuffleBtnY * getyScale());

		// The button's size is taken from bitmap 120, the same image set on it below, so the touch
		// area matches what is drawn.
		shuffleBtn = new ButtonPile(null, getBitmapManager().get(
				120).getHeight(), getBitmapManager().get(
				120).getWidth(),
				shuffleBtnX, shuffleBtnY, 0, 0);
		((ButtonPile)shuffleBtn).setBtnImage(120);
		addPile(shuffleBtn);
	}

	@Override
	protected int getDefaulControlStripPosition() {
		return 2;
	}

	@Override
	protected void createCanvas(Canvas c) {
		super.createCanvas(c);
		if (shuffleBtn != null) {
			// The text offsets are given for a 480 by 295 reference screen and scaled to the real
			// one. This keeps the remaining count just left of and below the top of the shuffle
			// button.
			float scaleX = this.scale(this.getScreenWidth(), 480);
			float scaleY = this.scale(this.getScreenHeight(), 295);
			String displayShuffles = "" + shufflesLeft
					+ this.getContext().getString(R.string._remaining);
			c.drawText(displayShuffles,
					shuffleBtn.getXStart() - (75.0f * scaleX),
					shuffleBtn.getYStart() + (21.0f * scaleY), getTextPaint());
		}
	}

	@Override
	public boolean checkWinner() {
		// A win is decided only by the foundation check; the fans themselves are not inspected
		// here.
		return this.fullTargetCheck();
	}

	@Override
	public void onActionDown(int X, int Y) {
		if (this.touchedPile(X, Y) == shuffleBtn) {
			shuffle();
		} else {
			super.onActionDown(X, Y);
		}
	}
	
	private void shuffle() {
		if (shufflesLeft > 0) {
			shufflesLeft--;
			
			// Each nonempty fan is moved from its card at index 0, so the whole fan goes onto the
			// button pile; nothing is dealt back in this loop.
			for (Pile p: this.pileList) {
				if (p instanceof LaBelleLuciePile) {
					if (p.size() > 0) {
						this.makeMove(shuffleBtn, p, p.get(0), false, 
								false, false);
					}
				}
			}
			// Setting the multi-move flag hands the redeal over to multiMove instead of doing it
			// here.
			this.moveThread.setMultiMove(true);
		}
	}
	
	@Override
	public void multiMove(int extraInfo, Pile extraPile) {
		boolean moreMoves = false;
		int size = shuffleBtn.size();
		if (size > 0) {
			// The gathered cards are reshuffled before every deal of up to three, not just once.
			this.shuffleBtn.shuffle();
			// Takes the top three cards, or all that remain. For example, 7 gathered cards go out
			// as 3, 3 and then 1 over three calls.
			int numberOfCards = 3;
			if (numberOfCards > size) {
				numberOfCards = size;
			}
			
			for (Pile p: this.pileList) {
				// Only the first empty fan is filled per call. The break keeps it to one move, and
				// moreMoves asks for another call.
				if (p instanceof LaBelleLuciePile && p.size() == 0) {
					this.makeMove(p, shuffleBtn, 
							shuffleBtn.get(size - numberOfCards), 
							false, 
							false, 
							true);
					moreMoves = true;
					break;
				}
			}
		}
		
		if (moreMoves) {
			moveThread.setMultiMove(true);
		} else {
			// Once the button pile is empty or no fan is empty, the undo history is cleared so the
			// redeal cannot be undone.
			clearUndo();
		}			

	}
	
	/**
	 * @return the id of the string containing the instructions
	 */
	@Override
	public int helpPointer() {
		return R.string.trefoilinstructions;
	}
	
}

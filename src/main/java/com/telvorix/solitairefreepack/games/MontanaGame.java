/*
 * Runs Montana on four MontanaPile rows of 13 cards. A touched card swaps into an ace's place when
 * it follows the card to the left of that ace in the same suit, or into a row's first slot when it
 * is a deuce. Each swap is stored across four parallel undo lists, two inherited and two local,
 * and undo pops them together. A limited shuffle gathers the unlocked cards, refills the rows and
 * then wipes that history. The game is won once 48 cards report a lock.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.ButtonPile;
import com.telvorix.solitairefreepack.piles.MontanaPile;

import java.util.ArrayList;

public class MontanaGame extends SolitaireGame {

	private static final long serialVersionUID = -8778239782392962826L;
	Pile shuffleBtn;
	Pile undoBtn;
	/**
	 * Shuffles allowed per game; shuffle counts it down and createCanvas draws it beside the
	 * button.
	 */
	public int shufflesLeft = 3;
	/**
	 * Unscaled button position, multiplied by the scale factors in setupPiles.
	 */
	private int shuffleBtnX = 310;
	private int shuffleBtnY = 265;
	/**
	 * Parallel to the inherited undoPileTo and undoPileFrom: entry i of each of the four lists
	 * describes the same swap, so all four must grow and shrink together.
	 */
	private final ArrayList<Card> undoCard = new ArrayList<Card>();
	private final ArrayList<Card> undoSwapCard = new ArrayList<Card>();

	public MontanaGame(Context context) {
		super(context);
		setRestartAllowed(false);
	}

	@Override
	public void setupPiles() {
		super.setupPiles();

		int[] X = calculateX(getScreenWidth(), cardWidth, 10, 10 * getxScale(), 10 *getxScale());
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, 4 * getyScale(),
				31 * getyScale());
		
		// Score text starts to the right of bitmap 121's width plus a 25-unit scaled gap; the
		// timer sits near the left edge.
		setScoreX((int)(getBitmapManager().get(121).getWidth() + 25 * getxScale()));
		setTimeX((int)(10 * getxScale()));

		// game piles
		int cardXSpace = (int) (35 * getxScale());

		// Each row gets 13 cards fanned sideways by cardXSpace, and shuffle counts empty slots
		// against this 13.
		addPile(new MontanaPile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[0], cardXSpace, 0));
		addPile(new MontanaPile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[1], cardXSpace, 0));
		addPile(new MontanaPile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[2], cardXSpace, 0));
		addPile(new MontanaPile(cardDeck.deal(13), cardHeight, cardWidth,
				X[0], Y[3], cardXSpace, 0));

		shuffleBtnX *= getxScale();
		shuffleBtnY *= getyScale();
		// The button takes its height and width from bitmap 120, which is also its image.
		shuffleBtn = new ButtonPile(null, getBitmapManager().get(120)
				.getHeight(), getBitmapManager().get(120).getWidth(),
				shuffleBtnX, shuffleBtnY, 0, 0);
		((ButtonPile) shuffleBtn).setBtnImage(120);

		addPile(shuffleBtn);

	}
	
	@Override
	protected int getDefaulControlStripPosition() {
		return 3;
	}
	
	@Override
	protected boolean defaultShowControlStrip() {
		return false;
	}
	
	@Override
	public boolean isUseRedo() {
		return false;
	}
	
	@Override
	public boolean userTouch(MotionEvent event) {
		int eventAction = event.getAction();
		int X = (int) event.getX();
		int Y = (int) event.getY();

		switch (eventAction) {
		case MotionEvent.ACTION_DOWN:
			for (Pile p : pileList) {
				if (p.isTouched(X, Y)) {
					if (p instanceof ButtonPile) {
						if (p == shuffleBtn) {
							shuffle();
						}
					} else {
						Pile tPile = p;
						Card tCard = p.touchedCard(X, Y);
						checkMoves(tPile, tCard);
					}
				}
			}

		}

		return checkWinner();
	}

	public void saveUndo(Pile toPile, Pile fromPile, Card tocard,
			Card fromCard) {
		undoPileTo.add(toPile);
		undoPileFrom.add(fromPile);
		undoCard.add(tocard);
		undoSwapCard.add(fromCard);
		undoPointer = undoPileTo.size();
	}

	private void shuffle() {
		if (shufflesLeft > 0) {
			getSoundManager().play(5);
			
			Pile shufflePile = new Pile();
			
			// get all the unlocked cards and place them in a pile
			for(Pile p : pileList) {
				if (p instanceof MontanaPile) {
					if (p.firstUnlockedCard() != null) {
						shufflePile.addPile(p.removePile(p.firstUnlockedCard()));
					}
				}
				
			}
			// then shuffle cards in shuffle pile
			shufflePile.shuffle();
			// put the cards back in the montana piles
			for(Pile p : pileList) {
				if (p instanceof MontanaPile) {
					// freeSpaces counts the empty slots in a row of 13, and cardPos is the index
					// that many places from the end of shufflePile: with 20 cards gathered and 8
					// left in the row, freeSpaces is 5 and cardPos is 15.
					int freeSpaces = 13 - p.getCardPile().size();
					if (freeSpaces > 0) {
						int cardPos = shufflePile.getCardPile().size() - freeSpaces;								
						if (shufflePile.size() > cardPos) {
							p.addPile(shufflePile.removePile(shufflePile.getCardPile().get(cardPos)));
						}
					}
					((MontanaPile)p).checkLocks();
				}
			}

			// Undo history cannot reach across a shuffle, because the swaps it recorded no longer
			// match the rows.
			clearUndo();
			shufflesLeft--;
			checkPileLocks(false);
		}

	}

	@Override
	public void clearUndo() {
		// Each recorded swap is added to the move count before the lists are emptied, so clearing
		// keeps those moves counted.
		setMoveCount(getMoveCount() + undoPileTo.size());
		undoPileTo.clear();
		undoPileFrom.clear();
		undoCard.clear();
		undoSwapCard.clear();
	}

	public void checkMoves(Pile swapPile, Card swapCard) {
		// nothing touched
		if (swapPile == null || swapCard == null) return;

		// search through piles
		for (Pile p : pileList) {
			// Every card of every pile is scanned, so a touch tries each ace in pile order and the
			// first ace that accepts the card wins.
			for (Card c : p.getCardPile()) {
				// is card an Ace
				if (c.getCardRank() == 1
						&& p.getCardPile().indexOf(c) > 0 && 
						swapCard.getCardRank() != 2) {
					// check the card before it
					int checkLoc = p.getCardPile().indexOf(c) - 1;
					// get the card before it
					int checkRank = p.getCardPile().get(checkLoc)
							.getCardRank();
					int checkSuit = p.getCardPile().get(checkLoc)
							.getCardSuit();
					// if suit is same and rank is one lower, swap
					boolean sameSuit = false;
					boolean rankMatches = false;
					// Example: if an ace follows the 6 of a suit, touching the 7 of that same suit
					// matches both checks and triggers the swap.
					if (checkSuit == swapCard.getCardSuit())
						sameSuit = true;
					if (checkRank == swapCard.getCardRank() - 1)
						rankMatches = true;
					if (sameSuit && rankMatches) {
						p.swapCard(swapPile, swapCard, c);
						getSoundManager().play(2);
						// The ace is saved as tocard and the touched card as fromCard, and undo
						// passes them back to swapCard in that stored order.
						saveUndo(swapPile, p, c, swapCard);
						checkPileLocks(false);
						return;
					}

					// check if card is front card and the card is a
					// deuce
				} else if (c.getCardRank() == 1
						&& p.getCardPile().indexOf(c) == 0
						&& swapCard.getCardRank() == 2) {
					// No suit check here: any deuce can take an ace's place at the start of any
					// row.
					p.swapCard(swapPile, swapCard, c);
					getSoundManager().play(2);
					saveUndo(swapPile, p, c, swapCard);
					checkPileLocks(false);
					return;
				}
			}
		}
	}

	@Override
	public boolean checkWinner() {
		int lockCount = 0;
		for (Pile p : pileList) {
			if (p instanceof MontanaPile) {
				for (Card c : p.getCardPile()) {
					if (c.getCardLock() == 1)
						lockCount++;
				}
			}
		}
		// Four rows of 13 hold 52 cards, so a win needs all but four of them locked.
		if (lockCount == 48)
			return true;
		else
			return false;
	}

	@Override
	protected void createCanvas(Canvas canvas) {
		super.createCanvas(canvas);

		if (shuffleBtn != null) {
			// Offsets are scaled against reference sizes 480 and 295 before the remaining count is
			// drawn to the right of the button.
			float scale = scale(getScreenWidth(), 480);
			String displayShuffles = shufflesLeft
					+ getContext().getString(R.string._remaining);
			canvas.drawText(displayShuffles,
					shuffleBtn.getXStart() + 105 * scale,
					shuffleBtn.getYStart() + 21
							* scale(getScreenHeight(), 295), getTextPaint());
		}
	}

	@Override
	public void undo() {
		int loc = undoCard.size();
		if (loc > 0) {
			// --loc moves the index to the last entry before any read, and that entry is then
			// removed from all four lists.
			undoPileFrom.get(--loc).swapCard(undoPileTo.get(loc),
					undoCard.get(loc), undoSwapCard.get(loc));
			undoPileFrom.remove(loc);
			undoPileTo.remove(loc);
			undoSwapCard.remove(loc);
			undoCard.remove(loc);
		} else {
			// With no local swaps left, the pointer is reset and the base undo runs instead.
			undoPointer = 0;
			super.undo();
		}
	}
	
	@Override
	public int helpPointer() {
		return R.string.montanainstructions;
	}
}

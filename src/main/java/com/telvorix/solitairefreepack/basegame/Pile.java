/*
 * Models one solitaire pile: it keeps its cards in a copy-on-write list, decides whether a dropped
 * run may land by a rule-set constant, maps touch points to cards, and draws itself on an Android
 * canvas. The list's add and remove hooks make the pile the change listener of each added card and
 * set the dirty flag; card changes reach onChange, which sets the same flag. When saveBitmap is
 * on, drawing goes through a cached bitmap that is redrawn only while the flag is set. addPile,
 * removePile, removeFirstCards and draw take a spin flag first and release it afterwards. The
 * static gameRef is shared by all piles and supplies the shade paint, scale and view mode.
 */
package com.telvorix.solitairefreepack.basegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.telvorix.solitairefreepack.SolitaireBitmapManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

public class Pile implements Serializable, ChangeListener {

	/**
	 * Margin in pixels on each side of the cached bitmap; cards are drawn into it at
	 * (BITMAP_BUFFER, BITMAP_BUFFER), and threadSafeDraw subtracts the margin so they land at the
	 * pile's start.
	 */
	protected static final int BITMAP_BUFFER = 3;

	private static final long serialVersionUID = 7022403456327596496L;

	/**
	 * Rule and state constants share values (NORMAL and LOCKED are 0, ACE_FIRST and EXPANDED are
	 * 1), so a value's meaning depends on whether it sits in ruleSet, emptyRuleSet or pileState.
	 */
	public static final int OPEN = -1;
	public static final int NORMAL = 0;
	public static final int ACE_FIRST = 1;
	public static final int LOCKED = 0;
	public static final int EXPANDED = 1;
	public static final int SELECTED = 2;

	/**
	 * rankDiff returns old rank minus new rank, so MINUS_1 accepts a card one rank below the top
	 * card and PLUS_1 one rank above.
	 */
	public static final int RANK_PLUS_1_SUIT_EQUAL = 4;
	public static final int RANK_MINUS_1 = 5;
	public static final int RANK_MINUS_1_SUIT_EQUAL = 7;
	public static final int RANK_DIFF_1 = 8;
	public static final int RANK_MINUS_1_SUIT_NOT_EQUAL = 9;
	public static final int RANK_PLUS_1 = 10;
	public static final int RANK_DIFF_1_SUIT_EQUAL = 11;
	public static final int BLACK_RED_PLUS_1 = 3;
	public static final int BLACK_RED_MINUS_1 = 6;

	public static final int BLACK_RED = 2;
	public static final int ACE_ONLY = 100;
	public static final int KING_ONLY = 101;
	public static final int FOUNDATION_SCORE = 1;

	public static final int GOLF_UNDEALT_SCORE = 1;

	/**
	 * Static, so every pile in the process reads the same game; createCanvas, setPileState and the
	 * scale getters depend on it.
	 */
	public static SolitaireGame gameRef = null;

	private boolean aceKingWrap;
	private CopyOnWriteArrayList<Card> cardPile;
	private int cardHeight;
	private int cardWidth;
	/**
	 * Volatile so a thread spinning in setPileLock sees the value written by releasePileLock.
	 */
	private volatile boolean lockPile;
	public int xSpace;
	private int xStart;
	public int ySpace;
	private int yStart;
	/**
	 * Only a positive value triggers compression in getYSpace; the constructor stores -1.
	 */
	private int maxHeight;
	private int ruleSet;
	private int emptyRuleSet;
	private boolean drawLockCards;
	protected int emptyImage;
	private boolean allowExpand;
	private int pileState;
	/**
	 * Subtracted from yStart by getYStart; setPileState resets it to 0 when the pile returns to
	 * NORMAL.
	 */
	private int yScrollMod;
	private boolean calulateEndScore;
	private int cardValue;
	private Card selectedCard;
	private boolean selectSingleCard;
	/**
	 * Set by the list hooks, onChange and state changes; cleared only by getPileBitmap before it
	 * redraws the cache.
	 */
	private boolean isDirty;
	private boolean saveBitmap;

	/**
	 * Transient and built lazily, so after deserialization these are null until first use.
	 */
	private transient Paint bottomGlow;
	private transient Paint topGlow;
	private transient Bitmap pileBitmap;

	/**
	 * Returning null makes drawBitmap use default paint; subclasses may override this to tint
	 * cards.
	 */
	protected Paint getCardPaint() {
		return null;
	}

	public Pile() {
		// blank pile
		setCardPile(new CopyOnWriteArrayList<Card>());
	}

	/**
	 * Cards are copied in with addPileFinal, which cannot be overridden and takes no lock.
	 */
	public Pile(CopyOnWriteArrayList<Card> newPile, final int height, final int width,
			final int xSt, final int ySt, final int xSp, final int ySp) {
		// The list must exist before addPileFinal runs, and setCardPile wraps it with the dirty
		// and listener hooks.
		setCardPile(new CopyOnWriteArrayList<Card>());
		setCardHeight(height);
		setCardWidth(width);
		xSpace = xSp;
		xStart = xSt;
		ySpace = ySp;
		yStart = ySt;
		if (newPile != null)
			addPileFinal(newPile);
		setMaxHeight(-1);
		setRuleSet(0);
		setEmptyRuleSet(0);
		setEmptyImage(-1);
		setAllowExpand(true);
		setSaveBitmap(false);
	}

	/**
	 * Appends under the pile lock; each add goes through the hooked list, so every card gets this
	 * pile as its listener.
	 */
	public void addPile(CopyOnWriteArrayList<Card> newPile) {
		setPileLock();
		if (newPile != null) {
			for (Card c : newPile)
				getCardPile().add(c);
		}
		releasePileLock();
		isDirty = true;
	}

	public final void addPileFinal(CopyOnWriteArrayList<Card> newPile) {
		if (newPile != null) {
			for (Card c : newPile)
				getCardPile().add(c);
		}
	}

	@Override
	public void onChange() {
		setDirty(true);
	}

	public void checkLocks() {
		/** override me **/
	}

	/**
	 * Puts newPile beneath the existing cards: [A,B] with newPile [C] becomes [C,A,B]. The
	 * temporary pile holds the same Card objects and briefly becomes their listener until they are
	 * re-added here. No lock is taken, and a null newPile throws on the loop.
	 */
	public void addUnderPile(CopyOnWriteArrayList<Card> newPile) {
		Pile tmpPile = new Pile();
		tmpPile.addPile(getCardPile()); // Copy list to tmp list This will make
										// a copy so that original isn't
										// referenced
		getCardPile().clear(); // Clear card pile

		for (Card c : newPile)
			// Add new cards first
			getCardPile().add(c);

		for (Card c : tmpPile.getCardPile())
			// Add temp pile to original pile
			getCardPile().add(c);
	}

	/**
	 * Removes the first card equal to c and every card above it: [A,B,C,D] with c=B returns
	 * [B,C,D] and leaves [A]. If c is absent the result is empty and the pile is unchanged.
	 */
	public CopyOnWriteArrayList<Card> removePile(Card c) {
		setPileLock();

		CopyOnWriteArrayList<Card> returnedPile = new CopyOnWriteArrayList<Card>();
		boolean addToPile = false;
		for (Card card : getCardPile()) {
			if (card.equals(c))
				addToPile = true;
			if (addToPile)
				returnedPile.add(card);
		}
		// remove(indexOf) drops the first equal card, so removal matches the same equality the
		// scan above used.
		for (Card card : returnedPile)
			getCardPile().remove(getCardPile().indexOf(card));
		releasePileLock();
		isDirty = true;
		return returnedPile;
	}
	
	private void releasePileLock() {
		lockPile = false;
	}

	/**
	 * Spins until the flag clears, then sets it. A method holding the flag must release it before
	 * calling another method that takes it, or the second call spins forever.
	 */
	private synchronized void setPileLock() {
		while (lockPile) {
		}
		lockPile = true;
	}

	/**
	 * Same slice as removePile(Card), but read-only and taken without the lock.
	 */
	public CopyOnWriteArrayList<Card> getCardPile(Card c) {
		CopyOnWriteArrayList<Card> returnedPile = new CopyOnWriteArrayList<Card>();
		boolean addToPile = false;
		for (Card card : cardPile) {
			if (card.equals(c))
				addToPile = true;
			if (addToPile)
				returnedPile.add(card);
		}
		return returnedPile;
	}

	/**
	 * Hit test that walks from the top card down, so the highest card whose box contains the point
	 * wins.
	 */
	public Card touchedCard(int xTouch, int yTouch) {
		// Walk from the top card down; the top card takes the full card area
		int localYSpace;
		int localXSpace;
		int preLoop = 0;

		int loopEnd = getCardPile().size() - 1;
		localYSpace = getYSpace();
		localXSpace = getXSpace();
		// In EXPANDED view the hidden locked cards are skipped. Loop indexes count from after
		// them, which is why preLoop is added back when the card is returned.
		if (getPileState() == EXPANDED) {
			preLoop = lockedCardCount();
			loopEnd -= preLoop;
		}

		for (int i = loopEnd; i >= 0; i--) {
			int xMod = 0;
			int yMod = 0;
			// Lower cards' boxes reach to the next card's offset plus a full card size; the top
			// card's box is cut back to exactly one card. With yStart 0, ySpace 20, height 100 and
			// 3 cards: the top card covers 40..140, the middle card 20..39 in effect, and the
			// bottom card 0..19.
			if (i == loopEnd) {
				xMod = localXSpace;
				yMod = localYSpace;
			}

			boolean xGood = false;
			if (xTouch >= xStart + (localXSpace * i)
					&& xTouch <= xStart + (((i + 1) * localXSpace))
							+ cardWidth - xMod)
				xGood = true;

			boolean yGood = false;
			if (yTouch >= yStart + (localYSpace * i)
					&& yTouch <= yStart + (((i + 1) * localYSpace))
							+ cardHeight - yMod)
				yGood = true;

			if (xGood && yGood)
				return getCardPile().get(i + preLoop);
		}
		return null;
	}

	public boolean touchedEmptySpace(int xTouch, int yTouch) {

		return isTouched(xTouch, yTouch);
	}

	/**
	 * Bounding box of the whole pile, extended by one spacing per card. An empty pile still
	 * answers true inside one card's area, which is how taps on empty slots are detected.
	 */
	public boolean isTouched(int xTouch, int yTouch) {

		int cSize = getCardPile().size();

		if (getPileState() == EXPANDED)

			cSize = cSize - lockedCardCount();

		boolean xGood = xTouch > xStart
				&& xTouch < (xStart + getCardWidth() + (getXSpace() * cSize));
		boolean yGood = yTouch > yStart
				&& yTouch < (yStart + getCardHeight() + (getYSpace() * cSize));
		return xGood && yGood;
	}

	public boolean isEmpty() {
		return getCardPile().size() == 0;
	}

	/**
	 * Compares the bottom card of the moving run with this pile's top card. An empty run is
	 * refused, and an empty target defers to checkEmptyRules.
	 */
	public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
		// See if cards count match the rules
		if (newPile.size() > 0) {
			if (getCardPile().size() == 0)
				return checkEmptyRules(newPile);
			else {

				Card newCard = newPile.get(0);
				Card oldCard = getCardPile().get(getCardPile().size() - 1);
				// A top card of rank 0 accepts anything, whatever the rule set.
				if (oldCard.getCardRank() == 0)
					return true;

				switch (ruleSet) {
				case OPEN:
					return true;
				case RANK_MINUS_1:
					// Example: top 7 and new 6 give rankDiff 7-6 = 1, so the move is accepted.
					return rankDiff(newCard, oldCard) == 1;
				case RANK_PLUS_1:
					return rankDiff(newCard, oldCard) == -1;
				case RANK_MINUS_1_SUIT_EQUAL:
					return newCard.getCardSuit() == oldCard.getCardSuit()
							&& rankDiff(newCard, oldCard) == 1;
				case RANK_PLUS_1_SUIT_EQUAL:
					return newCard.getCardSuit() == oldCard.getCardSuit()
							&& rankDiff(newCard, oldCard) == -1;
				case RANK_DIFF_1:
					int rankChange = rankDiff(newCard, oldCard);
					return rankChange == 1 || rankChange == -1;
				case BLACK_RED:
					return !newCard.colorMatch(oldCard);
				case RANK_MINUS_1_SUIT_NOT_EQUAL:
					return newCard.getCardSuit() != oldCard.getCardSuit()
							&& rankDiff(newCard, oldCard) == 1;
				case RANK_DIFF_1_SUIT_EQUAL:
					rankChange = rankDiff(newCard, oldCard);
					return (rankChange == 1 || rankChange == -1)
							&& newCard.getCardSuit() == oldCard.getCardSuit();
				// NORMAL, the constructor default, refuses all moves onto a non-empty pile; values
				// with no case, such as ACE_ONLY here, fall to default and allow the move.
				case NORMAL:
					return false;
				case BLACK_RED_PLUS_1:
					return !newCard.colorMatch(oldCard) && rankDiff(newCard, oldCard) == -1;
				case BLACK_RED_MINUS_1:
					return !newCard.colorMatch(oldCard) && rankDiff(newCard, oldCard) == 1;
				default:
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * With wrap on and an ace meeting a king, the ace counts as 14. King on top with an ace
	 * dropped gives 13-14 = -1, which satisfies PLUS_1 rules; ace on top with a king dropped gives
	 * 14-13 = 1.
	 */
	public final int rankDiff(Card newCard, Card oldCard) {
		int newCardRank = newCard.getCardRank();
		int oldCardRank = oldCard.getCardRank();

		if (isAceKingWrap()
				&& (oldCardRank == 1 || oldCardRank == 13)
				&& (newCardRank == 1 || newCardRank == 13)
				&& oldCardRank != newCardRank) {
			if (oldCardRank == 1)
				oldCardRank = 14;
			if (newCardRank == 1)
				newCardRank = 14;
		}
		return oldCardRank - newCardRank;
	}

	public boolean checkRules(Card newCard) {
		if (newCard == null)
			return false;
		else
			return checkRules(returnCardPile(newCard));
	}

	/**
	 * Default emptyRuleSet is 0, so an empty pile refuses every card until set to OPEN, ACE_ONLY
	 * or KING_ONLY. newPile must be non-empty, which checkRules ensures.
	 */
	public boolean checkEmptyRules(CopyOnWriteArrayList<Card> newPile) {
		switch (emptyRuleSet) {
		case OPEN:
			return true;
		case ACE_ONLY:
			return newPile.get(0).getCardRank() == 1;
		case KING_ONLY:
			return newPile.get(0).getCardRank() == 13;
		default:
			return false;
		}
	}

	/**
	 * Each pass removes the current top card, since at step i the size is i+1, and appends it to
	 * tmp; then tmp is appended back. Example: [A,B,C] becomes tmp [C,B,A], and the pile ends as
	 * [C,B,A].
	 */
	public void reverseCards() {
		if (getCardPile().size() > 0) {
			Pile tmp = new Pile();
			for (int i = getCardPile().size() - 1; i >= 0; i--) {
				tmp.addPile(removePile(getCardPile().get(i)));
			}
			addPile(tmp.getCardPile());
		}
	}

	/**
	 * Holding the flag makes addPile, removePile and removeFirstCards wait until drawing finishes.
	 */
	public final void draw(Canvas canvas, SolitaireBitmapManager manager) {
		setPileLock();
		threadSafeDraw(canvas, manager);
		releasePileLock();
	}

	public void threadSafeDraw(Canvas canvas, SolitaireBitmapManager manager) {
		
		if (saveBitmap) {
			canvas.drawBitmap(
					getPileBitmap(manager), 
					getXStart() - BITMAP_BUFFER,
					getYStart() - BITMAP_BUFFER,
					null);
		} else {
			createCanvas(canvas, manager, getXStart(), getYStart());
		}
	}
	
	/**
	 * Draws from the bottom card up, moving x and y by the spacing after each card drawn. Spacing
	 * is read once, so a compressed getYSpace applies evenly.
	 */
	protected void createCanvas(Canvas canvas,
			SolitaireBitmapManager manager, int x, int y) {

		int size = size();
		if (size > 0) {
			int xSp = getXSpace();
			int ySp = getYSpace();
			boolean selected = false;
			for (int i = 0; i < size; i++) {
				Card c = getCardPile().get(i);
				if (shouldDraw(c)) {

					// In multi-select mode, once the selected card is met, every card above it
					// also gets the glow.
					if (getPileState() == SELECTED
							&& (selected || c.equals(getSelectedCard()))) {

						if (!isSelectSingleCard())
							selected = true;

						drawOuterGlow(canvas, x, y);
					}

					//draw at x y
					canvas.drawBitmap(
							manager.get(c.getCardNumber()), 
							x, 
							y, 
							getCardPaint());

					// Requires gameRef to be set, since the shade paint comes from the game.
					if (c.isLocked() && getPileState() == EXPANDED)
						canvas.drawRect(x, y, getCardWidth() + x,
								getCardHeight() + y, getGameRef().getShadePaint());

					if (getPileState() == SELECTED
							&& (selected || c.equals(getSelectedCard()))) {
						drawShade(canvas, x, y);
					}

					// Face-down locked cards take a slot, except in EXPANDED view, where they are
					// skipped entirely, matching touchedCard.
					x = x + xSp;
					y = y + ySp;
				} else {
					// draw back at x y; hidden cards take no space when expanded
					if (getPileState() != EXPANDED) {
						canvas.drawBitmap(
								manager.get(100), 
								x, 
								y,
								null);
						x = x + xSp;
						y = y + ySp;
					}
				}
			}
		} else
			if (getEmptyImage() != -1)
				canvas.drawBitmap(
						manager.get(getEmptyImage()), 
						x, 
						y, 
						null);
	}

	/**
	 * Drawn after the card, 4px past each edge, so the translucent paint tints the card itself.
	 */
	protected void drawShade(Canvas canvas, int x, int y) {
		RectF r = new RectF(x - 4, y - 4, getCardWidth() + x + 4,
				getCardHeight() + y + 4);

		canvas.drawRoundRect(r, 5, 5, getTopGlow());
	}

	/**
	 * Drawn before the card, so only the 2–3px rim outside the card stays visible.
	 */
	protected void drawOuterGlow(Canvas canvas, int x, int y) {
		RectF r = new RectF(x - 2, y - 2, getCardWidth() + x + 2,
				getCardHeight() + y + 2);

		RectF r2 = new RectF(x - 3, y - 3, getCardWidth() + x + 3,
				getCardHeight() + y + 3);

		canvas.drawRoundRect(r, 5, 5, getBottomGlow());

		canvas.drawRoundRect(r2, 5, 5, getTopGlow());
	}
	
	/**
	 * Parsed as (cardLock == 0 || faceUp) ? true : ...; a locked face-down card is drawn only when
	 * drawLockCards is on and cardLock is positive.
	 */
	private boolean shouldDraw(Card c) {

		return c.cardLock == 0 || c.isFaceUp() ? true :
			drawLockCards && c.cardLock > 0;
	}

	/**
	 * Returns null rather than an empty list when the pile is empty.
	 */
	public CopyOnWriteArrayList<Card> removeLastCard() {
		if (size() > 0) {
			return removePile(getCardPile().get(getCardPile().size() - 1));
		}
		return null;
	}

	public int getXSpace() {
		return xSpace;
	}

	public void setXSpace(int x) {
		xSpace = x;
	}

	/**
	 * EXPANDED uses 75% of card height, for example 100 becomes 75. Otherwise, with maxHeight set,
	 * spacing shrinks to fit: height 100, ySpace 30, 10 cards, yStart 50 and max 300 give 420,
	 * over by 120, so 30 - 12 = 18.
	 */
	public int getYSpace() {
		int size = getCardPile().size();
		if (getPileState() == EXPANDED && size > 0)
			return (int) (getCardHeight() * .75);
		else if (size > 0 && maxHeight > 0 && ySpace > 0) {

			int curHeight = (cardHeight + (ySpace * size) + yStart - ySpace);
			if (curHeight > maxHeight) {
				int diff = curHeight - maxHeight;
				return ySpace - (diff / size);
			}
		}
		return ySpace;
	}

	/**
	 * Counts only locked face-down cards, the ones hidden in EXPANDED view; returns 0 whenever
	 * drawLockCards is on.
	 */
	private int lockedCardCount() {
		int count = 0;
		if (!isDrawLockCards()) {

			for (Card c : getCardPile()) {
				if (c.isLocked() && !c.isFaceUp())
					count++;
			}
		}
		return count;
	}

	public void setYSpace(int y) {
		ySpace = y;
	}

	public int getXStart() {
		return xStart;
	}

	/**
	 * A card that is absent gives index -1, one spacing before the start.
	 */
	public int getXStart(Card c) {
		int position = getCardPile().indexOf(c);
		return getXStart() + getXSpace() * position;
	}

	public void setXStart(int x) {
		xStart = x;
	}

	public int getYStart() {
		int start = yStart - getyScrollMod();
		return start;
	}

	/**
	 * Includes the scroll offset and any compressed spacing, but not the hidden-card skip of
	 * EXPANDED view.
	 */
	public int getYStart(Card c) {
		int position = getCardPile().indexOf(c);
		return getYStart() + getYSpace() * position;
	}

	public void setYStart(int y) {
		yStart = y;
	}
	
	public CopyOnWriteArrayList<Card> getCardPile() {
		return cardPile;
	}

	/**
	 * Copies the given list into a subclass whose add and remove hooks set the dirty flag and
	 * register this pile as the card's listener. Only these four methods are hooked; set and clear
	 * change the list without them. The argument must be non-null.
	 */
	public final void setCardPile(CopyOnWriteArrayList<Card> cardPile) {
		CopyOnWriteArrayList<Card> params = new CopyOnWriteArrayList<Card>(){
		
			private static final long serialVersionUID = 6432696042776728581L;

			@Override
			public boolean add(Card card) {
				setDirty(true);
				card.setChangeListener(Pile.this);
				return super.add(card);
			}

			@Override
			public void add(int index, Card card) {
				setDirty(true);
				card.setChangeListener(Pile.this);
				super.add(index, card);
			}

			@Override
			public Card remove(int index) {
				setDirty(true);
				return super.remove(index);
			}

			@Override
			public boolean remove(Object o) {
				setDirty(true);
				return super.remove(o);
			}
			
		};
		params.addAll(cardPile);
		this.cardPile = params;
	}

	public final void setCardHeight(int cardHeight) {
		this.cardHeight = cardHeight;
	}

	public int getCardHeight() {
		return cardHeight;
	}

	public final void setCardWidth(int cardWidth) {
		this.cardWidth = cardWidth;
	}

	public int getCardWidth() {
		return cardWidth;
	}

	public final void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public int getMaxHeight() {
		return maxHeight;
	}

	public int getRuleSet() {
		return ruleSet;
	}

	public final void setRuleSet(int ruleSet) {
		this.ruleSet = ruleSet;
	}

	public int getEmptyRuleSet() {
		return emptyRuleSet;
	}

	public final void setEmptyRuleSet(int emptyRuleSet) {
		this.emptyRuleSet = emptyRuleSet;
	}

	public SolitaireGame getGameRef() {
		return gameRef;
	}

	public static void setGameRef(SolitaireGame gameRef) {
		Pile.gameRef = gameRef;
	}

	/**
	 * Exchanges the two cards in place in their respective piles; nothing happens unless both are
	 * found.
	 */
	public void swapCard(Pile p, Card cardToSwapFromPile,
			Card cardToSwapFromThis) {

		int thisPos = getCardPile().indexOf(cardToSwapFromThis);
		int pPos = p.getCardPile().indexOf(cardToSwapFromPile);

		if (thisPos != -1 && pPos != -1) {
			getCardPile().set(thisPos, cardToSwapFromPile);
			p.getCardPile().set(pPos, cardToSwapFromThis);
		}

	}

	public void shuffle() {
		Collections.shuffle(getCardPile());
	}

	public Card firstUnlockedCard() {
		Card cellCard = null;

		for (Card c : getCardPile())
			if (c.getCardLock() == 0) {
				cellCard = c;
				break;
			}
		return cellCard;
	}

	/**
	 * Returns a new placeholder Card instead of null when no card is face up, like getLastCard on
	 * an empty pile.
	 */
	protected Card firstFaceUpCard() {
		for (Card c : getCardPile()) {
			if (c.isFaceUp()) {
				return c;
			}
		}
		return new Card();
	}

	public int size() {
		return getCardPile().size();
	}

	public static CopyOnWriteArrayList<Card> returnCardPile(Card c) {
		CopyOnWriteArrayList<Card> ret = new CopyOnWriteArrayList<Card>();
		ret.add(c);
		return ret;
	}

	public Card getLastCard() {
		if (size() > 0)
			return getCardPile().get(getCardPile().size() - 1);
		else
			return new Card();
	}

	/**
	 * Empties the pile and returns all its cards, or null if it was already empty.
	 */
	public CopyOnWriteArrayList<Card> removePile() {
		if (getCardPile().size() > 0)
			return removePile(getCardPile().get(0));
		return null;
	}

	/**
	 * Removes from the bottom, capping n at the pile size: n=5 on 3 cards returns 3. Zero or
	 * negative n returns an empty list.
	 */
	public CopyOnWriteArrayList<Card> removeFirstCards(int n) {
		setPileLock();
		CopyOnWriteArrayList<Card> ret = new CopyOnWriteArrayList<Card>();
		int cardsToRemove = n;
		if (cardsToRemove > getCardPile().size()) {
			cardsToRemove = getCardPile().size();
		}
		for (int i = 0; i < cardsToRemove; i++) {
			ret.add(getCardPile().get(0));
			getCardPile().remove(0);
		}
		releasePileLock();
		isDirty = true;
		return ret;
	}

	public Card get(int n) {

		return getCardPile().get(n);
	}

	/**
	 * Re-registers this pile as each card's listener, for example after deserialization;
	 * subclasses extend it.
	 */
	public void loadTransientVariables(Context context) {
		// needs override in subclass
		for (Card c : cardPile) {
			c.setChangeListener(this);
		}
	}

	public void restoreConditions() {
		// override
	}

	public void setAceKingWrap(boolean aceKingWrap) {
		this.aceKingWrap = aceKingWrap;
	}

	public boolean isAceKingWrap() {
		return aceKingWrap;
	}

	public void setDrawLockCards(boolean drawLockCards) {
		this.drawLockCards = drawLockCards;
	}

	public boolean isDrawLockCards() {
		return drawLockCards;
	}

	protected void lockPile() {
		for (Card c : getCardPile())
			c.lockCard();
	}

	public final void unlockPile() {
		for (Card c : getCardPile())
			c.unLockCard();
	}

	public void saveCondition(int i) {
		// override me
	}

	public final void setEmptyImage(int emptyImage) {
		this.emptyImage = emptyImage;
	}

	public int getEmptyImage() {
		return emptyImage;
	}

	/**
	 * The dirty flag compares the requested state, not the state granted below.
	 */
	public final void setPileState(int pileState) {

		if (pileState != this.pileState)
			setDirty(true);
		
		if (pileState == 1) // setting expanded
		{
			// EXPANDED is granted only with expansion allowed, non-zero spacing and at least two
			// cards; otherwise the pile drops to NORMAL. getYSpace here reflects the current
			// state.
			if (isAllowExpand() && getYSpace() != 0 && size() >= 2)
				this.pileState = pileState;
			else
				this.pileState = 0;
		} else
			this.pileState = pileState;

		if (this.pileState == 0)
			setyScrollMod(0);
		// The game is told the state actually stored, which may differ from the one requested.
		if (gameRef != null)
			getGameRef().setViewMode(this.pileState);
	}

	public int getPileState() {
		return pileState;
	}

	public void setyScrollMod(int yScrollMod) {
		this.yScrollMod = yScrollMod;
	}

	public int getyScrollMod() {
		return yScrollMod;
	}

	protected float getXScale() {
		return getGameRef().getxScale();
	}

	protected float getYScale() {
		return getGameRef().getyScale();
	}

	public final void setAllowExpand(boolean allowExpand) {
		this.allowExpand = allowExpand;
	}

	public boolean isAllowExpand() {
		return allowExpand;
	}
	
	/**
	 * With end scoring on, cards count only when gameState is 3; otherwise they always count.
	 * Example: 4 cards at value 1 score 4.
	 */
	public int getScore(int gameState) {
		if (isCalulateEndScore() && gameState == 3)
			return size() * getCardValue();
		else if (!isCalulateEndScore())
			return size() * getCardValue();
		else
			return 0;
	}
	
	public String toString() {
		String card = "";
		if (size() > 0)
			card = getLastCard().toString();
		return card + ", X = " + xStart	+ ", Y = " + yStart
				+ ", Size = " + Integer.toString(size());
	}

	public void setCardValue(int cardValue) {
		this.cardValue = cardValue;
	}

	public int getCardValue() {
		return cardValue;
	}

	public void setCalulateEndScore(boolean calulateEndScore) {
		this.calulateEndScore = calulateEndScore;
	}

	public boolean isCalulateEndScore() {
		return calulateEndScore;
	}

	/**
	 * Passing null or the already selected card clears the selection (a toggle). An unlocked card
	 * becomes the selection. A locked card changes nothing.
	 */
	public void setSelectedCard(Card selectedCard) {
		if (selectedCard == null)
		{
			this.selectedCard = null;
			setPileState(Pile.NORMAL);
		}
		else if (selectedCard.equals(this.selectedCard))
		{
			this.selectedCard = null;
			setPileState(Pile.NORMAL);
		}
		else if (selectedCard.isUnLocked())
		{
			this.selectedCard = selectedCard;
			setPileState(Pile.SELECTED);
		}
			
	}

	public Card getSelectedCard() {
		return selectedCard;
	}
	
	/**
	 * Half-opaque amber for the inner glow rim; getTopGlow's quarter-opaque amber is drawn over it
	 * and over selected cards.
	 */
	private Paint getBottomGlow() {
		if (bottomGlow == null) {
			bottomGlow = new Paint();
			bottomGlow.setARGB(127, 255, 193, 0);
		}
		return bottomGlow;
	}

	private Paint getTopGlow() {
		if (topGlow == null) {
			topGlow = new Paint();
			topGlow.setARGB(64, 255, 193, 0);
		}
		return topGlow;
	}

	public void setSelectSingleCard(boolean selectSingleCard) {
		this.selectSingleCard = selectSingleCard;
	}

	public boolean isSelectSingleCard() {
		return selectSingleCard;
	}

	public void setPileBitmap(Bitmap pileBitmap) {
		this.pileBitmap = pileBitmap;
	}

	/**
	 * Created lazily and redrawn only when dirty. The bitmap grows when the pile needs more room
	 * but never shrinks; a smaller pile erases it and reuses it. Example: card 70x100, xSpace 0,
	 * ySpace 20, 5 cards give 76 by 186.
	 */
	public Bitmap getPileBitmap(SolitaireBitmapManager cm) {

		if (pileBitmap == null) {
			int width = getCardWidth() + hSpace();
			int height = getCardHeight() + vSpace();
			pileBitmap = Bitmap.createBitmap(width, height,
					SolitaireBitmapManager.BITMAP_CONFIG);
			isDirty = true;
		}

		if (isDirty) {
			
			// Cleared before drawing, so changes made during the redraw mark the pile dirty again
			// for the next call.
			setDirty(false);
			
			int width = getCardWidth() + hSpace();
			int height = getCardHeight() + vSpace();
			
			// if cached pile is smaller than new dims
			if (pileBitmap.getHeight() < height ||
				pileBitmap.getWidth() < width) {
				
				pileBitmap = Bitmap.createBitmap(width, height,
						SolitaireBitmapManager.BITMAP_CONFIG);
			} else {
				pileBitmap.eraseColor(0);
			}
			
			Canvas canvas = new Canvas(pileBitmap);
			
			createCanvas(canvas, cm, BITMAP_BUFFER, BITMAP_BUFFER);
		}
		return pileBitmap;
	}

	/**
	 * Math.abs keeps the size positive when the spacing is negative or the pile is empty.
	 */
	protected int vSpace() {
		return Math.abs((getYSpace() * (size() - 1)) + (BITMAP_BUFFER * 2));
	}

	protected int hSpace() {
		return Math.abs((getXSpace() * (size() - 1)) + (BITMAP_BUFFER * 2));
	}

	public void setDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

	public boolean isDirty() {
		return isDirty;
	}

	public void setSaveBitmap(boolean saveBitmap) {
		this.saveBitmap = saveBitmap;
	}
	
}

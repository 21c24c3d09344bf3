/*
 * Renders a solitaire table onto an Android Canvas and maps touch points back to piles and cards.
 * draw paints the background, an optional bowling score sheet and each pile that has a map point,
 * choosing a drawing routine from the ordinal of the pile's preferred artist; a pile in state 1 is
 * held back and drawn last, over a full-screen shade. The hit-testing methods (touchedPile,
 * touchedCard and the floating-pile overload that ranks overlapped drop targets) repeat the
 * spacing arithmetic used for drawing, so a layout change must be made on both sides. Paints are
 * built lazily and cached in fields, and scratch rectangles are reused between calls, so text
 * sizes settled on first use persist.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.telvorix.solitaire.GameMap;
import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.FloatingPile;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.artist.ObjectArtistFactory.PileArtist;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireUserInterface;
import com.telvorix.solitairesdk.games.BowlingGame;
import com.telvorix.solitairesdk.piles.BankPile;
import com.telvorix.solitairesdk.piles.BowlingPile;
import com.telvorix.solitairesdk.piles.BowlingScoreSheet;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.ClockPile;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.OsmosisPile;
import com.telvorix.solitairesdk.piles.TextPile;
import com.telvorix.solitairesdk.piles.TotalSpeedTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Inherits the bitmap manager, game map, card type, view size and the baseSolitaireView field used
 * throughout; requestCardChange and loadCardType override hooks of the base artist.
 */
public class SolitaireArtist extends BaseArtist {
	
	private static final boolean debugMode = false;

    /**
     * Scratch destination rectangle for one card. It is static, so every instance shares it, and
     * each drawing method sets it before drawing into it; drawNormalPile and drawBasicPile move it
     * card by card under the local name top.
     */
    protected static final Rect RECT_CARD = new Rect();
    /**
     * Bounds of the dragged pile, filled by getTouchedPiles before candidate piles are tested
     * against it.
     */
    private static final Rect RECT_PILE = new Rect();
    /**
     * Filled by GameMap.setPileRect for each candidate pile and tested for intersection with
     * RECT_PILE.
     */
    private static final Rect RECT_CHECKED = new Rect();
    /**
     * Returned by getRectShadow, so callers must draw with it before the next call overwrites it.
     */
    private static final RectF RECT_SHADOW = new RectF();
    /**
     * The paints below are created on first use by their getters and reused afterwards; a getter
     * that sizes text does so once, from the arguments of its first call.
     */
    private Paint filterPaint;
    private Paint textPaint;
    private Paint targetTextPaint;
	private Paint targetTextPaintLeft;
    private Paint bankPaint;
    private Paint fixedWidthTextPaint;
	private Paint osmosisTextPaint;
    private Paint cachedShadePaint;
    private Paint goldShadePaint;
    private DecimalFormat currencyFormat;
    private Paint cachedShadowPaint;
    /**
     * Scaled shadow offset, recomputed on every getRectShadow call.
     */
    private int shadowOffset;

	private Paint totalSpeedPaint;

    /**
     * Source and destination rectangles for drawing only the visible top strip of a covered card.
     */
    private final Rect topCardSrc = new Rect(), topCardDst = new Rect();
    /**
     * Reused by resizeTextPaint to receive measured text bounds without allocating.
     */
    private final Rect bounds = new Rect();
    /**
     * Reused by drawShade and drawOuterGlow; in drawOuterGlow r is the inner ring and r2 the outer
     * one.
     */
    private final RectF r = new RectF(), r2 = new RectF();
    
    /**
     * Optional typeface from setFont. getTextPaint reads it only when it first builds the text
     * paint, and every derived paint copies that paint, so the font must be set before any text is
     * drawn.
     */
    private Typeface font;

	private Paint topGlow;

	private Paint bottomGlow;

	public SolitaireArtist(BaseSolitaireView baseSolitaireView) {
		super(baseSolitaireView);
	}

	/**
	 * Draws one frame for the given game. Piles are drawn in list order, so later piles cover
	 * earlier ones, which matches touchedPile scanning the list from the end.
	 */
	public void draw(Canvas canvas, SolitaireGame mGame) {

		// Nothing is drawn until the base artist reports that it is set up.
		if (isSetup() == false) {
			return;
		}
		
		final SolitaireBitmapManager cardManager = getBitmapManager();
		// Holds the bitmap manager's monitor for the whole frame, so other code synchronizing on
		// the same manager waits until the frame is complete.
		synchronized (cardManager) {
			drawBackground(canvas);

			// The bowling score sheet goes on after the background and before the piles, so piles
			// draw over it.
			if (mGame instanceof BowlingGame) {
				BowlingGame game = (BowlingGame) mGame;
				BowlingScoreSheet scoreSheet = game.getScoreSheet();
				if (scoreSheet != null) {
					scoreSheet.draw(canvas);
				}
			}

			final List<Pile> pileList = mGame.pileList;
			Pile expandedPile = null;

			final int size = pileList.size();
			for (int i = 0; i < size; i++) {
				Pile pileToDraw = pileList.get(i);

				// A pile in state 1 is skipped in this pass and remembered, so it can be drawn
				// after every other pile.
				if (pileToDraw.getPileState() == 1) {
					expandedPile = pileToDraw;
					continue;
				}

				drawPile(canvas, cardManager, (MapPoint) getGameMap().get(pileToDraw.getPileID()),
						getCardType(), pileToDraw);
			}

			// Darkens the whole canvas with the translucent shade paint, then draws the held-back
			// pile on top so it stands out above the dimmed table.
			if (expandedPile != null) {
				canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(),
						getShadePaint());
				drawPile(canvas, cardManager, (MapPoint) getGameMap().get(expandedPile.getPileID()),
						getCardType(), expandedPile);
			}
		}
		if (debugMode) {
			drawDebugInfo(canvas);
		}
	}

	private void drawDebugInfo(Canvas canvas) {
		Paint linePaint = new Paint();
		linePaint.setColor(Color.WHITE);

		for (int y = 100; y < canvas.getHeight(); y += 100) {
			for (int x = 100; x < canvas.getWidth(); x += 100) {
				canvas.drawLine(0, y, canvas.getWidth(), y, linePaint);
				canvas.drawLine(x, 0, x, canvas.getHeight(), linePaint);
			}
		}

		linePaint.setColor(Color.RED);
		linePaint.setStrokeWidth(2.0f);
		canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2,
				canvas.getHeight(), linePaint);
		canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(),
				canvas.getHeight() / 2, linePaint);
		
		List<Pile> pc = getSolitaireGame().pileList;
		for (Pile pile : pc) {
			drawPileDebugInfo(canvas,pile);
		}
		
	}

	protected void drawPileDebugInfo(Canvas canvas, Pile pile) {
	}

	private Paint getDebugPaint() {
		Paint p = new Paint(getTextPaint());
		p.setColor(Color.BLACK);
		p.setShadowLayer(3.0f, 1.0f, 1.0f, Color.WHITE);
		p.setTextSize(p.getTextSize()/2.0f);
		return p;
	}

	/**
	 * Returns without drawing when the pile has no map point or no card type is loaded. Otherwise
	 * it holds the pile's monitor, which touchedCard and the public drawFloatingPile also take,
	 * and dispatches on the ordinal of the pile's preferred artist; an ordinal with no case draws
	 * nothing.
	 */
	private void drawPile(Canvas canvas, SolitaireBitmapManager cardManager,
			MapPoint mapPoint, CardType mCardType, Pile pileToDraw) {
		if (mapPoint == null || mCardType == null) {
			return;
		}
		synchronized (pileToDraw) {
			// Each case casts the pile to the class its routine expects, so a pile whose preferred
			// artist does not match its class throws ClassCastException here.
			switch (pileToDraw.getPreferedArtist().ordinal()) {
			case 1:
				drawDealtPile(canvas, cardManager, mapPoint, mCardType,
						(DealtPile) pileToDraw);
				break;
			case 2:
				drawUndealPile(canvas, cardManager, mapPoint, mCardType,
						(UnDealtPile) pileToDraw);
				break;
			case 3:
				drawTargetPile(canvas, cardManager, mapPoint, mCardType,
						(FoundationPile) pileToDraw);
				break;
			case 0:
				drawNormalPile(canvas, cardManager, mapPoint, mCardType,
						pileToDraw);
				break;
			case 14:
				drawBasicPile(canvas, cardManager, mapPoint, mCardType,
						pileToDraw);
				break;
			case 16:
				drawShadowPile(canvas, cardManager, mapPoint, mCardType,
						pileToDraw);
				break;
			case 4:
				drawFloatingPile(canvas, cardManager, mapPoint, mCardType,
						(FloatingPile) pileToDraw);
				break;
			case 18:
				drawCardCountPile(canvas, cardManager, mapPoint, mCardType,	pileToDraw);
				break;
			case 5:
				drawPictureGalleryTargetPile(canvas, cardManager, mapPoint, mCardType, pileToDraw);
				break;
			case 6:
				drawTextPile(canvas, cardManager, mapPoint, mCardType,
						(TextPile) pileToDraw);
				break;
			case 8:
				drawButtonPile(canvas, cardManager, mapPoint, mCardType,
						(ButtonPile) pileToDraw);
				break;
			case 7:
				drawBankPile(canvas, cardManager, mapPoint, mCardType,
						(BankPile) pileToDraw);
				break;
			case 10:
				drawOsmosisPile(canvas, cardManager, mapPoint, mCardType,
						(OsmosisPile) pileToDraw);
				break;
			case 13:
				drawClockPile(canvas, cardManager, mapPoint, mCardType,
						(ClockPile) pileToDraw);
				break;
			case 17:
				drawStaggeredPile(canvas, cardManager, mapPoint, mCardType,
						pileToDraw);
				break;
			case 15:
				draw90degreeRotatedPile(canvas, cardManager, mapPoint,
						mCardType, pileToDraw);
				break;
			case 11:
				drawBowlingPile(canvas, cardManager, mapPoint, mCardType,
						(BowlingPile) pileToDraw);
				break;
			case 12:
				drawTotalSpeedTargetPile(canvas, cardManager, mapPoint, mCardType,
						(TotalSpeedTargetPile) pileToDraw);
				break;
			case 9:
				drawDiscardPile(canvas, cardManager, mapPoint, mCardType,
						(DiscardPile) pileToDraw);
				break;
			}
		}
	}

	/**
	 * Lays cards in a zigzag: y grows by yOff per card while x alternates between two columns.
	 * Example with xOff 20 and yOff 30: cards land at (x, y), (x+20, y+30), (x, y+60). An empty
	 * pile draws nothing, not even an empty image.
	 */
	private void drawStaggeredPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile pileToDraw) {
		final int size = pileToDraw.size();
		if (size <= 0) {
			return;
		}
		
		int pileX = mapPoint.getX();
		int pileY = mapPoint.getY();
		int xOff = mapPoint.getXSpace(pileToDraw, mCardType);
		int yOff = mapPoint.getYSpace(pileToDraw, mCardType);

		// odd flips after each card, so even indices sit at pileX and odd ones at pileX + xOff;
		// staggeredTouchedPile applies the same i % 2 rule when hit testing.
		boolean odd = false;
		Iterator<Card> cardCursor = pileToDraw.getCardPile().iterator();
		int count = 0;

		while (cardCursor.hasNext()) {

			int yLoc = pileY + yOff * count;
			int xLoc;

			if (odd) {
				xLoc = pileX + xOff;
			} else {
				xLoc = pileX;
			}

			if (!odd) {
				odd = true;
			} else {
				odd = false;
			}

			count++;

			Card card = cardCursor.next();

			boolean cardSelected = false;
			// Selection here compares the pile's selected value with the card's id.
			if (pileToDraw.getSelectedCard() == card.getCardId()) {
				cardSelected = true;
			}

			// The glow is drawn under the card bitmap and the shade over it, leaving a coloured
			// ring around the card and a tint across it.
			if (cardSelected) {
				drawOuterGlow(canvas, xLoc, yLoc, mCardType);
			}

			Bitmap cardBitmap = cardManager.get(card.getCardNumber());
			// The bitmap is drawn at its own pixel size, not scaled into the card rectangle as the
			// other routines do.
			canvas.drawBitmap(cardBitmap, xLoc, yLoc, null);
			if (cardSelected) {
				drawShade(canvas, xLoc, yLoc, mCardType);
			}
		}
	}

	/**
	 * Turns the canvas 90 degrees about the centre of the first card's slot and then draws a basic
	 * pile; save and restore keep the rotation from reaching later piles.
	 */
	private void draw90degreeRotatedPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile pileToDraw) {
		canvas.save();
		canvas.rotate(90, mapPoint.getX() + mCardType.getCardWidth() / 2,
				mapPoint.getY() + mCardType.getCardHeight() / 2);
		drawBasicPile(canvas, cardManager, mapPoint, mCardType, pileToDraw);
		canvas.restore();
	}

	/**
	 * Draws a clock pile. A full pile of four cards all of the allowed rank is replaced by text
	 * alone; otherwise the cards are drawn and, when the top card is locked, the rank numeral is
	 * laid over it.
	 */
	protected void drawClockPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, ClockPile clockPile) {
		int cardsOnPile = clockPile.size();

		if (cardsOnPile == 4 && clockPile.allCardsCorrectRank()) {
			// Rank 13 ends the game: the win string is shown when checkWinner is true, the
			// game-over string otherwise.
			if (clockPile.getAllowedRank() == 13) {
				// game over
				if (getSolitaireGame().checkWinner() ) {
					// Horizontal position is the card's centre minus half the text width; the
					// baseline is the card's centre plus half the width of "A", used as a rough
					// glyph height. Example: card 70x100 at (10, 20), text 40 wide, "A" 12 wide: x
					// = 10 + 35 - 20 = 25, baseline = 20 + 50 + 6 = 76.
					canvas.drawText(getString(SolitaireUserInterface.StringName.YOU_WIN), mapPoint.getX()
							+ mCardType.getCardWidth() / 2
							- getTextPaint().measureText(getString(SolitaireUserInterface.StringName.YOU_WIN)) / 2, mapPoint
							.getY()
							+ mCardType.getCardHeight()
							/ 2
							+ (getTextPaint().measureText("A") / 2),
							getTextPaint());
				} else {
					canvas.drawText(
							getString(SolitaireUserInterface.StringName.GAME_OVER), mapPoint.getX()
									+ mCardType.getCardWidth()
									/ 2
									- getTextPaint().measureText(getString(SolitaireUserInterface.StringName.GAME_OVER))
									/ 2, mapPoint.getY()
									+ mCardType.getCardHeight() / 2
									+ (getTextPaint().measureText("A") / 2),
							getTextPaint());
				}
			} else {
				canvas.drawText(rankToString(clockPile.getAllowedRank()), mapPoint
						.getX()
						+ mCardType.getCardWidth()
						/ 2
						- getTextPaint().measureText(
								rankToString(clockPile.getAllowedRank())) / 2,
						mapPoint.getY() + mCardType.getCardHeight() / 2
								+ (getTextPaint().measureText("A") / 2),
						getTextPaint());
			}
		} else {
			// The pile's own cards are drawn first so the numeral lands on top of the locked top
			// card.
			drawNormalPile(canvas, cardManager, mapPoint, mCardType, clockPile);
			if (clockPile.size() > 0 && clockPile.getLastCard().isLocked()) {
				canvas.drawText(rankToString(clockPile.getAllowedRank()), mapPoint
						.getX()
						+ mCardType.getCardWidth()
						/ 2
						- getTextPaint().measureText(
								rankToString(clockPile.getAllowedRank())) / 2,
						mapPoint.getY() + mCardType.getCardHeight() / 2
								+ (getTextPaint().measureText("A") / 2),
						getTextPaint());
			}

		}

	}

	/**
	 * Maps ranks 1 to 12 to the game's numeral strings; any other value gets a fixed literal. The
	 * four-card branch of drawClockPile handles rank 13 itself before calling this.
	 */
	private String rankToString(int allowedRank) {
		String rankString;
		switch (allowedRank) {
		case 1:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_I);
			break;
		case 2:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_II);
			break;
		case 3:
			rankString =  getString(SolitaireUserInterface.StringName.ROMAN_III);
			break;
		case 4:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_IV);
			break;
		case 5:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_V);
			break;
		case 6:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_VI);
			break;
		case 7:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_VII);
			break;
		case 8:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_VIII);
			break;
		case 9:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_IX);
			break;
		case 10:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_X);
			break;
		case 11:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_XI);
			break;
		case 12:
			rankString = getString(SolitaireUserInterface.StringName.ROMAN_XII);
			break;
		default:
			rankString = "Opps";
			break;
		}
		return rankString;
	}

	/**
	 * Writes the pile's card sum centred above the slot, baseline 10 unscaled pixels above its top
	 * edge, then draws the cards. Example: card width 70 and text 20 wide give x = mapX + 25.
	 */
	protected void drawTotalSpeedTargetPile(Canvas canvas, SolitaireBitmapManager cardManager, MapPoint mapPoint, CardType mCardType, TotalSpeedTargetPile totalSpeedPile) {
	    final String cardSum = Integer.toString(totalSpeedPile.sumOfCards());
		final int textWidth = (int) getTotalSpeedPaint().measureText(cardSum);
		final int x = ((mCardType.getCardWidth()-textWidth) / 2) + mapPoint.getX();
	    canvas.drawText(cardSum, x, mapPoint.getY()-10, getTotalSpeedPaint());
	    drawNormalPile(canvas, cardManager, mapPoint, mCardType, totalSpeedPile);
	}

	/**
	 * Text size 14 is scaled by the view's height scale and rounded, so a scale of 1.5 gives 21.
	 */
	private Paint getTotalSpeedPaint() {
		if(totalSpeedPaint == null) {
			totalSpeedPaint = new Paint();
			totalSpeedPaint.setColor(Color.RED);
			totalSpeedPaint.setTextSize(getYScale(14));
			totalSpeedPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
			totalSpeedPaint.setTypeface(Typeface.create("Arial", Typeface.NORMAL));
		}
		return totalSpeedPaint;
	}

	/**
	 * An empty slot shows its pin number, centred horizontally by the centre-aligned paint, with
	 * the baseline at the slot's vertical middle; drawNormalPile runs afterwards, so an empty
	 * image, if the pile has one, is drawn after the number.
	 */
	protected void drawBowlingPile(Canvas canvas, SolitaireBitmapManager cardManager, MapPoint mapPoint, CardType mCardType, BowlingPile bowlingPile) {
		if (bowlingPile.size() == 0) {
			canvas.drawText(Integer.toString(bowlingPile.getPin()),
					center(mapPoint.getX(), mCardType.getCardWidth()),
					center(mapPoint.getY(), mCardType.getCardHeight()),
					getTargetTextPaint());
		}
		drawNormalPile(canvas, cardManager, mapPoint, mCardType, bowlingPile);
	}

	/**
	 * Draws every card whole, then writes the pile's playable-cards text centred on the slot's
	 * horizontal middle with its baseline on the slot's top edge, so the text sits just above the
	 * pile.
	 */
	protected void drawOsmosisPile(Canvas canvas, SolitaireBitmapManager cardManager, MapPoint mapPoint, CardType mCardType, OsmosisPile osmosisPile) {
		drawBasicPile(canvas, cardManager, mapPoint, mCardType, osmosisPile);
		canvas.drawText(osmosisPile.getPlayableCards(), mapPoint.getX() + mCardType.getCardWidth()/2, mapPoint.getY(), getOsmosisTextPaint());
	}
	
	/**
	 * Size 10 is scaled by the height scale, as in getYScale.
	 */
	private Paint getOsmosisTextPaint() {
		if (osmosisTextPaint == null) {
			osmosisTextPaint = new Paint();
			osmosisTextPaint.setColor(Color.RED);
			osmosisTextPaint.setTextSize(getYScale(10));
			osmosisTextPaint.setShadowLayer(1f, 1f, 1f, Color.BLACK);
			osmosisTextPaint.setTypeface(Typeface.create("Arial",
					Typeface.BOLD));
			osmosisTextPaint.setTextAlign(Align.CENTER);
		}
		return osmosisTextPaint;
	}

	protected void drawDiscardPile(Canvas canvas, SolitaireBitmapManager cardManager, MapPoint mapPoint, CardType mCardType, DiscardPile discardPile) {
	    final int x = mapPoint.getX();
        final int y = mapPoint.getY();
        final int width = mCardType.getCardWidth();
        final int height = mCardType.getCardHeight();
        
        RECT_CARD.set(x, y, x + width, y + height);
        
        // Shows the top card face up or a back, depending on isDrawLockCards (set by setShowTopCard). An empty pile shows
        // its empty image unless that is -1.
        if(discardPile.size()> 0) {
	    	if(discardPile.isDrawLockCards()) {
	    		// The top card is the last element of the card list, scaled into the slot
	    		// rectangle.
	    		canvas.drawBitmap(cardManager.get(discardPile.getCardPile().get(discardPile.getCardPile().size()-1).getCardNumber()), null,RECT_CARD , getCardPaint());
	    	} else {
	    		// When the top card is not shown face up, bitmap 110 is drawn in its place.
	    		canvas.drawBitmap(cardManager.get(110), null, RECT_CARD, getCardPaint());
	    	}
	    	
	    } else if (discardPile.getEmptyImage() != -1 ){
	    	canvas.drawBitmap(cardManager.get(discardPile.getEmptyImage()), null, RECT_CARD, getCardPaint());
	    }
	}

	/**
	 * Hidden buttons draw nothing. A positive width or height on the map point overrides the card
	 * size, the same rule isPileTouched uses, so the drawn image and its touch area match; the
	 * empty image is stretched into that box with filtering on.
	 */
	protected void drawButtonPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, ButtonPile buttonPile) {
		if(buttonPile.isShow() == false) {
			return;
		}
		int width;
		if(mapPoint.getWidth() > 0) {
			width = mapPoint.getWidth();
		} else {
			width = mCardType.getCardWidth();
		}

		int height;
		if(mapPoint.getHeight() > 0) {
			height = mapPoint.getHeight();
		} else {
			height = mCardType.getCardHeight();
		}

		RECT_CARD.set(mapPoint.getX(), mapPoint.getY(), mapPoint.getX() + width, mapPoint.getY() + height);
		canvas.drawBitmap(cardManager.get(buttonPile.getEmptyImage()),null, RECT_CARD, getFilterPaint());		
	}

	/**
	 * Anti-aliasing and bitmap filtering smooth images drawn at a size other than their own, as
	 * button images stretched to map-point sizes are.
	 */
	private Paint getFilterPaint() {
		if(filterPaint == null) {
			filterPaint = new Paint();
			filterPaint.setAntiAlias(true);
			filterPaint.setFilterBitmap(true);
		}
		return filterPaint;
	}

	/**
	 * Stacks three lines: current cash, the bank label and total bank, one text height apart.
	 * yStart adds the ascent's magnitude so the first line's glyph tops sit on the map point's y.
	 * Example: ascent -15 and descent 4 put baselines at y+15, y+34 and y+53.
	 */
	protected void drawBankPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, BankPile bankPile) {
		final float textHeight = getTextHeight(getBankPaint(bankPile, mapPoint));
		final int yStart = mapPoint.getY() + Math.round(Math.abs(getBankPaint(bankPile, mapPoint).ascent()));
		canvas.drawText(
				getCurrencyFormater().format(bankPile.getCurrentCash()),
				mapPoint.getX(), yStart , getBankPaint(bankPile, mapPoint));
		canvas.drawText(getString(SolitaireUserInterface.StringName.BANK),
				mapPoint.getX(), yStart + textHeight, getBankPaint(bankPile, mapPoint));
		canvas.drawText(
				getCurrencyFormater().format(bankPile.getTotalBank()), mapPoint
						.getX(), yStart + 2f * textHeight, getBankPaint(bankPile,
						mapPoint));
	}
	
	/**
	 * Falls back to the literal "null" string when no game is attached, so text drawing still
	 * receives a non-null string.
	 */
	private String getString(SolitaireUserInterface.StringName stringName) {
		String rtnString;
		SolitaireGame sg = getSolitaireGame();
		if(sg != null) {
			rtnString = sg.getString(stringName);
		} else {
			rtnString = "null";
		}
		return rtnString;
	}

	/**
	 * Builds the default-locale currency format once. The cast assumes that instance is a
	 * DecimalFormat, and the locale is fixed at the first call.
	 */
	protected DecimalFormat getCurrencyFormater() {
		if (currencyFormat == null) {
			currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance();
			// Zero fraction digits print whole currency units only.
			currencyFormat.setMaximumFractionDigits(0);
			String symbol = currencyFormat.getNegativePrefix();
			// Locales that bracket negatives get a leading minus instead: prefix "($" becomes "-$"
			// and the ")" suffix is removed, so "($5)" prints as "-$5".
			if (symbol.startsWith("(")) {
				currencyFormat.setNegativePrefix("-" + symbol.substring(1));
			}
			symbol = currencyFormat.getNegativeSuffix();
			if (symbol.contains(")")) {
				currencyFormat.setNegativeSuffix(symbol.replace(")", ""));
			}
		}
		return currencyFormat;
	}

	/**
	 * ascent is negative above the baseline, so magnitudes are summed: ascent -15 and descent 4
	 * give 19.
	 */
	private float getTextHeight(Paint paint) {
		return Math.abs(paint.ascent()) + Math.abs(paint.descent());
	}

	/**
	 * Copies the text paint and shrinks it once so "$1000" fits the map point's width; the first
	 * bank pile drawn fixes that size for later calls, and a map point width of 0 or less leaves
	 * it unshrunk.
	 */
	private Paint getBankPaint(BankPile pile, MapPoint mapPoint) {
		if (bankPaint == null) {
			bankPaint = new Paint(getTextPaint());
			resizeText(mapPoint.getWidth(), "$1000", bankPaint);
		}
		return bankPaint;
	}

	/**
	 * Draws the pile's text with its baseline at the map point, left aligned, since the copied
	 * text paint keeps Paint's default alignment.
	 */
	protected void drawTextPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, TextPile textPile) {
		canvas.drawText(textPile.getText(), mapPoint.getX(), mapPoint.getY(),
				getFixedWidthPaint(textPile, mapPoint));
	}

	/**
	 * Sized once, from the first TextPile's text and map point width; later text, whatever its
	 * length, is drawn at that size.
	 */
	private Paint getFixedWidthPaint(TextPile pile, MapPoint mapPoint) {
		if (fixedWidthTextPaint == null) {
			fixedWidthTextPaint = new Paint(getTextPaint());
			resizeText(mapPoint.getWidth(), pile.getText(),
					fixedWidthTextPaint);
		}
		return fixedWidthTextPaint;
	}
	
	/**
	 * Lowers the text size in steps of 0.5 until the measured width is at most maxX; it never
	 * enlarges text. Nothing changes when maxX is zero or less or text is null. Example: size 20
	 * measuring 110 against a limit of 100 steps down to about 18 if width scales with size.
	 */
	private void resizeText(int maxX, String text, Paint mPaint) {
		if (maxX <= 0 || text == null) {
			return;
		}

		final float textSize = 0.5f;
		while (mPaint.measureText(text) > maxX) {
			mPaint.setTextSize(mPaint.getTextSize() - textSize);
		}
	}

	/**
	 * Draws the pile normally, then covers the top card's slot with translucent black when that
	 * card is locked.
	 */
	protected void drawShadowPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile shadowPile) {
		drawNormalPile(canvas, cardManager, mapPoint, mCardType, shadowPile);

		if (shadowPile.size() > 0 && shadowPile.getLastCard().isLocked()) {
			canvas.drawRect(mapPoint.getX(), mapPoint.getY(), mapPoint.getX()
					+ mCardType.getCardWidth(), mapPoint.getY()
					+ mCardType.getCardHeight(), getShadowPaint());
		}
	}

	/**
	 * Integer.MIN_VALUE marks no selected card, so any other value puts a glow under the slot. The
	 * pile must also be a FoundationPile for the cast below, and an unlocked top card gets a gold
	 * tint over it.
	 */
	protected void drawPictureGalleryTargetPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile pictureTargetPile) {
		if (pictureTargetPile.getSelectedCard() != Integer.MIN_VALUE) {
			drawOuterGlow(canvas, mapPoint.getX(), mapPoint.getY(), mCardType);
		}

		drawTargetPile(canvas, cardManager, mapPoint, mCardType,
				(FoundationPile) pictureTargetPile);
		if (pictureTargetPile.size() > 0
				&& pictureTargetPile.getLastCard().isUnLocked()) {
			canvas.drawRect(mapPoint.getX(), mapPoint.getY(), mapPoint.getX()
					+ mCardType.getCardWidth(), mapPoint.getY()
					+ mCardType.getCardHeight(), getGoldShadePaint());
		}
	}

	/**
	 * Alpha 100 out of 255 keeps the card visible under the gold tint.
	 */
	private Paint getGoldShadePaint() {
		if (goldShadePaint == null) {
			goldShadePaint = new Paint();
			goldShadePaint.setARGB(100, 228, 167, 36);
		}
		return goldShadePaint;

	}

	/**
	 * Draws a dragged pile. Piles moved by a tap are not drawn here. The given map point supplies
	 * spacing, while the position comes from the pile's own x and y.
	 */
	protected void drawFloatingPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint ignoreMapPoint,
			CardType mCardType, FloatingPile floatingPile) {
		if (floatingPile.isTapMove() == false) {
			// Builds the map point through the view's floating map point copied from the given
			// one, then moves it to the pile's stored position.
			MapPoint mapPoint = getFloatingPileMapPoint().copy(ignoreMapPoint);
			mapPoint.setX(floatingPile.getX());
			mapPoint.setY(floatingPile.getY());

			// if selected pile do not stack add shadow
			if ((mapPoint.getXSpace(floatingPile, mCardType) == 0 || mapPoint
					.getYSpace(floatingPile, mCardType) == 0)) {
				// Rounded shadow with corner radius 5, offset down and right from the dragged
				// cards.
				canvas.drawRoundRect(getRectShadow(mapPoint, mCardType,
						floatingPile.size()), 5, 5, getShadowPaint());
			}

			drawNormalPile(canvas, cardManager, mapPoint, mCardType,
					floatingPile);
		}
	}

    /**
     * Paint's default colour is opaque black, so alpha 150 yields a translucent black.
     */
    private Paint getShadowPaint() {
        if (cachedShadowPaint == null) {
            cachedShadowPaint = new Paint();
            cachedShadowPaint.setAlpha(150);
        }
        return cachedShadowPaint;
    }

    /**
     * Spans all cards of the pile, shifted by a scaled offset. Example: offset 10, card 70x100,
     * xSpace 0, ySpace 20, three cards: the rectangle runs from (x+10, y+10) to (x+80, y+150).
     * Spacing comes from getXSpace(null, null) and getYSpace(null, null), not the pile-specific
     * overloads.
     */
    private RectF getRectShadow(MapPoint mapPoint, CardType mCardType, int numOfCards) {
        shadowOffset = getYScale(10);
        RECT_SHADOW.set(mapPoint.getX() + shadowOffset, mapPoint.getY() + shadowOffset,
                mapPoint.getX() + shadowOffset + mCardType.getCardWidth() + mapPoint.getXSpace(null, null) * (numOfCards - 1),
                shadowOffset + mapPoint.getY() + mCardType.getCardHeight() + mapPoint.getYSpace(null, null) * (numOfCards - 1));
        return RECT_SHADOW;
    }

	/**
	 * Scales a pixel size by the view's height scale and rounds it: 10 at scale 1.5 gives 15.
	 */
	private int getYScale(int i) {
		return Math.round(baseSolitaireView.getHeightScale() * i);
	}

	private MapPoint getFloatingPileMapPoint() {
		return baseSolitaireView.getFloatingPileMapPoint();
	}

	/**
	 * Draws only the top card, scaled into the slot. When the pile is in state 2 a glow goes under
	 * it and a shade over it. An empty pile shows its empty image and, when its base rank is
	 * non-zero, that rank's string centred in the slot.
	 */
	protected void drawTargetPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, FoundationPile targetPile) {
		int targetPileSize = targetPile.getCardPile().size();
		int x = mapPoint.getX();
	    int y = mapPoint.getY();

	    RECT_CARD.set(x, y, x + mCardType.getCardWidth(), y + mCardType.getCardHeight());
	    
		if (targetPileSize > 0) {
			if(targetPile.getPileState() == 2) {
				drawOuterGlow(canvas, x, y, mCardType);
			}
			canvas.drawBitmap(cardManager.get(targetPile.getCardPile()
					.get(targetPileSize - 1).getCardNumber()), null, RECT_CARD, getCardPaint());			
			if(targetPile.getPileState() == 2) {
				drawShade(canvas, x, y, mCardType);				
			}
		} else {
			canvas.drawBitmap(
					cardManager.get(targetPile
							.getEmptyImage()), null, RECT_CARD , getFilterPaint());
			if (targetPile.getBaseRank() != 0) {
				canvas.drawText(
						Card.rankToString(Integer.valueOf(targetPile
								.getBaseRank())),
						center(x, mCardType.getCardWidth()),
						center(y, mCardType.getCardHeight()),
						getTargetTextPaint());
			}
		}
	}
	
	/**
	 * Midpoint of a span: start 10 and length 70 give 45.0.
	 */
	private float center(int i,int j) {
		return i + j/2.0f;
	}

	/**
	 * Centre-aligned copy of the text paint, so the x passed to drawText marks the text's middle.
	 */
	private Paint getTargetTextPaint() {
		if (targetTextPaint == null) {
			targetTextPaint = new Paint(getTextPaint());
			targetTextPaint.setTextAlign(Align.CENTER);
		}
		return targetTextPaint;
	}

	/**
	 * With no spacing the pile is a single bitmap 110 in the slot. With spacing it draws one extra
	 * image per deck-display-ratio cards, and an empty pile shows its empty image.
	 */
	protected void drawUndealPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, UnDealtPile unDealtPIle) {
		int x = mapPoint.getX();
		int y = mapPoint.getY();
		
		RECT_CARD.set(x, y, x + mCardType.getCardWidth(), y + mCardType.getCardHeight());
		
		if (unDealtPIle.getCardPile().size() > 0) {
			if (mapPoint.getXSpace(unDealtPIle, mCardType) == 0
					&& mapPoint.getYSpace(unDealtPIle, mCardType) == 0) {

				canvas.drawBitmap(cardManager.get(110), null, RECT_CARD, getCardPaint());
			} else {
				// Integer division, plus the loop's inclusive bound, gives cardCount + 1 images.
				// Example: 24 cards with ratio 8 draw 4 images at offsets 0 to 3. The ratio must
				// be non-zero or the division throws ArithmeticException.
				int cardCount = (unDealtPIle.size() / unDealtPIle.getDeckDisplayRatio());

				for (int count = 0; count <= cardCount; count++) {
					int xVar = x + mapPoint.getXSpace(unDealtPIle, mCardType) * count;
					int yVar = y + mapPoint.getYSpace(unDealtPIle, mCardType) * count;
					RECT_CARD.set(xVar, yVar, xVar + mCardType.getCardWidth(), yVar + mCardType.getCardHeight());
					canvas.drawBitmap(cardManager.get(110), null, RECT_CARD, getCardPaint());
				}
			}
		} else {
			canvas.drawBitmap(cardManager.get(unDealtPIle
					.getEmptyImage()), null, RECT_CARD, getCardPaint());
		}
	}

	/**
	 * Fans out the last few cards of the pile, each offset by the map point's spacing, and marks
	 * only the top card when the pile is in state 2. An empty pile shows its empty image unless
	 * that is -1.
	 */
	protected void drawDealtPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, DealtPile dealtPile) {
	    final int pileSize = dealtPile.getCardPile().size();
        final int width = mCardType.getCardWidth();
        final int height = mCardType.getCardHeight();
        final int y = mapPoint.getY();
        final int x = mapPoint.getX();
        final int xSpace = mapPoint.getXSpace(dealtPile, mCardType);
        final int ySpace = mapPoint.getYSpace(dealtPile, mCardType);
        final int emptyImage = dealtPile.getEmptyImage();
        final boolean pileSelected = dealtPile.getPileState() == 2;
        final Paint p = getCardPaint();
        final List<Card> cPile = dealtPile.getCardPile();

        RECT_CARD.set(x, y, x + width, y + height);

        if (pileSize > 0) {
            int visibleCards = dealtPile.getVisibleCards();
            // A visible count of 0 is treated as 3, and the count is capped at the pile size:
            // visible 0 with two cards draws indices 0 and 1.
            if (visibleCards == 0) {
                visibleCards = 3;
            }

            if (visibleCards > pileSize) {
                visibleCards = pileSize;
            }

            int xLoc, yLoc, count = 0;
            for (int i = pileSize - visibleCards; i < pileSize; i++) {
                xLoc = x + (count * xSpace);
                yLoc = y + (count * ySpace);

                if (pileSelected && i == pileSize - 1) {
                    drawOuterGlow(canvas, xLoc, yLoc, mCardType);
                }

                RECT_CARD.set(xLoc, yLoc, xLoc + width, yLoc + height);
                canvas.drawBitmap(
                        cardManager.get(cPile.get(i).getCardNumber()),
                        null,
                        RECT_CARD, p);
                

                if (pileSelected && i == pileSize - 1) {
                    drawShade(canvas, xLoc, yLoc, mCardType);
                }
                count++;
                // Stops after three cards whatever the visible count.
                if (count == 3) {
                    break;
                }
            }
        } else if (emptyImage != -1) {
            canvas.drawBitmap(cardManager
                    .get(emptyImage), null, RECT_CARD, p);
        }

	}

	/**
	 * Draws the pile, then writes its card count to the right of the slot, to the left, or both,
	 * as the pile's flags select. The centre-aligned paint centres the number half a card beyond
	 * the slot's right edge (x + 1.5 widths) or its left edge (x - 0.5 widths).
	 */
	protected void drawCardCountPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile drawPile) {
		drawNormalPile(canvas, cardManager, mapPoint, mCardType, drawPile);
		int pilesize = drawPile.getCardPile().size();
		if (pilesize > 0) {
			int x = mapPoint.getX();
			int y = mapPoint.getY();
			
			if (drawPile.isDrawCardCount()) {
				String str = Integer.toString(pilesize);
				// Adding ascent and descent lifts the baseline from the slot's bottom: ascent -15
				// and descent 4 put it at y + height - 11.
				canvas.drawText(str, x + mCardType.getCardWidth() * 1.5f,
						y + mCardType.getCardHeight()
								+ getTargetTextPaint().ascent() + getTargetTextPaint().descent(), getTargetTextPaint());
			}

			if (drawPile.isDrawCardCountLeft()) {
				String str = Integer.toString(pilesize);
				canvas.drawText(str, x - mCardType.getCardWidth() * .5f, y
						+ mCardType.getCardHeight()
						+ getTargetTextPaint().ascent() + getTargetTextPaint().descent(),
						getTargetTextPaint());

			}
		}
	}

	/**
	 * Draws a pile in overlapping order from bottom to top. Face-up cards advance by xSpace and
	 * ySpace and face-down cards by xSpace and yDownSpace; touchedCard and isPileTouched repeat
	 * this spacing. An empty pile shows its empty image unless that is -1.
	 */
	protected void drawNormalPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile pileToDraw) {
        final List<Card> cPile = pileToDraw.getCardPile();
		final int size = cPile.size();
		int y = mapPoint.getY();
		int x = mapPoint.getX();
		final int width = mCardType.getCardWidth();
		final int height = mCardType.getCardHeight();
		final Rect top = RECT_CARD;
		final Paint p = getCardPaint();

		top.set(x, y, x + width, y + height);

		if (size > 0) {
			final int xSpace = mapPoint.getXSpace(pileToDraw, mCardType);
			final int ySpace = mapPoint.getYSpace(pileToDraw, mCardType);
			final int yDownSpace = mapPoint.getYDownSpace(pileToDraw, mCardType);

			boolean selected = false;
            
            final boolean drawLockedCards = pileToDraw.isDrawLockCards();
            final int pileState = pileToDraw.getPileState();
			
			for (int count = 0; count < size; count++) {
				Card card = cPile.get(count);

				// shouldDrawFaceUp decides face-up drawing; locked cards count as face up when the
				// pile draws locked cards.
				if (shouldDrawFaceUp(card, drawLockedCards)) {
					// draw a glow around card if it is selected
					
					if(pileState == 2
							&& (selected == true || card.equals(pileToDraw
									.getSelectedCard()))) {
						// Unless the pile selects single cards, selected stays true once the
						// selected card is met, so that card and every card above it get the glow
						// and the shade.
						if(!pileToDraw.isSelectSingleCard()) {
							selected = true;
						}
						drawOuterGlow(canvas, x, y, mCardType);
					}

					// the last card is drawn whole, covered cards only show their top strip
					if (count == size - 1) {
						canvas.drawBitmap(
								cardManager.get(cPile.get(
										count).getCardNumber()), null, top,
										p);
					} else {
						Bitmap bitmap = cardManager.get(card
								.getCardNumber());
						if (ySpace > 0) {

							// Copies only the top strip of the card, ySpace × 1.3 tall, converting
							// to bitmap pixels. Example: ySpace 20, card height 100 and bitmap
							// height 200 give a source 52 pixels tall drawn into a destination 26
							// pixels tall.
							topCardSrc.set(0, 0, bitmap.getWidth(),
									(int) (ySpace * 1.3 * ((float) bitmap
											.getHeight() / (float) height)));
							topCardDst.set(x, y, x + width,
									(int) (y + ySpace * 1.3));

							canvas.drawBitmap(bitmap, topCardSrc, topCardDst,
									p);
						} else {
							// With no vertical spread the covered card is drawn whole under the
							// top card.
							canvas.drawBitmap(bitmap, null, top, p);
						}
					}

					// lock cards are shaded
					if (card.isLocked() && pileState == 1) {
						// The lock shade is applied only when the pile is in state 1.
						canvas.drawRect(x, y, x + width, y + height,
								getShadePaint());
					}				

					if(pileState == 2
							&& (selected == true || card.equals(pileToDraw
									.getSelectedCard()))) {
						drawShade(canvas, x, y, mCardType);
					}

					// set next card location
					x = x + xSpace;
					y = y + ySpace;

				} else {
					// do not draw if the pile is shaded
					if (pileState != 1) {
						// Face-down cards are drawn with bitmap 110. In state 1 they are skipped
						// entirely, and the position does not advance.
						Bitmap bitmap = cardManager.get(110);
						// A covered face-down card with no horizontal spread shows only a strip
						// yDownSpace × 1.3 tall; otherwise the whole image is drawn.
						if (count != size - 1 && xSpace == 0) {
							topCardSrc.set(0, 0, bitmap.getWidth(),
									(int) (yDownSpace * 1.3 * ((float) bitmap
											.getHeight() / (float) height)));
							topCardDst.set(x, y, x + width,
									(int) (y + yDownSpace * 1.3));

							canvas.drawBitmap(bitmap, topCardSrc, topCardDst,
									p);
						} else {
							canvas.drawBitmap(bitmap, null, top, p);
						}
						x = x + xSpace;
						y = y + yDownSpace;
					}
				}
				// Moves the shared rectangle to the next card's slot; every later card's position
				// depends on this update.
				top.set(x, y, x + width, y + height);
			}
		} else // empty pile
		if (pileToDraw.getEmptyImage() != -1) {
			canvas.drawBitmap(cardManager.get(pileToDraw
					.getEmptyImage()), null, top, p);
		}
	}

	/**
	 * Same layout and selection rules as drawNormalPile, but every card is drawn as a whole image
	 * rather than a strip, and the top card can carry the pile's card count.
	 */
	protected void drawBasicPile(Canvas canvas,
			SolitaireBitmapManager cardManager, MapPoint mapPoint,
			CardType mCardType, Pile pileToDraw) {
		final List<Card> cPile = pileToDraw.getCardPile();
		final int size = cPile.size();
		int y = mapPoint.getY();
		int x = mapPoint.getX();
		final int width = mCardType.getCardWidth();
		final int height = mCardType.getCardHeight();
		final Rect top = RECT_CARD;

		top.set(x, y, x + width, y + height);

		if (size > 0) {
			final int xSpace = mapPoint.getXSpace(pileToDraw, mCardType);
			final int ySpace = mapPoint.getYSpace(pileToDraw, mCardType);
			final int yDownSpace = mapPoint.getYDownSpace(pileToDraw, mCardType);

			boolean selected = false;
			final boolean drawLockedCards = pileToDraw.isDrawLockCards();
			final int pileState = pileToDraw.getPileState();

			for (int count = 0; count < size; count++) {
				Card card = cPile.get(count);

				if (shouldDrawFaceUp(card, drawLockedCards)) {

					// draw a glow around card if it is selected
					
					if(pileState == 2
							&& (selected == true || card.equals(pileToDraw
									.getSelectedCard()))) {
						if(!pileToDraw.isSelectSingleCard()) {
							selected = true;
						}
						drawOuterGlow(canvas, x, y, mCardType);
					}

					// The top card, and any card numbered above 51, uses its own image; other
					// covered face-up cards use the alternate image.
					if (count == size - 1
							|| card.getCardNumber() > 51) {
						canvas.drawBitmap(
								cardManager.get(cPile.get(
										count).getCardNumber()), null, top,
								getCardPaint());
						
						// Centres the pile's size on the slot's horizontal middle, with the
						// baseline half a text height above the vertical middle. Example: height
						// 100 and text height 20 put the baseline at y + 40.
						if(pileToDraw.isDrawCardCount()) {
						    canvas.drawText(Integer.toString(size), mapPoint.getX() + width/2,
									mapPoint.getY() + height/2 - getTextHeight(getTargetTextPaint())/2, getTargetTextPaint());	
						}
					} else {
						// covered cards use the alternate image stored 52 slots later
						Bitmap bitmap = cardManager.get(card
								.getCardNumber()
								+ 52);
						if (ySpace > 0) {

							canvas.drawBitmap(bitmap, null, top, getCardPaint());
						} else {
							canvas.drawBitmap(bitmap, null, top, getCardPaint());

						}
					}

					// lock cards are shaded
					if (card.isLocked() && pileState == 1) {
						canvas.drawRect(x, y, x + width, y + height,
								getShadePaint());
					}

					if (pileState == 2
							&& (selected == true || card.equals(pileToDraw
									.getSelectedCard()))) {
						drawShade(canvas, x, y, mCardType);
					}

					// set next card location
					x = x + xSpace;
					y = y + ySpace;

				} else {
					// do not draw if the pile is shaded
					if (pileState != 1) {
						// Face-down cards always draw bitmap 110 whole in the current slot,
						// advancing by yDownSpace afterwards.
						Bitmap bitmap = cardManager.get(110);

						if (count == size - 1) {
							canvas.drawBitmap(bitmap, null, top, getCardPaint());
							
						} else {
							canvas.drawBitmap(bitmap, null, top, getCardPaint());

						}
						x = x + xSpace;
						y = y + yDownSpace;
					}
				}
				top.set(x, y, x + width, y + height);
			}

		} else // empty pile
		if (pileToDraw.getEmptyImage() != -1) {
			canvas.drawBitmap(cardManager.get(pileToDraw
					.getEmptyImage()), null, top, getCardPaint());
		}
	}
	
    /**
     * A null paint makes Canvas draw bitmaps with its default settings.
     */
    private Paint getCardPaint() {
        return null;
    }

	/**
	 * Lays a translucent amber rounded rectangle 4 pixels larger than the card on each side.
	 * Callers draw it after the card bitmap, so it tints the card.
	 */
	protected void drawShade(Canvas canvas, int x, int y, CardType mCardType) {
		final int xOffset = 4;
		final int yOffset = 4;
		r.set(x - xOffset,
				y - yOffset, x + mCardType.getCardWidth() + xOffset, y
						+ mCardType.getCardHeight() + yOffset);
		canvas.drawRoundRect(r, 5, 5, getTopGlow());
	}
	
	/**
	 * Alpha 64 keeps this the fainter of the two amber paints.
	 */
	private Paint getTopGlow() {
		if(topGlow == null) {
			topGlow = new Paint();
			topGlow.setARGB(64, 255, 193, 0);
		}
		return topGlow;
	}

	/**
	 * Draws two amber rounded rectangles, 2 and 3 pixels larger than the card. Callers draw the
	 * card afterwards, so only the border ring around the card stays visible.
	 */
	protected void drawOuterGlow(Canvas canvas, int x, int y, CardType mCardType) {
		final RectF r2 = this.r2;
		r2.set(x - 3, y - 3, x + mCardType.getCardWidth() + 3, y
						+ mCardType.getCardHeight() + 3);

		final RectF r = this.r;
		r.set(x - 2, y - 2, x + mCardType.getCardWidth() + 2, y
						+ mCardType.getCardHeight() + 2);
		canvas.drawRoundRect(r, 5, 5, getBottomGlow());
		
		canvas.drawRoundRect(r2, 5, 5, getTopGlow());		
	}

	/**
	 * Alpha 127 makes the inner ring stronger than the outer one.
	 */
	private Paint getBottomGlow() {
		if(bottomGlow == null) {
			bottomGlow = new Paint();
			bottomGlow.setARGB(127, 255, 193, 0);
		}
		return bottomGlow;
	}

	/**
	 * A card is drawn face up when it is not locked, is face up, or when the
	 * draw lock cards flag is set.
	 */
	private boolean shouldDrawFaceUp(Card card, boolean drawLockedCards) {
		return (card.cardLock == 0 || card.faceUp || drawLockedCards);
	}

	/**
	 * The bitmap manager supplies a background sized to the view, drawn at the origin with no
	 * paint.
	 */
	private void drawBackground(Canvas canvas) {
		Bitmap backgroundBitmap = getBitmapManager().getBackgroundBitmap(
				getWidth(), getHeight());
		canvas.drawBitmap(backgroundBitmap, 0, 0, null);

	}

	/**
	 * Translucent black (alpha 100) used for the full-screen dim behind a state-1 pile and for
	 * locked cards in state 1.
	 */
	protected Paint getShadePaint() {
		if (cachedShadePaint == null) {
			cachedShadePaint = new Paint();
			cachedShadePaint.setARGB(100, 0, 0, 0);
		}
		return cachedShadePaint;
	}

	// used for piles that are not part of the game map
	public void drawFloatingPile(Canvas canvas, SolitaireGame mGame,
			FloatingPile selectedPile) {
		synchronized (selectedPile) {
			if (selectedPile.size() > 0) {
				// Uses the map point of the pile the cards were lifted from; nothing is drawn when
				// the pile is empty or that id has no map point.
				Integer lastPileId = selectedPile.getLastPileId();
				MapPoint mapPoint = (MapPoint) getGameMap().get(lastPileId);
				if(mapPoint != null) {
					drawFloatingPile(canvas,
							getBitmapManager(), mapPoint,
							getCardType(), selectedPile);
				}
			}
		}
	}

	/**
	 * Base text paint that the other text paints copy. Its size is the largest at which "Score:
	 * 100" stays shorter than half the control strip's thickness: a thickness of 60 gives a limit
	 * of 30 pixels.
	 */
	private Paint getTextPaint() {
		if (textPaint == null) {
			textPaint = new Paint();
			textPaint.setColor(Color.WHITE);
			final float heightRatio = 0.5f;

			final int maxHeight = (int) (baseSolitaireView
					.getControlStripThickness() * heightRatio);
			textPaint.setShadowLayer(2f, 1f, 1f, Color.BLACK);

			if (font != null) {
				textPaint.setTypeface(font);
			} else {
				textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));
			}

			resizeTextPaint(0, maxHeight, "Score: 100", textPaint);
			textPaint.setAntiAlias(true);
		}
		return textPaint;
	}

	/**
	 * Counts the size up from 1 until the text's bounds reach maxX or maxY (a limit of 0 is
	 * ignored), then steps back one, leaving the largest size that fits strictly. Example: if size
	 * 23 first gives height 30 against a limit of 30, the paint gets size 22. With both limits 0
	 * the paint is left unchanged.
	 */
	private void resizeTextPaint(int maxX, int maxY, String text, Paint mPaint) {
		if (maxY == 0 && maxX == 0) {
			return;
		}

		int width;
		int height;
		int size = 0;
		boolean fits;

		final Rect bounds = this.bounds;
		bounds.set(0, 0, 0, 0);

		do {
			size++;
			fits = true;
			mPaint.setTextSize(size);
			mPaint.getTextBounds(text, 0, text.length(), bounds);
			if (maxX != 0) {
				width = bounds.width();
				if (width < maxX) {
					fits = fits && true;
				} else {
					fits = fits && false;
				}
			}
			if (maxY != 0) {
				height = bounds.height();

				if (height < maxY) {
					fits = fits && true;
				} else {
					fits = fits && false;
				}
			}
		} while (fits);
		mPaint.setTextSize(size - 1);
	}

	/**
	 * Returns the card under the touch point, or null when the pile, its map point or a matching
	 * card is missing. Holding the pile's monitor keeps its cards fixed while positions are
	 * rebuilt from the same spacing drawNormalPile uses.
	 */
	public Card touchedCard(Pile tPile, int xTouch, int yTouch) {
		if (tPile == null) {
			return null;
		}

		synchronized (tPile) {
			final MapPoint mapPoint = getMapPoint(tPile);

			if (mapPoint == null) {
				return null;
			}

			if (tPile.getPreferedArtist() == PileArtist.STAGGERED_PILE) {
				return staggeredTouchedPile(tPile, mapPoint, xTouch, yTouch);
			}

			final int ySpace = mapPoint.getYSpace(tPile, getCardType());
			final int xSpace = mapPoint.getXSpace(tPile, getCardType());
			final int yDownSpace = mapPoint.getYDownSpace(tPile, getCardType());
			int numCardsInPile = tPile.visibleSize();
			
			// i indexes visible cards from the top down; tempSize is added to reach the card's
			// index in the full pile.
			int i = numCardsInPile - 1;
			
			//number of cards that may not be visible on pile.
			int tempSize = tPile.size() - numCardsInPile;
			
			// must not count locked cards if they're !drawLockedCards
			if(tPile.getPileState() == 1) {
				// In state 1 locked cards are not drawn, so the walk starts that many cards lower
				// and tempSize shifts indices past them.
				tempSize = tPile.lockedCardCount();
				i = i - tPile.lockedCardCount();
			}
			
			int startX = mapPoint.getX() + (i * xSpace);
			// Face-up cards sit ySpace apart and locked cards sit yDownSpace apart. This puts the
			// start on the top card's drawn position.
			int startY = mapPoint.getY()
					+ ((i - tPile.lockedCardCount() + tempSize) * ySpace)
					+ (tPile.lockedCardCount() - tempSize) * yDownSpace;
			// Example: ten visible cards, none hidden, four locked, ySpace 25, yDownSpace 10: i is
			// 9 and startY = y + 5 × 25 + 4 × 10 = y + 165.
			int x = startX;
			int y = startY;
			Card card;

			int width = getCardType().getCardWidth();
			int height = getCardType().getCardHeight();

			boolean xMatch, yMatch;
			boolean drawLockedCards = tPile.isDrawLockCards();
			// Walks from the top card down, so where cards overlap the one drawn on top wins; both
			// bounds are inclusive.
			for (; i >= 0; i--) {
				card = tPile.get(i + tempSize);

				xMatch = xTouch >= x && xTouch <= (x + width);
				yMatch = yTouch >= y && yTouch <= (y + height);

				if (xMatch && yMatch) {
					return card;
				} else {
					// Stepping back uses the same face-up test as drawing, so each card's offset
					// matches where it was drawn.
					if (!shouldDrawFaceUp(card, drawLockedCards)) {
						y = y - yDownSpace;
					} else {
						y = y - ySpace;
					}
					x = x - xSpace;
				}
			}

			return null;
		}
	}

	/**
	 * Rebuilds the zigzag positions of drawStaggeredPile (odd indices shifted by xSpace, each card
	 * ySpace lower) and tests from the top card down so the card drawn last wins.
	 */
	private Card staggeredTouchedPile(Pile tPile, MapPoint mapPoint,
			int xTouch, int yTouch) {
		List<Card> cPile = tPile.getCardPile();
		int topcard = cPile.size() - 1;
		CardType cardType = getCardType();
		int ySpace = mapPoint.getYSpace(tPile, cardType);
		int xSpace = mapPoint.getXSpace(tPile, cardType);
		int x = mapPoint.getX();
		int y = mapPoint.getY();

		int width = cardType.getCardWidth();
		int height = cardType.getCardHeight();

		for (int i = topcard; i >= 0; i--) {
			int cardPileOffset = 0;

			int xLoc;

			xLoc = x + ((i % 2) * xSpace);

			int yLoc;
			yLoc = y + (ySpace * i);

			boolean xMatch = xTouch >= xLoc && xTouch <= (xLoc + width);
			boolean yMatch = yTouch >= yLoc && yTouch <= (yLoc + height);

			if (xMatch && yMatch) {
				return cPile.get(cardPileOffset + i);
			}
		}

		return null;
	}

	private MapPoint getMapPoint(Pile p) {
		return getMapPoint(p.getPileID());
	}

	private MapPoint getMapPoint(Integer pileID) {
		return (MapPoint) getGameMap().get(pileID);
	}

	/**
	 * Returns the topmost touched pile with cards, or else a touched empty pile that is shown, or
	 * else null.
	 */
	public Pile touchedPile(SolitaireGame mGame, int tX, int tY) {
		final List<Pile> pileList = mGame.pileList;

		Pile page = null;
		Pile pilePage = null;
		// reverse order to avoid return background pile
		final int size = pileList.size() - 1;

		for (int i = size; i >= 0; i--) {
			page = pileList.get(i);
			if (isPileTouched(page, tX, tY)) {
				// A touched pile with cards is returned at once. A touched empty pile that is
				// shown is kept as a fallback, and since later matches overwrite it, the one
				// earliest in the list wins.
				if (page.size() > 0) 
					return page;
					else if (page.isShow()) {
					pilePage =  page;
				}
			}
		}
		
		return pilePage;
	}

	// return true if top card in pile is within touch boundary (x,y)
	private boolean isPileTouched(Pile tempPile, int xTouch, int yTouch) {
		// Piles that do not allow touch never match.
		if (!tempPile.isAllowTouch()) {
			return false;
		}
		
		if (tempPile.getPreferedArtist() == PileArtist.STAGGERED_PILE) {
			return isStaggeredPileTouched(tempPile, xTouch, yTouch);
		}
		
		int size = tempPile.visibleSize();
		
		int lockedCardCount = tempPile.lockedCardCount();
		
		// must not count locked cards if they're !drawLockedCards
		if (tempPile.getPileState() == 1) {
			size = size - lockedCardCount;
		}
		
		// The pile must have a map point; a missing one makes the next line throw
		// NullPointerException.
		MapPoint mapPoint = getMapPoint(tempPile);

		int x = mapPoint.getX();
		int y = mapPoint.getY();

		int width = 0;
		if(mapPoint.getWidth() > 0) {
			width = mapPoint.getWidth();
		} else {
			width = getCardType().getCardWidth();
		}
		
		int height = 0;
		if(mapPoint.getHeight() > 0) {
			height = mapPoint.getHeight();
		} else {
			height = getCardType().getCardHeight();
		}

		int xSpace = mapPoint.getXSpace(tempPile, getCardType());
		int ySpace = mapPoint.getYSpace(tempPile, getCardType());
		int yDownSpace = mapPoint.getYDownSpace(tempPile, getCardType());
		// Vertical extent past the first card: face-up cards add ySpace each and locked cards
		// yDownSpace each, as drawNormalPile spaces them.
		int ySpaceCards = (size - lockedCardCount) * ySpace + (yDownSpace * lockedCardCount);

		boolean xMatch = false, yMatch = false;
		// With negative spacing the box grows left or up from the slot instead. Bounds are
		// exclusive. Example: x 100, width 70, three cards, xSpace 20: xTouch must lie strictly
		// between 100 and 230.
		if (xSpace >= 0) {
			xMatch = xTouch > x && xTouch < (x + width + (size * xSpace));
		} else {
			xMatch = xTouch > (x + (size * xSpace)) && xTouch < (x + width);
		}
		if (ySpace >= 0) {
			yMatch = yTouch > y && yTouch < (y + height + ySpaceCards);
		} else {
			yMatch = yTouch > (y + ySpaceCards)	&& yTouch < (y + height);
		}

		return xMatch && yMatch;
	}

	/**
	 * Uses one box covering both zigzag columns: width plus xSpace across, height plus size ×
	 * ySpace down. Negative spacing throws UnsupportedOperationException.
	 */
	private boolean isStaggeredPileTouched(Pile tempPile, int xTouch, int yTouch) {

		int size = tempPile.size(); 

		MapPoint mapPoint = getMapPoint(tempPile);
		int x = mapPoint.getX();
		int y = mapPoint.getY();

		int width;
		if (mapPoint.getWidth() > 0) {
			width = mapPoint.getWidth();
		} else {
			width = getCardType().getCardWidth();
		}

		int height;
		if (mapPoint.getHeight() > 0) {
			height = mapPoint.getHeight();
		} else {
			height = getCardType().getCardHeight();
		}

		int xSpace = mapPoint.getXSpace(tempPile, getCardType());
		int ySpace = mapPoint.getYSpace(tempPile, getCardType());
		int ySpaceCards = size * ySpace;

		if (xSpace < 0) {
			throw new UnsupportedOperationException(
					"negative space not implemented");
		}
		boolean xMatch = xTouch > x && xTouch < (x + width + xSpace);

		if (ySpace < 0) {
			throw new UnsupportedOperationException(
					"negative space not implemented");
		}
		boolean yMatch = yTouch > y && yTouch < (y + height + ySpaceCards);
		return xMatch && yMatch;
	}

	/**
	 * Picks the drop target for a dragged pile: null input returns null, overlapped piles are
	 * ranked and the first is returned.
	 */
	public Pile touchedPile(SolitaireGame mGame, FloatingPile pileToCheck) {
		if (pileToCheck == null)
			return null;

		ArrayList<Pile> touchedPiles = getTouchedPiles(mGame, pileToCheck);

		if (touchedPiles.size() > 0) {
			// sort piles
			sortPilesByDistance(pileToCheck, touchedPiles);
			// The bubble sort swaps only on a strict comparison, so it is stable: after this
			// second pass, piles whose rules accept the cards come first and each group keeps its
			// distance order.
			sortPilesByRules(pileToCheck, touchedPiles);

			// return the first pile
			return touchedPiles.get(0);
		}

		// With no overlapping pile the dragged pile itself is returned rather than null.
		return pileToCheck;
	}

	/**
	 * Orders candidates nearest first by repeated passes from the end of the list, swapping
	 * neighbours when the later one is strictly closer, until a pass makes no swap. Distances are
	 * recomputed on every comparison.
	 */
	protected void sortPilesByDistance(FloatingPile pileToCheck,
			ArrayList<Pile> touchedPiles) {
		// When you touch a location multiple targetList will match with that
		// location. Sort them by distance.

		// use bubble sort
		boolean swapped = true;
		while (swapped) {
			swapped = false;
			for (int i = touchedPiles.size() - 1; i > 0; i--) {

				int distance0 = distanceOfPiles(touchedPiles.get(i),
						pileToCheck);
				int distance1 = distanceOfPiles(touchedPiles.get(i - 1),
						pileToCheck);

				boolean swap = distance0 < distance1;
				if (swap) {
					Collections.swap(touchedPiles, i - 1, i);
					swapped = true;
				}
			}
		}
	}

	/**
	 * Moves piles whose checkRules accepts the dragged cards ahead of piles that reject them,
	 * leaving order within each group unchanged.
	 */
	protected void sortPilesByRules(FloatingPile pileToCheck,
			ArrayList<Pile> touchedPiles) {
		// When you touch a location multiple targetList will match with that
		// location. Move the ones whose rules accept the cards to the front.

		// use bubble sort
		boolean swapped = true;
		while (swapped) {
			swapped = false;
			for (int i = touchedPiles.size() - 1; i > 0; i--) {

				final Pile first = touchedPiles.get(i); 
				boolean swap = false;

				if (first.checkRules(pileToCheck.getCardPile())
						&& !touchedPiles.get(i - 1).checkRules(
								pileToCheck.getCardPile())) {
					swap = true;
				}

				if (swap) {
					Collections.swap(touchedPiles, i - 1, i);
					swapped = true;
				}
			}
		}
	}

	/**
	 * Collects the non-empty piles whose map rectangles intersect the dragged pile's rectangle, in
	 * pile-list order.
	 */
	protected ArrayList<Pile> getTouchedPiles(SolitaireGame mGame, FloatingPile pileToCheck) {
        // Spacing comes from the map point of the pile the cards were lifted from, so that id must
        // have a map point.
        MapPoint basePileMapPoint = getMapPoint(pileToCheck.getLastPileId());
		final int ySpace = basePileMapPoint.getYSpace(pileToCheck, getCardType());
		final int totalYSpace = ySpace * pileToCheck.size();
		// Example: dragged pile at (200, 300), card 70x100, ySpace 20, three cards: the rectangle
		// is (200, 300) to (270, 460).
		RECT_PILE.set(pileToCheck.getX(), pileToCheck.getY(), pileToCheck
				.getX()
				+ getCardType().getCardWidth(), pileToCheck.getY()
				+ getCardType().getCardHeight() + totalYSpace);

		ArrayList<Pile> touchedPiles = new ArrayList<>();
		List<Pile> piles = mGame.pileList;
		for (Pile p : piles) {
			// Empty piles are not hit candidates (the game has no touch-empty-spaces setting now).
			if (p.size() > 0) {
				GameMap.setPileRect(RECT_CHECKED, p, getMapPoint(p), getCardType());
				if (!Rect.intersects(RECT_PILE, RECT_CHECKED)) {
				    continue;
				}

				// Every overlapped pile is a candidate; sortPilesByRules puts those whose rules
				// accept the cards first.
				touchedPiles.add(p);
			}
		}
		
		return touchedPiles;
	}

	/**
	 * Euclidean distance between the top-card centre of the target pile and the first-card centre
	 * of the dragged pile, truncated to an int.
	 */
	private int distanceOfPiles(Pile onTouchedPile, FloatingPile selectedPile) {
        MapPoint onTouchedPileMapPoint = getMapPoint(onTouchedPile);
        MapPoint selectedPileMapPoint = getFloatingPileMapPoint();
		
		double x1 = centerXOfPile(onTouchedPile,
				onTouchedPileMapPoint.getX(),
				onTouchedPileMapPoint.getXSpace(onTouchedPile,
						baseSolitaireView.getCardType()), false);
		double y1 = centerYOfPile(onTouchedPile,
				onTouchedPileMapPoint.getY(),
				onTouchedPileMapPoint.getYSpace(onTouchedPile,
						baseSolitaireView.getCardType()), false);
		double x2 = centerXOfPile(
				selectedPile,
				selectedPile.getX(),
				selectedPileMapPoint.getXSpace(onTouchedPile,
						baseSolitaireView.getCardType()), true);
		double y2 = centerYOfPile(
				selectedPile,
				selectedPile.getY(),
				selectedPileMapPoint.getYSpace(onTouchedPile,
						baseSolitaireView.getCardType()), true);
		int distance = (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1)
				* (y2 - y1));
		return distance;
	}

	/**
	 * Centre of the top card: y plus half a card height plus ySpace for each card above the first.
	 * A dealt pile counts its visible cards instead, and the floating flag counts one card.
	 * Example: y 50, height 100, ySpace 20, four cards: 50 + 50 + 60 = 160. An empty pile gives
	 * the centre of its slot.
	 */
	private double centerYOfPile(Pile targetPile, int y, int ySpace,
			boolean floating) {
		int ySpaceCards = 0;
		int targetPileSize = targetPile.size();
		if (targetPileSize > 0) {
			if (targetPile.getPileType() == Pile.PileType.DEALT_PILE) {
				targetPileSize = (((DealtPile) targetPile).getVisibleCards());
			}
			if (floating) {
				targetPileSize = 1;
			}
			ySpaceCards = ySpace * (targetPileSize - 1);
		}

		return (y + getCardType().getCardHeight() / 2 + ySpaceCards);
	}

	/**
	 * Horizontal counterpart of centerYOfPile, using card width and xSpace with the same
	 * dealt-pile and floating rules.
	 */
	private double centerXOfPile(Pile targetPile, int x, int xSpace,
			boolean floating) {
		int xSpaceCards = 0;
		int targetPileSize = targetPile.size();
		if (targetPileSize > 0) {
			if (targetPile.getPileType() == Pile.PileType.DEALT_PILE) {
				targetPileSize = (((DealtPile) targetPile).getVisibleCards());
			}
			if (floating) {
				targetPileSize = 1;
			}
			xSpaceCards = xSpace * (targetPileSize - 1);
		}

		return (x + getCardType().getCardWidth() / 2 + xSpaceCards);
	}

	/**
	 * Stamps the layout's width and height scales onto the requested card type before handing it
	 * to the view.
	 */
	@Override
	public void requestCardChange(CardType touchedCardType) {
		float widthRatio = baseSolitaireView.getSolitaireLayout()
				.getWidthScale();
		float heightRatio = baseSolitaireView.getSolitaireLayout()
				.getHeightScale();

		touchedCardType.setHeightRatio(heightRatio);
		touchedCardType.setWidthRatio(widthRatio);

		baseSolitaireView.setCardType(touchedCardType);
	}

	/**
	 * Default card type, built with scales of 1; requestCardChange applies the layout's scales to
	 * a card type it is given.
	 */
	@Override
	protected CardType loadCardType() {
		return new CardType(7, 1f, 1f);
	}

	/**
	 * Only takes effect if called before the text paint is first built by getTextPaint.
	 */
	public void setFont(Typeface cardFont) {
		this.font = cardFont;
	}

}

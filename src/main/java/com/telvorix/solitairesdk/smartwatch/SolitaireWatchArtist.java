/*
 * Card artist for the watch screens. It takes bitmaps from WatchBitmapManager's static accessor,
 * uses card type 17 at scale 1.0 and ignores card-change requests. drawDealtPile draws the dealt
 * pile in a compact form: it fans out a few top cards, shows the face of the last one drawn and
 * draws the rest from the back bitmap range. It highlights the top card when the pile state is 2;
 * an empty pile draws its empty image unless that image is -1.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.graphics.Canvas;

import com.telvorix.solitaire.SolitaireBitmapManager;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.piles.DealtPile;
import com.telvorix.solitairesdk.views.BaseSolitaireView;
import com.telvorix.solitairesdk.views.SolitaireArtist;

public class SolitaireWatchArtist extends SolitaireArtist {
	

	/* (non-Javadoc)
	 * @see com.telvorix.solitairesdk.views.SolitaireArtist#drawDealtPile(android.graphics.Canvas, com.telvorix.solitaire.SolitaireBitmapManager, com.telvorix.solitairesdk.basegame.MapPoint, com.telvorix.solitairesdk.basegame.CardType, com.telvorix.solitairesdk.piles.DealtPile)
	 */
	@Override
	protected void drawDealtPile(Canvas canvas, SolitaireBitmapManager bitmapManager, MapPoint mapPoint,
			CardType cardType, DealtPile pileToDraw) {
		// The default of 3 cards is replaced by the pile's visible-card count whenever that count
		// is non-zero.
		int numCardsToDraw = 3;
		final int dealtPileSize = pileToDraw.getCardPile().size();
		if (dealtPileSize > 0) {
			int xPos;
			int yPos;
			final int xPosDealt = mapPoint.getX();
			final int yPosDealt = mapPoint.getY();
			if (pileToDraw.getVisibleCards() != 0) {
				numCardsToDraw = pileToDraw.getVisibleCards();
			}
			// Clamping to the pile size keeps the loop's start index from going below 0; with 2
			// cards and 3 requested, j starts at 0 and both cards are drawn.
			if (numCardsToDraw > dealtPileSize)
				numCardsToDraw = dealtPileSize;
			int count = 0;
			// count is each card's offset from the pile position, so card n is shifted by n
			// spacing steps; at count 2 with an xSpacing of 5, the card sits 10 pixels to the
			// right.
			for (int j = dealtPileSize - numCardsToDraw; j < dealtPileSize; j++) {
				int cardWidth  = cardType.getCardWidth();
				int cardHeight  = cardType.getCardHeight();
				int xSpacing = mapPoint.getXSpace(pileToDraw, cardType);
				int ySpacing = mapPoint.getYSpace(pileToDraw, cardType);
				xPos = xPosDealt + xSpacing * count;
				yPos = yPosDealt + ySpacing * count;
				// pile state 2: last played
				if (pileToDraw.getPileState() == 2
						&& j == dealtPileSize - 1)
					drawOuterGlow(canvas, xPos, yPos, cardType);
				RECT_CARD.set(xPos, yPos, xPos + cardWidth, yPos + cardHeight);
				int cardNumber;
				// Only the last card drawn shows its face; the others add 52 to the card number,
				// so card 10 under the top is drawn with bitmap 62.
				if (count == numCardsToDraw - 1) {
					cardNumber = pileToDraw.getCardPile().get(j)
							.getCardNumber();
				} else {
					// use the back bitmap
					cardNumber = 52 + pileToDraw.getCardPile().get(j)
							.getCardNumber();
				}
				canvas.drawBitmap(bitmapManager.get(cardNumber),
						null, RECT_CARD, null);
				// The glow is drawn before the card bitmap and the shade after it, so the glow
				// sits behind the top card and the shade lies over it.
				if (pileToDraw.getPileState() == 2
						&& j == dealtPileSize - 1)
					drawShade(canvas, xPos, yPos, cardType);
				count++;
				// This caps the loop at three cards, even when the visible count is higher.
				if (count == 3)
					break;
			}
		} else {
			// On an empty pile the rectangle still takes a full card size at the pile position;
			// nothing is drawn when the empty image is -1.
			RECT_CARD.set(mapPoint.getX(), mapPoint.getY(), mapPoint.getX() + cardType.getCardWidth(),
					mapPoint.getY() + cardType.getCardHeight());
			if (pileToDraw.getEmptyImage() != -1)
				canvas.drawBitmap(bitmapManager.get(pileToDraw.getEmptyImage()), null, RECT_CARD,
						null);
		}

	}
	/**
	 * Sole constructor.
	 * @param solitaireView the solitaire view.
	 */
	public SolitaireWatchArtist(BaseSolitaireView solitaireView) {
		super(solitaireView);
	}
	/**
	 * The card type comes only from loadCardType, so change requests are ignored.
	 */
	@Override
	public void requestCardChange(CardType cardType){
	}

	/* (non-Javadoc)
	 * @see com.telvorix.solitairesdk.views.SolitaireArtist#loadCardType()
	 */
	@Override
	protected CardType loadCardType(){
		// Card type 17 at scale 1.0 for both factors; Solitaire220WatchArtist overrides this with
		// 18.
		return new CardType(17, 1.0f, 1.0f);
	}

	/* (non-Javadoc)
	 * @see com.telvorix.solitairesdk.views.SolitaireArtist#getBitmapManager()
	 */
	@Override
	protected SolitaireBitmapManager getBitmapManager(){
		// Watch bitmaps come from WatchBitmapManager's static accessor and not from a manager
		// owned by this artist.
		return WatchBitmapManager.getWatchBitmapManager();
	}
	

	
}

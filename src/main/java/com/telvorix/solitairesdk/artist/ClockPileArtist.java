package com.telvorix.solitairesdk.artist;

import android.graphics.Canvas;
import android.text.TextPaint;

import com.telvorix.solitairesdk.PileObject;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.ClockPile;

/**
 * Draws a pile of the clock. Once it holds its four cards of its own rank, ClockCardArtist hides
 * them and the rank is written in their place; while the top card is locked the rank is written
 * over it.
 */
public class ClockPileArtist extends EmptyPileArtist {
    private final TextPaint mTextPaint;

    public ClockPileArtist(SolitaireLayout layout) {
        mTextPaint = FoundationPileArtist.createTextPaint(layout);
    }

    private static boolean isComplete(ClockPile pile) {
        return pile.size() == 4 && pile.allCardsCorrectRank();
    }

    private void drawRank(Canvas canvas, PileObject object, ClockPile pile) {
        canvas.drawText(Card.rankToString(pile.getAllowedRank()), object.currentRect.centerX(),
                object.currentRect.centerY(), mTextPaint);
    }

    @Override
    public void draw(Canvas canvas, PileObject object) {
        final ClockPile pile = (ClockPile) object.getBaseObject();
        if (pile.getEmptyImage() != Pile.NO_IMAGE) {
            super.draw(canvas, object);
        }
        if (isComplete(pile)) {
            drawRank(canvas, object, pile);
        }
    }

    @Override
    public void drawOverlay(Canvas canvas, PileObject object) {
        final ClockPile pile = (ClockPile) object.getBaseObject();
        if (!isComplete(pile) && pile.size() > 0 && pile.getLastCard().isLocked()) {
            drawRank(canvas, object, pile);
        }
    }
}

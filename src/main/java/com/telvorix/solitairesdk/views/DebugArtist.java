/*
 * Draws debug overlays on an Android Canvas: text labels for each pile, locked and face-up markers
 * on cards, and a screen grid, each shown only when its SolitaireGameSettings flag is on.
 * drawDebugPileList stacks label lines down from a pile's top-left corner by calling one helper
 * per field. Each helper takes the shared fill and outline paints, resizes them from the pile's
 * half-width, and draws its string twice, centred on the pile. The paints are fields that are
 * created on first use and reused, so each helper sets text size and stroke width again before
 * drawing.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.dispatch4.StringUtils;

import com.telvorix.solitairesdk.GameObject;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireGameSettings;

import java.util.List;

public class DebugArtist {

    /**
     * Shared by drawGrid and drawDebugCardInfo; the colour and stroke width that drawGrid sets
     * stay on it, so the locked-card oval is drawn with whatever drawGrid set last.
     */
    private final Paint linePaint = new Paint();
    /**
     * Reused for every card marker instead of allocating one per draw.
     */
    private final RectF debugRect = new RectF();
    private Paint PileInfoFill;
    private Paint PileInfoOutline;
    /**
     * Zero, so every pile helper returns just the text height.
     */
    private static final float EXTRA_SPACE = 0;
    /**
     * Stroke width as a fraction of the pile half-width: a half-width of 50 gives a 5 px outline.
     */
    private static final float OUTLINE_WIDTH = 0.1f;
    /**
     * Created from the first paint passed to getDebugPaint; later arguments are ignored.
     */
    private TextPaint debugPaint;

    private TextPaint hintPaint;

    /**
     * Draws the pile class centred at pileLeft + pileHalfWidth with its baseline at pileTop +
     * rectHeightN, at 0.3 of the half-width, and returns the text height.
     */
    private float drawPileClass(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                                float rectHeightN, Pile pile) {

        Pile.PileClass pc = pile.getPileClass();
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.3f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        // The outline goes first so the fill is painted over it, which leaves a dark rim around
        // the letters.
        canvas.drawText(pc.toString(), pileLeft + pileHalfWidth, pileTop + rectHeight, outlinePaint);
        canvas.drawText(pc.toString(), pileLeft + pileHalfWidth, pileTop + rectHeight, fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    /**
     * Like drawPileClass, but shrinks the text to fit 1.8 × the half-width (90% of the pile
     * width); for example, a half-width of 50 gives maxWidth 90, and text measuring 120 px gets
     * factor 0.75, so size 15 becomes 11.25.
     */
    private float drawPileType(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                               float rectHeightN, Pile pile) {
        float maxWidth = pileHalfWidth * 1.8f;
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        Pile.PileType pt = pile.getPileType();
        String text = pt.toString();
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.3f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);
        float textWidth = outlinePaint.measureText(text);
        if (textWidth >= maxWidth) {
            float factor = maxWidth / textWidth;
            fillPaint.setTextSize(fillPaint.getTextSize() * factor);
            outlinePaint.setTextSize(outlinePaint.getTextSize() * factor);
        }

        float scaledTextHeight = getTextHeight(outlinePaint);
        float x = pileLeft + pileHalfWidth;
        // The baseline is recomputed from both the scaled and the original heights, so shrunk text
        // does not sit on the same baseline as full-size text.
        float y = StringUtils.scaleDifference(scaledTextHeight, textHeight, 0.5f, pileTop + rectHeight);

        canvas.drawText(text, x, y, outlinePaint);
        canvas.drawText(text, x, y, fillPaint);

        // Returns the height before shrinking, so the line height reported does not depend on the
        // pile type's length.
        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    private float drawPileID(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                             float rectHeightN, Pile pile) {
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        int pileID = pile.getPileID();
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        // The ID uses twice the usual size (0.6 of the half-width), which is why drawDebugPileList
        // gives it extra vertical room.
        float textSize = pileHalfWidth * 0.6f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        canvas.drawText("ID: " + Integer.toString(pileID), pileLeft + pileHalfWidth, pileTop + rectHeight,
                outlinePaint);
        canvas.drawText("ID: " + Integer.toString(pileID), pileLeft + pileHalfWidth, pileTop + rectHeight,
                fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    private float drawPileSize(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                               float rectHeightN, Pile pile) {
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        int pileSize = pile.size();
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.5f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        canvas.drawText("Size: " + Integer.toString(pileSize), pileLeft + pileHalfWidth, pileTop + rectHeight,
                outlinePaint);
        canvas.drawText("Size: " + Integer.toString(pileSize), pileLeft + pileHalfWidth, pileTop + rectHeight,
                fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    private float drawPileMaxSize(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                                  float rectHeightN, Pile pile) {
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        int pileMaxSize = pile.getMaxSize();
        String maxSize;
        // A max size of Integer.MAX_VALUE is shown as "No" instead of the number.
        if (pileMaxSize == Integer.MAX_VALUE) {
            maxSize = "No";

        } else {
            maxSize = Integer.toString(pileMaxSize);
        }
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.3f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        canvas.drawText(StringUtils.concatTwo("Max Size: ", maxSize), pileLeft + pileHalfWidth, pileTop + rectHeight,
                outlinePaint);
        canvas.drawText(StringUtils.concatTwo("Max Size: ", maxSize), pileLeft + pileHalfWidth, pileTop + rectHeight,
                fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    private float drawPileValue(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                                float rectHeightN, Pile pile) {
        int pileValue = pile.getCardValue();
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.3f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        canvas.drawText("Card Value: " + Integer.toString(pileValue), pileLeft + pileHalfWidth, pileTop + rectHeight,
                outlinePaint);
        canvas.drawText("Card Value: " + Integer.toString(pileValue), pileLeft + pileHalfWidth, pileTop + rectHeight,
                fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    private float drawPileWrap(Canvas canvas, int pileLeft, int pileTop, float pileHalfWidth,
                               float rectHeightN, Pile pile) {
        //noinspection UnnecessaryLocalVariable
        float rectHeight = rectHeightN;
        String wrap;
        if (pile.isAceKingWrap()) {
            wrap = "Yes";
        } else {
            wrap = "No";
        }
        Paint fillPaint = getPileInfoFill();
        Paint outlinePaint = getPileInfoOutline();
        float textSize = pileHalfWidth * 0.3f;
        fillPaint.setTextSize(textSize);
        outlinePaint.setTextSize(textSize);
        outlinePaint.setStrokeWidth(pileHalfWidth * OUTLINE_WIDTH);
        float textHeight = getTextHeight(outlinePaint);

        canvas.drawText("Wrapping: ".concat(wrap), pileLeft + pileHalfWidth,
                pileTop + rectHeight, outlinePaint);
        canvas.drawText("Wrapping: ".concat(wrap),
                pileLeft + pileHalfWidth, pileTop + rectHeight, fillPaint);

        return (pileHalfWidth * EXTRA_SPACE) + textHeight;
    }

    /**
     * On the first call, copies oldPaint and makes it magenta, 75% of the size and centred; after
     * that, the cached paint is returned. The shadow is applied again on every call.
     */
    private Paint getDebugPaint(Paint oldPaint) {
        if (debugPaint == null) {
            debugPaint = new TextPaint(oldPaint);
            debugPaint.setColor(Color.MAGENTA);
            debugPaint.setTextSize((float) (debugPaint.getTextSize() * .75));
            debugPaint.setTextAlign(Paint.Align.CENTER);
        }
        debugPaint.setShadowLayer(5, 0, 0, Color.BLACK);
        return debugPaint;
    }

    /**
     * Same lazy pattern as getDebugPaint, at 60% size and left-aligned, without changing the
     * colour.
     */
    private Paint getHintDebugTextPaint(Paint oldPaint) {
        if (hintPaint == null) {
            hintPaint = new TextPaint(oldPaint);
            hintPaint.setTextSize((float) (hintPaint.getTextSize() * .6));
            hintPaint.setTextAlign(Paint.Align.LEFT);
        }
        hintPaint.setShadowLayer(5, 0, 0, Color.BLACK);
        return hintPaint;
    }

    private Paint getPileInfoFill() {
        if (PileInfoFill == null) {
            PileInfoFill = new TextPaint();
            PileInfoFill.setColor(Color.parseColor("#aaFFCC66"));
            PileInfoFill.setTextAlign(Paint.Align.CENTER);
            PileInfoFill.setTypeface(Typeface.DEFAULT_BOLD);
            PileInfoFill.setAntiAlias(true);
        }
        // The 25 px shadow is set on every call, not only when the paint is created.
        PileInfoFill.setShadowLayer(25, 0, 0, Color.BLACK);
        return PileInfoFill;

    }

    private Paint getPileInfoOutline() {
        if (PileInfoOutline == null) {
            PileInfoOutline = new TextPaint();
            PileInfoOutline.setColor(Color.BLACK);
            // Stroke style with an alpha of 50 out of 255 gives a faint outline behind the fill
            // text.
            PileInfoOutline.setAlpha(50);
            PileInfoOutline.setTextAlign(Paint.Align.CENTER);
            PileInfoOutline.setStyle(Paint.Style.STROKE);
            PileInfoOutline.setTypeface(Typeface.DEFAULT_BOLD);
            PileInfoOutline.setAntiAlias(true);
        }
        PileInfoOutline.setShadowLayer(25, 0, 0, Color.BLACK);
        return PileInfoOutline;
    }

    /**
     * ascent() is negative and descent() positive, so both are taken as magnitudes: an ascent of
     * -11 and a descent of 3 give 14.
     */
    private float getTextHeight(Paint paint) {
        return (Math.abs(paint.ascent()) + Math.abs(paint.descent()));
    }

    /**
     * @param game       solitaire game
     * @param canvas     canvas to draw on
     * @param offset     offset from top left of screen
     * @param type       card type rules
     * @param pile       pile that cards are in
     * @param destRect   result rect for where the card was drawn
     * @param foreground paint to draw with
     */
    public void drawDebugCardInfo(SolitaireGame game, Canvas canvas, MapPoint offset,
                                  CardType type, Pile pile, Rect destRect, Paint foreground) {

        // With card info turned off, destRect is left untouched.
        if (!game.getGameSettings().isShowCardInfo()) {
            return;
        }

        List<Card> cards = pile.getCardPile();
        int pileSize = cards.size();

        int cardLeft = offset.getX();
        int cardTop = offset.getY();

        int cardWidth = type.getCardWidth();
        int cardRight = cardLeft + cardWidth;
        int cardBottom = cardTop + type.getCardHeight();

        // destRect is set before the empty-pile check, so callers get the card rectangle even for
        // an empty pile.
        destRect.set(cardLeft, cardTop, cardRight, cardBottom);

        if (pileSize > 0) {
            final int deltaX = offset.getXSpace(pile, type);
            final int deltaY = offset.getYSpace(pile, type);
            final int yDelta = offset.getYDownSpace(pile, type);

            // The marker size follows the debug text height: an ascent of -12 gives radius 12 and
            // a 24 × 12 oval.
            int radius = Math.round(Math.abs(getDebugPaint(foreground).ascent()));

            int x = cardLeft;
            int y = cardTop;

            // Walks from the highest index down to 0; each step moves x by the horizontal spacing
            // and y by the down spacing.
            for (int i = pileSize - 1; i >= 0; i--) {
                Card card = cards.get(i);
                float cx = x;
                float cy = y;

                debugRect.set(cx, cy, x + radius * 2, cy + radius);

                if (card.isLocked()) {
                    canvas.drawOval(debugRect, linePaint);
                    // The letter is centred on the card with its baseline one radius below the
                    // card top.
                    canvas.drawText("L", x + cardWidth / 2,
                            y + radius, getDebugPaint(foreground));
                }
                if (card.isFaceUp()) {
                    canvas.drawText(" F", x + cardWidth / 2,
                            y + radius, getDebugPaint(foreground));
                }
                x += deltaX;
                y += yDelta;
                // When the vertical spacing is below 5, the loop ends after its first pass, so
                // only the card at the highest index gets a marker.
                if (deltaY < 5) {
                    break;
                }
            }
        }
    }

    /**
     * The token's base object is cast to Pile, so only pile tokens may be passed. Lines are spaced
     * at 20% of the pile width: a 100 px pile gives 20 px lines, a half-width of 50, and a first
     * baseline 20 px below the top.
     */
    public void drawDebugPileList(SolitaireGame game, GameObject token, Canvas canvas, boolean includeBrandMissingInfo) {
        Pile pile = (Pile) token.getBaseObject();

        Rect rect = token.currentRect;
        int pileLeft = (rect.left);
        int pileTop = (rect.top);

        // width() / 2 is integer division done before the float conversion, so a width of 101
        // gives 50.
        float pileHalfWidth = (token.currentRect.width() / 2);
        int rectHeight = (int) (token.currentRect.width() * 0.2f);

        SolitaireGameSettings settings = game.getGameSettings();

        // vertical offset of the next line of text
        int textTop = rectHeight;

        if (settings.isShowPileClass()) {
            drawPileClass(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
            textTop += rectHeight;
        }

        // includeBrandMissingInfo forces the type, ID and size lines on, whatever the settings
        // say.
        if (settings.isShowPileType() || includeBrandMissingInfo) {
            drawPileType(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
            textTop += rectHeight;
        }

        if (settings.isShowPileWrap()) {
            drawPileWrap(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
            textTop += rectHeight;
        }

        if (settings.isShowPileMaxSize()) {
            drawPileMaxSize(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
            textTop += rectHeight;
        }

        if (settings.isShowPileValue()) {
            drawPileValue(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
            textTop += rectHeight;
        }

        if (settings.isShowPileID() || includeBrandMissingInfo) {
            // The larger ID text is drawn half a line lower and takes 1.9 lines: with textTop 60
            // and rectHeight 20, the baseline is 70 and the next textTop is 98.
            drawPileID(canvas, pileLeft, pileTop, pileHalfWidth, rectHeight * 0.5f + textTop, pile);
            textTop = (int) (rectHeight * 1.9f + textTop);
        }

        if (settings.isShowPileSize() || includeBrandMissingInfo) {
            drawPileSize(canvas, pileLeft, pileTop, pileHalfWidth, textTop, pile);
        }
    }

    /**
     * @param game   solitaire game and rules
     * @param canvas canvas to draw on
     */
    public void drawGrid(SolitaireGame game, Canvas canvas) {
        // White lines every 100 px, starting at 100, so there is no line on the 0 edge; then a red
        // cross through the centre. The stroke width of 2 stays on linePaint, so the white lines
        // drawn on later frames are 2 px as well.
        if (game.getGameSettings().isShowGrid()) {
            linePaint.setColor(Color.WHITE);
            int gridSegmentSize = 100;

            for (int i = gridSegmentSize; i < canvas.getHeight(); i += gridSegmentSize) {
                for (int j = gridSegmentSize; j < canvas.getWidth(); j += gridSegmentSize) {
                    canvas.drawLine(0, i, canvas.getWidth(), i, linePaint);
                    canvas.drawLine(j, 0, j, canvas.getHeight(), linePaint);
                }
            }

            linePaint.setColor(Color.RED);
            linePaint.setStrokeWidth(2);

            canvas.drawLine(canvas.getWidth() / 2, 0, canvas.getWidth() / 2, canvas.getHeight(), linePaint);
            canvas.drawLine(0, canvas.getHeight() / 2, canvas.getWidth(), canvas.getHeight() / 2, linePaint);
        }
    }
}

package com.telvorix.solitairefreepack;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Non-interactive view that draws a preview of a game.
 */
public class SolitairePreviewView extends SolitaireView {

	private Paint textPaint;
	private Paint namePaint;
	private Paint instructionPaint;
	private GameInfo gameInfo;


	/**
	 * Constructor, SolitaireView
	 * 
	 * @param context
	 * @param attrs
	 */
	public SolitairePreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * On draw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (getSolGame() != null) {
			setupPaint();
			getSolGame().draw(canvas);
		}
		
	}

	/**
	 * setup the paint objects
	 */
	private void setupPaint() {
		// Paints are built once, on the first draw with a game. Their sizes stay fixed at the
		// scale current then.
		if (textPaint == null) {
			float scale = getScale();
			// setup the text
			textPaint = new Paint();
			textPaint.setColor(Color.rgb(103, 95, 142));
			textPaint.setTextSize(17.0F * scale);
			textPaint.setShadowLayer(2.0F, 1.0F, 1.0F, Color.BLACK);
			textPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));

			// setup the title
			namePaint = new Paint();
			namePaint.setColor(Color.rgb(158, 28, 70));
			namePaint.setTextSize(22.0F * scale);
			namePaint.setShadowLayer(2.0F, 1.0F, 1.0F, Color.BLACK);
			namePaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));

			// setup the instructions
			instructionPaint = new Paint();
			instructionPaint.setColor(Color.rgb(158, 28, 70));
			instructionPaint.setTextSize(12.0F * scale);
			instructionPaint.setShadowLayer(2.0F, 1.0F, 1.0F, Color.BLACK);
			instructionPaint.setTypeface(Typeface.create("Arial", Typeface.BOLD_ITALIC));
		}
	}

	/**
	 * Text scale relative to a 295 pixel high screen.
	 */
	private float getScale() {
		// A 295-pixel height gives 2.0 and 590 gives 4.0, so text size 17 becomes 34 or 68.
		return ((float) getSolGame().getScreenHeight()) / 295.0F * 2F;
	}


	/**
	 * Consumes all touch events; the preview is not interactive.
	 */
	 @Override
	public boolean onTouchEvent(MotionEvent event) {
		 // Returning true consumes every touch, so the preview never passes input to the game.
		 return true;
	 }

	/**
	 * Passes the size on with the height reduced by 5 pixels.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The game is told the height minus 5, e.g. a 300-pixel view reports 295.
		super.onSizeChanged(w, h-5, oldw, oldh);
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}

}

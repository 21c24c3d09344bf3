/*
 * A three-slot button bar for the watch screen that is either raised (UP) or lowered (DOWN).
 * addButton sizes each button into an equal third of the bar and reads the text paint, so
 * setTextPaint must be called first. draw and onTouch visit every slot, so all three positions
 * need a button before the bar is raised. draw paints the bar only when UP, and onTouch consumes
 * every touch while UP. Each state change, whether from a tap, toggleState or setState, is
 * reported to the tap listener if one is set.
 */
package com.telvorix.solitairesdk.smartwatch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class WatchMenuBar {
	public enum WatchMenuState{UP, DOWN};
	
	/**
	 * One bar entry: the image id passed to the bitmap manager, a caption, a flag that hides it
	 * from both drawing and touch tests, and a drawn rectangle and touch rectangle that addButton
	 * fills in.
	 */
	public static class WatchButton{
		private Rect buttonRect;
		private String buttonText;
		private final int buttonImage;
		private Rect touchRect;  //should be a little bigger than the button Rect
		private boolean show;
		public WatchButton(int image, String buttonText){
			buttonImage = image;
			setButtonText(buttonText);
			setShow(true);
		}
		public Rect getButtonRect() {
			return buttonRect;
		}
		public void setButtonRect(Rect buttonRect) {
			this.buttonRect = buttonRect;
		}
		public String getButtonText() {
			return buttonText;
		}
		public void setButtonText(String buttonText) {
			this.buttonText = buttonText;
		}
		public Rect getTouchRect() {
			return touchRect;
		}
		public void setTouchRect(Rect touchRect) {
			this.touchRect = touchRect;
		}
		public boolean isShow() {
			return show;
		}
		public void setShow(boolean show) {
			this.show = show;
		}
	}
	
	
	private WatchMenuState state = WatchMenuState.DOWN;
	private final Rect menuRect;
	private final WatchButton[] buttons;
	

	private WatchButtonTapListener tapListener;
	private boolean showArrows;
	private Paint textPaint;

	public WatchMenuBar(int X, int Y, int width, int height) {
		menuRect = new Rect(X,Y,X+width,Y+height);
		buttons = new WatchButton[3];
	}

	public void draw(Canvas canvas) {
		switch (state) {
		case UP:
			if(showArrows){
				Bitmap downCentered = WatchBitmapManager.getWatchBitmapManager().get(152);
				canvas.drawBitmap(
						downCentered,
						menuRect.centerX() - downCentered.getWidth()/2,
		        		menuRect.top - downCentered.getHeight(),
						null);
				
			}
			Bitmap menuBar = WatchBitmapManager.getWatchBitmapManager().get(150);
			canvas.drawBitmap(menuBar, null, menuRect, null);
			// Each visible button's bitmap is scaled into its rect, and its caption baseline sits
			// one text height under the button's bottom; the center alignment set in setTextPaint
			// makes centerX the caption's middle.
			for(WatchButton b : buttons){
				if(b.isShow()){
					Bitmap button = WatchBitmapManager.getWatchBitmapManager().get(
							b.buttonImage);
					canvas.drawBitmap(button,  null, b.getButtonRect(), null);
					
					canvas.drawText(b.getButtonText(), b.getButtonRect().centerX(), b.getButtonRect().bottom + getTextHeight(), textPaint);
				}
				
			}
			break;
		case DOWN:
			// While lowered the bar itself is not drawn; only the arrow shows, its bottom aligned
			// with the bar's bottom.
			if(showArrows){
				Bitmap upCentered = WatchBitmapManager.getWatchBitmapManager().get(151);
				canvas.drawBitmap(
						upCentered,
						menuRect.centerX() - upCentered.getWidth()/2,
						menuRect.bottom - upCentered.getHeight(),
						null);

			}
			break;
		default:
			break;

		}
	}

	/**
	 * ascent is negative and descent positive, so the difference spans the full text height;
	 * ascent -8 and descent 2 give 10.
	 */
	private int getTextHeight() {
		return (int) Math.abs(textPaint.ascent() - textPaint.descent());
	}

	/**
	 * True: Action was handled  False: Action was not handled
	 */
	public boolean onTouch(int X, int Y) {
		// While raised, every touch is consumed even when it misses all buttons; a hit notifies
		// the listener with the slot index and then lowers the bar, which also fires
		// onStateChange.
		if (state == WatchMenuState.UP) {
			for(int i = 0; i < buttons.length; i++){
				if(buttons[i].isShow() && buttons[i].getTouchRect().contains(X, Y)){
					if(tapListener != null) {
						tapListener.onWatchButtonTap(i, buttons[i]);
					}
					setState(WatchMenuState.DOWN);
					return true;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Each slot owns an equal share of the bar width, and the bitmap is centered in it. For a bar
	 * at left 0, top 100, 300 by 60, with a 40 by 40 image at position 1: the section is 100, and
	 * the button spans 130 to 170 across and 110 to 150 down before the shift below. The touch
	 * rect covers the whole section, 100 to 200 by 100 to 160.
	 */
	public void addButton(WatchButton button, int position){
		buttons[position] = button;
		Bitmap buttonImage = WatchBitmapManager.getWatchBitmapManager().get(button.buttonImage);

		int barSection = menuRect.width() / buttons.length;

		int buttonX = barSection*position + (barSection - buttonImage.getWidth())/2;
		int buttonY = menuRect.top + (menuRect.height() - buttonImage.getHeight())/2;
		int buttonRight = barSection*(position+1) - (barSection - buttonImage.getWidth())/2;
		int buttonBot = menuRect.bottom - (menuRect.height() - buttonImage.getHeight())/2;

		Rect buttonRect = new Rect(buttonX,buttonY,buttonRight,buttonBot);
		// The section math is relative to the bar, so the bar's left edge is added here, and the
		// button moves up half a text height to leave room for the caption; the touch rect below
		// adds the left edge directly.
		buttonRect.offset(menuRect.left, -getTextHeight()/2);
		button.setButtonRect(buttonRect);

		int left = menuRect.left + barSection*position;
		int top = menuRect.top;
		int right = left+barSection;
		int bottom = menuRect.bottom;

		Rect touchRect = new Rect(left, top, right, bottom);
		button.setTouchRect(touchRect);
	}

	public WatchMenuState getState() {
		return state;
	}

	public void setState(WatchMenuState state) {
		// Listeners are notified only on a real change, so setting the current state again is
		// silent.
		if (this.state != state) {
			this.state = state;
			if (tapListener != null) {
				tapListener.onStateChange(state);
			}
		}
	}
	
	public void showButton(int buttonId, boolean show){
		buttons[buttonId].setShow(show);
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	/**
	 * Gold, centered, shadowed text; only the two smartwatch card sets set a size, and any other
	 * set keeps the paint's default size.
	 */
	public void setTextPaint(WatchBitmapManager.CardSet cardSet) {
		textPaint = new Paint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setShadowLayer(1, 1, 1, Color.BLACK);
		textPaint.setColor(Color.parseColor("#ffc85d"));

		switch(cardSet){
		case SMARTWATCH:
			textPaint.setTextSize(8f);
			break;
		case SMARTWATCH_2:
			textPaint.setTextSize(10f);
			break;
		}
	}

	public WatchButtonTapListener getTapListener() {
		return tapListener;
	}

	public void setTapListener(WatchButtonTapListener tapListener) {
		this.tapListener = tapListener;
	}

	public void toggleState() {
		switch(state){
		case UP:
			this.setState(WatchMenuState.DOWN);
			break;
		case DOWN:
			this.setState(WatchMenuState.UP);
			break;
		}
	}

	public boolean isShowArrows() {
		return showArrows;
	}

	public void setShowArrows(boolean showArrows) {
		this.showArrows = showArrows;
	}

}

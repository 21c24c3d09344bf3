/*
 * Custom ImageView that draws the word "Hello" and a vertical line at an x position. The position
 * advances one pixel on every draw and wraps back to the left edge. Touching the view switches the
 * paint from red to green for all later draws.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class StarImageView extends ImageView{

	private Paint paint = new Paint();
	private int centX;
	
	public StarImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
		paint.setTextSize(30);
		paint.setStrokeWidth(4);
		// getWidth() is still 0 while the constructor runs, before layout, so centX starts at 0.
		centX = this.getWidth()/2;
		
		setFocusableInTouchMode(true);
		
	}
	
	private int getCenterX(){
		// Each call moves the line one pixel right. With a width of 100, the value 101 exceeds the
		// width and resets to 0.
		centX = centX + 1;
		if(centX > this.getWidth()){
			centX = 0;
		}
		return centX;
	}
	
	@Override
	public void onDraw (Canvas canvas){
		super.onDraw(canvas);
		// The position advances only when the view is actually redrawn; onDraw does not request
		// another frame.
		int x = this.getCenterX();
		canvas.drawText("Hello", x, this.getHeight()/2, paint);
		canvas.drawLine(x, 0, x, this.getHeight(), paint);
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The colour change persists and shows on the next draw. The event itself is still handled
		// by ImageView.
		paint.setColor(Color.GREEN);
		return super.onTouchEvent(event);
	}
}

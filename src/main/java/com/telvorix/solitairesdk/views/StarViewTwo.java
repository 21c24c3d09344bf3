/*
 * ImageView that fills a small fixed-coordinate star path in white over its normal image content.
 */
package com.telvorix.solitairesdk.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StarViewTwo extends ImageView {

	private Paint paint;
	private Paint paint2;
	private Path starpath;
	
	
	public StarViewTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		paint = new Paint();
		paint.setColor(Color.rgb(223,208,255));
		paint.setStrokeWidth(3);
		
		paint2 = new Paint();
		paint2.setColor(Color.WHITE);
		paint2.setStrokeWidth(1);
		paint2.setStyle(Paint.Style.FILL_AND_STROKE);
		
		// This is a four-pointed star in absolute pixels, spanning x 10 to 40 and y 0 to 40, with
		// tips at (25,0), (40,20), (25,40) and (10,20). It does not scale with the view's size.
		starpath = new Path ();
		starpath.moveTo(25, 40);
		starpath.lineTo(20, 25);
		starpath.lineTo(10, 20);
		starpath.lineTo(20, 15);
		starpath.lineTo(25, 0);
		starpath.lineTo(30, 15);
		starpath.lineTo(40, 20);
		starpath.lineTo(30, 25);
		starpath.lineTo(25, 40);
	}
	@Override
    public void onDraw (Canvas canvas){
		super.onDraw(canvas);
		// Drawing after super places the white star on top of the image content.
		canvas.drawPath(starpath, paint2);
	}
}

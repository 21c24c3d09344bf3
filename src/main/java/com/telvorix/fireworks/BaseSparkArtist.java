/*
 * Draws each spark as three concentric circles: an outer circle at full radius, a paler middle
 * circle at two thirds, and a white centre at one third. Hue, saturation and value arrive through
 * separate setters. Each setter updates both HSV arrays and recomputes the outer and middle paint
 * colours, so all three must be applied before the colours are complete.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class BaseSparkArtist implements SparkArtist {
    public static final float
            SPARK_DEFAULT_SATURATION = 1,
            SPARK_DEFAULT_VALUE = 1;

	/**
	 * HSV triples (hue, saturation, value) kept between setter calls, so each setter changes only
	 * its own component.
	 */
	float[] outerHue = {0, 1, 1};
	float[] middleHue = {0, .3f, 1};

	/**
	 * These paints have no colour set until the first setter call.
	 */
	Paint outer = new Paint();
	Paint middle = new Paint();
	Paint center;
	Paint trailOuter, trailMiddle, trailCenter;

	public BaseSparkArtist(){

		center = new Paint();
		center.setColor(Color.WHITE);
		trailOuter = new Paint();
		trailOuter.setStyle(Paint.Style.STROKE);
		trailMiddle = new Paint();
		trailMiddle.setStyle(Paint.Style.STROKE);
		trailCenter = new Paint();
		trailCenter.setColor(Color.WHITE);
		trailCenter.setStyle(Paint.Style.STROKE);
	}
	@Override
	public void draw(Spark x, Canvas c) {
        synchronized(this){
            if(x.shouldDraw()){
                x.shouldDrawTrail();

                float spx = x.getX();
                float spy = x.getY();
                float spr = x.getSize();

                c.drawCircle(spx, spy, spr, outer);
                // Later circles are drawn over earlier ones, so the outer paint shows only as a
                // ring, and then the middle one.
                c.drawCircle(spx, spy, spr * .6666f, middle);
                c.drawCircle(spx, spy, spr * .3333f, center);
            }
        }
	}

	@Override
	public void setHue(int h) {
		outerHue[0] = h;
		middleHue[0] = h;
		outer.setColor(Color.HSVToColor(outerHue));
		middle.setColor(Color.HSVToColor(middleHue));
	}

	@Override
	public void setSaturation(float sat) {
		outerHue[1] = sat;
		// The middle stays at 30% of the outer saturation; with sat 1 it is 0.3, matching its
		// starting value.
		middleHue[1] = sat * .3f;
		outer.setColor(Color.HSVToColor(outerHue));
		middle.setColor(Color.HSVToColor(middleHue));
	}

	@Override
	public void setValue(float val) {
		outerHue[2] = val;
		// The middle value is moved halfway towards 1, so it is never darker than the outer one.
		// Example: val 0.4 gives 0.7, and val 1 gives 1.
		middleHue[2] = (val + 1) * .5f;
		outer.setColor(Color.HSVToColor(outerHue));
		middle.setColor(Color.HSVToColor(middleHue));
	}

	@Override
	public void strokeThickness(Spark s) {
		// Trail stroke widths follow the same 1, 2/3 and 1/3 proportions as the circle radii.
		trailOuter.setStrokeWidth(s.getTrail().getThickness());
		trailMiddle.setStrokeWidth(s.getTrail().getThickness() * .6666f);
		trailCenter.setStrokeWidth(s.getTrail().getThickness() * .3333f);
	}
}

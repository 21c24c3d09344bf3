/*
 * Draws a text spark as three centre-aligned layers of the same string with stroke widths 8, 4 and
 * 0. It also measures text for TextExplosion's layout using the outer paint's size.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;
import android.graphics.Paint;

public class TextSparkArtist extends BaseSparkArtist {

	public TextSparkArtist() {
		outer.setStyle(Paint.Style.FILL_AND_STROKE);
		outer.setStrokeWidth(8);
		outer.setTextAlign(Paint.Align.CENTER);

		middle.setStyle(Paint.Style.FILL_AND_STROKE);
		middle.setStrokeWidth(4);
		middle.setTextAlign(Paint.Align.CENTER);

		center.setStyle(Paint.Style.FILL_AND_STROKE);
		center.setStrokeWidth(0);
		center.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void draw(final Spark spark, Canvas c) {

		// Locking on the artist stops another draw from changing the shared paints' text sizes
		// partway through this one. The size set here also stays on the outer paint for later
		// measureText calls.
		synchronized (this) {
			if (!spark.shouldDraw()) {
				return;
			}
			float x = spark.getX();
			float y = spark.getY();

			float size = spark.getSize();
			outer.setTextSize(size);
			middle.setTextSize(size);
			center.setTextSize(size);
			TextSpark ts = (TextSpark) spark;
			c.drawText(ts.getText(), x, y, outer);
			c.drawText(ts.getText(), x, y, middle);
			c.drawText(ts.getText(), x, y, center);

		}

	}

	public float measureText(String string) {
		return outer.measureText(string);
	}

	public void setTextSize(float textSize) {
		outer.setTextSize(textSize);
	}

	public void setStroke(float ratio) {
		outer.setStrokeWidth(8 * ratio);
		middle.setStrokeWidth(4 * ratio);
	}

	public float measureSpace() {
		return outer.measureText("  ");
	}

}

/*
 * Renders a spark onto a Canvas and holds the hue, saturation and value it draws with.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;

public interface SparkArtist {
	public void draw(Spark spark, Canvas c);

	public void setHue(int hueDegrees);

	public void setValue(float value);

	public void setSaturation(float saturation);

	public void strokeThickness(Spark spark);
}

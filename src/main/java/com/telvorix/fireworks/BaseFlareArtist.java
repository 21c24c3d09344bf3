/*
 * Paints each spark as a radial gradient disc: white at 20% of the radius, hue 40 at full
 * saturation at 60%, and the same colour with alpha 0 at the edge. The colour, hue and stroke
 * setters do nothing, so these colours never change.
 */
package com.telvorix.fireworks;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class BaseFlareArtist implements SparkArtist {
	int shine = Color.HSVToColor(new float[]{0,0,1});
	int color = Color.HSVToColor(new float[]{40,1,1});
	int fade = Color.HSVToColor(0, new float[]{40, 1,1});
	Paint paint = new Paint();

	public BaseFlareArtist(){
		paint.setDither(true);
	}

	@Override
	public void draw(Spark s, Canvas c) {
		// The gradient is rebuilt on every call from the spark's current position and size, even
		// when shouldDraw is false and nothing is drawn.
		RadialGradient rg = new RadialGradient(s.getX(), s.getY(), s.getSize(), new int[]{shine, color, fade}, new float[]{0.2f, 0.6f, 1}, Shader.TileMode.CLAMP);
		paint.setShader(rg);
		if(s.shouldDraw()){
			c.drawCircle(s.getX(), s.getY(), s.getSize(), paint);
		}
	}

	@Override
	public void setHue(int hue) {
	}

	@Override
	public void setSaturation(float sat) {
	}

	@Override
	public void setValue(float val) {
	}

	@Override
	public void strokeThickness(Spark s) {

	}

}

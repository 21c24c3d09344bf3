/*
 * Contract for one firework particle: its velocity, position, colour, size, trail, draw flags,
 * burnout listener and the SparkArtist that renders it.
 */
package com.telvorix.fireworks;

public interface Spark {

	public void setHue(int hueDegrees);

	public void setSaturation(float saturation);

	public void setValue(float value);

	public void setSpeedY(double speedY);

	public void setSpeedX(double speedX);

	public void setRatio(float i);

	public void setBaseSize(float size);

	/**
	 * TextExplosion assigns ids 0 to n-1 and uses them to pick each spark's word.
	 */
	public int getId();

	public void setId(int i);

	public float getX();

	public void setX(float x);

	public float getY();

	public void setY(float y);

	public boolean shouldDraw();

	public boolean shouldDrawTrail();

	public float getSize();

	public Trail getTrail();

	public boolean isOffScreen();

	public void setOffScreen(boolean b);

	public void setSparkBurnoutListener(SparkBurnoutListener sparkBurnoutListener);

	public void setDrawTrail(boolean drawTrail);

	public SparkArtist getSparkArtist();

	public void update(long mDiff);

}

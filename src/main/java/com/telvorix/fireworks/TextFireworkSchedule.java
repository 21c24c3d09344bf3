/*
 * Schedule entry that sets this entry's text size and text on the TextExplosion built by its
 * parent schedule.
 */
package com.telvorix.fireworks;

public class TextFireworkSchedule extends BaseFireworkShow.FireworkSchedule {

	public String text;
	public float textSize;

	@Override
	public Explosion createExplosion() {
		TextExplosion explosion = (TextExplosion) super.createExplosion();
		explosion.setTextSize(textSize);
		explosion.setText(text);
		return explosion;
	}

}

/*
 * Wraps one TEXT spark that shows a word, casting it to TextSpark to pass on text and base size.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.SparkFactory.SparkType;

public class MiniTextExplosion extends BaseExplosionModel {

	private Spark spark;

	public MiniTextExplosion() {
		spark = SparkFactory.createSpark(SparkType.TEXT);
		addSpark(spark);
	}

	public void setBaseSize(float baseSize) {
		// Base size may only change before the inherited setup flag is set; after that, this
		// throws.
		if (setup)
			throw new UnsupportedOperationException(
					"Base size must be load before setRatio() is called!");
		((TextSpark) spark).setBaseSize(baseSize);
	}

	public void setText(String text) {
		((TextSpark) spark).setText(text);
	}

}

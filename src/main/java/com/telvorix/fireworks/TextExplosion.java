/*
 * Launches one DETONATE spark per word of a text, lined up and centred across the screen. setText
 * creates the sparks with ids matching word indexes, and setTextSize sets the measuring font; both
 * must come before onScreenSizeSet, which spaces and launches the sparks. When a spark burns out,
 * it spawns a randomly chosen mini explosion at that spot, plus a MiniTextExplosion showing that
 * spark's word.
 */
package com.telvorix.fireworks;

import com.telvorix.fireworks.ExplosionFactory.ExplosionType;
import com.telvorix.fireworks.SparkFactory.SparkType;

public class TextExplosion extends BaseExplosionModel {

	private String[] words;
	private float textSize;
	private TextSparkArtist textSparkArtist = new TextSparkArtist();

	private ExplosionType explosionType;

	private static final String THETA_TRACKER = "theta tracker";

	public TextExplosion() {
		final int randomNum = MathCache.getRandom().nextInt(4);
		// nextInt(4) yields 0 to 3, so every value maps to one of the four named cases.
		switch (randomNum) {
		case 0:
			explosionType = ExplosionType.MINISTARBURST;
			break;
		case 1:
			explosionType = ExplosionType.MINIHALO;
			break;
		case 2:
			explosionType = ExplosionType.MINIVOLCANO;
			break;
		case 3:
			explosionType = ExplosionType.MINIELLIPSE;
			break;
		default:
			explosionType = ExplosionType.MINISTARBURST;
		}
	}

	@Override
	public void onScreenSizeSet(int w, int h) {
		float strokeRatio = Utility.getSizeRatio(w, h);
		/*
		 * Measure the text to the ratio of the screen and to determine how we
		 * will space out the sparks in the x coordinates for this model.
		 */
		double[] textBounds = new double[words.length];
		for (int i = 0; i < words.length; i++) {
			textBounds[i] = textSparkArtist.measureText(words[i]) * strokeRatio;
		}
		int numberOfWords = textBounds.length;
		double total = 0;
		for (int i = 0; i < numberOfWords; i++) {
			total += textBounds[i];
			if (i + 1 < numberOfWords)
				total += textSparkArtist.measureSpace() * strokeRatio;
		}
		// Example: a width of 1000 and words measuring 200 and 300 with a 50 space give a total of
		// 550 and a starting x of 225, so the sparks sit at 325 and 625.
		double x = (getScreenBoundary().width() - total) / 2.0;
		int detonateHeight = (int) (getScreenBoundary().height() * 0.20f);
		for (int i = 0, list = sparkList.size(); i < list; i++) {
			// The cast relies on the factory returning a SparkDetonateModel for DETONATE sparks.
			// Spark i is centred on word i.
			SparkDetonateModel dm = (SparkDetonateModel) sparkList.get(i);
			dm.setSpeedY(3.0);
			dm.setSpeedX(0);
			dm.x = (float) (x + (textBounds[i] / 2.0));
			dm.setBaseSize(8);
			dm.setDetonateHeight(detonateHeight);
			x += textBounds[i] + textSparkArtist.measureSpace() * strokeRatio;
		}
	}

	@Override
	public void onSparkBurnout(Spark spark) {
		super.onSparkBurnout(spark);

		ExplosionData data = new ExplosionData();
		data.x = spark.getX();
		data.y = spark.getY();
		data.width = getScreenBoundary().width();
		data.height = getScreenBoundary().height();
		data.explosionType = explosionType;
		data.hueGenerator = getHuegenerator().copy();

		getFireworksManager().createExplosion(data);
		MiniTextExplosion textModel = new MiniTextExplosion();
		// Base size is set before the other setters because MiniTextExplosion.setBaseSize throws
		// once its setup flag is set.
		textModel.setBaseSize(textSize);
		textModel.setLocation(spark.getX(), spark.getY());
		textModel.setScreenSize(getScreenBoundary().width(), getScreenBoundary()
				.height());
		textModel.setHueGenerator(getHuegenerator().copy());
		if (spark.getId() < words.length) {
			textModel.setText(words[spark.getId()]);
		}
		getFireworksManager().addExplosion(textModel, true);
	}

	public void setText(String text) {
		// A leading space yields an empty first word, which still gets its own spark.
		words = text.split("\\s+");
		for (int i = 0; i < words.length; i++) {
			final Spark spark = SparkFactory.createSpark(SparkType.DETONATE);
			addSpark(spark);
			spark.setId(i);
		}
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		textSparkArtist.setTextSize(textSize);
	}

}

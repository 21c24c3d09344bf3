/*
 * Describes one pooled animation target for a game object: a rect, alpha and angle to reach, an
 * end time, a stage, a loop flag and four interpolator slots. Instances come from a shared
 * ObjectPool through the obtain overloads and go back through release. initializePoolObject is
 * empty, so obtain resets the fields itself. transform hands the object, this destination and a
 * time to the current GameObjectTransformer, which does the actual motion.
 */
package com.telvorix.solitairesdk;

import app.dispatch4.StringUtils;

import android.graphics.Rect;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class Destination implements PoolObject {

	/**
	 * These index the interpolator array; slots 2 and 3 have no named constant here, but obtain
	 * and copy still fill them.
	 */
	public static final int TIME_INTERPOLATOR = 1;
	public static final int PATH_INTERPOLATOR = 0;
	public static final int DEFFAULT_END_TIME = 400;
	public static final int DEFFAULT_STAGE = -1;
	private static final int NUMBER_OF_INTERPOLATORS = 4;
	private static final int DEFAULT_ALPHA = 255;

	public static final Interpolator DEFAULT_TIME_INTERPOLATOR = new AccelerateDecelerateInterpolator();

	public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
	public static final Interpolator DEFAULT_PATH_INTERPOLATOR = LINEAR_INTERPOLATOR;

	public static final GameObjectTransformer DEFAULT_GAME_OBJECT_TRANSFORMER = new PassTheBuckTransformer();

	private int mEndTime = DEFFAULT_END_TIME;
	private int mStage = DEFFAULT_STAGE;
	private Interpolator[] mInterperlators = new Interpolator[NUMBER_OF_INTERPOLATORS];
	public Rect rect = new Rect();
	public int alpha = DEFAULT_ALPHA;
	public int angle;
	private boolean mActive;
	private boolean mPreserved;
	private boolean mLoop;
	private GameObjectTransformer mGameObjectTransformer = DEFAULT_GAME_OBJECT_TRANSFORMER;

	/**
	 * Builds a pooled duplicate of rect, end time, stage, all four interpolators, alpha, angle and
	 * loop; the transformer and the active and preserve flags are not taken from de, so they keep
	 * obtain's defaults.
	 */
	private static Destination copy(Destination de) {
		Destination copy = obtain();
		copy.rect.set(de.rect);
		copy.setEndTime(de.getEndTime());
		copy.setStage(de.getStage());
		for (int f = 0; f < NUMBER_OF_INTERPOLATORS; ++f) {
			copy.setInterpolator(f, de.mInterperlators[f]);
		}
		copy.alpha = de.alpha;
		copy.angle = de.angle;
		copy.setLoop(de.isLoop());
		return copy;
	}

	/**
	 * Two destinations match when rect, angle and alpha are equal; end time, interpolators and
	 * flags are ignored, and any other case falls back to identity.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Destination)) {
			return super.equals(o);
		}

		final Destination de = (Destination) o;
		if (de.rect.equals(this.rect) && this.angle == de.angle
				&& this.alpha == de.alpha) {
			return true;
		}
		return super.equals(o);
	}

	public int getEndTime() {
		return mEndTime;
	}

	/**
	 * which must be 0 to 3 or the array access throws; point goes straight to that slot's
	 * interpolator.
	 */
	public float getInterpolation(int which, float point) {
		return mInterperlators[which].getInterpolation(point);
	}

	public int getStage() {
		return mStage;
	}

	/**
	 * Always throws, so a Destination cannot serve as a HashMap key or HashSet element.
	 */
	@Override
	public int hashCode() {
		throw new UnsupportedOperationException("hashCode not designed");
	}

	public boolean isActive() {
		return mActive;
	}

	public boolean isLoop() {
		return mLoop;
	}

	public boolean isPreserved() {
		return mPreserved;
	}

	public void setActive(boolean active) {
		mActive = active;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	/**
	 * Rejects zero and negative times with an UnsupportedOperationException and returns this so
	 * calls can be chained.
	 */
	public Destination setEndTime(int endTime) {
		if (endTime > 0)
			mEndTime = endTime;
		else
			throw new UnsupportedOperationException(
					StringUtils.concatInt(endTime, "Must be greater than 0. "));
		return this;
	}

	public void setGameObjectTransformer(
			GameObjectTransformer gameObjectTransformer) {
		mGameObjectTransformer = gameObjectTransformer;
	}

	public void setInterpolator(int which, Interpolator interpolator) {
		mInterperlators[which] = interpolator;
	}

	public void setLoop(boolean loop) {
		mLoop = loop;
	}

	public void setPreserve(boolean preserve) {
		mPreserved = preserve;
	}

	public void setStage(int stage) {
		mStage = stage;
	}

	public void transform(GameObject gameObject, float time) {
		mGameObjectTransformer.transform(gameObject, this, time);
	}

	private static final int MAX_EVENTS = 500;
	private static final ObjectPool sAvailableEvents = new ObjectPool(
			new DestinationEventFactory(), MAX_EVENTS);

	public static class DestinationEventFactory implements PoolObjectFactory {
		@Override
		public PoolObject createPoolObject() {
			return new Destination();
		}

	}

	/**
	 * Takes an instance from the pool and resets every field except rect, which the rect-taking
	 * overloads and copy set afterwards; all four slots first get the accelerate-decelerate
	 * interpolator, then the path slot is overwritten with the linear one.
	 */
	public static Destination obtain() {
		Destination de = (Destination) sAvailableEvents.newObject();
		de.setEndTime(DEFFAULT_END_TIME);
		de.setStage(DEFFAULT_STAGE);
		for (int f = 0; f < NUMBER_OF_INTERPOLATORS; ++f) {
			de.setInterpolator(f, DEFAULT_TIME_INTERPOLATOR);
		}
		de.setInterpolator(PATH_INTERPOLATOR, DEFAULT_PATH_INTERPOLATOR);

		de.alpha = DEFAULT_ALPHA;
		de.angle = 0;
		de.setLoop(false);
		de.setGameObjectTransformer(DEFAULT_GAME_OBJECT_TRANSFORMER);
		de.setActive(true);
		de.setPreserve(false);

		return de;
	}

	public static Destination obtain(Destination de) {
		return copy(de);
	}

	/**
	 * Sizes the rect to the object's current size at (x, y): for x 10, y 20 and a 50 by 70 object
	 * the rect is (10, 20, 60, 90).
	 */
	public static Destination obtain(int x, int y, GameObject object) {
		Destination de = obtain();
		de.rect.set(x, y, x + object.getWidth(), y + object.getHeight());
		return de;
	}

	public static Destination obtain(int left, int top, int right, int bottom) {
		Destination de = obtain();
		de.rect.set(left, top, right, bottom);
		return de;
	}

	public static Destination obtain(Rect rect) {
		Destination de = obtain();
		de.rect.set(rect);
		return de;
	}

	/**
	 * Hands de back to the shared pool that obtain draws from.
	 */
	public static void release(Destination de) {
		sAvailableEvents.freeObject(de);
	}

	public void finalizePoolObject() {

	}

	public void initializePoolObject() {

	}
}

/*
 * Keeps the most recent points up to a fixed capacity, reusing preallocated PointF objects. When
 * full, addPoint shifts every stored value down one slot and writes the new point last, so with
 * capacity 3, adding four points leaves points two to four.
 */
package com.telvorix.fireworks;

import android.graphics.PointF;

public class PointTracker {

	private PointF[] points;
	private int size;

	public PointTracker(int size) {
		points = new PointF[size];
		for (int i = 0; i < size; i++)
			points[i] = new PointF(0, 0);
	}

	public void addPoint(float x, float y) {
		if (++size > points.length) {
			size = points.length;
			for (int i = 0; i < size - 1; i++) {
				PointF p = points[i + 1];
				points[i].set(p.x, p.y);
			}
		}
		points[size - 1].set(x, y);
	}

	public PointF getPoint(int index) {
		return points[index];

	}

	public int size() {
		return size;
	}

}

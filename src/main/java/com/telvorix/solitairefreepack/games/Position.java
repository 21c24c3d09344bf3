/*
 * Serializable pair of float x and y values, set through the constructor.
 */
package com.telvorix.solitairefreepack.games;

import java.io.Serializable;

public class Position implements Serializable {

	private static final long serialVersionUID = -1580877119176762337L;
	public float x;
	public float y;

	public Position(float X, float Y) {
		this.x = X;
		this.y = Y;
	}

}

/*
 * A MontanaGame variant that changes only two answers: getCapsPlay returns true, and helpPointer
 * points to its own instruction array.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;

public class MontanaCapsGame extends MontanaGame {


	private static final long serialVersionUID = 1075593001253406902L;
	public static final boolean CAPS = true;

	@Override
	public boolean getCapsPlay() {
		return CAPS;
	}
	
	@Override
	public int helpPointer() {
		return R.array.montanacapsinstructions;
	}

}

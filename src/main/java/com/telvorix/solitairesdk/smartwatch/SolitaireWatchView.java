/*
 * View for the 128-pixel watch that installs SolitaireWatchArtist and makes its touched-pile and
 * touched-card hit tests public. The control extensions pass this view to playBestMove, which can
 * then find what a touch at x, y within a radius hits.
 */
package com.telvorix.solitairesdk.smartwatch;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.views.BaseSolitaireView;
import com.telvorix.solitairesdk.views.SolitaireArtist;

import java.util.ArrayList;

public class SolitaireWatchView extends BaseSolitaireView {

	public SolitaireWatchView(){
		super();
	}
	
	@Override
	protected SolitaireArtist loadSolitaireArtist(){
		return new SolitaireWatchArtist(this);
	}

	public ArrayList<Pile> getTouchedPiles(int xf, int yf, int radius) {
		return solitaireArtist.getTouchedPiles(xf, yf, radius);
	}
	
	public ArrayList<Card> getTouchedCards(ArrayList<Pile> touchedPiles, int xf,
			int yf, int radius){
		return solitaireArtist.getTouchedCards(touchedPiles, xf, yf, radius);
	}

}

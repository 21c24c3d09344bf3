/*
 * Wraps a Pile as a game object placed at a map point. It is drawn by the artist the factory picks
 * for that pile and layout, and it is marked changed whenever the pile reports a state change.
 */
package com.telvorix.solitairesdk;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.StateChangeListener;

public class PileObject extends GameObject<Pile, Void> implements
		StateChangeListener {

	final MapPoint mMapPoint;

	public PileObject(Pile pile, MapPoint mapPoint, SolitaireLayout layout) {
		super(pile);
		mMapPoint = mapPoint;
		setObjectArtist(ObjectArtistFactory.getPileArtist(pile, layout));
		pile.registerStateChangeListener(this);
	}

	@Override
	public void onStateChange() {
		stateChanged();
	}

	/**
	 * True when either spacing is nonzero; both getters are called with null arguments.
	 */
	public boolean usesSpacing() {
		return mMapPoint.getXSpace(null, null) != 0
				|| mMapPoint.getYSpace(null, null) != 0;
	}
}

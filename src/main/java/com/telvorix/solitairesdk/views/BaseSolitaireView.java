/*
 * Holds the current game, layout and pile map, and forwards drawing and touch lookups to an artist
 * chosen by loadSolitaireArtist. updateLayout must run before card sizes or hit tests are used. It
 * stores the layout and asks the artist to rebuild the pile map, which the artist then reads back
 * through getGameMap and getCardType.
 */
package com.telvorix.solitairesdk.views;

import android.graphics.Canvas;
import android.graphics.Typeface;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.CardType;
import com.telvorix.solitairesdk.basegame.FloatingPile;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;

import java.util.HashMap;

/**
 * Holds the game, layout and pile map. Drawing and hit tests go to the artist.
 */
public class BaseSolitaireView {

	protected SolitaireArtist solitaireArtist;
	private SolitaireGame solitaireGame;
	private SolitaireLayout solitaireLayout;
	private HashMap<Integer, MapPoint> gameMap;
	private int lastScrollMod;
	private MapPoint floatingPileMapPoint;

	public BaseSolitaireView()
	{
		// loadSolitaireArtist can be overridden and runs inside this constructor, so an override
		// executes before the subclass's own field initializers.
		this.solitaireArtist = loadSolitaireArtist();
	}

	/*
	 * Sets the typeface used by the artist
	 */
	public BaseSolitaireView(Typeface font)
	{
		// Delegating first makes sure the artist exists before the font is applied.
		this();
		solitaireArtist.setFont(font);
	}

	protected SolitaireArtist loadSolitaireArtist() {
		return new SolitaireArtist(this);
	}

	public void draw(final Canvas canvas, final SolitaireGame game) {
		solitaireArtist.draw(canvas, game);
	}

	public void drawFloatingPile(final Canvas canvas, final SolitaireGame game, final FloatingPile floatingPile) {
		solitaireArtist.drawFloatingPile(canvas, game, floatingPile);
	}

	public void setSolitaireGame(final SolitaireGame solitaireGame) {
		this.solitaireGame = solitaireGame;
	}

	public void updateLayout(final SolitaireLayout layout) {
		// The layout is stored before the artist runs because the artist reads the card type back
		// through getCardType during its update.
		setSolitaireLayout(layout);
		gameMap = solitaireArtist.updateLayout(solitaireGame, layout);
		setSolitaireLayout(layout);
	}

	/**
	 * Reads from the stored layout, so this and the card size getters need setSolitaireLayout or
	 * updateLayout to have run first.
	 */
	public CardType getCardType() {
		return solitaireLayout.getCardType();
	}

	public SolitaireGame getSolitaireGame() {
		return solitaireGame;
	}

	public HashMap<Integer, MapPoint> getGameMap() {
		return gameMap;
	}

	public Card touchedCard(final Pile tPile, final int x, final int y) {
		return solitaireArtist.touchedCard(tPile, x, y);
	}

	public Pile touchedPile(final SolitaireGame solitaireGame, final int tX, final int tY) {
		return solitaireArtist.touchedPile(solitaireGame, tX, tY);
	}

	public int getCardWidth() {
		return getCardType().getCardWidth(); 
	}

	public int getCardHeight() {
		return getCardType().getCardHeight(); 
	}

	public int getLastScrollMod() {
		return lastScrollMod;
	}

	public void setLastScrollMod(int lastScrollMod) {
		this.lastScrollMod = lastScrollMod;
	}

	public MapPoint getFloatingPileMapPoint() {
		// Created lazily at 0, 0, after which the same instance is always returned, so callers
		// share and move one point.
		if (floatingPileMapPoint == null) {
			floatingPileMapPoint = new MapPoint(0, 0);
		}
		return floatingPileMapPoint;
	}

	/*
	 * Is the artist setup
	 */
	public boolean isSetup(){
		return solitaireArtist.isSetup();
	}

	/*
	 * Determine the pile closest to the floating pile
	 */
	public Pile touchedPile (final SolitaireGame game, final FloatingPile floatingPile){
		return solitaireArtist.touchedPile(game, floatingPile);
	}

	/**
	 * Changes the layout's card type without rebuilding the pile map; a later updateLayout
	 * replaces it with the artist's own card type.
	 */
	public void setCardType(final CardType cardType) {
		solitaireLayout.setCardType(cardType);
	}

	public SolitaireLayout getSolitaireLayout() {
		return solitaireLayout;
	}

	public void setSolitaireLayout(SolitaireLayout solitaireLayout) {
		this.solitaireLayout = solitaireLayout;
	}

	public float getHeightScale() {
		return solitaireLayout.getHeightScale();
	}

	public float getControlStripThickness() {
		return solitaireLayout.getControlStripThickness();
	}

	/*
	 * Clean up on destroy
	 */
	public void onDestroy() {
		solitaireArtist.onDestroy();
		// Only the game reference is dropped; the layout and pile map stay set.
		solitaireGame = null;
	}
}

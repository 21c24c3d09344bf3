/*
 * Plays Royal Parade on the Picture Gallery setup, with its own move generator and extra rules.
 * After the base setup, each foundation gets check rule 1, which isSwap needs. isSwap then both
 * raises hint weights and limits which moves checkRules allows onto a one-card target pile. An
 * empty gallery pile is refilled compulsively from undealt pile 33.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.movegenerator.RoyalParadeMoveGenerator;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.PictureGalleryTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.List;

public class RoyalParadeGame extends PictureGalleryGame {

	public RoyalParadeGame() {
		setMoveGenerator(new RoyalParadeMoveGenerator());
	}

	public RoyalParadeGame(RoyalParadeGame gameToCopy) {
		super(gameToCopy);
	}

	@Override
	public void moveAcesToAcePile() {
		// not used
	}

	/**
	 * Whether the cards would land on a target pile holding a single card,
	 * with the first card matching the pile's base rank.
	 */
	private boolean isSwap(Pile tp, List<Card> sourceCards) {
		if (tp.getPileType() == Pile.PileType.PICTURE_GALLERY_TARGET) {
			PictureGalleryTargetPile pgt = (PictureGalleryTargetPile) tp;
			if (pgt.getCheckGameRule() == 1 && tp.size() == 1
					&& sourceCards.get(0).getCardRank() == pgt.getBaseRank())
				return true;
		}
		return false;
	}

	@Override
	public void adjustHintWeight(Move move) {
		Pile destination = move.getDestinationPile(this);
		Pile source = move.getSourcePile(this);
		List<Card> sourceCards = source.getCardPile(move.getSourceFirstCard(this));
		if (isSwap(destination, sourceCards))
			move.getMoveWeight().setAdjustment(10);
	}

	@Override
	public boolean autoMoveRule(Pile startPile) {
		return super.autoMoveRule(startPile) || startPile.getPileType() == Pile.PileType.PICTURE_GALLERY_ACE;
	}

	@Override
	public boolean checkRules(Pile startPile, Pile endPile, List<Card> sourceCards) {
		// A swap-shaped move is rejected unless it comes from another target pile whose base rank
		// equals the destination's single card. For example, a rank-Y card going onto a pile with
		// base Y holding one rank-X card is allowed only from a target pile whose base is X.
		if(isSwap(endPile, sourceCards)
				&& (startPile.getPileType() != Pile.PileType.PICTURE_GALLERY_TARGET
					|| endPile.size() == 1
						&& endPile.getLastCard().getCardRank() != ((PictureGalleryTargetPile)(startPile)).getBaseRank()))
		{
			return false;
		}
		// A gallery card of a foundation's base rank may not go onto a foundation that already
		// holds one card.
		if(startPile.getPileType() == Pile.PileType.PICTURE_GALLERY 
				&& endPile.getPileClass() == Pile.PileClass.FOUNDATION
				&& sourceCards.get(0).getCardRank() == ((FoundationPile)endPile).getBaseRank()
				&& endPile.size() == 1)
		{
			return false;
		}
		
		return super.checkRules(startPile, endPile, sourceCards);
	}

	@Override
	public SolitaireGame copy() {
		return new RoyalParadeGame(this);
	}

	@Override
	public void createCompulsiveMoves(List<Move> moveList) {
		Pile checkPile;
		// The return runs only once a move is added; if pile 33 is empty the scan goes on but adds
		// nothing.
		for (Pile pile : pileList) {
			if (pile.getPileType() == Pile.PileType.PICTURE_GALLERY
					&& pile.size() == 0) {
				checkPile = (UnDealtPile) getPile(33);
				if (checkPile.size() > 0) {
					moveList.add(Move.MoveBuilder.makeMove(this, pile, checkPile,
							checkPile.getLastCard(), true, true, 2));
					return;
				}
			}
		}
	}

	@Override
	public void setupPiles() {
		super.setupPiles();
		for (Pile pile : pileList) {
			if (pile.getPileClass() == Pile.PileClass.FOUNDATION) {
				((PictureGalleryTargetPile) pile).setCheckGameRule(1);
			}
		}
	}

	@Override
	public int helpPointer() {
		return 2130903305;
	}
	
}

/*
 * Builds and runs a layout of seven tableau columns of seven cards each, eight foundation piles,
 * and a stock that turns one card at a time onto a waste pile. Touches on the stock go to
 * dealNewCards and all other touches go to the base class. autoPlay makes at most one foundation
 * move per call, guarded by goodMove. A win needs all eight foundations to hold thirteen cards
 * each. The dealtPile and undealtPile fields are assigned only in setupPiles, so the touch and
 * deal handlers rely on setupPiles having run first.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.AlternationsPile;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;

/**
 * Alternations Solitaire
 *
 */
public class AlternationsGame extends SolitaireGame 
{

	private static final long serialVersionUID = -7141213916781212630L;

	DealtPile dealtPile;
	UnDealtPile undealtPile;
	
	public AlternationsGame(Context context) 
	{
		super(context, 2);
	}

	@Override
	public void setupPiles()
	{
		super.setupPiles();
		// The X grid has eight slots: the tableau uses X[1]..X[7], and the eight foundations use
		// X[0]..X[7] on row Y[0]. The stock and waste sit in column X[0], below the first
		// foundation.
		int cardsInRow = 8;
		int cardsInCol = 5;
		int[] X = calculateX(getScreenWidth(), cardWidth, cardsInRow, getxScale() * 40, getxScale() * 30);
		int[] Y = calculateY(getScreenHeight(), cardHeight, cardsInCol, getyScale() * 2, getyScale() * 6);
		
		int cardYSpace = (int) (15 * getyScale());
		
		// Seven columns of seven cards, 49 in all, each fanned downward by cardYSpace.
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[1], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[2], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[3], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[4], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[5], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[6], Y[1], 0, cardYSpace));
		addPile(new AlternationsPile(cardDeck.deal(7), cardHeight, cardWidth, X[7], Y[1], 0, cardYSpace));
		
		//Target piles
		addPile(new TargetPile(null, cardHeight, cardWidth, X[0] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[1] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[2] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[3] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[4] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[5] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[6] , Y[0], 0, 0));
		addPile(new TargetPile(null, cardHeight, cardWidth, X[7] , Y[0], 0, 0));

		// Clears the unique-suit setting on each TargetPile added above.
		for(Pile p : pileList)
		{
			if (p instanceof TargetPile)
			{
				p = (TargetPile)p;
				((TargetPile)p).setUniqueSuit(false);
			}
		}
		
		dealtPile = new DealtPile(null, cardHeight, cardWidth, (int)(X[0] - 15 * getxScale()) , (int)(Y[2] + 30 * getyScale()), 0, 0);
		addPile(dealtPile);
		// The stock sits at row Y[1] and the waste lower, at Y[2], both nudged left of X[0].
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, (int)(X[0] - 15 * getxScale()), (int)(Y[1] + 20 * getyScale()), 0, 0);
		addPile(undealtPile);
		
	}

	@Override
	public void onActionDown(int X, int Y) 
	{
		// A stock touch counts as a deal only while the stock or waste still holds cards;
		// otherwise the touch falls through to the base class.
		if (undealtPile.isTouched(X, Y) && (undealtPile.getCardPile().size() > 0 || dealtPile.getCardPile().size() > 0))
		{
			dealNewCards();
		}
		else
		{
			super.onActionDown(X, Y);
		}
	}
	
	@Override
	public void dealNewCards() 
	{
		if (undealtPile.size() > 0)
		{
			// Moves the stock's top card onto the waste. An empty stock does nothing, and no code
			// here turns the waste back into the stock.
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, true, true);
		}
	}
	
	@Override
	public boolean checkWinner()
	{
		// Counts foundations holding exactly 13 cards, so a win means 8 × 13 = 104 cards played
		// up.
		int fullTargets = 0;
		for(Pile p : pileList)
		{
			if (p instanceof TargetPile && p.getCardPile().size() == 13)
			{
				fullTargets++;
			}
		}
		return fullTargets == 8;
	}
	
	@Override
	public synchronized boolean autoPlay()
	{
		// Takes the first top card of a tableau column or the waste that some foundation accepts
		// and goodMove approves. Returns true after that single move so the caller can ask again.
		// Returns false when no such move exists.
		for(Pile p: pileList)
		{
			if ((p instanceof AlternationsPile || p instanceof DealtPile) && p.size() > 0 )
			{
				for(Pile p2: pileList)
					if (p2 instanceof TargetPile && p2.checkRules(p.getLastCard()) 
							&& goodMove(p.getLastCard()))
					{
						makeMove(p2, p, p.getLastCard(), true, true, true);
						return true;
					}
			}
		}
		return false;
	}
	
	/**
	 * Ranks 1 and 2 always pass. Any other card passes only when exactly four foundation cards are
	 * one rank lower and of the other colour. For example, a red 5 passes once four black 4s are
	 * on the foundations.
	 */
	private boolean goodMove(Card lastCard) 
	{
		if (lastCard.getCardRank() == 1 || lastCard.getCardRank() == 2)
		{
			return true;
		}
		else
		{
			int count = 0;
			for(Pile p: pileList)
			{
				if (p instanceof TargetPile)
				{
					for(Card c: p.getCardPile())
					{
						if (c.getCardRank()+1 == lastCard.getCardRank() && !c.colorMatch(lastCard))
						{
							count++;
						}
					}
				}
			}
			if (count == 4)
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public int helpPointer()
	{
		return R.string.alternationsinstructions;		
	}
	
}

/*
 * Sets up a large-card layout of seven four-card tableau columns, four foundations, a waste pile
 * seeded with one card, and a stock. Touching the stock moves one card to the waste through deal;
 * other touches go to the base class. autoPlay sends one top card from a column or the waste to a
 * foundation per call, when goodMove allows it. fullTargetCheck decides the win.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.DealtPile;
import com.telvorix.solitairefreepack.piles.TargetPile;
import com.telvorix.solitairefreepack.piles.UnDealtPile;
import com.telvorix.solitairefreepack.piles.YukonPile;

public class AustralianPatienceGame extends SolitaireGame {

	private static final long serialVersionUID = -1308853543853492719L;
	DealtPile dealtPile;
	UnDealtPile undealtPile;

	public AustralianPatienceGame(Context context) {
		super(context);
		setUseLargeCards(true);
	}
	
	@Override
	public void setupPiles()
	{
		super.setupPiles();
		// Seven slots across: the foundations use X[0]..X[3], the waste uses X[5] and the stock
		// X[6], leaving X[4] empty. The whole top row is raised by tenY above Y[0].
		int[] X = calculateX(getScreenWidth(), cardWidth, 7, getxScale() * 30, getxScale() * 30);
		int[] Y = calculateY(getScreenHeight(), cardHeight, 4, getyScale() * 20, getyScale() * 10);
		
		int cardYSpace = (int) (19 * getyScale());
		int tenY = (int) (10 * getyScale());
		
		
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[0] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[1] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[2] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[3] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[4] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[5] , Y[1], 0, cardYSpace));
		addPile(new YukonPile(cardDeck.deal(4), cardHeight, cardWidth, X[6] , Y[1], 0, cardYSpace));
		// Only the seven YukonPile columns added just above get rule set 7.
		for (Pile p : pileList)
		{
			if (p instanceof YukonPile)
			{
				p.setRuleSet(7);
			}
		}

		//Target piles
		addPile(new TargetPile(null,cardHeight, cardWidth ,X[0], Y[0] - tenY, 0, 0));
		addPile(new TargetPile(null,cardHeight, cardWidth ,X[1], Y[0] - tenY, 0, 0));
		addPile(new TargetPile(null,cardHeight, cardWidth ,X[2], Y[0] - tenY, 0, 0));
		addPile(new TargetPile(null,cardHeight, cardWidth ,X[3], Y[0] - tenY, 0, 0));
		
		// The waste starts with one card already dealt, not empty.
		dealtPile = new DealtPile(cardDeck.deal(1), cardHeight, cardWidth, X[5], Y[0] - tenY, 0, 0);
		addPile(dealtPile);
		undealtPile = new UnDealtPile(cardDeck.deal(100), cardHeight, cardWidth, X[6], Y[0] - tenY, 0, 0);
		addPile(undealtPile);

	}

	@Override
	public synchronized boolean autoPlay() 
	{
		for(Pile p: pileList)
		{
			//check the yukon and dealt piles
			if ((p instanceof YukonPile || p instanceof DealtPile) && p.size() > 0 )
			{
				Card lastCard;
				for(Pile p2: pileList)
					if (p2 instanceof TargetPile && p2.checkRules((lastCard = p.getLastCard())) 
							&& goodMove(lastCard))
					{
						makeMove(p2, p, lastCard, true, true, true);
						return true;
					}
			}
		}
		return false;
	}
	
	/**
	 * Ranks 1 and 2 always pass. A higher card passes only when exactly two foundation cards are
	 * one rank lower and of the opposite colour. For example, a black 7 waits until two red 6s are
	 * up.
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
			if (count == 2)
			{
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void onActionDown(int X, int Y) 
	{
		// Every stock touch calls deal, which does nothing once the stock is empty.
		if (undealtPile.isTouched(X, Y))
		{
			deal();
		}
		else
		{
			super.onActionDown(X, Y);
		}
	}

	private void deal() 
	{
		// With an empty stock, neither clearLastCard nor the move runs.
		if (undealtPile.size() > 0)
		{	
			clearLastCard();
			makeMove(dealtPile, undealtPile, undealtPile.getLastCard(), true, true, true);
		}	
	}
	
	@Override
	public boolean checkWinner()
	{
		return fullTargetCheck();
	}
	
	@Override
	public int helpPointer()
	{
		return R.string.australianpatienceinstructions;		
	}

}

/*
 * Lays out a board of four target piles across the top right, two empty free cells at the top left
 * and eight tableau piles of six cards below them. The game is won when the target piles are full.
 * All layout happens in setupPiles, which builds every pile from the shared deck and places it on
 * a grid of column and row edges.
 */
package com.telvorix.solitairefreepack.games;

import android.content.Context;

import com.telvorix.solitairefreepack.R;
import com.telvorix.solitairefreepack.basegame.Pile;
import com.telvorix.solitairefreepack.basegame.SolitaireGame;
import com.telvorix.solitairefreepack.piles.FreeCellPile;
import com.telvorix.solitairefreepack.piles.StalactitesTargetPile;

public class StalactitesGame extends SolitaireGame{
	private static final long serialVersionUID = 5874621994501140550L;

	public StalactitesGame(Context context) {
        super(context);
        this.setUseLargeCards(true);
    }

    @Override
    public void setupPiles() {
        // Base setup runs first, because every pile below draws on cardDeck and is sized with
        // cardWidth and cardHeight.
        super.setupPiles();
        int cardsInRow = 8;
        int cardsInCol = 4;
        // These hold one left edge per column (eight) and one top per row (four); only Y[0] and
        // Y[1] are used below.
        int X [] = calculateX(getScreenWidth(), cardWidth, cardsInRow, 10 * getxScale(), 10*getxScale());
        int Y [] = calculateY(getScreenHeight(), cardHeight, cardsInCol, 10*getxScale(), 10*getxScale());
        int cardYSpace = (int)(20*getyScale());
        int tableauYoffset = (int)(10*getyScale());

        //Target piles
        this.addPile(new StalactitesTargetPile(this.cardDeck.getCardbySuitAndRank(0, 3),this.cardHeight,this.cardWidth,(int)(X[4]-60*this.getxScale()),Y[0], 0, 0));
        // The target piles are pulled left of columns 4 to 7 by 60, 40, 20 and 0 scaled pixels, so
        // they sit closer together; with xScale 1 the first one starts at X[4]-60.
        this.addPile(new StalactitesTargetPile(this.cardDeck.getCardbySuitAndRank(0, 1),this.cardHeight,this.cardWidth,(int)(X[5]-40*this.getxScale()),Y[0], 0, 0));
        this.addPile(new StalactitesTargetPile(this.cardDeck.getCardbySuitAndRank(0, 2),this.cardHeight,this.cardWidth,(int)(X[6]-20*this.getxScale()),Y[0], 0, 0));
        this.addPile(new StalactitesTargetPile(this.cardDeck.getCardbySuitAndRank(0, 4),this.cardHeight,this.cardWidth,(int)(X[7]),Y[0], 0, 0));

        //Tableau Piles
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[0],Y[1]+tableauYoffset,0,cardYSpace));
        // The eight tableau piles take 48 cards in all, sit a tableauYoffset gap below the top row
        // and fan downward by cardYSpace.
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[1],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[2],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[3],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[4],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[5],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[6],Y[1]+tableauYoffset,0,cardYSpace));
        this.addPile(new Pile(this.cardDeck.deal(6), this.cardHeight, this.cardWidth,X[7],Y[1]+tableauYoffset,0,cardYSpace));

        //Free Cells
        this.addPile(new FreeCellPile(null,this.cardHeight,this.cardWidth,X[0],Y[0], 0, cardYSpace));

        // The free cells start empty, in the top row of columns 0 and 1.
        this.addPile(new FreeCellPile(null,this.cardHeight,this.cardWidth,X[1],Y[0], 0, cardYSpace));

    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public int helpPointer() {
        return R.string.stalactitesinstructions;
    }


}

/*
 * A pyramid pile with ace-king wrap turned on that accepts one card onto an unlocked top card of
 * equal rank or of a rank one apart. It awards points at the moment it accepts.
 */
package com.telvorix.solitairefreepack.games;

import com.telvorix.solitairefreepack.basegame.Card;
import com.telvorix.solitairefreepack.piles.PyramidPile;

import java.util.concurrent.CopyOnWriteArrayList;

public class Take2Pile extends PyramidPile {
	private static final long serialVersionUID = -1538745441000246401L;

	public Take2Pile(CopyOnWriteArrayList<Card> newPile, int height, int width,
            int xSt, int ySt, int xSp, int ySp) {
        super(newPile, height, width, xSt, ySt, xSp, ySp);
       this.setAceKingWrap(true);
    }

    @Override
    public boolean checkRules(CopyOnWriteArrayList<Card> newPile) {
        // Points are added during the check itself, so each call that passes scores. An empty
        // pile, a locked top card or a drop of several cards is refused.
        if(size()>0&&this.getLastCard().isUnLocked()&&newPile.size()==1){
            if(this.getLastCard().getCardRank()==newPile.get(0).getCardRank()){
              this.getGameRef().addScore(Take2Game.PAIR_SCORE);
                return true;
            }
            if(Math.abs(rankDiff(getLastCard(),newPile.get(0)))==1){
               this.getGameRef().addScore(Take2Game.BASE_SCORE);
                return true;
            }
        }
        return false;
    }
}

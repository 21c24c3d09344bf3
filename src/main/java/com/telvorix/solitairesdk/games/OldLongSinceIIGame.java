/*
 * Adds a stock deal and a limited redeal to AuldLangSyneGame. Touching a stock that still has
 * cards deals one card from its top to each tableau pile. Touching the empty stock while redeals
 * remain gathers the cards of piles 8 down to 5 back into it. Both paths pause the move queue,
 * queue numbered moves, and then resume it. The redeal count is written after the parent's state,
 * so restored games keep it.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

public class OldLongSinceIIGame extends AuldLangSyneGame {

    /**
     * Redeals left; starting from 1, the first refill drops it to 0 and every later call does
     * nothing.
     */
    protected int remainingRedeals = 1;

    protected void refillStock() {
        if(remainingRedeals > 0){
            remainingRedeals--;
            getMoveQueue().pause();
            int movenumber = 0;
            // move the cards of piles 8 down to 5 back to the stock
            for(int col = 8; col >=5; col--){
                Pile column = getPile(col);
                for(int row = column.size() -1; row >= 0; row--){
                    movenumber++;

                    makeMove(unDealtPile, column, column.getCard(row),
                            true, false, false, movenumber).setMoveSpeed(SolitaireGame.MoveSpeed.FAST_SPEED);
                }

            }
            getMoveQueue().resume(true);
        }
    }

    private void dealToTableau(){
        getMoveQueue().pause();
        // Tableau number n gets the card at index size minus n, so the first gets the top card.
        // With 3 cards and 4 tableau piles, the first three get indices 2, 1 and 0, and the fourth
        // is skipped because 3 - 4 < 0.
        int cardstodeal = unDealtPile.size();
        if(cardstodeal > 0){

            int movenumber = 0;
            for (Pile tableau : (ArrayList<Pile>) pileList) {
                if (tableau.getPileClass() == Pile.PileClass.TABLEAU){
                    // The counter advances for every tableau pile, including ones skipped for lack
                    // of cards.
                    movenumber++;
                    if(cardstodeal - movenumber >= 0) {
                        makeMove(tableau, unDealtPile, unDealtPile.getCard(cardstodeal - movenumber),
                                true, false, false, movenumber);
                    }
                }
            }
        }
        // Resume sits outside the size check, so every pause above is matched even when the stock
        // was empty.
        getMoveQueue().resume(true);
    }

    @Override
    protected void onAction(SolitaireAction action, Pile pile, Card card) {
        // Only touches on the stock are handled; actions on other piles do nothing here, since
        // super is not called.
        if(unDealtPile.size() > 0 && pile == unDealtPile){
            prepareDeal();
            // deal to tableau
            dealToTableau();
        }

        if(unDealtPile.size() == 0 && pile == unDealtPile){
            // refill stock
            refillStock();
        }
    }

    @Override
    public int getInstructionsResourceId() {
        return R.array.oldlongsinceiiinstructions;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads must follow the same order as writeExternal: parent state first, then the redeal
        // count.
        super.readExternal(in);
        remainingRedeals = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        out.writeInt(remainingRedeals);
    }
}

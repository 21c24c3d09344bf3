/*
 * Builds pairing moves to the dig pile, then gives end sound 8 to a move whose first card is
 * listed among the base cards and sets all the other moves to -1. setBaseCards must be called
 * before the first drop, because the map is read on every drop.
 */
package com.telvorix.solitairesdk.basegame.movegenerator;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.HashMap;
import java.util.List;

public class DemolitionMoveGenerator implements MoveGenerator {

    private HashMap<Integer, Boolean> mBaseCards;

    private final PairingMoveGenerator pairingMoveGenerator;

    public DemolitionMoveGenerator(int digPileId) {
        pairingMoveGenerator = new PairingMoveGenerator(digPileId);
    }

    @Override
    public MoveGenerator copy() {
        return new DemolitionMoveGenerator(this);
    }

    @Override
    public void onPileDropped(SolitaireGame solitaireGame, List<Move> moves, MoveData moveData) {
        pairingMoveGenerator.onPileDropped(solitaireGame, moves, moveData);
        for(Move m : moves) {
            // Only key presence counts; the stored Boolean is never read. Each match resets every
            // move to -1 first, so when two moves match, only the later one keeps sound 8.
            if(mBaseCards.containsKey(m.getSourceFirstCardId())){
                for(Move m1 : moves){
                    m1.setEndSound(-1);
                }
                m.setEndSound(8);
            }
        }
    }

    public DemolitionMoveGenerator(DemolitionMoveGenerator demolitionMoveGenerator) {
        this.pairingMoveGenerator = new PairingMoveGenerator(demolitionMoveGenerator.pairingMoveGenerator);
        // Both the pairing generator and the map are copied, so the copy shares neither with its
        // source.
        this.mBaseCards = new HashMap<>(demolitionMoveGenerator.mBaseCards);
    }

    public void setBaseCards(HashMap<Integer, Boolean> baseCards) {
        mBaseCards = baseCards;
    }
}

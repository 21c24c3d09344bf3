/*
 * Acme variant that raises the deal pass limit to three and unlocks all cards in Acme piles 5–8
 * after the base setup. It refills an empty Acme pile from the reserve, then the dealt pile, then
 * the undealt pile.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

/**
 * This game is a slight variation on the AcmeGame It allows you to fill an Acme
 * pile from the dealt pile if the reserve is empty
 */
public class AcmeIIGame extends AcmeGame {

    /**
     * Reaches the base constructor's DealController through the getDealMaxCount override below.
     */
    private static final int MAX_DEAL_COUNT = 3;

    public AcmeIIGame() {
    }

    @Override
    public SolitaireGame copy() {
        return new AcmeIIGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moves)
    {
        // For the first empty Acme pile, the top card of the first non-empty source (reserve,
        // dealt, undealt) is moved and the method returns; if all three are empty, no move is
        // added.
        for (Pile pile : pileList) {
            if (pile.getPileType() == Pile.PileType.ACME_PILE && pile.size() == 0) {
                if (getPile(RESERVE_PILE_ID).size() > 0) {
                    moves.add(
                            Move.MoveBuilder.makeMove(this, 
                                    pile, getPile(RESERVE_PILE_ID),
                                    getPile(RESERVE_PILE_ID).getLastCard(), true,
                                    true, 2));
                    return;
                } else if (getPile(RESERVE_PILE_ID).size() == 0 && getPile(DEALT_PILE_ID).size() > 0) {
                    moves.add(Move.MoveBuilder.makeMove(this, pile, getPile(DEALT_PILE_ID),
                            getPile(DEALT_PILE_ID).getLastCard(), true, true, 2));
                    return;
                } else if (getPile(RESERVE_PILE_ID).size() == 0 && getPile(DEALT_PILE_ID).size() == 0
                        && getPile(UNDEALT_PILE_ID).size() > 0) {
                    moves.add(Move.MoveBuilder.makeMove(this, pile, getPile(UNDEALT_PILE_ID),
                            getPile(UNDEALT_PILE_ID).getLastCard(), true, true, 2));
                    return;
                }
            }
        }
    }

	@Override
	public int getDealMaxCount() {
		return MAX_DEAL_COUNT;
	}

    @Override
    public void setupPiles()
    {
        // Base setup must run first so piles 5–8 exist before their locking method is changed.
        super.setupPiles();

        for (int i = 5; i <= 8; i++)
        {
            getPile(i).setLockingMethod(Pile.LockingMethod.UNLOCK_ALL);
        }
    }
    @Override
    public int helpPointer()
    {
        return 2130903043;
    }
    public AcmeIIGame(AcmeIIGame game)
    {
        super(game);
    }

}

package com.telvorix.solitairesdk.basegame.movegenerator;

import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MoveData;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.games.EmpressOfIndiaGame;

import java.util.List;
import java.util.ListIterator;

/**
 * Only accepts an EmpressOfIndiaGame and handles three drops: tableau to tableau, tableau to
 * foundation, and undealt to waste. Any other drop throws. Group numbers continue from the last
 * move already in the list.
 */
public class EmpressOfIndiaMoveGenerator implements MoveGenerator {

    /**
     * Returns one more than the group number of the move getFromEnd(1, moves) returns; an empty
     * list starts at 1. For example, a group number of 2 there gives 3.
     */
    private static int getMoveNumber(final List<Move> moves) {
        if (moves.isEmpty()) {
            return 1;
        } else {
            return StringUtils.getFromEnd(1, moves).getMovesInGroup() + 1;
        }
    }

    /**
     * @param card  testCard
     *
     * @return if card color is red
     */
    public static boolean isCardRed(Card card) {
        // fillEmptyTableau treats any other suit value as black.
        return card.getCardSuit() == 3 || card.getCardSuit() == 2;
    }

    /**
     * Holds at most one red and one black pile waiting for a card. Null means that color needs
     * nothing.
     */
    public class PileColorPair {
        Pile red = null;
        Pile black = null;
    }

    /**
     * Given a single card pile pushes a move to the solitaireGame and set groupIndex to the next available
     * <p/>
     * given another single card push both & set group index to the same group
     * <p/>
     * keep track of both piles and always fill empty
     *
     * @param solitaireGame   EmpressOfIndiaGame to use
     * @param sourcePile    Pile used as source for the move
     * @param pile2 second emptied Pile, or null
     */
    private void fillEmptyTableau(final EmpressOfIndiaGame solitaireGame, final Pile sourcePile, Pile pile2, final List<Move> moves) {
        // make sure sourcePiles are valid
        checkIfIdenticalType(sourcePile, pile2);

        // sourcePile and pile2 are the emptied piles, at most one per color; otherwise
        // checkIfIdenticalType has already thrown.
        PileColorPair colorPair = new PileColorPair();

        determineUnknownPileType(sourcePile, colorPair);
        determineUnknownPileType(pile2, colorPair);

        // check waste piles for card to fill
        Pile redWastePile = solitaireGame.getPile(65);
        Pile blackWastePile = solitaireGame.getPile(66);
        // Waste piles are tried first. A color whose waste pile supplied a card is set to null and
        // needs nothing from pile 67.
        colorPair.red = attemptWasteMoveToTableau(colorPair.red, redWastePile, moves);
        colorPair.black = attemptWasteMoveToTableau(colorPair.black, blackWastePile, moves);

        Pile tableauPile = solitaireGame.getPile(67);
        // Pile 67 is read from its last card down and the walk stops once both colors are filled.
        // A card whose color is already filled goes to that color's waste pile instead. For
        // example, with only black needed, cards red, red, black send two cards to pile 65 and the
        // black one to the emptied pile.
        for (int i = 0; i < tableauPile.size() && (colorPair.red != null || colorPair.black != null); ++i) {
            int cardIndexFromEnd = tableauPile.size() - 1 - i;
            Card tableauCard = tableauPile.get(cardIndexFromEnd);
            if(isCardRed(tableauCard)) {
                attemptTableauFill(colorPair.red, tableauPile, redWastePile, tableauCard, moves);
                colorPair.red = null;
            } else {
                attemptTableauFill(colorPair.black, tableauPile, blackWastePile, tableauCard, moves);
                colorPair.black = null;
            }
        }
    }

    /**
     * Queues the last card of wastePile onto pile and returns null. With a null pile or an empty
     * waste pile nothing is added and pile comes back unchanged.
     */
    private Pile attemptWasteMoveToTableau(Pile pile, Pile wastePile, final List<Move> moves) {
        if (!wastePile.isEmpty() && pile != null) {
            final Move move;
            move = new Move(
                    pile.getPileID(),
                    wastePile.getPileID(),
                    wastePile.getLastCard().getCardId())
                    .setMovesInGroup(getMoveNumber(moves));
            moves.add(move);
            pile = null;
        }
        return pile;
    }

    /**
     * Null piles pass; two piles of the same type throw.
     */
    private void checkIfIdenticalType(final Pile pile1, final Pile pile2) {
        if (pile1 != null && pile2 != null && pile1.getPileType() == pile2.getPileType()) {
            throw new RuntimeException("PileTypes identical! Only able to handle one red and one black at a time!");
        }
    }

    /**
     * Any type other than red tableau lands in the black slot; null is ignored.
     */
    private void determineUnknownPileType(final Pile sourcePile, PileColorPair colorPair) {
        if (sourcePile != null) {
            if (sourcePile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_RED_TABLEAU) {
                colorPair.red = sourcePile;
            } else {
                colorPair.black = sourcePile;
            }
        }
    }

    /**
     * sourcePile is the pile to fill and so the move's destination. When it is null the card goes
     * to backupPile instead.
     */
    private void attemptTableauFill(Pile sourcePile, Pile tableauPile, Pile backupPile, Card tableauCard, List<Move> moves) {
        if (sourcePile != null) {
            moves.add(
                    new Move(sourcePile.getPileID(), tableauPile.getPileID(), tableauCard.getCardId())
                            .setMovesInGroup(getMoveNumber(moves))
            );
        } else {
            moves.add(
                    new Move(backupPile.getPileID(), tableauPile.getPileID(), tableauCard.getCardId())
                            .setMovesInGroup(getMoveNumber(moves))
            );
        }
    }

    /**
     * Move from a single pile onto the foundation
     *
     * @param sourcePile        Pile used as source for move
     * @param empressOfIndiaGame EmpressOfIndiaGames to use
     * @param moveData          MoveData for the move
     * @param moves             List<Move> to add the moves to
     */
    private void onPileDroppedFoundationMove(final Pile sourcePile, final EmpressOfIndiaGame empressOfIndiaGame, final MoveData moveData, final List<Move> moves) {

        // The dropped card moves first, then the card at index 0 of the source pile goes to an
        // open foundation for it. On an empty list they get group numbers 1 and 2.
        final Card lastCard = sourcePile.get(0);
        final Pile destinationPile = empressOfIndiaGame.findOpenFoundationForCard(lastCard);

        final Move foundationMove = new Move(moveData.destinationPileId, moveData.sourcePileId, moveData.sourceCardId)
                .setMovesInGroup(getMoveNumber(moves));

        moves.add(foundationMove);
        moves.add(new Move(destinationPile.getPileID(), sourcePile.getPileID(), lastCard.getCardId())
                .setMovesInGroup(getMoveNumber(moves)));

        // Only the source pile is refilled.
        fillEmptyTableau(empressOfIndiaGame, sourcePile, null, moves);
    }

    /**
     * Manages movement between the two Tableaus.
     *
     * @param solitaireGame   EmpressOfIndiaGame to use
     * @param destinationPile Pile taking card
     * @param sourcePile    pile giving card
     * @param moves         List<Move> to add the moves to
     */
    private void onPileDroppedTableauPair(final EmpressOfIndiaGame solitaireGame, final Pile destinationPile, final Pile sourcePile, final List<Move> moves) {
        // get destination piles
        final Pile destinationPile1 = solitaireGame.findOpenFoundationForCard(destinationPile.getLastCard());
        final Pile destinationPile2 = solitaireGame.findOpenFoundationForCard(sourcePile.getLastCard());

        // If either top card has no open foundation, only the source's top card moves onto
        // destinationPile, always numbered 1, and only the source pile is refilled.
        if (destinationPile1 == null || destinationPile2 == null) {
            // cannot move both cards, move 1st card only
            final Move move1 = new Move(destinationPile.getPileID(), sourcePile.getPileID(), sourcePile.getLastCard().getCardId())
                    .setMovesInGroup(1);
            moves.add(move1);
            fillEmptyTableau(solitaireGame, sourcePile, null, moves);
        } else {
            // Otherwise both top cards go to foundations, source first, and both piles are
            // refilled. The two piles must differ in type or fillEmptyTableau throws.
            final Move move1 = new Move(destinationPile2.getPileID(), sourcePile.getPileID(), sourcePile.getLastCard().getCardId())
                    .setMovesInGroup(getMoveNumber(moves));
            moves.add(move1);

            final Move move2 = new Move(destinationPile1.getPileID(), destinationPile.getPileID(), destinationPile.getLastCard().getCardId())
                    .setMovesInGroup(getMoveNumber(moves));
            moves.add(move2);

            fillEmptyTableau(solitaireGame, sourcePile, destinationPile, moves);
        }
    }

    /**
     * Clears the lock check on every move in the list, earlier ones included, and sets it only on
     * the last. An empty list is left as is.
     */
    private void setChecklocks(final List<Move> moves) {
        Move lastMove = null;
        for (final ListIterator<Move> it = moves.listIterator(); it.hasNext(); ) {
            lastMove = it.next();
            lastMove.setCheckLocks(false);
        }
        if (lastMove != null) {
            lastMove.setCheckLocks(true);
        }
    }

    @Override
    public MoveGenerator copy() {
        return new EmpressOfIndiaMoveGenerator();
    }

    @Override
    public void onPileDropped(final SolitaireGame solitaireGame, final List<Move> moves, final MoveData moveData) {
        if (!(solitaireGame instanceof EmpressOfIndiaGame)) {
            throw new UnsupportedOperationException("not instance of EmpressOfIndiaGame! Unable to generate moves!");
        }

        final EmpressOfIndiaGame empressOfIndiaGame = (EmpressOfIndiaGame) solitaireGame;
        final Pile destinationPile = solitaireGame.getPile(moveData.destinationPileId);
        final Pile sourcePile = solitaireGame.getPile(moveData.sourcePileId);
        // Branches are tested in this order, so the later ones only see drops where at least one
        // pile is not a tableau.
        if (EmpressOfIndiaGame.isTableauPile(destinationPile) && EmpressOfIndiaGame.isTableauPile(sourcePile)) {
            // moving between tableaus
            onPileDroppedTableauPair(empressOfIndiaGame, destinationPile, sourcePile, moves);
            // set checklocks on last move created in previous method
            setChecklocks(moves);
        } else if (EmpressOfIndiaGame.isFoundationPile(destinationPile) && EmpressOfIndiaGame.isTableauPile(sourcePile)) {
            // moving from tableau to foundation
            onPileDroppedFoundationMove(sourcePile, empressOfIndiaGame, moveData, moves);
            // set checklocks on last move created in previous method
            setChecklocks(moves);
        } else if (EmpressOfIndiaGame.isWastePile(destinationPile) && sourcePile.getPileType() == Pile.PileType.EMPRESS_OF_INDIA_UNDEALT) {
            // handle dropping undealt cards onto waste piles
            moves.add(new Move(moveData.destinationPileId, moveData.sourcePileId, moveData.sourceCardId)
                    .setMovesInGroup(getMoveNumber(moves)));
            setChecklocks(moves);
        } else {
            // this type of move -should- have already been handled by game
            throw new UnsupportedOperationException("Move not handled!\nsourceCard:\n\t" + solitaireGame.getCard(moveData.sourceCardId).toString() + "\ndestinationPile:\n\t" + destinationPile.toString() + "\nsourcePile:\n\t" + sourcePile.toString());
        }
    }
}

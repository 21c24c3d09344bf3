package com.telvorix.solitairesdk.basegame.ai;

import androidx.annotation.NonNull;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.AI;
import com.telvorix.solitairesdk.basegame.ActionHandler;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Builds every legal move, lets each evaluator set weight flags on those moves in list order, adds
 * deal moves, then sorts the result.
 */
public class NewAI implements AI<SolitaireGame> {

    /**
     * Evaluators run in insertion order. Ones added through loadEvaluator come after all the
     * built-in ones.
     */
    private final List<MoveEvaluator> moveEvaluators = new LinkedList<>();

    public NewAI() {

        moveEvaluators.add(new EmptyPileEvaluator());

        //Weight each move on its own
        moveEvaluators.add(new MoveEvaluator() {
            @Override
            public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
                for (Move m : moves) {
                    evaluateMove(solitaireGame, m);
                }
            }
        });

        moveEvaluators.add(new DuplicateFoundationEvaluator());

        moveEvaluators.add(new MultipleEmptyMoveEvaluator());

        moveEvaluators.add(new ReservePileEvaluator());

        //moves that uncover a locked card
        moveEvaluators.add(new UnlockEvaluator());

        //moves that repeat the last move
        moveEvaluators.add(new PreviousLocationEvaluator());

        moveEvaluators.add(new FoundationEvaluator());

        moveEvaluators.add(new PictureGalleryAceEvaluator());

        moveEvaluators.add(new DuplicateMoveEvaluator());

        moveEvaluators.add(new MoveEvaluator() {
            @Override
            public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
                for(Move move : moves) {
                    Pile src = move.getSourcePile(solitaireGame);
                    Pile dst = move.getDestinationPile(solitaireGame);

                    Card sourceCard = solitaireGame.getCard(move.getSourceFirstCardId());
                    int sourceCardIndex = src.getCardPile().indexOf(sourceCard);
                }
            }
        });

        // Only moves with no attached action get the game's hint adjustment. Deal moves are added
        // after all evaluators have run, so they never reach here.
        moveEvaluators.add(new MoveEvaluator() {
            @Override
            public void evaluateMoves(SolitaireGame solitaireGame, List<Move> moves) {
                for(Move move : moves) {
                    if(move.getSolitaireAction() == null) {
                        solitaireGame.adjustHintWeight(move);
                    }
                }
            }
        });
    }

    //MoveEvaluator to handle a single move
    private void evaluateMove(SolitaireGame game, Move m) {
        // The source card is expected to be in the source pile. Index 0 means it is the bottom
        // card, so the whole pile moves.
        Pile src = m.getSourcePile(game);
        Pile dst = m.getDestinationPile(game);

        Card sourceCard = game.getCard(m.getSourceFirstCardId());
        int sourceCardIndex = src.getCardPile().indexOf(sourceCard);

        if (dst.getPileClass() == Pile.PileClass.FOUNDATION) {
            //no weight for foundations
            return;
        }

        //check if destination pile is picture gallery
        if (dst.getPileType() == Pile.PileType.PICTURE_GALLERY_ACE) {
            m.getMoveWeight().setPictureGalleryAce(true);
        }

        // An empty destination that is not a picture gallery ace pile gets one of the empty-space
        // flags below.
        if ((dst.getPileType() != Pile.PileType.PICTURE_GALLERY_ACE) && dst.size() == 0) {
            if (sourceCardIndex == 0 && (src.getPileClass() == dst.getPileClass())) {
                //If the move is moving the bottom card in a pile and moving to the same class
                //then it is probably unhelpful. ex duplicate empty space in spider or kings in klondike
                m.getMoveWeight().setDuplicateEmptySpace(true);
            } else {
                if (dst.getRuleSet() == 0) {
                    //the destination pile is an empty space of type generic. many times the player would prefer this
                    //card stay in this pile than end up in a generic empty space

                    if (dst.getPileClass() != Pile.PileClass.CELL) {
                        m.getMoveWeight().setEmptySpaceLocked(true);
                    } else {
                        //empty space is a cell. could need cells later so this becomes key space
                        m.getMoveWeight().setLockedCell(true);
                    }

                } else if (dst.getEmptyRuleSet() == -1) {
                    //There is a rule for empty spaces that allows any card to move there
                    //probably don't want to use up an open space
                    m.getMoveWeight().setEmptySpace(true);
                }
            }
        }

        // Piles that build in suit never get the same-suit flag, whether or not they are empty.
        if (isBuildInSuit(dst)) {
            //the cards in this pile must be build in suit so
            //there is no reason to move to the same suit
        } else if (!dst.isEmpty()) {
            Card targetCard = dst.getLastCard();

            //if the source is the bottom card then it is potential for a build twice move
            if (sourceCardIndex != 0) {
                //This card isn't on the bottom so move to a pile of the same card?
                Card sourceCardBelow = src.get(sourceCardIndex - 1);
                // These compare the card left behind in the source with the destination's top
                // card. If both rank and suit match, the move only swaps between identical bases,
                // so no same-suit flag is set.
                boolean sameCard = (sourceCardBelow.getCardRank() == targetCard.getCardRank());
                boolean sameSuit = (sourceCardBelow.getCardSuit() == targetCard.getCardSuit());

                if (!(sameCard && sameSuit)) {
                    if (sourceCard.getCardSuit() == targetCard.getCardSuit()) {
                        m.getMoveWeight().setSameSuit(true);
                    }
                }
            }
        }
    }

    //rule sets that build in suit
    public static boolean isBuildInSuit(Pile pile) {
        // These are Pile rule set ids. No value appears in both this method and
        // isBuildRegardlessOfSuit.
        int rule = pile.getRuleSet();
        return rule == -2
                || rule == 4
                || rule == 7
                || rule == 11
                || rule == 15;

    }

    //rule sets that build regardless of suit
    public static boolean isBuildRegardlessOfSuit(Pile pile) {
        int rule = pile.getRuleSet();
        return rule == 5
                || rule == 8
                || rule == 10;

    }

    /**
     * Tries every ordered pair of piles and every unlocked card in the drag pile. The result
     * follows pileList order and is empty when nothing is legal.
     */
    @NonNull
    public ArrayList<Move> findAllMoves(SolitaireGame aSolitaireGame) {
        //places this card can legally move to
        ArrayList<Move> legalMoves = new ArrayList<>();

        for (final Pile aDragPile : aSolitaireGame.pileList) {
            for (final Pile aDropPile : aSolitaireGame.pileList) {
                // This is an identity check. A pile is paired with itself only when it allows
                // dragging onto itself.
                if ((aDropPile == aDragPile) && !aDropPile.isAllowDragOnSamePile()) {
                    continue;
                }

                //don't suggest moving from a foundation unless the game allows it
                //don't suggest dragging an empty pile
                boolean canDrag = !(aDragPile.getPileClass() == Pile.PileClass.FOUNDATION && !aSolitaireGame.allowLegalTargetMoves());
                boolean hasCards = aDragPile.size() > 0;
                if (canDrag && hasCards) {
                    //loop over each card in the drag Pile
                    //make sure card is unlocked
                    //make sure there is a legal move
                    for (final Card aCard : aDragPile.getCardPile()) {
                        if (aCard.isUnLocked() && aSolitaireGame.isMoveLegal(aDropPile, aDragPile, aDragPile.getCardPile(aCard))) {
                            legalMoves.add(new Move(aSolitaireGame, aDropPile, aDragPile, aCard));
                        }
                    }
                }
            }
        }

        return legalMoves;
    }

    /**
     * Main entry point
     * <p>
     * Generate all move, then weight all the moves.
     *
     * @param aSolitaireGame current game
     * @return list of legal moves
     */
    @Override
    public ArrayList<Move> getLegalMoves(SolitaireGame aSolitaireGame) {
        //places this card can legally move to
        ArrayList<Move> legalMoves = findAllMoves(aSolitaireGame);

        //pass to the evaluators to weigh the moves.
        for (MoveEvaluator eval : moveEvaluators) {
            // Evaluators change the shared moves in place, so each one sees the flags set by
            // earlier ones.
            eval.evaluateMoves(aSolitaireGame, legalMoves);
        }

        //deal moves.
        if (aSolitaireGame.getGameSettings().isUseAI()) {
            // Deal moves are offered only when the AI setting is on. They are added after
            // evaluation, so no evaluator weighs them.
            for (final Pile aDragPile : aSolitaireGame.pileList) {
                SolitaireAction.GameAction gameAction = aDragPile.getAction();
                if (gameAction == SolitaireAction.GameAction.DEAL) {
                    SolitaireAction solitaireAction = new SolitaireAction(gameAction);
                    ActionHandler actionHandler = aSolitaireGame.getActionHandler(gameAction);
                    //a missing handler does not block the deal
                    if (actionHandler != null && !actionHandler.allowAction(aSolitaireGame, solitaireAction)) {
                        continue;
                    }

                    // Source and destination are both the dealing pile. The move carries the deal
                    // action with a newly built card, not a card from the game.
                    Move dealMove = new Move(aSolitaireGame, aDragPile, aDragPile, new Card(0, 0, -2));
                    dealMove.setSolitaireAction(solitaireAction);
                    dealMove.setWeight(1);
                    legalMoves.add(dealMove);
                }
            }
        }

        // Sort the moves by weight.
        Collections.sort(legalMoves);

        // Moves are in Move's natural order. Collections.sort is stable, so moves that compare
        // equal keep their generation order.
        return legalMoves;
    }

    @Override
    public void loadEvaluator(MoveEvaluator evaluator) {
        // Appended after the built-in evaluators, so it runs last on every getLegalMoves call.
        moveEvaluators.add(evaluator);
    }
}

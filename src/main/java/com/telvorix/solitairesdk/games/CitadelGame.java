/*
 * Builds the Citadel variant on top of Beleaguered Castle. Piles 1-4 are foundations seeded with
 * the aces, piles 5-12 are tableau stacks, and pile 13 holds the rest of the deck. setupPiles
 * creates the piles and then has initialDeal build the opening deal as a list of moves. Any dealt
 * card that continues a foundation gets a second move that sends it there. During play, multiMove
 * first sends one stack top to a foundation if it can. Otherwise it deals the next stock card,
 * using the move's extra info to carry the round-robin pile id from one call to the next.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import app.dispatch4.StringUtils;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.MoveAction;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.FreeCellStackPile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CitadelGame extends BeleagueredCastleGame {

    public CitadelGame() {
    }

    // Deals the stock round-robin onto piles 5-12; a card that continues a foundation goes straight there.
    private void initialDeal(List<Move> moveList) {
        // The foundation tops start as the four seeded aces. Each entry is replaced as a card is
        // played onto it, so later cards are matched against the current top.
        Card[] suitTops = new Card[]{
                getPile(1).getLastCard(), getPile(2).getLastCard(),
                getPile(3).getLastCard(), getPile(4).getLastCard()};
        Pile dealt = getPile(13);
        // Deals the 48 cards left after the four aces, 6 to each of the 8 tableau piles. Cards are
        // read by index from the end toward the start, so i=0 reads index 47.
        final int numCards = 52 - 4;
        int pileId = 4;
        int suitIndex;
        for (int i = 0; i < numCards; i++) {
            Card subject = dealt.get(numCards - i - 1);
            // Starting at 4 means the first card goes to pile 5. After pile 12 the id wraps to 5,
            // giving 5,6,...,12,5,...
            if (pileId > 11) {
                pileId = 5;
            } else {
                pileId++;
            }
            Pile pile = getPile(pileId);
            Move move = Move.MoveBuilder.makeMove(this, pile, dealt, subject, false, false);
            move.setMovesInGroup(0);
            moveList.add(move);
            for (suitIndex = 0; suitIndex < 4; suitIndex++) {
                // A card matches when it is one rank above a top of the same suit. With an ace
                // (rank 1) on top, a 2 of that suit matches and becomes the new top, so a 3 dealt
                // later can follow.
                if (((subject.getCardRank() - 1) == suitTops[suitIndex].getCardRank())
                        && (subject.getCardSuit() == suitTops[suitIndex].getCardSuit())) {
                    suitTops[suitIndex] = subject;
                    // The source is the tableau pile the card was just dealt to, so this move runs
                    // after the deal move added just above.
                    move = Move.MoveBuilder.makeMove(this, getPile(suitIndex + 1), getPile(pileId), subject, false, false);
                    move.setMovesInGroup(0);
                    moveList.add(move);
                }
            }
        }
        // The guard leaves an empty list alone. Otherwise the move taken from the end of the list
        // is marked CLEAR_UNDO.
        if(moveList.size() > 0) {
            Move lastMove = (Move) StringUtils.getFromEnd(1, moveList);
            lastMove.setMoveAction(MoveAction.CLEAR_UNDO);
        }
    }

    @Override
    public SolitaireGame copy() {
        return new CitadelGame(this);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> map = super.getLandscapeMap(solitaireLayout);

        // A negative x places the stock one card width to the left of the x origin. Only pile 13
        // is changed; the base layout is kept for every other pile.
        map.put(13, new MapPoint(-solitaireLayout.getCardWidth(), 0));
        return map;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout solitaireLayout) {
        HashMap<Integer, MapPoint> map = super.getPortraitMap(solitaireLayout);

        map.put(13, new MapPoint(-solitaireLayout.getCardWidth(), 0));
        return map;
    }

    @Override
    public void multiMove(Move baseMove, List<Move> moveList) {
        // The stock size is read once. The foundation pass below never touches pile 13, so the
        // value stays accurate for the dealing step.
        Pile dealtPile = getPile(13);
        final int numCards = dealtPile.size();
        // Tries stack tops before dealing. The first accepted foundation move returns at once, so
        // each call adds at most one move. The base move's extra info is passed on so the next
        // deal continues from the same pile.
        for (Pile c : pileList) {
            if (c.getPileType() == Pile.PileType.FREE_CELL_STACK) {
                if (c.size() > 0) {
                    Card card = c.getLastCard();
                    for (Pile fp : pileList) {
                        if (fp.getPileClass() == Pile.PileClass.FOUNDATION) {
                            if (fp.checkRules(card)) {
                                Move foundationMove = Move.MoveBuilder.makeMove(this, fp, c, card, true, true);
                                moveList.add(foundationMove);
                                foundationMove.setMultiMove(true);
                                foundationMove.setExtraInfo(baseMove.getExtraInfo());
                                return;
                            }
                        }
                    }
                }
            }
        }
        if (numCards > 0) {
            int pileId;
            // Continues the deal after the pile recorded in the extra info, wrapping 12 to 5. For
            // example, extra info 7 deals to pile 8 and extra info 12 deals to pile 5.
            if (baseMove.getExtraInfo() > 11) {
                pileId = 5;
            } else {
                pileId = baseMove.getExtraInfo() + 1;
            }
            Card subject = dealtPile.getLastCard();
            Pile pile = getPile(pileId);
            Move move = Move.MoveBuilder.makeMove(this, pile, dealtPile, subject, true, true);
            moveList.add(move);
            // Stores the target pile id so the next multiMove call can advance from it.
            move.setExtraInfo(pileId);
            move.setMultiMove(true);
        }
    }

    @Override
    public void setupPiles() {
        // The pile ids matter here. initialDeal reads foundations 1-4 and stock 13 by id, and
        // tableau ids 5-12 are the range it deals into.
        addPile(new FoundationPile(cardDeck.getAceInList(1), Integer.valueOf(1)));
        addPile(new FoundationPile(cardDeck.getAceInList(2), Integer.valueOf(2)));
        addPile(new FoundationPile(cardDeck.getAceInList(3), Integer.valueOf(3)));
        addPile(new FoundationPile(cardDeck.getAceInList(4), Integer.valueOf(4)));
        FreeCellStackPile cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(5))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(6))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(7))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(8))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(9))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(10))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(11))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        cellPile = (FreeCellStackPile) addPile(new FreeCellStackPile(null, Integer.valueOf(12))).setAllowExpand(false);
        cellPile.setRuleSet(5);
        cellPile.setCheckLocksRule(3);
        // The stock must be added before initialDeal runs, because initialDeal reads getPile(13).
        addPile(new Pile(cardDeck.deal(52), Integer.valueOf(13)));
        ArrayList<Move> moveList = new ArrayList<>();
        initialDeal(moveList);
        for (Move move : moveList) {
            addMove(move);
        }
    }

    public CitadelGame(CitadelGame otherGame) {
        super(otherGame);
    }

    @Override
    public int helpPointer() {
        return R.array.help_citadel_sheet;
    }
}

/*
 * Sets up a single-row pairing game of 52 piles plus a discard pile. Pile 1 is a locked pile
 * holding a card fetched by suit and rank, piles 2 to 51 take one dealt card each, and pile 52
 * holds another fetched card. checkRules accepts two kinds of move, judged only by top cards and
 * pile ids. The first discards one card whose two neighbours match by rank or suit. The second
 * moves between adjacent piles whose top cards match, provided the piles just outside that pair
 * also match. A PairingMoveGenerator built with DISCARD_PILE_ID is the move generator, and
 * createCompulsiveMoves hands the move list to AccordionGame.compressPiles.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.R;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.OneTapHandler;
import com.telvorix.solitairesdk.basegame.movegenerator.PairingMoveGenerator;
import com.telvorix.solitairesdk.piles.AccordionPile;
import com.telvorix.solitairesdk.piles.DiscardPile;
import com.telvorix.solitairesdk.piles.LockedPile;

import java.util.HashMap;
import java.util.List;

public class QueenAndHerLadGame extends SolitaireGame {

    /**
     * This id sits past the 52 layout piles. checkOuterCardRules rejects any index above 52, so
     * this pile is never treated as a neighbour.
     */
    public static final int DISCARD_PILE_ID = 53;

    /**
     * copy() builds its copy through this constructor, which sets no move generator or PLAY
     * handler of its own.
     */
    public QueenAndHerLadGame(QueenAndHerLadGame solitaireGame) {
        super(solitaireGame);
    }

    public QueenAndHerLadGame() {
        super();
        // The generator is given the discard id so it knows which pile takes single-card discards.
        setMoveGenerator(new PairingMoveGenerator(DISCARD_PILE_ID));
        registerActionHandler(SolitaireAction.GameAction.PLAY, new OneTapHandler());
    }

    @Override
    public boolean isPairingGame() {
        return true;
    }

    @Override
    public boolean getDefaultOneTapRule() {
        return false;
    }

    @Override
    public int helpPointer() {
        return R.array.instructionpointer_queenandherlad;
    }

    /**
     * Rejects a left index below 1 or a right index above 52, so a move needs a real neighbour on
     * each side. The discard pile can never serve as the right neighbour.
     */
    private boolean checkOuterCardRules(int sourceIndex, int targetIndex) {
        //Checks whether the top cards of the two given piles match by rank or suit
        if(sourceIndex < 1 || targetIndex > 52) {
            // An index of 0 lies left of pile 1 and 53 lies right of pile 52, so any move touching
            // either end pile fails here.
            return false;
        }
        Pile s = getPile(sourceIndex);
        Pile t = getPile(targetIndex);
        if(s.isEmpty() || t.isEmpty()) {
            return false;
        }
        boolean rank = s.getLastCard().getCardRank() == t.getLastCard().getCardRank();
        boolean suit = s.getLastCard().getCardSuit() == t.getLastCard().getCardSuit();
        return rank || suit;
    }

    private boolean checkRulesTwoPiles(Pile source, Pile target) {
        // Only neighbouring piles can pair: ids 5 and 6 pass, while 5 and 7 fail.
        if(Math.abs(source.getPileID().intValue() - target.getPileID().intValue()) != 1 ) {
            return false;
        }
        if(source.size() <= 0 || target.size() <= 0) {
            return false;
        }

        //Always make source the pile with the lower id
        if(source.getPileID().intValue() >= target.getPileID().intValue()) {
            // Swapping makes the outer indexes below come out the same whichever way the pair was
            // dragged.
            Pile temp = source;
            source = target;
            target = temp;
        }
        boolean rank = source.getLastCard().getCardRank() == target.getLastCard().getCardRank();
        boolean suit = source.getLastCard().getCardSuit() == target.getLastCard().getCardSuit();


        if(!rank && !suit) {
            return false;
        }

        // For example, once piles 5 and 6 match, piles 4 and 7 must also match by rank or suit for
        // the move to be legal.
        int leftIndex = source.getPileID().intValue() - 1;
        int rightIndex = target.getPileID().intValue() + 1;

        return checkOuterCardRules(leftIndex, rightIndex);

    }

    @Override
    public boolean checkRules(Pile source, Pile target, List<Card> sourceCardList) {
        // Discarding from pile 10 is allowed only when piles 9 and 11 are non-empty and their top
        // cards match.
        if(target.getPileID().intValue() == DISCARD_PILE_ID) {
            return checkOuterCardRules(source.getPileID().intValue() - 1, source.getPileID().intValue() + 1);
        }
        return checkRulesTwoPiles(source, target);
    }

    @Override
    public boolean checkWinner() {
        // The game is won when 50 of the 52 laid-out cards have been discarded.
        return getPile(DISCARD_PILE_ID).size() == 50;
    }

    @Override
    public SolitaireGame copy() {
        return new QueenAndHerLadGame(this);
    }

    @Override
    public void createCompulsiveMoves(List<Move> moveList) {
        AccordionGame.compressPiles(this, moveList);
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout sLayout) {
        setCardType(7, sLayout);
        HashMap<Integer, MapPoint> cardHash = AccordionGame.createLandscapeMap(sLayout);
        // This is the y that centres a card vertically; for a 1000-pixel screen and 140-pixel card
        // it gives 500 - 70 = 430.
        int center = sLayout.getScreenHeight()/2 - sLayout.getCardHeight()/2;
        // An x of minus one card width puts the discard pile just left of the visible area.
        int left = -sLayout.getCardWidth();
        cardHash.put(DISCARD_PILE_ID, new MapPoint(left, center));
        if(sLayout.getLayout() == 1) {
            setScoreTimeLayout(19);
        }
        return cardHash;
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout sLayout) {
        setCardType(7, sLayout);
        HashMap<Integer, MapPoint> cardHash = AccordionGame.createPortraitMap(sLayout);
        int center = sLayout.getScreenHeight()/2 - sLayout.getCardHeight()/2;
        int left = -sLayout.getCardWidth();
        cardHash.put(DISCARD_PILE_ID, new MapPoint(left, center));
        return cardHash;
    }

    @Override
    public void setupPiles() {
        createInitialQueenAndHerLadPiles(this);
        Pile p = addPile(new DiscardPile(null, DISCARD_PILE_ID));
        // Both rule sets are set to -1 for the discard pile, in place of the ones used by the
        // layout piles.
        p.setRuleSet(-1);
        p.setEmptyRuleSet(-1);
    }

    private void createInitialQueenAndHerLadPiles(SolitaireGame sg){
        Pile queenPile;
        Pile pile;
        AccordionPile hlPile;

        // The locked pile takes id 1, the left end of the row, and gets a card value of 20.
        queenPile = new LockedPile(cardDeck.getCardbySuitAndRank(12, 3), 1);
        queenPile.setCardValue(20);
        sg.addPile(queenPile);
        // hlPile is built now but added only after the loop, so it ends the pile list with id 52.
        hlPile = new AccordionPile(cardDeck.getCardbySuitAndRank(11, 3), 52);
        int pileIndex = 1;

        // The index is raised before use, so the loop creates ids 2 to 51, which is 50 piles of
        // one card each.
        while(pileIndex < 51){
            pileIndex ++;
            pile = new AccordionPile(sg.getCardDeck().deal(1), pileIndex);
            pile.setSolitaireAction(SolitaireAction.GameAction.PLAY);
            sg.addPile(pile);
        }
        sg.addPile(hlPile);
    }
}

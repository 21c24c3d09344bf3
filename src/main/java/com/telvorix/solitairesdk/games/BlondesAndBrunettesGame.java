/*
 * Sets up a Blondes and Brunettes style game with one reserve pile (1) and eight foundations (2–9)
 * that all start from the rank of the card dealt to pile 2. It adds nine one-card Blondes piles
 * (10–18), an undealt stock (19) and a dealt pile (20). A SimpleDealer moves cards from pile 19 to
 * pile 20, while a separate DealController held here backs scoring and is stepped on undo and
 * redo. Compulsive moves refill an empty Blondes pile from the dealt pile, or from the stock when
 * the dealt pile is empty. Both layout maps come from TerraceGame's shared builders.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.R;
import com.telvorix.solitaire.Move;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.DealController;
import com.telvorix.solitairesdk.basegame.MapPoint;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.SolitaireLayout;
import com.telvorix.solitairesdk.basegame.dealers.SimpleDealer;
import com.telvorix.solitairesdk.basegame.scoring.BaseScoreManager;
import com.telvorix.solitairesdk.basegame.scoring.ScoreManager;
import com.telvorix.solitairesdk.piles.BlondesPile;
import com.telvorix.solitairesdk.piles.CanfieldTargetPile;
import com.telvorix.solitairesdk.piles.DealtOnePile;
import com.telvorix.solitairesdk.piles.FoundationPile;
import com.telvorix.solitairesdk.piles.KlondikeUnDealtPile;

import java.util.HashMap;
import java.util.List;

public class BlondesAndBrunettesGame extends SolitaireGame {

    private static final int MAX_DEAL_COUNT = 1;
    /**
     * This controller is kept apart from the dealer. Undo and redo must therefore forward each
     * move's undo pointer to it, and the copy constructor must rebuild it.
     */
    private DealController dealController;
    /**
     * Both pile fields stay null until setupPiles runs, and playCompulsiveMoves relies on them
     * being set.
     */
    private DealtOnePile dealtPile;
    protected KlondikeUnDealtPile undealtPile;

    public BlondesAndBrunettesGame() {
        super(2);
        dealController = new DealController(MAX_DEAL_COUNT);
        // The IDs 19 and 20 must match the stock and dealt piles created at the end of setupPiles.
        setDealer(new SimpleDealer(19, 20));
    }

    @Override
    public boolean checkRules(Pile from, Pile to,
                              List<Card> cardsToMove) {
        // A card from the reserve may never go onto a Blondes pile; every other move falls through
        // to the base rules.
        if(to.getPileType() == Pile.PileType.BLONDES &&
                from.getPileType() == Pile.PileType.RESERVE) {
            return false;
        }
        return super.checkRules(from, to, cardsToMove);
    }

    @Override
    public boolean checkWinner() {
        return fullTargetCheck();
    }

    @Override
    public SolitaireGame copy() {
        return new BlondesAndBrunettesGame(this);
    }

    @Override
    public ScoreManager createScoreManager() {
        return new BaseScoreManager(dealController);
    }

    @Override
    public boolean defaultShowControlStrip(SolitaireLayout param) {
        // The control strip is hidden by default only when the screen is in landscape and ads are
        // in use.
        return !(param.isLandscape() && param.isUseAds());
    }

    @Override
    public HashMap<Integer, MapPoint> getLandscapeMap(SolitaireLayout param) {
        this.setCardType(8, param);
        // Layout 1 also switches the score and time display to layout 21 before the shared
        // landscape map is built.
        if(param.getLayout()==1) {
            this.setScoreTimeLayout(21);
        }
        return TerraceGame.createLandscapeMap(param);
    }

    @Override
    public HashMap<Integer, MapPoint> getPortraitMap(SolitaireLayout param) {
        this.setCardType(14, param);
        return TerraceGame.createPortraitMap(param);
    }

    @Override
    public int helpPointer() {
        return R.array.help_blondes;
    }

    @Override
    public void onRedo(Move move) {
        dealController.redo(move.getUndoPointer());
    }

    @Override
    public void onUndo(Move move) {
        dealController.undo(move.getUndoPointer());
    }


    @Override
    public boolean playCompulsiveMoves() {
        // Scans the piles in list order and fills only the first empty Blondes pile it finds, then
        // returns true. It returns false when no Blondes pile is empty or when both the dealt pile
        // and the stock are empty. Example: if pile 12 is empty and the dealt pile holds cards,
        // the dealt pile's last card goes to pile 12. If the dealt pile is empty, the stock's last
        // card goes there instead.
        for(Pile pile:pileList) {
            if(pile.getPileType()==Pile.PileType.BLONDES) {
                if(pile.size()==0) {
                    if(dealtPile.size()>0) {
                        addMove(pile, dealtPile, dealtPile.getLastCard(), true, true, 2);
                        return true;
                    }
                    else if(undealtPile.size()>0) {
                        addMove(pile, undealtPile, undealtPile.getLastCard(), true, true, 2);
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void setupPiles() {
        addPile(Pile.PileType.RESERVE, 10, new int[]{1});
        // Pile 2 is dealt one card, and the rank of that card becomes the base target rank of all
        // eight foundations.
        final CanfieldTargetPile targetPile =
                new CanfieldTargetPile(cardDeck.deal(1), 2);
        addPile(targetPile);
        final FoundationPile foundationPile1 =
                new CanfieldTargetPile(null, 3);
        addPile(foundationPile1);
        final FoundationPile foundationPile2 =
                new CanfieldTargetPile(null, 4);
        addPile(foundationPile2);
        final FoundationPile foundationPile3 =
                new CanfieldTargetPile(null, 5);
        addPile(foundationPile3);
        final FoundationPile foundationPile4 =
                new CanfieldTargetPile(null, 6);
        addPile(foundationPile4);
        final FoundationPile foundationPile5 =
                new CanfieldTargetPile(null, 7);
        addPile(foundationPile5);
        final FoundationPile foundationPile6 =
                new CanfieldTargetPile(null, 8);
        addPile(foundationPile6);
        final FoundationPile foundationPile7 =
                new CanfieldTargetPile(null, 9);
        addPile(foundationPile7);
        // Only piles of type FOUNDATION_PILE get rule set 3. The cast assumes each such pile is
        // one of the CanfieldTargetPiles created above.
        for(Pile pile:pileList) {
            if(pile.getPileType()==Pile.PileType.FOUNDATION_PILE) {
                ((CanfieldTargetPile)pile).setRuleSet(3);
            }
        }
        // Example: if pile 2 was dealt a 5, then pile 2 and piles 3–9 all get a base target rank
        // of 5.
        targetPile.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile1.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile2.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile3.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile4.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile5.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile6.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        foundationPile7.setBaseTargetRank(targetPile.getLastCard().getCardRank());
        // Nine Blondes piles, IDs 10–18, with one card each; playCompulsiveMoves refills any that
        // become empty.
        addPile(new BlondesPile(cardDeck.deal(1), 10));
        addPile(new BlondesPile(cardDeck.deal(1), 11));
        addPile(new BlondesPile(cardDeck.deal(1), 12));
        addPile(new BlondesPile(cardDeck.deal(1), 13));
        addPile(new BlondesPile(cardDeck.deal(1), 14));
        addPile(new BlondesPile(cardDeck.deal(1), 15));
        addPile(new BlondesPile(cardDeck.deal(1), 16));
        addPile(new BlondesPile(cardDeck.deal(1), 17));
        addPile(new BlondesPile(cardDeck.deal(1), 18));
        // The stock takes whatever deal(100) returns after the earlier deals, while the dealt pile
        // starts empty.
        undealtPile = new KlondikeUnDealtPile(cardDeck.deal(100), 19);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);
        addPile(undealtPile);
        dealtPile = new DealtOnePile(null, 20);
        addPile(dealtPile);
    }

    public BlondesAndBrunettesGame(BlondesAndBrunettesGame sourceGame) {
        super(sourceGame);
        // The piles are looked up by ID through this game's getPile, so the fields refer to the
        // piles this copy holds under the same IDs.
        undealtPile = (KlondikeUnDealtPile)
                getPile(sourceGame.undealtPile.getPileID());
        dealtPile = (DealtOnePile)
                getPile(sourceGame.dealtPile.getPileID());
        // A new controller is built from the source's controller rather than sharing the same
        // object.
        dealController = new DealController(sourceGame.dealController);
    }
}

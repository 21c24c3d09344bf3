/*
 * A Picture Gallery variant with its own dealer and a stricter move rule: no move is allowed while
 * a foundation other than the move's own source or destination is empty. Piles of the
 * PICTURE_GALLERY_ACE type are added to the automatic move rule, compulsive moves and the parent's
 * ace moving are turned off, and a rejected move shows a popup and clears the selected card.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.basegame.dealers.VirginiaReelDealer;

import java.util.List;

/**
 * Virginia Reel
 */

public class VirginiaReelGame extends PictureGalleryGame {

    public VirginiaReelGame() {
        super();
        setDealer(new VirginiaReelDealer());
    }

    public VirginiaReelGame(VirginiaReelGame g) {
        super(g);
    }

    @Override
    public SolitaireGame copy() {
        return new VirginiaReelGame(this);
    }

    @Override
    public boolean checkRules(Pile src, Pile dest, List<Card> cards) {
        if (!super.checkRules(src, dest, cards)) return false;
        for (Pile p : pileList) {
            // Example: if one foundation is empty and the move neither starts nor ends there, the
            // move is refused even though the parent rules allowed it.
            if (p.getPileClass() == Pile.PileClass.FOUNDATION && p.size() == 0 && p != dest && p != src) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean playCompulsiveMoves() {
        return false;
    }

    @Override
    public boolean autoMoveRule(Pile p) {
        return super.autoMoveRule(p) || p.getPileType() == Pile.PileType.PICTURE_GALLERY_ACE;
    }

    @Override
    public void onMoveRejected(Pile src, Pile dest, List<Card> cards) {
        displayMessage(SolitaireGame.SolitaireMessage.VIRGINIA_POPUP_ONE);
        src.setSelectedCard(Integer.MIN_VALUE);
    }

    @Override
    public void moveAcesToAcePile() {}

    @Override
    public int helpPointer() {
        return 2130903372;
    }
}

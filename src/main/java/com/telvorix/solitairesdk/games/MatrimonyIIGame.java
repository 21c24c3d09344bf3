/*
 * Replaces MatrimonyGame's opening targets. Ids 1 to 3 become jack targets, id 4 a queen target
 * and ids 5 to 8 MatrimonyTenTargetPile piles, and each is seeded with a card. Tableau, stock and
 * button setup match the parent, whose life-cycle handling and layout maps are reused. The hooks
 * widen the portrait target grid to five columns and move pile 4 to column 4 in portrait and 6 in
 * landscape.
 */
package com.telvorix.solitairesdk.games;

import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireAction;
import com.telvorix.solitairesdk.basegame.SolitaireGame;
import com.telvorix.solitairesdk.piles.ButtonPile;
import com.telvorix.solitairesdk.piles.MatrimonyJackTargetPile;
import com.telvorix.solitairesdk.piles.MatrimonyPile;
import com.telvorix.solitairesdk.piles.MatrimonyQueenTargetPile;
import com.telvorix.solitairesdk.piles.MatrimonyTenTargetPile;
import com.telvorix.solitairesdk.piles.UnDealtPile;

import java.util.Collections;

public class MatrimonyIIGame extends MatrimonyGame {

    public MatrimonyIIGame(){
        super();
    }

    public MatrimonyIIGame(MatrimonyIIGame game) {
        super(game);
    }

    @Override
    public SolitaireGame copy() {
        return new MatrimonyIIGame(this);
    }

    @Override
    public int helpPointer() {
        return 2130903236;
    }

    @Override
    public void setupPiles() {
        //init target piles
        Pile undealtPile;

        // Every target pile here starts with a card from getCardbySuitAndRank, whereas the parent
        // seeds only ids 1 and 5. Piles 2 and 3 pass the same arguments, as do 5 and 6, and 7 and
        // 8.
        addPile(new MatrimonyJackTargetPile(cardDeck.getCardbySuitAndRank(11, 2), 1));
        addPile(new MatrimonyJackTargetPile(cardDeck.getCardbySuitAndRank(11, 3), 2));
        addPile(new MatrimonyJackTargetPile(cardDeck.getCardbySuitAndRank(11, 3), 3));
        addPile(new MatrimonyQueenTargetPile(cardDeck.getCardbySuitAndRank(12, 2), 4));
        addPile(new MatrimonyTenTargetPile(cardDeck.getCardbySuitAndRank(10, 4), 5));
        addPile(new MatrimonyTenTargetPile(cardDeck.getCardbySuitAndRank(10, 4), 6));
        addPile(new MatrimonyTenTargetPile(cardDeck.getCardbySuitAndRank(10, 1), 7));
        addPile(new MatrimonyTenTargetPile(cardDeck.getCardbySuitAndRank(10, 1), 8));

        //initialize tableau piles
        addPile(new MatrimonyPile(cardDeck.deal(1), 9));
        addPile(new MatrimonyPile(cardDeck.deal(1), 10));
        addPile(new MatrimonyPile(cardDeck.deal(1), 11));
        addPile(new MatrimonyPile(cardDeck.deal(1), 12));
        addPile(new MatrimonyPile(cardDeck.deal(1), 13));
        addPile(new MatrimonyPile(cardDeck.deal(1), 14));
        addPile(new MatrimonyPile(cardDeck.deal(1), 15));
        addPile(new MatrimonyPile(cardDeck.deal(1), 16));
        addPile(new MatrimonyPile(cardDeck.deal(1), 17));
        addPile(new MatrimonyPile(cardDeck.deal(1), 18));
        addPile(new MatrimonyPile(cardDeck.deal(1), 19));
        addPile(new MatrimonyPile(cardDeck.deal(1), 20));
        addPile(new MatrimonyPile(cardDeck.deal(1), 21));
        addPile(new MatrimonyPile(cardDeck.deal(1), 22));
        addPile(new MatrimonyPile(cardDeck.deal(1), 23));
        addPile(new MatrimonyPile(cardDeck.deal(1), 24));


        //add undealt pile

        undealtPile = addPile(new UnDealtPile(cardDeck.deal(100), 25)).setEmptyImage(-1);
        undealtPile.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        Pile button = addPile(new ButtonPile(null, 26)).setEmptyImage(104)
                .setShow(false);
        button.setSolitaireAction(SolitaireAction.GameAction.DEAL);

        // Swaps the list positions of the stock and the button, so the button comes before the
        // stock in pileList. Their ids 25 and 26 are unchanged, and the inherited location maps
        // are keyed by id.
        Collections.swap(pileList, pileList.indexOf(undealtPile), pileList.indexOf(button));
    }

    @Override
    public int getGridNumber() {
        // Five portrait target columns put pile 4 at x[4], with x[3] left empty on the row where
        // ids 1 to 3 take x[0] to x[2].
        return 5;
    }

    @Override
    public int getXLocationPortrait() {
        return 4;
    }

    @Override
    public int getXLocationLandscape() {
        // In landscape pile 4 moves to xy[6], leaving xy[5] empty on the first row while ids 5 to
        // 8 still fill xy[2] to xy[5] below.
        return 6;
    }
}

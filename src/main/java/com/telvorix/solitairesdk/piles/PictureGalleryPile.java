/*
 * Plain Picture Gallery tableau pile that sets only its tableau class and type, and locks every
 * card except the last so just the top card can be moved; move rules come from the parent Pile.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

public class PictureGalleryPile extends Pile {

    public PictureGalleryPile(List<Card> cardPile, Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setDrawLockCards(true);
        setPileClass(PileClass.TABLEAU);
        setPileType(PileType.PICTURE_GALLERY);
        setLockingMethod(LockingMethod.LOCK_ALL_BUT_LAST);
    }

    @Override
    public Pile copy() {
        return new PictureGalleryPile(this);
    }

    public PictureGalleryPile(PictureGalleryPile pile) {
        super(pile);
    }
}

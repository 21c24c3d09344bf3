/*
 * Foundation that builds a same-suit row in steps of three ranks from a base rank, for example 2,
 * 5, 8, 11, up to four cards. checkLocks locks the bottom cards that keep this sequence.
 * checkRules accepts a card only on a locked top card, so a pile holding a misplaced card stops
 * taking more. checkGameRule switches in a Royal Parade exception.
 */
package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class PictureGalleryTargetPile extends FoundationPile {

    public static final int PICTURE_GALLERY = 0;
    public static final int ROYAL_PARADE = 1;

    /**
     * Either PICTURE_GALLERY or ROYAL_PARADE; it is carried over by the copy constructor.
     */
    private int checkGameRule;

    public PictureGalleryTargetPile(List<Card> cardPile, int baseTargetRank,
                                    Integer gamePileIndex) {
        super(cardPile, gamePileIndex);
        setBaseTargetRank(baseTargetRank);
        setEmptyImage(111); // solitaire logo
        setTargetPileRuleSet(4); // foundation rules
        setDrawLockCards(true);
        setUniqueSuit(false);
        setCheckGameRule(PICTURE_GALLERY);
        setPileType(PileType.PICTURE_GALLERY_TARGET);
        setMaxSize(4);
    }

    @Override
    public void checkLocks(SolitaireGame game) {
        if (size() > 0) {
            unlockPile();
            // lock the cards that follow the rank sequence from the bottom
            int counter = 0;
            // Walks from the bottom card upward. With base 2 and ranks 2, 5, 9, the first two
            // cards lock and the loop returns at the 9, leaving it unlocked.
            for (Card card : getCardPile()) {
                if (getBaseRank() + counter * 3 == card.getCardRank()) {
                    card.lockCard();
                    counter++;
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public boolean checkRules(List<Card> movingCards) {
        if (movingCards.size() == 1) { // one card at a time
            Card movingCard = movingCards.get(0);
            // Royal Parade only: while one card is present, a card of the base rank is also
            // accepted, with no suit check.
            if (getCheckGameRule() == ROYAL_PARADE && this.size() == 1 && movingCard.getCardRank() == getBaseRank()) {
                return true;
            }
            if (size() > 0) { // last card is locked, and check for same suit
                Card lastCard = getLastCard();
                if (lastCard.isLocked()) {
                    if (movingCard.getCardSuit() == lastCard.getCardSuit()) {
                        // The next rank is the base plus three for each card held; for example,
                        // base 3 with two cards needs a 9.
                        int adjustRank = size() * 3;
                        return movingCard.getCardRank() == getBaseRank() + adjustRank;
                    }
                } else {
                    return false;
                }
            } else if (size() == 0 && movingCard.getCardRank() == getBaseRank()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public Pile copy() {
        return new PictureGalleryTargetPile(this);
    }

    public int getCheckGameRule() {
        return checkGameRule;
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.PICTUREGALLERYTARGET_PILE;
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        // Scores only when the bottom card is in sequence and therefore locked; otherwise it
        // returns 0.
        if (size() > 0 && get(0).isLocked()) {
            return size();
        }
        return 0;
    }

    public final void setCheckGameRule(int checkGameRule) {
        this.checkGameRule = checkGameRule;
    }

    public PictureGalleryTargetPile(PictureGalleryTargetPile pile) {
        super(pile);
        checkGameRule = pile.checkGameRule;
    }
}

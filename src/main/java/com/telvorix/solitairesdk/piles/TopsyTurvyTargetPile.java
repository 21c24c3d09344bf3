package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;
import com.telvorix.solitairesdk.basegame.SolitaireGame;

import java.util.List;

public class TopsyTurvyTargetPile extends CanfieldTargetPile {

    public TopsyTurvyTargetPile(List<Card> cardPile, Integer id) {
        super(cardPile, id);
        setTargetPileRuleSet(9);
        setAceKingWrap(true);
        setRuleSet(4);
        setEmptyImage(107);
        setUniqueSuit(false);
        // 13 is the normal limit; hasTopsyCard counts any card beyond it as the special card.
        setMaxSize(13);
        setPileType(PileType.TOPSY_TURVY_TARGET);
        setPreferedArtist(ObjectArtistFactory.PileArtist.TOPSYTURVY_FOUNDATION);
    }

    /**
     * Nothing builds on the pile once it holds the special 14th card.
     * @param src The cards to be dropped
     * @return true if the src cards build on the TopsyTurvy target, false otherwise
     */
    @Override
    public boolean checkRules(List<Card> src) {
        if(hasTopsyCard()) {
            return false;
        }
        return super.checkRules(src);
    }

    @Override
    public Pile copy() {
        return new TopsyTurvyTargetPile(this);
    }

    public boolean hasTopsyCard() {
        // True only past the cap. With a max size of 13, the 14th card is the special one.
        return size() > getMaxSize();
    }

    @Override
    public int getScoreMultiplier(SolitaireGame.GameState gameState) {
        int size = getCardPile().size();
        // The special card does not score, so 14 cards score 13 and 12 cards score 12.
        if(hasTopsyCard()) {
            return size - 1;
        }else {
            return size();
        }
    }

    public TopsyTurvyTargetPile(TopsyTurvyTargetPile pile) {
        super(pile);
    }
}

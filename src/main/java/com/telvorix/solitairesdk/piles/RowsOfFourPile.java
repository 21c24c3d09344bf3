package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Locked tableau pile that only accepts cards once it has been opened.
 */
public class RowsOfFourPile extends Pile {

    /**
     * Defaults to false, so a new pile rejects every drop until setOpenTableau(true) is called.
     */
    private boolean openTableau;

    /**
     * Default constructor
     *
     * @param cards Initial cards in pile.
     * @param id    Id associated with this pile.
     */
    public RowsOfFourPile(List<Card> cards, Integer id) {
        super(cards, id);
        setEmptyImage(111);
        setEmptyRuleSet(0);
        setRuleSet(5);
        setPileType(Pile.PileType.ROWS_OF_FOUR);
        lockPile();
        setDrawLockCards(true);
    }

    public RowsOfFourPile(RowsOfFourPile pile) {
        super(pile);
        // Copied so a copy accepts or rejects drops the same way as its source.
        this.openTableau = pile.openTableau;
    }

    @Override
    public Pile copy() {
        return new RowsOfFourPile(this);
    }

    @Override
    public boolean checkRules(List<Card> cardViewList) {
        // While closed, the base rules are never evaluated.
        return openTableau && super.checkRules(cardViewList);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.SHADOW_TABLEAU_PILE;
    }

    public boolean isOpenTableau() {
        return openTableau;
    }

    public void setOpenTableau(boolean openTableau) {
        this.openTableau = openTableau;
    }
}

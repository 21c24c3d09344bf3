package com.telvorix.solitairesdk.piles;

import com.telvorix.solitairesdk.artist.ObjectArtistFactory;
import com.telvorix.solitairesdk.basegame.Card;
import com.telvorix.solitairesdk.basegame.Pile;

import java.util.List;

/**
 * Waste pile that keeps all of WastePile's behaviour but asks for the NORMAL pile artist. Its copy
 * constructor and copy method keep the subtype when game state is duplicated.
 */
public class SpacedWastePile extends WastePile {

    @Deprecated
    public SpacedWastePile(List<Card> list, Integer id) {
        super(list, id);
    }

    public SpacedWastePile(SpacedWastePile p) {
        super(p);
    }

    @Override
    public Pile copy() {
        return new SpacedWastePile(this);
    }

    @Override
    public ObjectArtistFactory.PileArtist getPreferedArtist() {
        return ObjectArtistFactory.PileArtist.NORMAL;
    }
}
